/*
 * Click handler that opens MooreHistoryPlayActivity from the activity hosting MooreMyFragment; the
 * clicked view is not used.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.library.MooreHistoryPlayActivity;

class MyHistoryClickListener implements View.OnClickListener {
    final MooreMyFragment fragment;

    MyHistoryClickListener(MooreMyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MooreHistoryPlayActivity.start(fragment.getActivity());
    }
}
