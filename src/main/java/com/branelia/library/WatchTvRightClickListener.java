/*
 * Records gg_ac4 with the scene id of the item at this position, then launches WatchTvActivity for
 * that scene with an empty string and type 2.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.analytics.Analytics;

import java.util.HashMap;
import java.util.Map;

class WatchTvRightClickListener implements View.OnClickListener {
  final AnnouncementAdapter owner;

  final int position;

  WatchTvRightClickListener(AnnouncementAdapter owner, int position) {
    this.owner = owner;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    Map<String, String> params = new HashMap<>();
    // The position is fixed when the listener is built, but rightInfos is read at click time, so a
    // list changed since then can give a different item or throw.
    params.put("id", String.valueOf(owner.model.rightInfos.get(position).sceneidRight));
    Analytics.getInstance().onEvent("gg_ac4", params);
    WatchTvActivity.launchWithType(owner.context, "", owner.model.rightInfos.get(position).sceneidRight, 2);
  }
}
