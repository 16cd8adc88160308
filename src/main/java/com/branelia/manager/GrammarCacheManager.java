/*
 * Eagerly created singleton that maps grammar file URLs to files in the app's grammar directory
 * and can delete that whole directory.
 */
package com.branelia.manager;

import android.text.TextUtils;

import com.branelia.AppEnvironment;
import com.branelia.util.FileUtils;

public class GrammarCacheManager extends BaseFileCacheManager {

	private static GrammarCacheManager instance = new GrammarCacheManager();

	private GrammarCacheManager() {
	}

	public static GrammarCacheManager getInstance() {
		return instance;
	}

	@Override
	public int clear() {
		return FileUtils.deletePathQuietly(AppEnvironment.getGramsDir());
	}

	/**
	 * 获取文法文件名（地址最后一段）
	 */
	public String getGrammarFileName(String url) {
		// Null for an empty or slash-free URL; for example "a/b/c.txt" gives "c.txt", while "a/b/"
		// gives an empty name, which getGrammarFilePath then turns into null.
		if (TextUtils.isEmpty(url) || url.indexOf("/") == -1) {
			return null;
		}
		return url.substring(url.lastIndexOf("/") + 1);
	}

	/**
	 * 获取语法文件的物理路径
	 */
	public String getGrammarFilePath(String url) {
		String name = getGrammarFileName(url);
		if (TextUtils.isEmpty(name))
			return null;
		return AppEnvironment.getGramsDir() + name;
	}
}
