/*
 * Row click handler for the history list. It opens the song player on the activity's full songs
 * list, starting at the position captured when the row was bound. It then logs an analytics event
 * tagged with the history source.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.analytics.Analytics;

import java.util.HashMap;
import java.util.Map;

class HistoryPlayItemClickListener implements View.OnClickListener {
  final HistoryPlayAdapter adapter;

  final int position;

  HistoryPlayItemClickListener(HistoryPlayAdapter parent, int position) {
    adapter = parent;
    this.position = position;
  }

  @Override
  public void onClick(View source) {
    MooreSongPlayActivity.startWithList(adapter.context, null, adapter.activity.songs, position);
    Map<String, String> map2 = new HashMap<>();
    map2.put("id", "历史播放记录");
    Analytics.getInstance().onEvent("mr_ac1", map2);
  }
}
