/*
 * Loads the jigsaw game data for the current scene on a background thread, then updates the
 * fragment on the main thread. doInBackground fetches the scene's game list, falls back to the
 * cached response on null, stores and caches a successful one, then loads the cards; onPostExecute
 * hides loading, sets up the buy button and refreshes the game.
 */
package com.branelia.fragment;

import android.os.AsyncTask;
import android.os.SystemClock;
import android.view.View;

import com.branelia.manager.LessonCacheManager;
import com.branelia.network.response.JigsawGameResponse;
import com.branelia.network2.base.RetrofitClient;
import com.branelia.util.StringUtils;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.GyLog;

class GameThinkLinkDataTask extends AsyncTask<Void, Integer, Boolean> {

	final GameThinkLinkBaseFragment fragment;
	
	GameThinkLinkDataTask(final GameThinkLinkBaseFragment fragment) {
		this.fragment = fragment;
	}
	
	protected Boolean doInBackground(Void... params) {
		long useTime =  SystemClock.uptimeMillis();
		GyLog.d("GetDataTask doInBackground start ...");
		//get jigsaw json
		long sceneId = fragment.sceneInfo.getSceneInfoModel().sceneId;
		JigsawGameResponse response = RetrofitClient.getSync(RetrofitClient.getStoryApis().getSceneGameList_v6(sceneId, 0));
		if (response == null) {
			// Only a null response falls back to the cache; a response whose isSuccess is false is
			// neither stored nor cached.
			response = LessonCacheManager.getInstance().getJigsawGameResponse();
		}
		
		if (response != null && response.isSuccess()) {
			fragment.jigsawResponse = response;
			LessonCacheManager.getInstance().setJigsawGameResponse(fragment.jigsawResponse);
		}
		GyLog.d("GetDataTask doInBackground get json use time:" + (SystemClock.uptimeMillis() - useTime));
		
		//get cards
		fragment.getJigsawCards();
		return true;
	}

	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		
		fragment.showLoading(false);
		
		// A card count of zero or below hides the button; the label replaces the asterisk in the
		// string resource with the count, so three cards show 3.
		fragment.buyButton.setVisibility(fragment.cardCount <= 0 ? View.GONE : View.VISIBLE);
		fragment.buyButton.setText(StringUtils.getStringRes(R.string.app_str1018).replace("*", String.valueOf(fragment.cardCount)));
		
		if (result) {
			fragment.refreshGame();
		} else {
			fragment.showToast(R.string.network_error);
		}
	}
}
