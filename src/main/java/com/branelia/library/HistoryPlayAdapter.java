/*
 * List adapter for the play-history screen. It reads rows straight from the activity's songs list
 * and recycles row views through a SongViewHolder kept in the view tag. Each row shows a title, a
 * formatted duration and a cover. A tap on a row opens playback of the whole list from that song.
 */
package com.branelia.library;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.branelia.network.model.MooerSongModel;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.ImageProxy;

class HistoryPlayAdapter extends BaseAdapter {
  final MooreHistoryPlayActivity activity;

  Context context;

  public HistoryPlayAdapter(MooreHistoryPlayActivity act, Context context) {
    activity = act;
    this.context = context;
  }

  private void bindSong(SongViewHolder holder, MooerSongModel songModel) {
    if (songModel != null) {
      holder.titleView.setText(songModel.title);
      // duration is in seconds, shown as two-digit mm:ss
      String second = "";
      // Example: a duration of 125 gives 125 % 60 = 5, which is padded to "05".
      if (songModel.duration % 60 == 0) {
        second = "00";
      } else {
        if (songModel.duration % 60 >= 10) {
          second = songModel.duration % 60 + "";
        } else {
          second = "0" + songModel.duration % 60;
        }
      }
      String minite = "";
      if (songModel.duration / 60 == 0) {
        minite = "00";
      } else {
        // Minutes of 10 or more print unpadded and there is no hour field, so 3725 seconds shows
        // as 62:05.
        if (songModel.duration / 60 >= 10) {
          minite = songModel.duration / 60 + "";
        } else {
          minite = "0" + songModel.duration / 60;
        }
      }
      holder.durationView.setText("时长  "+ minite + ":" + second);
      ImageProxy.displayImage(holder.coverView, songModel.coverPath);
    }
  }

  @Override
  public int getCount() {
    // A null list counts as empty, so the list shows no rows instead of failing.
    return activity.songs == null ? 0 : activity.songs.size();
  }

  @Override
  public Object getItem(int position) {
    return activity.songs.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View contentView, ViewGroup parent) {
    SongViewHolder holder;
    // A row is inflated and its holder injected only when no recycled view is offered; a recycled
    // row reuses the holder stored in its tag.
    if (contentView == null) {
      contentView = LayoutInflater.from(context).inflate(R.layout.item_search_song, null);
      holder = new SongViewHolder(this);
      holder.injectViews(contentView);
      contentView.setTag(holder);
    } else {
      holder = (SongViewHolder) contentView.getTag();
    }
    MooerSongModel songModel = activity.songs.get(position);
    bindSong(holder, songModel);
    // The listener is replaced on every bind because a recycled row can show a different position.
    contentView.setOnClickListener(new HistoryPlayItemClickListener(this, position));
    return contentView;
  }
}
