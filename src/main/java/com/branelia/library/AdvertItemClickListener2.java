/*
 * Handles a tap on one line of the scrolling advert text by opening the advert at the same
 * position, reaching the activity through the callback that built this listener.
 */
package com.branelia.library;

import android.widget.TextView;

import com.branelia.activity.AdvertH5Activity;
import com.branelia.network.model.AdvertModel;
import com.branelia.widget.MarqueeView;

import java.util.ArrayList;

class AdvertItemClickListener2 implements MarqueeView.OnItemClickListener {
  final AdvertListCallback3 parent;

  /**
   * This is the same list the titles were built from, one title per advert, so a marquee position
   * maps straight to its advert.
   */
  final ArrayList models;

  AdvertItemClickListener2(AdvertListCallback3 parent, ArrayList models) {
    this.parent = parent;
    this.models = models;
  }

  @Override
  public void onItemClick(int position, TextView textView) {
    AdvertH5Activity.openAdvert(parent.activity, (AdvertModel) models.get(position));
  }
}
