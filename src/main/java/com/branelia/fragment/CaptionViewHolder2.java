package com.branelia.fragment;

import android.view.View;
import android.widget.TextView;

import com.branelia.network.model.MooerCaptionModel;

/**
 * Holds one caption row's views and caption model. CaptionAdapter stores it as the row's tag and
 * scroll handling reads it back.
 */
class CaptionViewHolder2 {
	TextView cnTitle;
	View captionLayout;
	TextView enTitle;
	MooerCaptionModel model;
	View topSpace;

	 final PeSongPlayFragment fragment;

	CaptionViewHolder2(PeSongPlayFragment paramPeSongPlayFragment) {
		this.fragment = paramPeSongPlayFragment;
	}
}
