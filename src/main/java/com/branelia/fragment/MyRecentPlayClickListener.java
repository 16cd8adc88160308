/*
 * Opens MooreSongPlayActivity on the first entry of the fragment's song list and records an
 * analytics event for the click.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.analytics.Analytics;
import com.branelia.library.MooreSongPlayActivity;
import com.branelia.network.model.MooerSongModel;

import java.util.HashMap;
import java.util.Map;

class MyRecentPlayClickListener implements View.OnClickListener {
    final MooreMyFragment fragment;

    MyRecentPlayClickListener(MooreMyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A null or empty song list makes the click do nothing, so no activity starts and no event
        // is sent.
        if (fragment.songs != null && fragment.songs.size() > 0) {
            MooreSongPlayActivity.start(fragment.getActivity(), null, fragment.songs.get(0));
            // The event carries a single fixed id value under the mr_ac1 event name.
            Map<String, String> event = new HashMap<>();
            event.put("id", "最近播放");
            Analytics.getInstance().onEvent("mr_ac1", event);
        }
    }
}
