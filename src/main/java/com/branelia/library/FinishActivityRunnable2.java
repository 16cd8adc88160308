/*
 * Finishes the activity of the given message listener; TvMessageListener posts it to the
 * activity's handler when an exit message matches the current content.
 */
package com.branelia.library;

class FinishActivityRunnable2 implements Runnable {

    final TvMessageListener msgListener;

    FinishActivityRunnable2(TvMessageListener msgListener) {
        this.msgListener = msgListener;
    }

    @Override
    public void run() {
        msgListener.activity.finish();
    }
}
