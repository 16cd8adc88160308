/*
 * Receives single-book counts as an IntegerObserver2 and writes them into the song tab label. A
 * count of 3 shows 单本(3).
 */
package com.branelia.library;

import com.branelia.event.IntegerObserver2;

class MooreSearchResultTitleListener implements IntegerObserver2 {


    final MooreSearchResultActivity activity;

    MooreSearchResultTitleListener(MooreSearchResultActivity activity) {
        this.activity = activity;
    }

    public void showSingleCount(Integer count) {
        this.activity.songTab.setText("单本(" + count + ")");
    }

    @Override
    public void notify(Integer value) {
        this.showSingleCount(value);
    }
}
