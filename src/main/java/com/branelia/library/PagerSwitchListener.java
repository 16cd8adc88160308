/*
 * Observer that switches the result activity's pager to its second page without animation whenever
 * it is notified; the boolean it receives is ignored.
 */
package com.branelia.library;

import com.branelia.event.BooleanObserver27;

class PagerSwitchListener implements BooleanObserver27
{

	final MooreSearchResultActivity activity;

	PagerSwitchListener( MooreSearchResultActivity paramMooreSearchResultActivity)
	{
		this.activity = paramMooreSearchResultActivity;
	}

	public void showSecondPage(Boolean paramBoolean)
	{
		activity.viewPager.setCurrentItem(1, false);
	}

	@Override
	public void notify(Boolean localObject) {
		showSecondPage(localObject);
	}
}
