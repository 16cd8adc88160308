/*
 * Supplies one lazily created Gson, built under double-checked locking and shared by the HTTP
 * classes, and serializes objects with it. toJson returns "" for null input or when serialization
 * throws, and logs the error.
 */
package com.cyrerex.lib.http;

import com.google.gson.Gson;
import com.cyrerex.lib.utils.GyLog;

public class GsonHelper {

	/**
	 * Gson 使用单例
	 * 
	 * */
	private static Gson mGson;

	public static Gson getGson() {
		if (mGson == null) {
			synchronized (GsonHelper.class) {
				if (mGson == null) {
					mGson = new Gson();
				}
			}
		}
		return mGson;
	}

	public static String toJson(Object requestData) {
		String postData = "";
		try {

			if (requestData != null) {
				postData = GsonHelper.getGson().toJson(requestData);
			}
		} catch (Exception e) {
			e.printStackTrace();// json转换出错
			GyLog.d("-------------toJson error:" + e.toString());
		}

		return postData;
	}
}
