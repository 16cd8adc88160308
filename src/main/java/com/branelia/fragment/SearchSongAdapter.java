/*
 * Adapts the fragment's song search results to a ListView, inflating rows once and reusing the
 * SearchSongViewHolder stored as their tag. Binding shows the title, a duration label and the
 * cover. Each bind attaches a click listener for that row's song.
 */
package com.branelia.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.branelia.network.model.MooerSongModel;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.ImageProxy;

class SearchSongAdapter extends BaseAdapter {
  Context context;
  final MooreSearchSongFragment fragment;
  
  public SearchSongAdapter(MooreSearchSongFragment fragment, Context context) {
    this.fragment = fragment;
    this.context = context;
  }
  
  private void bindView(SearchSongViewHolder holder, MooerSongModel item) {
    if(item != null) {
      holder.name.setText(item.title);
      // Duration is in seconds and is split into zero-padded minutes and seconds. For 125, 125 %
      // 60 = 5 shows as 05 and 125 / 60 = 2 shows as 02, giving 02:05. Minutes are not capped, so
      // 3725 gives 62:05.
      String sec = item.duration % 60 == 0 ? "00" : (
          item.duration % 60 >= 10 ? item.duration % 60 + "" : "0" + item.duration % 60);
      String min = item.duration / 60 == 0 ? "00" : (
          item.duration / 60 >= 10 ? item.duration / 60 + "" : "0" + item.duration / 60);
      
      holder.time.setText("时长  " + min + ":" + sec);
      
      ImageProxy.displayImage(holder.cover, item.coverPath);
    }
  }
  @Override
  public int getCount() {
    // A null list counts as empty; getItem and getView assume it is present.
    return (fragment.songs == null? 0 : fragment.songs.size());
  }
  @Override
  public Object getItem(int position) {
    return fragment.songs.get(position);
  }
  @Override
  public long getItemId(int position) {
    return position;
  }
  
  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    SearchSongViewHolder holder;
    if (convertView == null) {
      convertView = LayoutInflater.from(context).inflate(R.layout.item_search_song, null);
      holder = new SearchSongViewHolder(this);
      holder.injectViews(convertView);
      convertView.setTag(holder);
    } else {
      holder = (SearchSongViewHolder) convertView.getTag();
    }
    
    MooerSongModel item = fragment.songs.get(position);
    bindView(holder, item);

    // A new listener on every bind keeps a recycled row's click tied to its current song.
    convertView.setOnClickListener(new SearchSongClickListener(this, item));
    
    return convertView;
  }
}
