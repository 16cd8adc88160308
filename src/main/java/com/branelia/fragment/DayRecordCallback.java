/*
 * Receives the per-day study record for ReadRecordFragment, stores it as dayRecordResponse and
 * refreshes the record list; a failed call only hides the loading indicator.
 */
package com.branelia.fragment;

import com.branelia.network.response.DayRecordResponse;
import com.cyrerex.lib.http.HttpCallback;

/**
 * ReadRecordFragment 每日学习记录回调
 */
class DayRecordCallback extends HttpCallback {
    
    final ReadRecordFragment fragment;
    
    DayRecordCallback(ReadRecordFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onSuccess(Object response) {
        handleDayRecord((DayRecordResponse) response);
    }
    
    @Override
    public void onFailed(Object response, Throwable throwable) {
        handleDayRecordFailure((DayRecordResponse) response, throwable);
    }
    
    public void handleDayRecord(DayRecordResponse response) {
        fragment.showLoading(false);
        // A response whose isSuccess is false leaves the previous dayRecordResponse and the list
        // as they were, though the indicator is still hidden.
        if (response.isSuccess()) {
            fragment.dayRecordResponse = response;
            fragment.listAdapter.notifyDataSetChanged();
        }
    }
    
    public void handleDayRecordFailure(DayRecordResponse response, Throwable throwable) {
        fragment.showLoading(false);
    }
}
