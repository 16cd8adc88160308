/*
 * Runnable that starts the first rank load by calling loadRankList(false, false) on the fragment.
 */
package com.branelia.fragment;

class MilitaryRankInitLoader implements Runnable {
    final MilitaryRankFragment fragment;
    MilitaryRankInitLoader(MilitaryRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadRankList(false, false);
    }
}
