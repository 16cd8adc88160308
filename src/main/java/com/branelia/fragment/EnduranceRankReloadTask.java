/*
 * Loads ranking data without a refresh and without showing the loading spinner.
 */
package com.branelia.fragment;

class EnduranceRankReloadTask implements Runnable {

	final EnduranceRankFragment fragment;

	EnduranceRankReloadTask(EnduranceRankFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.loadRank(false, false);
	}
}
