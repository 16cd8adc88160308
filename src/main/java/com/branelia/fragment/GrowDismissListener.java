/*
 * Clears the fragment's isLoading flag when the grow notice closes, so a pending
 * GuideNoticeRunnable then plays no sound.
 */
package com.branelia.fragment;

import android.content.DialogInterface;

class GrowDismissListener implements DialogInterface.OnDismissListener {
	
	final AddStarCallback owner;

	GrowDismissListener(AddStarCallback paramAddStarCallback) {
		this.owner = paramAddStarCallback;
	}

	public void onDismiss(DialogInterface paramDialogInterface) {
		this.owner.fragment.isLoading = false;
	}
}
