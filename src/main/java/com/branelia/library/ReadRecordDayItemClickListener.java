/*
 * Selects the tapped calendar day. It reads the day number from the cell's text, clears the
 * current day record and updates the day and date string. It then redraws the grid, so rebinding
 * the selected cell loads that day.
 */
package com.branelia.library;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

class ReadRecordDayItemClickListener implements AdapterView.OnItemClickListener {
    ReadRecordDayItemClickListener(ReadRecordActivity activity) {

        this.activity = activity;

    }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
        ReadRecordDayHolder holder = (ReadRecordDayHolder) view.getTag();
        String daytext = holder.dayText.getText().toString();
        // Cells with empty text are ignored. Non-empty text must be a plain integer, or parseInt
        // throws.
        if (!TextUtils.isEmpty(daytext)) {
            activity.dayRecordModel = null;
            activity.day = Integer.parseInt(daytext);
            activity.updateDateString();
            activity.gridAdapter.notifyDataSetChanged();
        }
    }
    final ReadRecordActivity activity;
}
