/*
 * Maps the caption adapter's callbacks onto the speaking fragment. The caption index is the
 * gallery's selected position. Each icon or selection event first pauses playback through the
 * fragment, then updates icons, opens the word dialog or starts caption handling.
 */
package com.branelia.fragment;

import android.view.View;
import android.widget.ImageView;

import com.branelia.adapter.CaptionCallback;
import com.branelia.library.WatchTvActivity;
import com.branelia.network.model.HDCaptionModel;

class CaptionAdapterCallbacks implements CaptionCallback {
    final SpeakPartFragment fragment;

    CaptionAdapterCallbacks(SpeakPartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCaptionIndex() {
        return fragment.captionGallery.getSelectedItemPosition();
    }

    @Override
    public void showCaptionIcon(HDCaptionModel captionModel, ImageView iconView) {
        fragment.pauseVideo(!fragment.isShowTopMenu, true);
        fragment.updateReplayIcon(captionModel, iconView);
    }

    @Override
    public void onCaptionSelected(String reason) {
        // Sets the paused flag and stops auto-listening before pausing. The parent activity must
        // be a WatchTvActivity, or the cast below throws ClassCastException.
        fragment.isPaused = true;
        fragment.stopAutoListen();

        fragment.pauseVideo(!fragment.isShowTopMenu, true);
        ((WatchTvActivity)fragment.getParentActivity()).showWordDialog(reason);
    }

    @Override
    public void resetCaption() {
        fragment.hideRecognizePage(false);
    }

    @Override
    public void hideCaptionIcon(HDCaptionModel captionModel, ImageView iconView) {
        // Flags a record click and stops listening before pausing and handing the caption on; the
        // replay button is hidden last.
        fragment.isClickRecord = true;
        fragment.stopAutoListen();
        fragment.pauseVideo(!fragment.isShowTopMenu, true);
        fragment.onCaptionSelected(captionModel);
        fragment.replayButton.setVisibility(View.GONE);
    }
}
