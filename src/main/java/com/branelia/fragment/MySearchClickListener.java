/*
 * Click handler that opens MooreSearchActivity from the activity hosting MooreMyFragment; the
 * clicked view is not used.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.library.MooreSearchActivity;

class MySearchClickListener implements View.OnClickListener {
    final MooreMyFragment fragment;

    MySearchClickListener(MooreMyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MooreSearchActivity.start(fragment.getActivity());
    }
}
