package com.branelia.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Holds the views of one works row, found once in generateView and read back from the row tag in
 * fillValues.
 */
public class WorksViewHolder2 {

	final WorksManagerAdapter adapter;
	RelativeLayout accountLayout;
	ImageView coverView;
	TextView sceneTitleView;
	TextView lessonTitleView;
	TextView createTimeView;
	LinearLayout deleteLayout;
	LinearLayout shareLayout;
	TextView shareTextView;
	
	public WorksViewHolder2(WorksManagerAdapter adapter) {
		this.adapter = adapter;
	}
}
