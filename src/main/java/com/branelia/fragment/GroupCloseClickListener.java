/*
 * Close button handler for GroupFragment; it closes the fragment with 0.
 */
package com.branelia.fragment;

import android.view.View;

class GroupCloseClickListener implements View.OnClickListener {
    final GroupFragment fragment;

    GroupCloseClickListener(GroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.closeSelf(0);
    }
}
