/*
 * Handles the reply to an add-star request on the song play screen: on success it picks a level
 * from the host activity's unlock state and shows either a grow notice or a plain step notice. The
 * grow path sets isLoading. GrowDismissListener clears it when the dialog closes, and in novice
 * guide mode GuideNoticeRunnable checks it two seconds later.
 */
package com.branelia.fragment;

import com.branelia.library.WatchTvActivity;
import com.branelia.manager.GyMediaPlayManager;
import com.branelia.manager.NoviceGuideManager;
import com.branelia.network.response.AddStarResponse;
import com.branelia.util.DialogFactory;
import com.belbebex.guaeng.R;

class AddStarCallback implements retrofit2.Callback<AddStarResponse> {
	final PeSongPlayFragment fragment;

	AddStarCallback(PeSongPlayFragment paramPeSongPlayFragment) {
		this.fragment = paramPeSongPlayFragment;
	}

	public void onFailure(retrofit2.Call<AddStarResponse> paramApiCall,
			Throwable paramThrowable) {
	}

	public void onResponse(retrofit2.Call<AddStarResponse> paramApiCall,
			retrofit2.Response<AddStarResponse> paramApiResponse) {
		AddStarResponse localAddStarResponse = paramApiResponse.body();
		// A null body or an unsuccessful result shows nothing.
		if (localAddStarResponse != null && localAddStarResponse.isSuccess()) {
			// Level passed to either dialog: 4 when play is unlocked, else 3 when speak is
			// unlocked, else 2. The host activity must be a WatchTvActivity for these casts.
			int i;
			if (((WatchTvActivity) this.fragment.getActivity()).isPlayUnlocked()) {
				i = 4;
			} else if (((WatchTvActivity) this.fragment.getActivity())
					.isSpeakUnlocked()) {
				i = 3;
			} else {
				i = 2;
			}
			if (localAddStarResponse.growCount > 0) {
				this.fragment.isLoading = true;
				DialogFactory.showStepNotice(this.fragment.getActivity(),
						2, localAddStarResponse.growCount,
						false, i, new GrowDismissListener(this));
				if (NoviceGuideManager.getInstance().isNoviceGuide())
					fragment.getHandler().postDelayed(
							new GuideNoticeRunnable(this), 2000L);
			} else {
				GyMediaPlayManager.getInstance().playMedia(
						this.fragment.getActivity(), R.raw.watch_story_over, false);
				DialogFactory.showStepOnlyNotice(this.fragment.getActivity(), 2,
						true, i, null);
			}
		}
	}
}
