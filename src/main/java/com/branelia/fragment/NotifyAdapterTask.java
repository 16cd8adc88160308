/*
 * Runnable that redraws the follow list by notifying the fragment's focusAdapter of a data change.
 */
package com.branelia.fragment;

class NotifyAdapterTask implements Runnable {
	final FocusListListener owner;
	
	NotifyAdapterTask(FocusListListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.fragment.focusAdapter.notifyDataSetChanged();
	}
}
