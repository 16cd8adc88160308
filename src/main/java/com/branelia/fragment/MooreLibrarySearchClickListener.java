/*
 * Click handler that opens MooreSearchActivity from the fragment's activity; it keeps no state
 * other than the fragment reference.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.library.MooreSearchActivity;

class MooreLibrarySearchClickListener implements View.OnClickListener {
    final MooreLibraryFragment fragment;
    MooreLibrarySearchClickListener(MooreLibraryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MooreSearchActivity.start(fragment.getActivity());
    }
}
