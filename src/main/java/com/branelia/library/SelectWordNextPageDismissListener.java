/*
 * On popup close, drops every pending handler callback, such as the delayed speak. It then loads
 * the question after currentIndex and hides the success tag.
 */
package com.branelia.library;

import android.view.View;
import android.widget.PopupWindow;

class SelectWordNextPageDismissListener implements PopupWindow.OnDismissListener {
    final GameSelectWordActivity activity;

    SelectWordNextPageDismissListener(GameSelectWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.getHandler().removeCallbacksAndMessages(null);
        activity.loadQuestion(activity.currentIndex + 1);
        activity.successTag.setVisibility(View.GONE);
    }
}
