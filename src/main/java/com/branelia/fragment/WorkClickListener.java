/*
 * Opens WorkDetailActivity.start2 with the adapter's context and the work model's mixvideoId when
 * a work bubble is tapped; it needs a non-null work model.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.library.WorkDetailActivity;
import com.branelia.network.model.GroupMessageModel;

class WorkClickListener implements View.OnClickListener{
    final ChatMessageAdapter adapter;
    final GroupMessageModel model;

    WorkClickListener(ChatMessageAdapter adapter, GroupMessageModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        WorkDetailActivity.start2(adapter.context, model.getWorkModel().mixvideoId);
    }
}
