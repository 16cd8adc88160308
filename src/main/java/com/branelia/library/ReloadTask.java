/*
 * A Runnable that calls loadSearchResult(false, false) on the result activity each time it runs.
 */
package com.branelia.library;

class ReloadTask implements Runnable {
    final BookSearchResultActivity activity;

    ReloadTask(BookSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.loadSearchResult(false, false);
    }
}
