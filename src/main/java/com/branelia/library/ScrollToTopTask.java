/*
 * A Runnable, posted after a comment refresh, that selects the first row of the comment list.
 */
package com.branelia.library;

class ScrollToTopTask implements Runnable {
    final ChildMessageListCallback callback;

    ScrollToTopTask(ChildMessageListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.activity.listView.getRefreshableView().setSelection(0);
    }
}
