package com.branelia.manager;

import android.text.TextUtils;

import com.branelia.AppEnvironment;
import com.branelia.cache.CachePathUtils;

/**
 * 学习录音: where the local copy of a recorded voice's url is kept.
 */
public class StudyRecordVoiceManager {

	private static StudyRecordVoiceManager instance = new StudyRecordVoiceManager();

	private StudyRecordVoiceManager() {
	}

	public static StudyRecordVoiceManager getInstance() {
		return instance;
	}

	public String getStudyRecordVoiceFilePath(String url) {
		if (TextUtils.isEmpty(url)) {
			return null;
		}
		return CachePathUtils.getDatFileName(AppEnvironment.getStudyRecordVoiceDir(), url);
	}
}
