/*
 * Lazily created singleton that holds the library screen's class list and its last chosen type,
 * sort and scene in memory, so these values last only as long as the process.
 */
package com.branelia.manager;

import com.branelia.network.response.LibiaryClassResponse;

/**
 * 书库缓存: the class list and the type, sort and scene last chosen, kept in memory.
 */
public class LibiaryCacheManager {

	private static LibiaryCacheManager instance;

	private LibiaryClassResponse classResponse;

	/**
	 * True until a type has been chosen.
	 */
	private boolean frist = true;
	private int curTypeId;
	private int curSortId;
	private int curSceneId;

	private LibiaryCacheManager() {
	}

	public static LibiaryCacheManager getInstance() {
		if (instance == null) {
			instance = new LibiaryCacheManager();
		}
		return instance;
	}

	public LibiaryClassResponse getClassResponse() {
		return classResponse;
	}

	public void setClassResponse(LibiaryClassResponse classResponse) {
		this.classResponse = classResponse;
	}

	public boolean isFrist() {
		return frist;
	}

	public int getCurTypeId() {
		return curTypeId;
	}

	/**
	 * Setting any type, even the same id again, clears frist, so isFrist stays false from the
	 * first choice onward.
	 */
	public void setCurTypeId(int curTypeId) {
		this.curTypeId = curTypeId;
		frist = false;
	}

	public void setCurSortId(int curSortId) {
		this.curSortId = curSortId;
	}

	public int getCurSceneId() {
		return curSceneId;
	}

	public void setCurSceneId(int curSceneId) {
		this.curSceneId = curSceneId;
	}
}
