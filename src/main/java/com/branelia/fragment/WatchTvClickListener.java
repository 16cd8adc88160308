/*
 * On click, logs an analytics event; when the fragment has a song model, it sets needsTeacherReset
 * and opens PeSongPlayActivity, and otherwise it shows a fixed toast.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.analytics.Analytics;
import com.branelia.library.PeSongPlayActivity;
import com.branelia.library.WatchTvActivity;

class WatchTvClickListener implements View.OnClickListener {

    final ListenHomeFragment fragment;

    WatchTvClickListener(ListenHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Analytics.getInstance().onEvent("hb_ac14");
        if (fragment.mooerSongModel != null) {
            fragment.needsTeacherReset = true;
            // Casts the host activity to WatchTvActivity to read its listen-unlocked state, so
            // this listener needs that host.
            PeSongPlayActivity.start(fragment.getActivity(), ((WatchTvActivity) fragment.getActivity())
                    .isListenUnlocked(), null, fragment.mooerSongModel);
        } else {
            fragment.showToast("老师正在努力录制中");
        }
    }
}
