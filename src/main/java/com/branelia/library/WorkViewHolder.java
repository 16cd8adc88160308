/*
 * Holds the five row views that SelectWorkAdapter.getView finds by id on inflation, plus a
 * reference to that adapter.
 */
package com.branelia.library;

import android.widget.ImageView;
import android.widget.TextView;

public class WorkViewHolder {

    final SelectWorkAdapter adapter;
    public WorkViewHolder(SelectWorkAdapter adapter) {
        this.adapter = adapter;
    }

    ImageView coverView;
    TextView sceneTitleView;
    TextView lessonTitleView;
    TextView createTimeView;
    ImageView stateView;
}
