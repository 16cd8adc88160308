/*
 * Dialog button on the speaking-finish screen that opens the parent mode screen on its settings
 * page; it does this by passing "setting" in the push_page extra.
 */
package com.branelia.library;

import android.content.DialogInterface;
import android.content.Intent;

class OpenParentSettingListener implements DialogInterface.OnClickListener {
	final SpeakFinishActivity activity;
	OpenParentSettingListener(SpeakFinishActivity baseActivity) {
		activity = baseActivity;
	}

	/** 打开家长模式的设置页 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(activity, ParentModeActivity.class);
		intent.putExtra("push_page", "setting");
		activity.startActivity(intent);
	}
}
