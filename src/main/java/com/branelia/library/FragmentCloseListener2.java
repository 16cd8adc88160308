/*
 * Closes a fragment on the speaking-finish screen by popping the fragment back stack immediately
 * instead of scheduling the pop.
 */
package com.branelia.library;

import com.cyrerex.lib.ui.BaseFragment;

class FragmentCloseListener2 implements BaseFragment.OnCloseListener {
	final SpeakFinishActivity activity;
	FragmentCloseListener2(SpeakFinishActivity baseActivity) {
		activity = baseActivity;
	}

	@Override
	public void onClose() {
		activity.getSupportFragmentManager().popBackStackImmediate();
	}
}
