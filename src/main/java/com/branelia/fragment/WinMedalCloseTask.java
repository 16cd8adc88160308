/*
 * Runnable form of the medal fragment's close; it calls closeSelf(-1) when run.
 */
package com.branelia.fragment;

class WinMedalCloseTask implements Runnable {

	final WinMedalFragment fragment;

	WinMedalCloseTask(WinMedalFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.closeSelf(-1);
	}
}
