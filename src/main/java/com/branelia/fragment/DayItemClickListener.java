/*
 * Handles taps on calendar cells: the tapped day number becomes ReadRecordFragment's selected day,
 * and the grid refresh then loads that day's record.
 */
package com.branelia.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

/**
 * ReadRecordFragment 日历日期点击监听器
 */
class DayItemClickListener implements AdapterView.OnItemClickListener {
    
    final ReadRecordFragment fragment;
    
    DayItemClickListener(ReadRecordFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        DayViewHolder holder = (DayViewHolder) view.getTag();
        String dayStr = holder.dayText.getText().toString();
        // A cell that never received a day number has empty text and is ignored.
        if (!TextUtils.isEmpty(dayStr)) {
            fragment.dayRecord = null;
            fragment.day = Integer.parseInt(dayStr);
            // Must run before the refresh, because binding the selected cell looks up dayRecord by
            // fragment.dateKey.
            fragment.updateDateKey();
            fragment.dayAdapter.notifyDataSetChanged();
        }
    }
}
