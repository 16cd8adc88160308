/*
 * Runnable that closes the jigsaw fragment with -1 without notifying jigsawListener.
 */
package com.branelia.fragment;

class WinJigsawCloseTask implements Runnable {

	final WinJigsawFragment fragment;

	WinJigsawCloseTask (WinJigsawFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.closeSelf(-1);
	}
}
