/*
 * Click handler that calls saveWishStory on the fragment, but only once the fragment's
 * selectedStory is non-null.
 */
package com.branelia.fragment;

import android.view.View;

class AddWishBookSubmitClickListener implements View.OnClickListener {
	final AddWishBookStep2Fragment fragment;
	
	AddWishBookSubmitClickListener(final AddWishBookStep2Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.selectedStory != null) {
			fragment.saveWishStory();
		}
	}
}
