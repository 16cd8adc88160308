/*
 * Does the same as WorkDetailAuthorClickListener: it opens ChildrenSpaceActivity for the work's
 * userId and ignores taps while worksModel is null.
 */
package com.branelia.library;

import android.view.View;

class WorkDetailAvatarClickListener implements View.OnClickListener {
    final WorkDetailActivity activity;


    WorkDetailAvatarClickListener(WorkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.worksModel != null) {
            ChildrenSpaceActivity.launch(activity, false, activity.worksModel.userId);
        }
    }
}
