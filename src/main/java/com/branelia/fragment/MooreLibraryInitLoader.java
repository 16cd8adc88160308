/*
 * Runnable that starts the first sheet load by calling loadSheets(false, false) on the fragment.
 */
package com.branelia.fragment;

class MooreLibraryInitLoader implements Runnable {
    final MooreLibraryFragment fragment;

    MooreLibraryInitLoader(MooreLibraryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadSheets(false, false);
    }
}
