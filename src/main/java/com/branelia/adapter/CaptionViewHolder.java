/*
 * Plain holder for one caption row's views and the caption it shows; the runnables and click
 * listeners in this package read these fields directly.
 */
package com.branelia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.branelia.network.model.HDCaptionModel;
import com.branelia.widget.HDCaptionTextView;

public class CaptionViewHolder {
	public View container;
	public LinearLayout controls;
	public ImageView playButton;
	public ImageView replayIcon;
	public TextView indexText;
	public ImageView avatarIcon;
	public HDCaptionTextView captionText;
	public ImageView micIcon;
	public ImageView speakerIcon;
	public ImageView starIcon;
	public ImageView coinIcon;
	public TextView coinText;
	public ImageView coinAddIcon;
	public TextView timeText;
	public SeekBar progressBar;
	/**
	 * ListenClickListener and ReplayClickListener read this when tapped, so it has to match the
	 * caption currently bound to the row.
	 */
	public HDCaptionModel caption;
}
