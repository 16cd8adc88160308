/*
 * Handles the server reply to an add-star request from the watch screen and shows a step notice
 * dialog for it. The fragment's seekPending flag works as a gate: a success shows a dialog only
 * while the flag is false, and sets it. WatchDialogDismissListener clears the flag again when a
 * dialog is dismissed. Replies that report a grow count also may queue a delayed novice-guide
 * sound through NoviceGuideNoticeRunnable.
 */
package com.branelia.fragment;

import com.branelia.library.WatchTvActivity;
import com.branelia.manager.GyMediaPlayManager;
import com.branelia.manager.NoviceGuideManager;
import com.branelia.network.response.AddStarResponse;
import com.branelia.network2.base.QmCallback;
import com.branelia.util.DialogFactory;
import com.belbebex.guaeng.R;

class AddStarCallback2 extends QmCallback {

	final WatchFragment fragment;

	AddStarCallback2(WatchFragment fragment) {
		this.fragment = fragment;
	}

	public void onAddStarSuccess(AddStarResponse response) {
		if (response.isSuccess()) {
			// Once set, seekPending blocks further dialogs until something resets it to false.
			if (!fragment.seekPending) {
				fragment.seekPending = true;

                if (response.growCount > 0) {
					DialogFactory.showStepNotice(fragment.getActivity(), 1, response.growCount, false, 1,
                            fragment.dialogDismissListener);
					// The runnable runs 2000 ms later and plays its sound only if seekPending is
					// still true at that moment.
					if (NoviceGuideManager.getInstance().isNoviceGuide()) {
						fragment.getHandler().postDelayed(new NoviceGuideNoticeRunnable(this), 2000);
					}
				} else {
					GyMediaPlayManager.getInstance().playMedia(fragment.getActivity(), R.raw.watch_story_over, false);
					int nextStep = 1;
					// The checks run from highest step to lowest, so the highest unlocked step
					// wins; with speak and listen unlocked but play locked, nextStep is 3.
					if(((WatchTvActivity) fragment.getActivity()).isPlayUnlocked()){
						nextStep = 4;
					}else if(((WatchTvActivity) fragment.getActivity()).isSpeakUnlocked()){
						nextStep = 3;
					}else if(((WatchTvActivity) fragment.getActivity()).isListenUnlocked()){
						nextStep = 2;
					}
					DialogFactory.showStepOnlyNotice(fragment.getActivity(),1, true,nextStep,fragment.dialogDismissListener);
				}
			}
		}
	}

	public void onAddStarFailed(AddStarResponse response, Throwable error) {

	}

	@Override
	public void onFailed(Object response, Throwable error) {
		// Both overrides cast the untyped reply to AddStarResponse before passing it to the typed
		// handler.
		onAddStarFailed((AddStarResponse) response, error);
	}

	@Override
	public void onSuccess(Object response) {
		onAddStarSuccess((AddStarResponse) response);
	}
}
