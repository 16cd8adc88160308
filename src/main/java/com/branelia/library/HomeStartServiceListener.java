/*
 * Sets up the home screen: builds fragments and views, starts and binds the music service, then
 * refreshes the player view with no song.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.branelia.service.MooerService;

class HomeStartServiceListener implements View.OnClickListener {
  final MooreHomeActivity activity;

  HomeStartServiceListener(MooreHomeActivity act) {
    activity = act;
  }

  @Override
  public void onClick(View source) {
    activity.initFragments();
    activity.initView();
    Intent intent = new Intent(activity, MooerService.class);
    // Starting the service before binding keeps it running after unbind; BIND_AUTO_CREATE creates
    // it if needed.
    activity.startService(intent);
    activity.bindService(intent, activity.serviceConnection, Context.BIND_AUTO_CREATE);
    activity.updatePlayerView(null);
  }
}
