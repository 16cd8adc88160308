/*
 * Click handler that builds a new NoviceTutorialDialog for the activity on every tap and shows it.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.fragment.NoviceTutorialDialog;

class NoviceTutorialClickListener implements View.OnClickListener {
  final HomeMainActivity activity;

  NoviceTutorialClickListener(HomeMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    //弹出新手教程
    new NoviceTutorialDialog(activity).show();
  }
}
