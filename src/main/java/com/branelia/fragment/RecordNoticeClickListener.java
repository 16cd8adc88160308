/*
 * Click handler for the record notice window. It sets isWordNoticeDone on the fragment held by the
 * runnable that showed the window.
 */
package com.branelia.fragment;

import android.view.View;

class RecordNoticeClickListener implements View.OnClickListener {
    final ShowRecordNoticeRunnable runner;

    RecordNoticeClickListener(ShowRecordNoticeRunnable runner) {
        this.runner = runner;
    }

    @Override
    public void onClick(View v) {
        runner.fragment.isWordNoticeDone = true;
    }
}
