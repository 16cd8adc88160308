/*
 * Holds one listen row's views and its song. bindViews wires the views once for each inflated row,
 * and bind fills them again for each position.
 */
package com.branelia.library;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.network.model.MooerSongModel;
import com.branelia.util.TimeFormatUtils;
import com.belbebex.guaeng.R;

class ListenViewHolder2 {
	
	final ListenSongAdapter adapter;

	MooerSongModel song;

	TextView title;

	TextView duration;

	ImageView microIcon;

	ListenViewHolder2(ListenSongAdapter adapter) {
		this.adapter = adapter;
	}

	void bindViews(View view) {
		title = (TextView) view.findViewById(R.id.title);
		duration = (TextView) view.findViewById(R.id.duration);
		microIcon = (ImageView) view.findViewById(R.id.playmicro);

		// The click listener reads song at tap time, so it follows whatever bind set last.
		view.setOnClickListener(new ListenItemClickListener(this));
	}

	void bind(MooerSongModel song, int position) {
		this.song = song;
		title.setText(song.title);
		duration.setText(TimeFormatUtils.formatHourMinuteSecond(song.duration));
		// Only the row that matches currentIndex gets an icon: an animation while playing, a still
		// frame while paused.
		if (adapter.activity.currentIndex == position) {
			if (adapter.activity.isPlaying) {
				microIcon.setImageResource(R.drawable.listen_micro_anim);
				AnimationDrawable animation = (AnimationDrawable) microIcon
						.getDrawable();
				animation.start();
			} else {
				microIcon.setImageResource(R.drawable.listen_micro_1);
			}
		} else {
			// The icon has to be cleared because a recycled view may still show the icon from the
			// row it held before.
			microIcon.setImageBitmap(null);
		}
	}

}
