/*
 * Opens the play screen for the clicked search result, passing null as the first argument and the
 * row's song. It then logs an mr_ac1 analytics event with a fixed id value.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.library.MooreSongPlayActivity;
import com.branelia.network.model.MooerSongModel;

import java.util.HashMap;
import java.util.Map;

import com.branelia.analytics.Analytics;

class SearchSongClickListener implements View.OnClickListener {
  final SearchSongAdapter adapter;
  final MooerSongModel model;
  
  SearchSongClickListener(SearchSongAdapter adapter, MooerSongModel model) {
    this.adapter = adapter;
    this.model = model;
  }
  
  @Override
  public void onClick(View view) {
    
    MooreSongPlayActivity.start(adapter.context, null, model);

    Map<String, String> maps = new HashMap<String, String>();
    maps.put("id", "搜索单曲");
    Analytics.getInstance().trackEvent("mr_ac1", maps);
  }
}
