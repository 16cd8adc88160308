/*
 * On each boolean notification, whatever its value, it calls the fragment's refreshHistory and
 * then redraws its adapter so the list shows the change.
 */
package com.branelia.fragment;

import com.branelia.event.BooleanObserver24;

class MyDataChangedListener implements BooleanObserver24 {
    final MooreMyFragment fragment;

    MyDataChangedListener(MooreMyFragment fragment) {
        this.fragment = fragment;
    }

    public void onDataChanged(final Boolean reload) {
        fragment.refreshHistory();
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void notify(Boolean reload) {
        onDataChanged(reload);
    }
}
