/*
 * Holds a calendar cell's background layout and day text, so a recycled cell is rebound without
 * looking up its views again.
 */
package com.branelia.library;

import android.widget.RelativeLayout;
import android.widget.TextView;

public class ReadRecordDayHolder {
    public ReadRecordDayHolder(ReadRecordDayAdapter adapter) {

        this.adapter = adapter;

    }
    RelativeLayout dayBg;
    TextView dayText;
    final ReadRecordDayAdapter adapter;
}
