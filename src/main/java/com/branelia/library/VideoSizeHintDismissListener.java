/*
 * Deletes the video directory quietly and resets video_size_hint to 0 only when the delete returns
 * 0. The dialog is dismissed either way.
 */
package com.branelia.library;

import android.content.DialogInterface;

import com.branelia.AppEnvironment;
import com.branelia.util.FileUtils;
import com.cyrerex.lib.utils.SharedPreferencesUtils;

class VideoSizeHintDismissListener implements DialogInterface.OnClickListener {
  final HomeMainActivity activity;

  VideoSizeHintDismissListener(HomeMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    int ret = FileUtils.deletePathQuietly(AppEnvironment.getVideosDir());
    // Any nonzero return leaves the stored hint as it was.
    if (ret == 0) {
      SharedPreferencesUtils.putInt("video_size_hint", 0);
    }
    dialog.dismiss();
  }
}
