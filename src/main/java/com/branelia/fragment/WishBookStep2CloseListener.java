/*
 * Passes RESULT_CANCELED to the step 2 fragment's closeSelf when the attached view is tapped.
 */
package com.branelia.fragment;

import android.app.Activity;
import android.view.View;

class WishBookStep2CloseListener implements View.OnClickListener {

	final AddWishBookStep2Fragment fragment;

	WishBookStep2CloseListener(AddWishBookStep2Fragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.closeSelf(Activity.RESULT_CANCELED);
	}
}
