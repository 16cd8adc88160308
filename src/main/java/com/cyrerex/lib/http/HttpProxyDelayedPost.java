/*
 * Runnable that HttpProxy.post schedules on a Handler to send a POST later. It holds the URL,
 * params, Context and prepared response handler, and on run sends them through HttpProxy's shared
 * client. The delay and request id only feed the log line.
 */
package com.cyrerex.lib.http;

import android.content.Context;

import com.cyrerex.lib.utils.GyLog;

final class HttpProxyDelayedPost implements Runnable {
	final String url;
	final int delay;
	final Context savedContext;
	final HttpRequestParams params;
	final GyJsonHttpResponseHandler responseHandler;
	final long requestId;

	HttpProxyDelayedPost(long theRequestId, String url, int delay, Context savedContext, HttpRequestParams params, GyJsonHttpResponseHandler responseHandler) {
		this.requestId = theRequestId;
		this.url = url;
		this.delay = delay;
		this.savedContext = savedContext;
		this.params = params;
		this.responseHandler = responseHandler;
	}

	@Override
	public void run() {
		GyLog.d("No." + requestId, "HTTP POST url:", url, "-----------------delay:" + delay);

		HttpProxy.getInstance().client.post(savedContext, url, params, responseHandler);
	}
}
