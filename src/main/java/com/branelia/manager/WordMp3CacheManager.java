package com.branelia.manager;

import android.text.TextUtils;

import com.branelia.AppEnvironment;
import com.branelia.BraneliaApp;
import com.branelia.db.WordDbManager;
import com.branelia.network.model.HDCaptionModel;
import com.branelia.network.model.HDKeywordModel;
import com.branelia.network.model.JigsawGameModel;
import com.branelia.network.model.JigsawModel;
import com.branelia.network.model.WordModel;
import com.branelia.network.response.HDSceneInfoResponse;
import com.branelia.network.response.JigsawGameResponse;

/**
 * 单词发音缓存: a word's audio URL comes from the local word store (its volume); the file is
 * downloaded once into the word mp3 dir and played from there.
 */
public class WordMp3CacheManager {

	private static WordMp3CacheManager instance;

	private WordMp3CacheManager() {
	}

	public static WordMp3CacheManager getInstance() {
		if (instance == null) {
			instance = new WordMp3CacheManager();
		}
		return instance;
	}

	/**
	 * The audio URL of a word, or null when the word is not in the local word store.
	 */
	public String getUrl(String text) {
		if (TextUtils.isEmpty(text)) {
			return null;
		}
		WordDbManager dbManager = new WordDbManager(BraneliaApp.getInstance());
		try {
			WordModel wordModel = dbManager.getWordInfo(text.trim());
			return wordModel == null ? null : wordModel.volume;
		} finally {
			dbManager.closeDB();
		}
	}

	public String getLocalPath(String url) {
		if (TextUtils.isEmpty(url)) {
			return null;
		}
		return DownloadFileManager.getInstance().getLocalPath(AppEnvironment.getWordMp3Dir(), url);
	}

	public void cacheWordMp3(String text) {
		String url = getUrl(text);
		if (!TextUtils.isEmpty(url)) {
			DownloadFileManager.getInstance().addTask(AppEnvironment.getWordMp3Dir(), url);
		}
	}

	/**
	 * Caches each word of the caption line.
	 */
	public void cacheWordMp3(HDCaptionModel caption) {
		if (caption == null || caption.getContent() == null) return;
		for (String word : caption.getContent().split(" ")) {
			cacheWordMp3(word);
		}
	}

	/**
	 * Caches the scene's keywords and the words of its caption lines.
	 */
	public void cacheWordMp3(HDSceneInfoResponse response) {
		if (response == null) return;
		if (response.hdKeywordModels != null) {
			for (HDKeywordModel keyword : response.hdKeywordModels) {
				cacheWordMp3(keyword.keyWord);
			}
		}
		if (response.hdCaptionModels != null) {
			for (HDCaptionModel caption : response.hdCaptionModels) {
				cacheWordMp3(caption);
			}
		}
	}

	/**
	 * Caches the titles of the jigsaw cards.
	 */
	public void cacheWordMp3(JigsawGameResponse response) {
		if (response == null || response.jigsawGameModels == null) return;
		for (JigsawGameModel game : response.jigsawGameModels) {
			if (game.jigsawModels == null) continue;
			for (JigsawModel card : game.jigsawModels) {
				cacheWordMp3(card.title);
			}
		}
	}
}
