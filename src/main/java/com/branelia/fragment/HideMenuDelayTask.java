/*
 * Runnable that hides the watch fragment's controls, reaching the fragment through its
 * HideMenuTask.
 */
package com.branelia.fragment;

class HideMenuDelayTask implements Runnable {

	final HideMenuTask task;

	HideMenuDelayTask (HideMenuTask task)
	{
		this.task = task;
	}

	@Override
	public void run() {
		task.fragment.hideControls();
	}
}
