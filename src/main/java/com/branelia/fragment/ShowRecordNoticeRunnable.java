/*
 * Runnable that opens the record notice window over the fragment's activity. It passes a click
 * listener that marks the word notice as done.
 */
package com.branelia.fragment;

import com.branelia.widget.SpeakRecordNoticeWindow;

class ShowRecordNoticeRunnable implements Runnable {
    final SpeakPartFragment fragment;

    ShowRecordNoticeRunnable(SpeakPartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        SpeakRecordNoticeWindow.showWindow(fragment.getActivity(), 1, new RecordNoticeClickListener(this));
    }
}
