/*
 * Queues caption word lookups on one single-thread executor, so lessons are processed one after
 * another in the order they were submitted. Each task asks the word store which caption words are
 * new, fetches their translations with a blocking Retrofit call, and stores each returned word,
 * closing the store in every case.
 */
package com.branelia.manager;

import android.text.TextUtils;

import com.branelia.BraneliaApp;
import com.branelia.db.WordDbManager;
import com.branelia.network.model.HDCaptionModel;
import com.branelia.network.model.HDLessonInfoModel;
import com.branelia.network.model.WordModel;
import com.branelia.network.response.WordTranslationResponse;
import com.branelia.network2.base.RetrofitClient;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 单词预下载: looks up the caption words not yet in the local word store and stores the answers,
 * one background task at a time.
 */
public class WordDownloadManager {

	private static WordDownloadManager instance;

	private final ExecutorService executorService = Executors.newSingleThreadExecutor();

	private WordDownloadManager() {
	}

	public static WordDownloadManager getInstance() {
		// Created on the first call rather than when the class loads.
		if (instance == null) {
			instance = new WordDownloadManager();
		}
		return instance;
	}

	public void addTask(HDLessonInfoModel lesson) {
		if (lesson != null) {
			downloadCaptionWords(lesson.hdCaptionModels);
		}
	}

	public void downloadCaptionWords(final ArrayList<HDCaptionModel> captions) {
		executorService.submit(new Runnable() {
			@Override
			public void run() {
				downloadWords(captions);
			}
		});
	}

	/**
	 * Runs on the calling thread. Returns the number of words stored.
	 */
	int downloadWords(ArrayList<HDCaptionModel> captions) {
		int stored = 0;
		WordDbManager dbManager = new WordDbManager(BraneliaApp.getInstance());
		try {
			String words = dbManager.getNewWords(captions);
			// When there is nothing new, either null or an empty string, the task ends with 0 and
			// makes no network call; finally still closes the database.
			if (TextUtils.isEmpty(words)) {
				return 0;
			}
			// execute() blocks until the reply arrives, and downloadCaptionWords runs this on the
			// executor thread.
			WordTranslationResponse response = RetrofitClient.getOtherApis().getWordsTranslation_v6(words).execute().body();
			if (response != null && response.isSuccess() && response.wordInfos != null) {
				for (WordModel model : response.wordInfos) {
					dbManager.storeWordInfo(model);
					stored++;
				}
			}
		} catch (Exception e) {
			// Any failure, from the network or the database, is only logged; stored then holds the
			// words saved before it.
			e.printStackTrace();
		} finally {
			dbManager.closeDB();
		}
		return stored;
	}
}
