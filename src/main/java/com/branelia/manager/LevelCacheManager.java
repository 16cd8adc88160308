package com.branelia.manager;

import android.text.TextUtils;

import com.cyrerex.lib.utils.SharedPreferencesUtils;

/**
 * 关卡位置: the level type and, per type, the sub-level last chosen on the home map, kept in the
 * account's preferences.
 */
public class LevelCacheManager {

	private static final String KEY_CUR_TYPE_ID = "level_cur_typeid";
	private static final String KEY_LEVEL_ID = "level_levelid_";

	private static LevelCacheManager instance;

	private LevelCacheManager() {
	}

	public static LevelCacheManager getInstance() {
		if (instance == null) {
			instance = new LevelCacheManager();
		}
		return instance;
	}

	/**
	 * True while no level type has been chosen yet.
	 */
	public boolean isFirst() {
		return TextUtils.isEmpty(getCurTypeId());
	}

	public String getCurTypeId() {
		return SharedPreferencesUtils.get(KEY_CUR_TYPE_ID, "", true);
	}

	public void setCurTypeid(String typeId) {
		SharedPreferencesUtils.put(KEY_CUR_TYPE_ID, typeId, true);
	}

	public String getLevelIdByTypeId(String typeId) {
		return SharedPreferencesUtils.get(KEY_LEVEL_ID + typeId, "", true);
	}

	public void setLevelIdByTypeId(String typeId, String levelId) {
		SharedPreferencesUtils.put(KEY_LEVEL_ID + typeId, levelId, true);
	}
}
