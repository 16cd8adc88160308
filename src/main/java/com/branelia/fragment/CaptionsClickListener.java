/*
 * Seeks playback to the caption time that the scroll listener stored in timeView's tag, then hides
 * the controls. With no tag set the click does nothing, and the hosting activity must be a
 * MooreSongPlayActivity.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.library.MooreSongPlayActivity;

class CaptionsClickListener implements View.OnClickListener {
  final MooreSongCaptionsFragment fragment;
  
  CaptionsClickListener(MooreSongCaptionsFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void onClick(View v) {
    if (fragment.timeView.getTag() != null) {
      int time = (Integer) fragment.timeView.getTag();
      // 播到对应时间
      MooreSongPlayActivity a = (MooreSongPlayActivity) fragment.getActivity();
      a.setPlayMode2(time);
      fragment.setControlsVisible(false);
    }

  }
}
