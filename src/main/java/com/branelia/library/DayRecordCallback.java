package com.branelia.library;

import com.branelia.network.response.DayRecordResponse;
import com.branelia.network2.base.QmCallback;

class DayRecordCallback extends QmCallback {
    DayRecordCallback(ReadRecordActivity activity) {

        this.activity = activity;

    }
    /**
     * On success the day record is stored, then the list is refreshed and resized to its rows,
     * in that order. Failure only hides loading.
     */
    public void handleDayRecord(DayRecordResponse response) {
        activity.showLoading(false);
        if (response.isSuccess()) {

            activity.dayRecord = response;
            activity.listAdapter.notifyDataSetChanged();

            activity.setListViewHeight(activity.dayRecordList);
        }
    }

    public void handleDayError(DayRecordResponse response, Throwable e) {
        activity.showLoading(false);
    }

    @Override
    public void onFailed(Object o, Throwable e) {
        handleDayError((DayRecordResponse) o, e);
    }

    @Override
    public void onSuccess(Object o) {
        handleDayRecord((DayRecordResponse) o);
    }
    final ReadRecordActivity activity;
}
