/*
 * Closes the goods-list activity by calling finish on it when the attached view is tapped.
 */
package com.branelia.library;

import android.view.View;

class BackClickListener2 implements View.OnClickListener {
  final GoodListActivity activity;
  
  BackClickListener2(GoodListActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View v) {
    activity.finish();
  }
}
