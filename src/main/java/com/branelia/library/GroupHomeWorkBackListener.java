/*
 * Finishes the add-homework activity when the back view it is attached to is tapped.
 */
package com.branelia.library;

import android.view.View;

class GroupHomeWorkBackListener implements View.OnClickListener {
  final GroupAddHomeWorkActivity activity;
  
  GroupHomeWorkBackListener(GroupAddHomeWorkActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View v) {
    activity.finish();
  }
}
