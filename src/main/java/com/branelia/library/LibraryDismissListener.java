/*
 * Retry handler for the loading dialog of LibraryChooseActivity. It dismisses the dialog, drops
 * the reference to it and calls loadCourseHomepage to load again.
 */
package com.branelia.library;

import android.view.View;

/**
 * 关闭弹窗并重新加载
 */
class LibraryDismissListener implements View.OnClickListener {
    final LibraryChooseActivity activity;

    LibraryDismissListener(LibraryChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadingDialog.dismiss();
        activity.loadingDialog = null;
        activity.loadCourseHomepage();
    }
}
