/*
 * Loads the listen topics and their songs off the main thread, then copies them into
 * MooreListenFragment. doInBackground fetches up to 100 topics from page 1, then issues one
 * blocking request per topic to fill that topic's items, so the running time grows with the topic
 * count. onPostExecute runs on the main thread and replaces the fragment's topic and song lists,
 * flattening every topic's items in topic order. It then schedules auto-play of the first song one
 * second later.
 */
package com.branelia.fragment;

import android.os.AsyncTask;

import com.branelia.network.model.MooerListenModel;
import com.branelia.network2.base.RetrofitClient;
import com.branelia.network2.response.BaseListRsp;
import com.branelia.network2.response.BaseRsp;

import java.io.IOException;
import java.util.ArrayList;

class ListenListLoadTask extends AsyncTask<Void, Void, Void> {

    /**
     * Written only on the worker thread and read only after it finishes, in onPostExecute.
     */
    private ArrayList<MooerListenModel> listenModels = new ArrayList<>();
    final MooreListenFragment fragment;

    ListenListLoadTask(MooreListenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected Void doInBackground(Void... params) {
        BaseListRsp<MooerListenModel> listenRsp = null;
        try {
            // An IOException or an unsuccessful response leaves listenModels empty, which
            // onPostExecute treats as nothing loaded and answers by showing the content view.
            listenRsp = RetrofitClient.getOtherApis().getListenList_v6(1, 100).execute().body();
        } catch(IOException e) {
            e.printStackTrace();
        }

        if (listenRsp != null && listenRsp.isSuccess()) {
            // 收听主题列表
            listenModels.clear();
            listenModels.addAll(listenRsp.getList());

            for (MooerListenModel listenModel:listenModels) {
                // 收听音乐列表
                BaseRsp<MooerListenModel> musicRsp = null;
                try {
                    musicRsp = RetrofitClient.getOtherApis().getListenMusicList_v6(listenModel.radioId).execute().body();
                } catch(IOException e) {
                    e.printStackTrace();
                }
                if (musicRsp != null && musicRsp.isSuccess()) {
                    listenModel.items.addAll(musicRsp.getData().items);
                }
            }

        }

        return null;
    }

    @Override
    protected void onPostExecute(Void v) {
        super.onPostExecute(v);
        fragment.showLoading(false);
        if (listenModels != null && listenModels.size() > 0) {
            fragment.listenModels.clear();
            fragment.songs.clear();
            fragment.listenModels.addAll(listenModels);
            for (MooerListenModel listenModel:fragment.listenModels) {
                fragment.songs.addAll(listenModel.items);
            }

            fragment.getHandler().postDelayed(new ListenAutoPlayRunnable(this), 1000);
        } else {
            fragment.showContent(true);
        }
    }

}
