/*
 * Click handler that asks its CommentListFragment to close itself, always passing 0 as the
 * argument.
 */
package com.branelia.fragment;

import android.view.View;

class CommentCloseClickListener implements View.OnClickListener {
    final CommentListFragment fragment;

    CommentCloseClickListener(CommentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.closeSelf(0);
    }
}
