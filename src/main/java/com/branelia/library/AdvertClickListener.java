/*
 * Handles a tap on one banner advert by recording an analytics event and then opening the advert
 * through AdvertH5Activity, with the adapter's activity as the starting context.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.activity.AdvertH5Activity;
import com.branelia.analytics.Analytics;
import com.branelia.network.model.AdvertModel;

import java.util.HashMap;
import java.util.Map;

class AdvertClickListener implements View.OnClickListener {
  final AdvertPagerAdapter adapter;
  final AdvertModel model;
  
  AdvertClickListener(AdvertPagerAdapter adapter, AdvertModel model) {
    this.adapter = adapter;
    this.model = model;
  }
  
  @Override
  public void onClick(View v) {
    Map<String, String> params = new HashMap<String, String>();
    // The advert's image value is sent as the id parameter of the event.
    params.put("id", model.getAdimg());
    Analytics.getInstance().onEvent("fx_ac8", params);
    AdvertH5Activity.openAdvertOrBrowse(adapter.activity, model);
  }
}
