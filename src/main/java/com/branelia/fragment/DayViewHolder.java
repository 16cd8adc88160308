/*
 * Holds the background and text views of one calendar cell, kept in the cell's tag by
 * DayGridAdapter.
 */
package com.branelia.fragment;

import android.widget.RelativeLayout;
import android.widget.TextView;

public class DayViewHolder {
    final DayGridAdapter adapter;
    
    public DayViewHolder(DayGridAdapter adapter) {
        this.adapter = adapter;
    }
    
    RelativeLayout dayBg;
    TextView dayText;
}
