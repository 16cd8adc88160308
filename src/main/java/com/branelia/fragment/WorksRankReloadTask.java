/*
 * Runnable that loads the ranking with loadRank(false, false) each time it runs.
 */
package com.branelia.fragment;

class WorksRankReloadTask implements Runnable {

	final WorksRankFragment fragment;

	WorksRankReloadTask(WorksRankFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.loadRank(false, false);
	}
}
