/*
 * Views of one works row, found once in PublishWorksAdapter.generateView and kept as the row's
 * tag, so fillValues can refill them on reuse without new lookups.
 */
package com.branelia.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class WorksViewHolder {
    RelativeLayout accountLayout;
    ImageView coverView;
    TextView sceneTitleView;
    TextView lessonTitleView;
    TextView createTimeView;
    LinearLayout deleteLayout;
    LinearLayout shareLayout;
    TextView shareTextView;
    TextView chatCountView;
    TextView praiseCountView;
    final PublishWorksAdapter adapter;

    public WorksViewHolder(PublishWorksAdapter fragment) {
        this.adapter = fragment;
    }
}
