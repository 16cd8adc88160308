/*
 * Click handler for a row's plain avatar; it opens the child space screen by the row's childrenId,
 * passing false, from the adapter's context.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.network.model.HDChildrenModel;

class GroupMoreChildrenItemClickListener implements View.OnClickListener {
    final GroupMoreChildrenAdapter adapter;
    final HDChildrenModel model;

    GroupMoreChildrenItemClickListener(GroupMoreChildrenAdapter adapter, HDChildrenModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        ChildrenSpaceActivity.launchById(adapter.context, false, model.childrenId);
    }
}
