/*
 * Posted runnable that, while the fragment is recording, refreshes the caption list and schedules
 * hideRecognizeRunnable 200 ms later.
 */
package com.branelia.fragment;

class CaptionListRefreshRunnable implements Runnable {
    final SpeakPartFragment fragment;

    CaptionListRefreshRunnable(SpeakPartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Returns early once the fragment is detached or its view or adapter is gone, because a
        // posted runnable can run after teardown.
        if (fragment.getActivity() == null || fragment.getView() == null || fragment.captionAdapter == null) {
            return;
        }
        
        // refresh caption list
        if (fragment.isRecording) {
            fragment.captionAdapter.notifyDataSetChanged();
            fragment.getHandler().postDelayed(fragment.hideRecognizeRunnable, 200);
        }
    }
}
