/*
 * Dialog button handler that dismisses the video size hint and stores half the given size under
 * video_size_hint.
 */
package com.branelia.library;

import android.content.DialogInterface;

import com.cyrerex.lib.utils.SharedPreferencesUtils;

class VideoSizeHintClickListener2 implements DialogInterface.OnClickListener {
  final HomeMainActivity activity;

  final int videoSize;

  VideoSizeHintClickListener2(HomeMainActivity activity, int videoSize) {
    this.activity = activity;
    this.videoSize = videoSize;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    // Integer division rounds down: a size of 301 stores 150.
    SharedPreferencesUtils.putInt("video_size_hint", videoSize / 2);
  }
}
