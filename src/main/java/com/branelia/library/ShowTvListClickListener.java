/*
 * Opens the TV-user goods list from the goods-list activity when the attached view is tapped.
 */
package com.branelia.library;

import android.view.View;

class ShowTvListClickListener implements View.OnClickListener {
  
  final GoodListActivity activity;
  
  ShowTvListClickListener(GoodListActivity activity) {
    this.activity = activity;
  }

	@Override
	public void onClick(View v) {
		GoodList4TVUserActivity.start(activity);
	}
}
