/*
 * Share button of a works row: unlike the delete and detail listeners it keeps the WorksModel
 * itself, and hands its mixvideoId and sceneTitle to the fragment's shareWork.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.network.model.WorksModel;

class WorkShareClickListener implements View.OnClickListener {
    final PublishWorksAdapter adapter;
    final WorksModel model;

    WorkShareClickListener(PublishWorksAdapter adapter, WorksModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        adapter.fragment.shareWork(model.mixvideoId,  model.sceneTitle);
    }
}
