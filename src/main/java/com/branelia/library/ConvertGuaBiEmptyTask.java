/*
 * A Runnable bound to a ConvertGuaBiActivity whose run method does no work.
 */
package com.branelia.library;

class ConvertGuaBiEmptyTask implements Runnable {
    final ConvertGuaBiActivity activity;

    ConvertGuaBiEmptyTask(ConvertGuaBiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
    }
}
