/*
 * Caches the container, the three text views and the more icon of one day-record row, stored in
 * the row's tag by RecordListAdapter.
 */
package com.branelia.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class RecordViewHolder {
    final RecordListAdapter adapter;
    
    public RecordViewHolder(RecordListAdapter adapter) {
        this.adapter = adapter;
    }
    
    LinearLayout item;
    TextView titleText;
    TextView indexText;
    TextView scoreText;
    ImageView moreIcon;
}
