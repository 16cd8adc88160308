/*
 * Receives trends icon notifications and passes each one to the work detail screen as a
 * sendMessage call with code 7 and the model's id.
 */
package com.branelia.library;

import com.branelia.event.TrendsIconObserver;
import com.branelia.network.model.TrendsIconModel;

class WorkDetailTrendsListener implements TrendsIconObserver {
    final WorkDetailActivity activity;

    WorkDetailTrendsListener(WorkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void notify(TrendsIconModel data) {
        handleTrendsIcon(data);
    }

    public void handleTrendsIcon(TrendsIconModel data) {
        this.activity.sendMessage(7, data.id);
    }
}
