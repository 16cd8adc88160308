/*
 * Clears the watch fragment's seekPending flag when a dialog closes, so the next add-star success
 * can show a dialog again.
 */
package com.branelia.fragment;

import android.content.DialogInterface;

class WatchDialogDismissListener implements DialogInterface.OnDismissListener {

	final WatchFragment fragment;

	WatchDialogDismissListener(WatchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		fragment.seekPending = false;
	}
}
