/*
 * Keeps the guide's page dots and the controls of page index 2 in step with the selected page.
 * Every selection updates the dots first.
 */
package com.branelia.library;

import android.support.v4.view.ViewPager;
import android.view.View;

class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

	final GuideActivity activity;

	GuidePageChangeListener(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		activity.updateDots(position);
		// Selecting index 2 sets isNavigating to true, so the check below holds. The button,
		// input, checkbox and hint at index 2 end up visible.
		if (position == 2) {
			activity.goButtons.get(2).setVisibility(View.GONE);
			activity.editTexts.get(2).setVisibility(View.GONE);
			activity.checkBoxes.get(2).setVisibility(View.GONE);
			activity.hintTexts.get(2).setVisibility(View.GONE);
			activity.isNavigating = true;
			if (activity.isNavigating && activity.isNavigating) {
				activity.goButtons.get(2).setVisibility(View.VISIBLE);
				activity.editTexts.get(2).setVisibility(View.VISIBLE);
				activity.checkBoxes.get(2).setVisibility(View.VISIBLE);
				activity.hintTexts.get(2).setVisibility(View.VISIBLE);
			}
		} else {
			// Any other page clears isNavigating and hides those four controls.
			activity.isNavigating = false;
			activity.goButtons.get(2).setVisibility(View.GONE);
			activity.editTexts.get(2).setVisibility(View.GONE);
			activity.checkBoxes.get(2).setVisibility(View.GONE);
			activity.hintTexts.get(2).setVisibility(View.GONE);
		}
	}
}
