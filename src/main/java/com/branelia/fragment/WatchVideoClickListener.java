/*
 * Click handler holding a fixed text. Each tap sets the paused flag, stops auto-listening and
 * pauses the video. It then opens the host activity's word dialog with that text and sets
 * isWordShowing.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.library.WatchTvActivity;

class WatchVideoClickListener implements View.OnClickListener {
    final SpeakPartFragment fragment;
    final String text;

    WatchVideoClickListener(SpeakPartFragment fragment, String text) {
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        fragment.isPaused = true;
        fragment.stopAutoListen();
        fragment.pauseVideo(!fragment.isShowTopMenu, true);
        ((WatchTvActivity) fragment.getParentActivity()).showWordDialog(text);
        fragment.isWordShowing = true;
    }
}
