/*
 * Click handler that asks the hosting MooreHomeActivity to show its library page; the cast
 * requires the fragment to live in that activity.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.library.MooreHomeActivity;

class MyHomeClickListener implements View.OnClickListener {
    final MooreMyFragment fragment;

    MyHomeClickListener(MooreMyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((MooreHomeActivity) fragment.getActivity()).showLibraryPage();
    }
}
