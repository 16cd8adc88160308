/*
 * Single shared video cache; clear deletes the whole videos directory from AppEnvironment and
 * passes on the int that FileUtils.deletePathQuietly returns.
 */
package com.branelia.manager;

import com.branelia.AppEnvironment;
import com.branelia.util.FileUtils;

/**
 * 视频缓存
 */
public class VideoCacheManager extends BaseFileCacheManager {

	private static VideoCacheManager instance = new VideoCacheManager();

	private VideoCacheManager() {
	}

	public static VideoCacheManager getInstance() {
		return instance;
	}

	@Override
	public int clear() {
		return FileUtils.deletePathQuietly(AppEnvironment.getVideosDir());
	}
}
