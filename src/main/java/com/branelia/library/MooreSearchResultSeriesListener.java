/*
 * Receives series counts as an IntegerObserver1 and writes them into the sheet tab label. A value
 * of 5 shows 系列(5), and a null value shows 系列(null).
 */
package com.branelia.library;

import com.branelia.event.IntegerObserver1;

class MooreSearchResultSeriesListener implements IntegerObserver1 {


    final MooreSearchResultActivity activity;

    MooreSearchResultSeriesListener(MooreSearchResultActivity activity) {
        this.activity = activity;
    }

    public void showSeriesCount(Integer count) {
        this.activity.sheetTab.setText("系列(" + count + ")");

    }

    @Override
    public void notify(Integer value) {
        this.showSeriesCount(value);
    }
}
