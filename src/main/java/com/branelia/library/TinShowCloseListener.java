/*
 * Close button that finishes the TinShow screen.
 */
package com.branelia.library;

import android.view.View;

class TinShowCloseListener implements View.OnClickListener {
	final TinShowActivity activity;
	TinShowCloseListener(TinShowActivity baseActivity) {
		activity = baseActivity;
	}

	/** 关闭页面 */
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
