/*
 * Loads jigsaw game data for the current scene off the main thread, then updates the screen.
 * doInBackground requests the list synchronously, falls back to the copy in LessonCacheManager,
 * and stores a successful result on the activity and in that cache. onPostExecute hides loading,
 * sets up the buy button from unlockCost and builds the game view.
 */
package com.branelia.library;

import android.os.AsyncTask;
import android.os.SystemClock;

import com.branelia.manager.LessonCacheManager;
import com.branelia.network.response.JigsawGameResponse;
import com.branelia.network2.base.RetrofitClient;
import com.branelia.util.StringUtils;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.GyLog;

class SceneGameLoadTask extends AsyncTask<Void, Void, Boolean> {
    final TreeGameBaseActivity activity;

    SceneGameLoadTask(TreeGameBaseActivity activity) {
        this.activity = activity;
    }

    protected Boolean loadGameData(Void... voids) {
        long start = SystemClock.uptimeMillis();
        GyLog.d("GetDataTask doInBackground start ...");
        // sceneInfoResponse must already be set on the activity, or this line throws.
        long sceneId = this.activity.sceneInfoResponse.getSceneInfoModel().sceneId;
        JigsawGameResponse jigsawGameResponse = RetrofitClient.getSync(RetrofitClient.getStoryApis().getSceneGameList_v6(sceneId, 0));
        // A null reply, as from a failed call, falls back to the last cached response.
        if (jigsawGameResponse == null) {
            jigsawGameResponse = LessonCacheManager.getInstance().getJigsawGameResponse();
        }
        if (jigsawGameResponse != null && jigsawGameResponse.isSuccess()) {
            this.activity.jigsawGameResponse = jigsawGameResponse;
            LessonCacheManager.getInstance().setJigsawGameResponse(jigsawGameResponse);
        }
        GyLog.d("GetDataTask doInBackground get json use time:" + (SystemClock.uptimeMillis() - start));
        // getJigsawModels runs on this background thread whether or not new data arrived.
        activity.getJigsawModels();
        return true;
    }

    protected void updateView(Boolean success) {
        super.onPostExecute(success);
        this.activity.showLoading(false);
        // 8 and 0 are View.GONE and View.VISIBLE: unlockCost 0 hides the button, and 30 shows it.
        this.activity.buyButton.setVisibility(this.activity.unlockCost <= 0 ? 8 : 0);
        // Every "*" in the string resource is replaced by the cost, so a cost of 30 puts "30" in
        // its place.
        this.activity.buyButton.setText(StringUtils.getStringRes(R.string.app_str1018).replace("*", String.valueOf(this.activity.unlockCost)));
        if (success) {
            this.activity.setupGameView();
        } else {
            this.activity.showToast(R.string.network_error);
        }
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        return loadGameData(voids);
    }

    @Override
    protected void onPostExecute(Boolean success) {
        updateView(success);
    }
}
