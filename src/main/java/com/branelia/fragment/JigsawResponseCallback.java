/*
 * Handles the reply to a jigsaw-game request made for a PlayFragment. Both failure and reply hide
 * the loading indicator when the call was made with showProgress. A successful body is stored on
 * the fragment and rendered, and then may update the pass status of the hosting WatchTvActivity or
 * open the quiz notice window.
 */
package com.branelia.fragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.branelia.AppConfig;
import com.branelia.library.WatchTvActivity;
import com.branelia.manager.NoviceGuideManager;
import com.branelia.network.response.JigsawGameResponse;
import com.branelia.widget.QuizNoticeWindow;

class JigsawResponseCallback implements Callback<JigsawGameResponse> {

	final PlayFragment fragment;
	final boolean showProgress;

	JigsawResponseCallback( PlayFragment fragment, boolean showProgress ) {
		this.fragment = fragment;
		this.showProgress = showProgress;
	}

	@Override
	public void onFailure( Call<JigsawGameResponse> call, Throwable t ) {
		if (showProgress) {
			fragment.showLoading( false );
		}
	}

	@Override
	public void onResponse( Call<JigsawGameResponse> call, Response<JigsawGameResponse> response ) {
		if (showProgress) {
			fragment.showLoading( false );
		}
		JigsawGameResponse resp = response.body();
		// A null body or an unsuccessful flag leaves the fragment untouched apart from hiding the
		// loader.
		if (resp != null && resp.isSuccess()) {

			fragment.pendingFinish = true;
			fragment.jigsawResponse = resp;
			fragment.showGames( resp );
            if(fragment.getActivity() != null && fragment.getActivity() instanceof WatchTvActivity) {
                if ((!((WatchTvActivity)fragment.getActivity()).isPlayUnlocked() || AppConfig.forcePassUpdate) && fragment.isGameFinished()) {
                    ((WatchTvActivity) fragment.getActivity()).updatePassStatus(4);
                }
                // selected is set before the window is shown, so later successful replies skip it
                // unless selected is cleared again.
                if(NoviceGuideManager.getInstance().isNoviceGuide() && !fragment.selected) {
					fragment.selected = true;
                    QuizNoticeWindow.showWindow(fragment.getActivity(), fragment.clickListener);
                }
            }
		}
	}
}
