/*
 * View holder for a song row. Injector fills the @ResId fields from the row's root, so injectViews
 * must run before bindSong uses them.
 */
package com.branelia.library;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

class SongViewHolder2 {

	final SongListAdapter adapter;

	@ResId(R.id.song_cover)
	ImageView cover;

	@ResId(R.id.song_name)
	TextView name;

	@ResId(R.id.song_time)
	TextView time;

	SongViewHolder2(SongListAdapter adapter) {
		this.adapter = adapter;
	}

	final void injectViews(View root) {
		Injector.inject(this, root);
	}

}
