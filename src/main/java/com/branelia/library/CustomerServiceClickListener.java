/*
 * When the view is tapped, starts an ACTION_VIEW intent for the customer-service web page from the
 * goods-list activity, so whichever app handles that address opens it.
 */
package com.branelia.library;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class CustomerServiceClickListener implements View.OnClickListener {
  final GoodListActivity activity;
  
  CustomerServiceClickListener(GoodListActivity activity) {
    this.activity = activity;
  }

	@Override
	public void onClick(View v) {
		Uri uri = Uri.parse("http://www.shopvendor.example/customerservice.html");
		Intent it = new Intent(Intent.ACTION_VIEW, uri);
		activity.startActivity(it);
	}
}
