/*
 * Click handler that opens the song player for the activity's displayedModel, then logs an
 * analytics event tagged with this screen's source. When no model is displayed, nothing happens,
 * and no event is logged either.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.analytics.Analytics;
import com.branelia.network.model.MooerSongModel;

import java.util.HashMap;
import java.util.Map;

class LibraryDetailSongClickListener implements View.OnClickListener {
  final MooreLibraryDetailActivity activity;

  LibraryDetailSongClickListener(MooreLibraryDetailActivity act) {
    activity = act;
  }

  @Override
  public void onClick(View view) {
    if (activity.displayedModel != null) {
      MooreSongPlayActivity.start(activity, null, (MooerSongModel) activity.displayedModel);
      Map<String, String> map = new HashMap<>();
      map.put("id", "系列详情");
      Analytics.getInstance().onEvent("mr_ac1", map);
    }
  }
}
