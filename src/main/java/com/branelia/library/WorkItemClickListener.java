/*
 * Toggles the selection for the row's work: clicking the work that is already selected clears it
 * with setSelectedWork(null), and clicking any other work selects it. The match is by reference,
 * as in SelectWorkAdapter.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.network.model.WorksModel;

class WorkItemClickListener implements View.OnClickListener {

    final SelectWorkAdapter adapter;
    final WorksModel model;
    WorkItemClickListener(SelectWorkAdapter adapter, WorksModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        if (adapter.activity.selectedWork == model) {
            adapter.activity.setSelectedWork(null);
        } else {
            adapter.activity.setSelectedWork(model);
        }
    }

}
