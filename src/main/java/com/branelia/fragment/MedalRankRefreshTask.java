/*
 * Runnable that loads the rank list with both flags false, as loadRankList(false, false).
 */
package com.branelia.fragment;

class MedalRankRefreshTask implements Runnable {
    final MedalRankFragment fragment;

    MedalRankRefreshTask(MedalRankFragment fragment){
         this.fragment=fragment;
    }

    @Override
    public void run() {
        fragment.loadRankList(false, false);
    }
}
