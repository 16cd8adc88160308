/*
 * Handles a click on one mouldboard card and passes the bound position, the clicked view and the
 * model's modelid to the adapter's itemClickListener.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.network.model.MouldboardModel;

class MouldboardItemClickListener implements View.OnClickListener {

    final MouldboardAdapter adapter;
    final int position;
    final MouldboardModel model;

    MouldboardItemClickListener(MouldboardAdapter mouldboardAdapter, int position, MouldboardModel mouldboardModel) {
        adapter = mouldboardAdapter;
        this.position = position;
        this.model = mouldboardModel;
    }

    @Override
    public void onClick(View view) {
        // The listener is read at click time, so one set after binding still gets the click; a
        // null listener ignores it.
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(position, view, model.modelid);
        }
    }
}
