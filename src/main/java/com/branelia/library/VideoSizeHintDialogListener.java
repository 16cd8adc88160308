/*
 * Dialog button handler that dismisses the dialog and stores half of size under video_size_hint;
 * integer division rounds down, so a size of 5 stores 2.
 */
package com.branelia.library;

import android.content.DialogInterface;

import com.cyrerex.lib.utils.SharedPreferencesUtils;

class VideoSizeHintDialogListener implements DialogInterface.OnClickListener {

    final NewMainActivity activity;
    final int size;

    VideoSizeHintDialogListener(NewMainActivity activity, int size) {
        this.activity = activity;
        this.size = size;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        SharedPreferencesUtils.putInt("video_size_hint", size / 2);
    }
}
