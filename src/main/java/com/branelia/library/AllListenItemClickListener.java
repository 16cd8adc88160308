/*
 * Handles taps on rows of AllListenActivity's list, reading and updating its modelList,
 * currentModel and currentIndex. Tapping the row that is playing skips to the next item; tapping
 * any other row resumes or starts playback.
 */
package com.branelia.library;

import android.view.View;
import android.widget.AdapterView;

class AllListenItemClickListener implements AdapterView.OnItemClickListener {
    final AllListenActivity activity;

    AllListenItemClickListener(AllListenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.modelList.get(position).isPlaying) {
            activity.playNext();
        } else {
            activity.currentModel = activity.modelList.get(position);
            // If the tapped row is the current index but is not playing, resumePlaying is called
            // rather than restarting playback through playCurrent.
            if (activity.currentIndex == position) {
                activity.resumePlaying();
            } else {
                activity.currentIndex = position;
                activity.playCurrent();
            }
        }
    }
}
