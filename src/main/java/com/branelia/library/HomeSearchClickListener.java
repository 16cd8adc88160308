/*
 * Click handler that opens the search activity, started with the home activity as its context.
 */
package com.branelia.library;

import android.view.View;

class HomeSearchClickListener implements View.OnClickListener {
  final MooreHomeActivity activity;

  HomeSearchClickListener(MooreHomeActivity act) {
    activity = act;
  }

  @Override
  public void onClick(View source) {
    MooreSearchActivity.start(activity);
  }
}
