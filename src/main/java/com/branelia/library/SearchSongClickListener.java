/*
 * Opens the player for the song currently shown on the search screen, passing no sheet. Taps are
 * ignored while currentModel is null.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.network.model.MooerSongModel;

class SearchSongClickListener implements View.OnClickListener {

    final MooreSearchActivity activity;

    SearchSongClickListener(MooreSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.currentModel != null) {
            MooreSongPlayActivity.start(activity, null,
                    (MooerSongModel) activity.currentModel);
        }
    }

}
