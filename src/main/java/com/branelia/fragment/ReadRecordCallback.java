/*
 * Observer that reloads the fragment's day records on a true notification and ignores false.
 */
package com.branelia.fragment;

import com.branelia.event.BooleanObserver3;

/**
 * 刷新记录通知
 */
class ReadRecordCallback implements BooleanObserver3 {
    final ReadRecordFragment fragment;

    ReadRecordCallback(ReadRecordFragment fragment) {
        this.fragment = fragment;
    }

    public void refreshRecords(Boolean refresh) {
        // A null value throws here when unboxed.
        if (refresh) {
            fragment.loadDayRecords();
        }
    }

    @Override
    public void notify(Boolean model) {
        refreshRecords(model);
    }
}
