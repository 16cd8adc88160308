/*
 * Records the gg_ac3 analytics event and opens the right-side link of the announcement at this
 * position with an ACTION_VIEW intent.
 */
package com.branelia.library;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.branelia.analytics.Analytics;

class WatchTvLinkClickListener implements View.OnClickListener {
  final AnnouncementAdapter owner;

  final int position;

  WatchTvLinkClickListener(AnnouncementAdapter owner, int position) {
    this.owner = owner;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    Analytics.getInstance().onEvent("gg_ac3");
    Uri uri = Uri.parse(owner.model.rightInfos.get(position).linkRight);
    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
    // startActivity throws ActivityNotFoundException when no app handles the URI, and nothing here
    // catches it.
    owner.activity.startActivity(intent);
  }
}
