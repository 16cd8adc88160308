package com.branelia.manager;

import com.cyrerex.lib.utils.SharedPreferencesUtils;

/**
 * 新手引导: whether the novice guide is running, kept in preferences so it outlives the process.
 */
public class NoviceGuideManager {

	private static final String KEY_NOVICE_GUIDE = "novice_guide";

	private static NoviceGuideManager instance;

	private NoviceGuideManager() {
	}

	public static NoviceGuideManager getInstance() {
		if (instance == null) {
			instance = new NoviceGuideManager();
		}
		return instance;
	}

	public boolean isNoviceGuide() {
		return SharedPreferencesUtils.getBoolean(KEY_NOVICE_GUIDE, false);
	}

	public void setNoviceGuide(boolean noviceGuide) {
		SharedPreferencesUtils.putBoolean(KEY_NOVICE_GUIDE, noviceGuide);
	}
}
