/*
 * Click handler that opens the scene's play-read screen with auto start, then enables the watch
 * activity's buttons.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.library.PlayReadActivity;
import com.branelia.library.WatchTvActivity;

class ScenePlayClickListener implements View.OnClickListener {
    final SpeakPartFragment fragment;

    ScenePlayClickListener(SpeakPartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Launch only happens when both the scene model and the scene response are loaded; the
        // button and notice updates below run either way.
        if ( fragment.sceneInfoModel != null && fragment.sceneInfoResponse != null ) {
            PlayReadActivity.launchWithAutoStart(fragment.getActivity(), fragment.sceneInfoModel.sceneId, true);
        }

		((WatchTvActivity) fragment.getActivity()).setButtonsEnabled(true);
        fragment.isWordNoticeShown = true;
    }
}
