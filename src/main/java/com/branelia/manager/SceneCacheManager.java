package com.branelia.manager;

import com.branelia.db.GyObjectDbManger;
import com.branelia.network.response.HDSceneInfoResponse;

/**
 * 场景缓存: scene details by scene id, kept in the object database for the current child.
 */
public class SceneCacheManager {

	private static SceneCacheManager instance;

	private SceneCacheManager() {
	}

	public static SceneCacheManager getInstance() {
		if (instance == null) {
			instance = new SceneCacheManager();
		}
		return instance;
	}

	public void cacheSceneInfo(HDSceneInfoResponse response) {
		if (response == null || response.getSceneInfoModel() == null) return;
		GyObjectDbManger.add(response);
	}

	/**
	 * Null when the scene was never cached.
	 */
	public HDSceneInfoResponse getSceneInfo(long sceneId) {
		return GyObjectDbManger.query(HDSceneInfoResponse.class, sceneId + "");
	}
}
