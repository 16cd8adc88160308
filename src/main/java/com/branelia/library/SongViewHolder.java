/*
 * Holds a history row's cover, title and duration views. They are found by the ids in their ResId
 * annotations when injectViews passes the row view to Injector.
 */
package com.branelia.library;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

class SongViewHolder {
  @ResId(R.id.song_cover)
  ImageView coverView;

  @ResId(R.id.song_name)
  TextView titleView;

  @ResId(R.id.song_time)
  TextView durationView;

  final HistoryPlayAdapter adapter;

  SongViewHolder(HistoryPlayAdapter ada) {
    adapter = ada;
  }

  final void injectViews(View view) {
    Injector.inject(this, view);
  }
}
