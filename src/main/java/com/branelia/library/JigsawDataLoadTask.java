/*
 * Background task for NewGameBaseActivity that fetches the scene's jigsaw game list synchronously,
 * uses the cached response when the call yields null, and stores a successful response on the
 * activity and in LessonCacheManager. After getJigsaws runs on the worker thread, the UI-thread
 * step hides the loading indicator, sets the buy button from activity.price and stops the media
 * player.
 */
package com.branelia.library;

import android.os.AsyncTask;
import android.os.SystemClock;
import android.view.View;

import com.branelia.manager.LessonCacheManager;
import com.branelia.network.response.JigsawGameResponse;
import com.branelia.network2.base.RetrofitClient;
import com.branelia.util.StringUtils;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.GyLog;

class JigsawDataLoadTask extends AsyncTask<Void, Void, Boolean> {

    final NewGameBaseActivity activity;

    JigsawDataLoadTask(NewGameBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(Void... params) {

        return loadData(params);
    }

    protected Boolean loadData(Void... params) {
        long startTime = SystemClock.uptimeMillis();

        GyLog.d("GetDataTask doInBackground start ...");

        // Runs on the worker thread, so sceneInfo and its model must be set before the task is
        // executed.
        long sceneId = activity.sceneInfo.getSceneInfoModel().sceneId;
        JigsawGameResponse response = RetrofitClient.getSync(RetrofitClient.getStoryApis().getSceneGameList_v6(sceneId, 0));
        // When getSync yields null, the last cached response is used instead; only a successful
        // response is stored and cached again.
        if (response == null) {
            response = LessonCacheManager.getInstance().getJigsawGameResponse();
        }

        if (response != null && response.isSuccess()) {
            activity.gameResponse = response;
            LessonCacheManager.getInstance().setJigsawGameResponse(response);
        }

        GyLog.d("GetDataTask doInBackground get json use time:" + (SystemClock.uptimeMillis() - startTime));

        // getJigsaws runs on the background thread whether or not a response was stored.
        activity.getJigsaws();

        return true;
    }

    @Override
    protected void onPostExecute(Boolean ret) {
        onDataLoaded(ret);
    }

    protected void onDataLoaded(Boolean ret) {
        super.onPostExecute(ret);
        activity.showLoading(false);

        // A price of 0 or less hides the button. For a price of 3, the label is app_str1018 with
        // each '*' replaced by '3'.
        activity.buyButton.setVisibility(activity.price <= 0? View.GONE : View.VISIBLE);
        activity.buyButton.setText(StringUtils.getStringRes(R.string.app_str1018).replace("*", String.valueOf(activity.price)));

        if (ret) {
            activity.stopMediaPlayer();
        } else { // 提示网络中断
            activity.showToast(R.string.network_error);
        }
    }
}
