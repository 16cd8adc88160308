/*
 * Loads the jigsaw games for the activity's scene off the main thread, then refreshes the game
 * screen. The background step calls the scene API synchronously. When that returns null it falls
 * back to the cached response, and a successful response is stored on the activity and written
 * back to the cache. getJigsawList then runs before the main-thread step sets up the buy button
 * and refreshes.
 */
package com.branelia.library;

import android.os.AsyncTask;
import android.os.SystemClock;
import android.view.View;

import com.branelia.manager.LessonCacheManager;
import com.branelia.network.api.JigsawApi;
import com.branelia.network.response.JigsawGameResponse;
import com.branelia.util.StringUtils;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.GyLog;

class LoadJigsawGameTask extends AsyncTask<Void, Void, Boolean> {

    final GameBaseActivity activity;

    LoadJigsawGameTask(GameBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        return loadInBackground(voids);
    }

    protected Boolean loadInBackground(Void... voids) {
        final long start = SystemClock.uptimeMillis();
        GyLog.d("GetDataTask doInBackground start ...");
        JigsawGameResponse response = JigsawApi.getSceneGameListSync(activity.sceneInfo.getSceneInfoModel().sceneId);
        if (response == null) {
            response = LessonCacheManager.getInstance().getJigsawGameResponse();
        }

        if (response != null && response.isSuccess()) {
            // An unsuccessful or missing response leaves activity.gameResponse as it was.
            activity.gameResponse = response;
            LessonCacheManager.getInstance().setJigsawGameResponse(response);
        }
        GyLog.d("GetDataTask doInBackground get json use time:" + (SystemClock.uptimeMillis() - start));

        activity.getJigsawList();
        return true;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        handleResult(result);
    }

    protected void handleResult(Boolean result) {
        super.onPostExecute(result);
        activity.showLoading(false);
        // The buy button is hidden for a cost of zero or less. Its text has each "*" replaced by
        // the cost, so a cost of 5 puts "5" in place of each "*".
        activity.buyButton.setVisibility(activity.buyCost <= 0 ? View.GONE : View.VISIBLE);
        activity.buyButton.setText(StringUtils.getStringRes(R.string.app_str1018).replace("*", String.valueOf(activity.buyCost)));
        if (result == true) {
            activity.refreshGame();
        } else {
            activity.showToast(R.string.network_error);
        }
    }

}
