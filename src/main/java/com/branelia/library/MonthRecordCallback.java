/*
 * Applies a month's study summary to the reading-record screen when the request returns. On
 * success it keeps the response, sets the start and end month bounds and refreshes the previous
 * and next buttons. It then writes the time, sentence and word totals and redraws the calendar
 * grid. Failure only hides loading.
 */
package com.branelia.library;

import com.branelia.network.response.MonthRecordResponse;
import com.branelia.network2.base.QmCallback;
import com.branelia.util.StringUtils;
import com.belbebex.guaeng.R;

class MonthRecordCallback extends QmCallback {
    MonthRecordCallback(ReadRecordActivity activity) {

        this.activity = activity;

    }
    public void handleMonthRecord(MonthRecordResponse response) {

        activity.showLoading(false);
        if (response.isSuccess()) {
            activity.monthRecord = response;
            activity.opusFbYes.setText(String.valueOf(response.mixvideocount));
            // Each date field is assigned before its parse call, and both are in place before the
            // two button updates run.
            activity.startDate = activity.monthRecord.minMonth;
            activity.parseStartDate();
            activity.endDate = activity.monthRecord.month;
            activity.parseEndDate();
            activity.updatePreButton();
            activity.updateNextButton();
            // Integer division and the plus one happen before string concatenation. For example,
            // timeCount 125 gives 125 / 60 = 2 and then 3, and 0 gives 1.
            activity.timesText.setText(response.timeCount / 60 + 1 + StringUtils.getStringRes(R.string.app_str1043));
            activity.sentencesText.setText(response.sentenceCount + StringUtils.getStringRes(R.string.app_str1044));
            activity.wordsText.setText(response.wordCount + StringUtils.getStringRes(R.string.app_str1045));
            // The grid is redrawn last so its cells bind against the newly stored monthRecord.
            activity.gridAdapter.notifyDataSetChanged();
        }
    }

    public void handleMonthError(MonthRecordResponse response, Throwable throwable) {
        activity.showLoading(false);
    }

    @Override
    public void onFailed(Object o, Throwable e) {
        handleMonthError((MonthRecordResponse) o, e);
    }

    @Override
    public void onSuccess(Object o) {
        handleMonthRecord((MonthRecordResponse) o);
    }

    final ReadRecordActivity activity;
}
