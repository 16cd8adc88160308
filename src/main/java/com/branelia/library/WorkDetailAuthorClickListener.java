/*
 * Opens ChildrenSpaceActivity with false and the work's userId. A tap does nothing while
 * worksModel is null.
 */
package com.branelia.library;

import android.view.View;

class WorkDetailAuthorClickListener implements View.OnClickListener {
    final WorkDetailActivity activity;

    WorkDetailAuthorClickListener(WorkDetailActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        if (activity.worksModel != null) {
            ChildrenSpaceActivity.launch(activity, false, activity.worksModel.userId);
        }
    }
}
