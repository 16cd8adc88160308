/*
 * Click handler that opens the song player for the home activity's currentModel. A null model does
 * nothing, and the cast requires a MooerSongModel.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.network.model.MooerSongModel;

class HomePlaySongClickListener implements View.OnClickListener {
  final MooreHomeActivity activity;

  HomePlaySongClickListener(MooreHomeActivity act) {
    activity = act;
  }

  @Override
  public void onClick(View source) {
    if (activity.currentModel != null) {
      MooreSongPlayActivity.start(activity, null, (MooerSongModel) activity.currentModel);
    }
  }
}
