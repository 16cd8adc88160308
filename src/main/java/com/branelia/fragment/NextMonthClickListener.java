/*
 * Next-month button handler: it empties the day-record list through dayRecord, then has
 * ReadRecordFragment move forward one month.
 */
package com.branelia.fragment;

import android.view.View;

/**
 * ReadRecordFragment 下月按钮点击监听器
 */
class NextMonthClickListener implements View.OnClickListener {
    
    final ReadRecordFragment fragment;
    
    NextMonthClickListener(ReadRecordFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View view) {
        // 重置 dayRecord
        fragment.dayRecord = null;
        fragment.nextMonth();
    }
}
