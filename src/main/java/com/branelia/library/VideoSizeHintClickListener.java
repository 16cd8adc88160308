package com.branelia.library;

import android.content.DialogInterface;

import com.branelia.AppEnvironment;
import com.branelia.util.FileUtils;
import com.cyrerex.lib.utils.SharedPreferencesUtils;

class VideoSizeHintClickListener implements DialogInterface.OnClickListener {
    final NewMainActivity activity;

    VideoSizeHintClickListener(NewMainActivity newMainActivity) {
        this.activity = newMainActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The hint counter resets only when deleting the videos directory returns 0. The dialog
        // closes either way.
        if (FileUtils.deletePathQuietly(AppEnvironment.getVideosDir()) == 0) {
            SharedPreferencesUtils.putInt("video_size_hint", 0);
        }
        dialogInterface.dismiss();
    }
}
