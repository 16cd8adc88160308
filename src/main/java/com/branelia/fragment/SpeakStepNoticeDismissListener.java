package com.branelia.fragment;

import android.content.DialogInterface;

import com.branelia.manager.LessonCacheManager;

/**
 * Clears the first-show flag for the speak step notice both in the fragment and in
 * LessonCacheManager once the dialog closes.
 */
class SpeakStepNoticeDismissListener implements DialogInterface.OnDismissListener {

    final SpeakPartFragment fragment;

    SpeakStepNoticeDismissListener(SpeakPartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        fragment.isFirstShowNotice = false;
        LessonCacheManager.getInstance().setFirstShowSpeakStepNoticeDialog(false);
    }
}
