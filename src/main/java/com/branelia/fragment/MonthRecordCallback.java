/*
 * Receives the month's study summary for ReadRecordFragment. It stores the summary, parses the
 * earliest and latest browsable months, updates the previous and next buttons and the totals, then
 * refreshes the calendar grid, whose binding selects the day and loads its records. It also hands
 * out the fragment's one-time first-request delay.
 */
package com.branelia.fragment;

import com.branelia.network.response.MonthRecordResponse;
import com.belbebex.guaeng.R;
import com.branelia.util.StringUtils;
import com.cyrerex.lib.http.HttpCallback;

/**
 * ReadRecordFragment 月度学习记录回调
 */
class MonthRecordCallback extends HttpCallback {
    
    final ReadRecordFragment fragment;
    
    MonthRecordCallback(ReadRecordFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onSuccess(Object response) {
        handleMonthRecord((MonthRecordResponse) response);
    }
    
    @Override
    public void onFailed(Object response, Throwable throwable) {
        handleMonthRecordFailure((MonthRecordResponse) response, throwable);
    }
    
    @Override
    public int getRequestDelay() {
        // Returns the stored delay once and resets the shared field to zero, so later requests run
        // without delay until the fragment sets it again.
        int delay = fragment.firstRequestDelay;
        fragment.firstRequestDelay = 0;
        return delay;
    }
    
    public void handleMonthRecord(MonthRecordResponse response) {
        fragment.showLoading(false);
        if (response.isSuccess()) {
            fragment.monthRecord = response;
            fragment.earliestDateStr = fragment.monthRecord.minMonth; // 月度记录最早统计日期
            fragment.parseEarliestDate();
            
            fragment.latestDateStr = fragment.monthRecord.month; // 月度记录最晚统计日期
            fragment.parseLatestDate();
            fragment.updatePreButton(); // 显示隐藏上月按钮
            fragment.updateNextButton();
            
            // Minutes are computed as timeCount / 60 + 1; for example, 125 gives 3. The int sum is
            // formed before the string is appended, because + evaluates left to right.
            fragment.timesText.setText(fragment.monthRecord.totalCountModel.timeCount / 60 + 1 + StringUtils.getStringRes(R.string.app_str1043));
            fragment.sentencesText.setText(fragment.monthRecord.totalCountModel.sentenceCount + StringUtils.getStringRes(R.string.app_str1044));
            fragment.wordsText.setText(fragment.monthRecord.totalCountModel.wordCount + StringUtils.getStringRes(R.string.app_str1045));
            
            // Must follow the monthRecord assignment, because DayGridAdapter binds nothing while
            // monthRecord is null.
            fragment.dayAdapter.notifyDataSetChanged();
        }
    }
    
    public void handleMonthRecordFailure(MonthRecordResponse response, Throwable throwable) {
        fragment.showLoading(false);
    }
}
