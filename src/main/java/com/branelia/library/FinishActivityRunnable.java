/*
 * Finishes the watching activity, reached through the novice-guide dismiss listener and its
 * UpdatePassCallback; it is posted with a delay after the guide window closes.
 */
package com.branelia.library;

class FinishActivityRunnable implements Runnable {
    final NoviceGuideDismissListener listener;

    FinishActivityRunnable(NoviceGuideDismissListener noviceGuideDismissListener) {
        this.listener = noviceGuideDismissListener;
    }

    @Override
    public void run() {
        this.listener.parent.activity.finish();
    }
}
