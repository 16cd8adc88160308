/*
 * Reacts to a dialog closing by clearing the static HttpCallback.showLoginDialog flag, removing
 * the stored user through AppParams.clearUser2, and starting HomeMainActivity from the given
 * activity. That activity must be non-null, since it is used on dismissal.
 */
package com.cyrerex.lib.http;

import android.content.DialogInterface;

import com.branelia.AppParams;
import com.branelia.library.HomeMainActivity;
import com.cyrerex.lib.ui.BaseFragmentActivity;

class HttpCallbackOnDismissListener implements DialogInterface.OnDismissListener {
	final HttpCallback httpCallback;
	final BaseFragmentActivity activity;

	HttpCallbackOnDismissListener(HttpCallback httpCallback, BaseFragmentActivity activity) {
		this.httpCallback = httpCallback;
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		HttpCallback.showLoginDialog = false;
		AppParams.getInstance().clearUser2();
		// 返回首页
		activity.startActivity(HomeMainActivity.class);
	}
}
