/*
 * Builds the scene's question cards off the main thread. It fetches the scene's words
 * synchronously, caches word and example audio, downloads missing or incomplete grammar files,
 * starts picture loads, and fills the static question list. Back on the main thread it hides
 * loading and either builds the cards or reports that there are none. Cancellation clears the list
 * and shows a data error.
 */
package com.branelia.library;

import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.branelia.manager.GrammarCacheManager;
import com.branelia.manager.WordMp3CacheManager;
import com.branelia.network.api.UserApi;
import com.branelia.network.model.HDGrammarModel;
import com.branelia.network.model.HDQuestionModel;
import com.branelia.network2.base.RetrofitClient;
import com.branelia.network2.response.BaseListRsp;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.HttpUtils;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.SharedPreferencesUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import retrofit2.Call;

class LoadCardsTask extends AsyncTask<Void, Void, Void> {

	final PlayReadActivity activity;
	Handler handler;
	
	LoadCardsTask(PlayReadActivity owner) {
		activity = owner;
		// Grammar file downloads report to this handler.
		handler = new GetDataTaskHandler(this);
	}
	
	@Override
	protected void onPreExecute() {
	    activity.showLoading(true);
	}

	@Override
	protected Void doInBackground(Void... params) {
	    // questionList is static and shared with the activity and its click listeners, so each run
	    // starts by emptying it.
	    PlayReadActivity.questionList.clear();
		ArrayList<String> grammars = new ArrayList<String>();
		//		获取当前场景的所有词条,转换成卡牌
		BaseListRsp<HDQuestionModel> response = null;
		UserApi.checkRelogin();
		// execute() blocks, which is allowed here because doInBackground runs off the UI thread.
		Call<BaseListRsp<HDQuestionModel>> questions = RetrofitClient.getStoryApis().getSceneWords_v6(activity.sceneId);
		try {
		    // An IOException leaves response null, so no cards are added and showCards reports
		    // none.
		    BaseListRsp<HDQuestionModel> rsp = questions.execute().body();
		    response = rsp;
		} catch (IOException e) {
            e.printStackTrace();
        }
		if(response != null && response.isSuccess()){
			ArrayList<HDQuestionModel> remoteList = response.getList();
			int size = remoteList.size();
			for(int i=0;i<size;i++){
				String word = remoteList.get(i).english;
				WordMp3CacheManager.getInstance().cacheWordMp3(word);
				String sentence = remoteList.get(i).example;
				WordMp3CacheManager.getInstance().cacheWordMp3(sentence);
				HDGrammarModel grammar = remoteList.get(i).grammar;
				// A question whose grammar has no file path is skipped entirely and never becomes
				// a card.
				if (!TextUtils.isEmpty(grammar.filePath)) {
					if (TextUtils.isEmpty(grammar.fileName)) {
						// Without a fileName, the last path segment is used: for example,
						// dir/sub/name.bin gives name.bin.
						grammar.fileName = grammar.filePath.substring(grammar.filePath.lastIndexOf("/") +1);
					}
					grammars.add(grammar.fileName);
					GyLog.d("download grammar:" + grammar.filePath);
					String path = GrammarCacheManager.getInstance().getGrammarFilePath(grammar.filePath);
					File file = new File(path);
					// A file whose length differs from grammar.fileSize is treated as incomplete
					// and downloaded again.
					if (!file.exists() || (file.length() != grammar.fileSize)) {
						HttpUtils.getInstance().downloadFile(grammar.filePath, path, handler, null);
					}
					ImageProxy.loadImage(
							remoteList.get(i).picture.filePath,
							new CardImageLoadCallback(this));
					PlayReadActivity.questionList.add(remoteList.get(i));
				}
			}
		}
		activity.setGrammars(grammars);
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		showCards(result);
		
	}
	
	@Override
	protected void onCancelled() {
		super.onCancelled();
		activity.showLoading(false);
		PlayReadActivity.questionList.clear();
		activity.showToast(R.string.notify_data_error);
	}

	protected void showCards(Void result) {
		activity.showLoading(false);
		if (PlayReadActivity.questionList.size() > 0) {
		    activity.totalCount = PlayReadActivity.questionList.size();
			// 第一次会显示帮助卡片
			if (!activity.autoStart && SharedPreferencesUtils.getBoolean("play_read_hint", true)) {
				SharedPreferencesUtils.putBoolean("play_read_hint", false);

				activity.hintImageLayout.setVisibility(View.VISIBLE);
				AnimationDrawable animationDrawable = (AnimationDrawable) activity.hintImage.getDrawable();
				animationDrawable.start();
			}
			activity.fillCards();
		} else {
			activity.showToast(activity.getString(R.string.notify_no_card));
		}
	}
}
