/*
 * Previous-month button handler: it empties the day-record list through dayRecord, then has
 * ReadRecordFragment move back one month.
 */
package com.branelia.fragment;

import android.view.View;

/**
 * ReadRecordFragment 上月按钮点击监听器
 */
class PreviousMonthClickListener implements View.OnClickListener {
    
    final ReadRecordFragment fragment;
    
    PreviousMonthClickListener(ReadRecordFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View view) {
        // 重置 dayRecord
        fragment.dayRecord = null;
        fragment.prevMonth();
    }
}
