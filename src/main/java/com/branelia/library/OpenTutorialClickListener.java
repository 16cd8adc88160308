/*
 * Does the same as NoviceTutorialClickListener: each click creates and shows a fresh
 * NoviceTutorialDialog for the activity.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.fragment.NoviceTutorialDialog;

class OpenTutorialClickListener implements View.OnClickListener {
  final HomeMainActivity activity;

  OpenTutorialClickListener(HomeMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    new NoviceTutorialDialog(activity).show();
  }
}
