/*
 * Reloads MooreMyFragment's sheet list from the first page whenever the observed integer changes;
 * the count value itself is ignored.
 */
package com.branelia.fragment;

import com.branelia.event.IntegerObserver7;

class MyCountListener implements IntegerObserver7 {
    final MooreMyFragment fragment;

    MyCountListener(MooreMyFragment fragment) {
        this.fragment = fragment;
    }

    public void onCountChanged(final Integer count) {
        fragment.loadSheetList(true);
    }

    @Override
    public void notify(Integer count) {
        onCountChanged(count);
    }
}
