/*
 * Sends an invite for this row's child by passing the child id and a flag of 0 to the adapter's
 * inviteChild.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.network.model.HDChildrenModel;

class InviteClickListener implements View.OnClickListener {
    final InviteChildrenAdapter adapter;
    final HDChildrenModel model;

    InviteClickListener(InviteChildrenAdapter adapter, HDChildrenModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        adapter.inviteChild(model.childrenId, 0);
    }

}
