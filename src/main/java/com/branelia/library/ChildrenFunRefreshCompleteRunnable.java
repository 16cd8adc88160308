/*
 * Runnable that ends the children fun list's pull-to-refresh state when run.
 */
package com.branelia.library;

class ChildrenFunRefreshCompleteRunnable implements Runnable {
	final ChildrenFunActivity activity;
	
	ChildrenFunRefreshCompleteRunnable(ChildrenFunActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.listView.onRefreshComplete();
	}
}
