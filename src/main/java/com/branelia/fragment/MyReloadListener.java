/*
 * Reloads MooreMyFragment's sheet list from the first page on each boolean notification, whether
 * the value is true or false.
 */
package com.branelia.fragment;

import com.branelia.event.BooleanObserver25;

class MyReloadListener implements BooleanObserver25 {
    final MooreMyFragment fragment;

    MyReloadListener(MooreMyFragment fragment) {
        this.fragment = fragment;
    }

    public void onReloadRequested(final Boolean reload) {
        fragment.loadSheetList(true);
    }

    @Override
    public void notify(Boolean reload) {
        onReloadRequested(reload);
    }
}
