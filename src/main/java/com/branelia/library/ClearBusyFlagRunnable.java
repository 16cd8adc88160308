/*
 * Runnable whose only effect is setting LibraryChooseActivity's exitPending flag back to false
 * when it runs.
 */
package com.branelia.library;

/**
 * 重置退出等待标志
 */
class ClearBusyFlagRunnable implements Runnable {
    final LibraryChooseActivity activity;

    ClearBusyFlagRunnable(LibraryChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.exitPending = false;
    }
}
