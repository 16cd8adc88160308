/*
 * Click handler that asks the hosting MooreHomeActivity to show its radio page, casting the
 * fragment's activity to that type.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.library.MooreHomeActivity;

class MyHomeMenuClickListener implements View.OnClickListener {
    final MooreMyFragment fragment;

    MyHomeMenuClickListener(MooreMyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((MooreHomeActivity) fragment.getActivity()).showRadioPage();
    }
}
