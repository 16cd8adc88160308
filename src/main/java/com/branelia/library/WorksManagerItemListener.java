/*
 * A tab change listener that passes each newly selected tab position straight to the works manager
 * activity's updateTabState.
 */
package com.branelia.library;

import com.branelia.adapter.OnTabChangeListener;

class WorksManagerItemListener implements OnTabChangeListener {
    final WorksManagerActivity activity;

    WorksManagerItemListener(WorksManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabChanged(int position) {
        this.activity.updateTabState(position);
    }
}
