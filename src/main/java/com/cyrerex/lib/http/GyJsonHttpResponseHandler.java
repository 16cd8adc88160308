/*
 * Turns each text response of the HTTP client into a typed result for an HttpCallback. Success and
 * failure callbacks hand a string to ParseResultDataTask, which parses it in the background into
 * the callback's target class. A successful GyBaseResponse is written to a per-request cache file,
 * while any other outcome is replaced by the parsed cache contents and marked as coming from
 * cache. On the main thread the task then reports the network result through dealResult, and the
 * chosen object through onSuccess or onFailed.
 */
package com.cyrerex.lib.http;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.branelia.AppConfig;
import com.branelia.AppEnvironment;
import com.branelia.network.model.GyBaseModel;
import com.branelia.network.response.GyBaseResponse;
import com.branelia.util.AppActivityManager;
import com.branelia.util.FileUtils;
import com.cyrerex.lib.http.net.TextHttpResponseHandler;
import com.cyrerex.lib.utils.GyLog;

import java.io.File;

import cz.msebera.android.httpclient.Header;
import org.json.JSONObject;

public class GyJsonHttpResponseHandler extends TextHttpResponseHandler {
	HttpCallback httpCallback;
	GyRequestParams requestParams;
	private long requestId = 0;

	public GyJsonHttpResponseHandler(HttpCallback callback, GyRequestParams params, long requestId) {
		httpCallback = callback;
		requestParams = params;
		// Gives the callback the cache settings, which may be null when the caller asked for no
		// caching.
		if (httpCallback != null) {
			httpCallback.setRequestParams(requestParams);
		}
		this.requestId = requestId;
	}

	/**
	 * 读取缓存数据
	 */
	public static String loadJson(GyRequestParams params) {
		String jsonString = null;
		// Returns null unless caching is on and a file name is set. The file is read from
		// AppEnvironment.getJsonDir(), the same place saveJson writes.
		if (params != null && params.cache && !TextUtils.isEmpty(params.cacheName)) {
			GyLog.d("-----------------------------loadJson:" + params.cacheName);

			File cacheFile = new File(AppEnvironment.getJsonDir(), params.cacheName);
			jsonString = FileUtils.readFile(cacheFile);
		}

		return jsonString;
	}

	final Object parseJson(String resultData) {
		// 解析失败时返回原始字符串
		Object object = resultData;

		// If Gson throws, the original untrimmed input is returned, so callers can receive a
		// String instead of the target type.
		try {
			if (resultData != null) {
				resultData = resultData.trim();
			}
			// Gson解析
			object = GsonHelper.getGson().fromJson(resultData, httpCallback.getClazz());

		} catch (Exception e) {
			GyLog.e("HTTP RESULT:", "parseJson() error:" + e.toString());

		}
		return object;
	}

	final void saveJson(GyRequestParams params, String resultData) {
		// Empty results are never written, so a blank body cannot replace an earlier cache file.
		if (params != null && !TextUtils.isEmpty(resultData) && params.cache && !TextUtils.isEmpty(params.cacheName)) {
			GyLog.d("-----------------------------saveJson:" + params.cacheName);

			File cacheFile = new File(AppEnvironment.getJsonDir(), params.cacheName);
			FileUtils.writeFile(cacheFile, resultData);
		}
	}

	@Override
	public final void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		GyLog.d("HTTP RESULT:" + throwable.toString());
		if (responseString != null) {
			GyLog.d("HTTP RESULT:" + responseString);
		}

		// Without a callback the response is only logged, and no parse or cache read takes place.
		if (httpCallback != null) {
			new ParseResultDataTask(this).execute(responseString);
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] data, Throwable throwable) {
		GyLog.d("No." + requestId + " HTTP RESULT:" + throwable.toString());

		if (data != null) {
			String responseString = new String(data);
			GyLog.d("HTTP RESULT:" + responseString);

			if (AppConfig.SHOW_FAILURE_DIALOG) {
				Activity activity = AppActivityManager.getInstance().getResumedActivity();
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setMessage("dealResult :" + responseString);
				builder.show();
			}
		}

		if (httpCallback != null) {
			// The parse task gets the throwable's text, not the body logged above.
			new ParseResultDataTask(this).execute(throwable != null ? throwable.toString() : "");
		}

	}

	@Override
	public void onProgress(long bytesWritten, long totalSize) {
		super.onProgress(bytesWritten, totalSize);
		if (httpCallback != null) {
			// Byte counts are cast to int, so values above Integer.MAX_VALUE wrap.
			httpCallback.onProgress((int) bytesWritten, (int) totalSize);
		}
	}

	@Override
	public final void onSuccess(int statusCode, Header[] headers, String responseString) {
		GyLog.d("No." + requestId + " HTTP onSuccess:");

		boolean isPrintted = false;
		// A body that parses as a JSONObject is logged once, indented. Anything else is logged in
		// 1000-character slices; for example, 2500 characters become slices of 1000, 1000 and 500.
		if (!TextUtils.isEmpty(responseString)) {
			try {
				JSONObject jsonObject = new JSONObject(responseString);
				GyLog.d("HTTP RESULT:" + statusCode + "---->>>>" + jsonObject.toString(1));
				isPrintted = true;
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		if (!isPrintted) {
			String remains = responseString;
			while (!TextUtils.isEmpty(remains)) {
				if (remains.length() > 1000) {
					GyLog.d("HTTP RESULT:" + statusCode + "," + remains.substring(0, 1000));
					remains = remains.substring(1000);
				} else {
					GyLog.d("HTTP RESULT:" + statusCode + "," + remains);
					remains = null;
				}
			}
		}

		if (httpCallback != null) {
			new ParseResultDataTask(this).execute(responseString);
		}
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] data) {
		// Only delegates to the parent; delivery to the callback happens through the String
		// overload.
		super.onSuccess(statusCode, headers, data);

	}

	public static class GyRequestParams {
		public boolean cache = false; // 是否进行了缓存
		public String cacheName; // 缓存文件名称
	}

	/**
	 * Parses off the main thread and dispatches on it. Each response creates a new task, since an
	 * AsyncTask can execute only once.
	 */
	static class ParseResultDataTask extends AsyncTask<String, Void, Object> {

		final GyJsonHttpResponseHandler handler;
		/**
		 * Set in doInBackground and read in onPostExecute, so it keeps the network parse even when
		 * the returned object comes from cache.
		 */
		private Object reqResult;

		ParseResultDataTask(GyJsonHttpResponseHandler handler) {
			this.handler = handler;
		}

		@Override
		protected Object doInBackground(String... params) {
			Object object = null;
			if (params != null && params.length > 0) {
				// 解析
				object = handler.parseJson(params[0]);
			}
			reqResult = object;
			// Only a GyBaseResponse whose isSuccessWithoutToast holds is cached, stored as the raw
			// string so it can be parsed again later. A non-success GyBaseResponse is passed on
			// without touching the cache.
			if (object != null && object instanceof GyBaseResponse) {
				GyBaseResponse reqResult = (GyBaseResponse) object;
				if (reqResult != null && reqResult.isSuccessWithoutToast()) {

					handler.saveJson(handler.requestParams, params[0]);
				}
			} else {
				// 网络没有返回或者返回失败时，尝试读取本地缓存
				String resultData = GyJsonHttpResponseHandler.loadJson(handler.requestParams);
				// Anything else, including a raw string left by a failed parse or null, is
				// replaced by the parsed cache. setFromCache(true) is set even when loadJson finds
				// no file.
				object = handler.parseJson(resultData);
				handler.httpCallback.setFromCache(true);
			}

			return object;
		}

		@Override
		protected void onPostExecute(Object object) {
			try {
				// dealResult always runs first with the network parse, before the success or
				// failure callback receives the possibly cached object.
				handler.httpCallback.dealResult(reqResult);

				// Success needs a GyBaseModel, and a GyBaseResponse also gets processData() before
				// onSuccess. An Exception goes to onFailed; strings, null and other types go to
				// onFailed with nulls. Exceptions thrown by the callbacks are caught and printed.
				if (object != null && object instanceof GyBaseModel) {
					if (object instanceof GyBaseResponse) {
						GyBaseResponse response = ((GyBaseResponse) object);
						response.processData();
					}
					handler.httpCallback.onSuccess(object);
				} else if (object != null && object instanceof Exception) {
					handler.httpCallback.onFailed(null, (Exception) object);
				} else {
					handler.httpCallback.onFailed(null, null);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

}
