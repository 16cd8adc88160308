/*
 * Runnable that triggers a works reload on the child space activity, with both loadWorks flags set
 * to false.
 */
package com.branelia.library;

class DelayedRefreshRunnable implements Runnable {

	final ChildrenSpaceActivity activity;
	
	DelayedRefreshRunnable(ChildrenSpaceActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.loadWorks(false, false);
	}

}
