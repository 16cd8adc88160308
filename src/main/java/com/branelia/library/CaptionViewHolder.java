/*
 * Caches one caption row's views and its bound caption, so the scroll listener can read a row's
 * start time from the view tag.
 */
package com.branelia.library;

import android.view.View;
import android.widget.TextView;

import com.branelia.network.model.MooerCaptionModel;

class CaptionViewHolder {

	final PeSongPlayActivity activity;
	TextView enTitleView;
	TextView cnTitleView;
	MooerCaptionModel caption;
	View captionLayout;
	View topSpaceView;

	CaptionViewHolder(PeSongPlayActivity owner) {
		activity = owner;
	}
}
