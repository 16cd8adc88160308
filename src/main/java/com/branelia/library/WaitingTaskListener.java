/*
 * Observes task changes and reloads the waiting-task list with true on every notification.
 */
package com.branelia.library;

import com.branelia.event.BooleanObserver21;

class WaitingTaskListener implements BooleanObserver21 {

    final GroupWaitingTaskActivity activity;

    WaitingTaskListener(GroupWaitingTaskActivity activity) {
        this.activity = activity;
    }

    /**
     * The Boolean value is ignored: true and false trigger the same reload.
     */
    public void onTaskChanged(Boolean changed) {
        activity.loadTasks(true);
    }

    @Override
    public void notify(Boolean target) {
        onTaskChanged(target);
    }
}
