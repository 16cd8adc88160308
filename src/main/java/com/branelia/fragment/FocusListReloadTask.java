/*
 * Runnable calling loadList with both flags false, unlike the pull and retry handlers.
 */
package com.branelia.fragment;

class FocusListReloadTask implements Runnable {
	final FocusListFragment fragment;
	
	FocusListReloadTask(final FocusListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void run() {
		fragment.loadList(false, false);
	}
}
