/*
 * Retry handler for the loading dialog of MedalActivity. It dismisses the dialog, clears the
 * reference to it and calls loadMedalList to fetch the medals again.
 */
package com.branelia.library;

import android.view.View;

/**
 * 关闭弹窗并重新加载
 */
class MedalDismissListener implements View.OnClickListener {
    final MedalActivity activity;

    MedalDismissListener(MedalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadingDialog.dismiss();
        activity.loadingDialog = null;
        activity.loadMedalList();
    }
}
