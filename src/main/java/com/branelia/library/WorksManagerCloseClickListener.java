/*
 * Closes the works manager screen by finishing its activity on every click of the attached view.
 */
package com.branelia.library;

import android.view.View;

class WorksManagerCloseClickListener implements View.OnClickListener {
    final WorksManagerActivity activity;

    WorksManagerCloseClickListener(WorksManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
