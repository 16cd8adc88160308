/*
 * View cache for a search song row. Injector fills the cover, name and time fields from the ids in
 * their @ResId annotations once injectViews is called on the inflated row.
 */
package com.branelia.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

class SearchSongViewHolder {
  final SearchSongAdapter adapter;
  
  SearchSongViewHolder(SearchSongAdapter adapter) {
    this.adapter = adapter;
  }
  
  final void injectViews(View sourceView) {
    Injector.inject(this, sourceView);
  }
  
  @ResId(R.id.song_cover)
  ImageView cover;
  @ResId(R.id.song_name)
  TextView name;
  @ResId(R.id.song_time)
  TextView time;
}
