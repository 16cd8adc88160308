/*
 * When the novice-guide completion window closes, posts FinishActivityRunnable on the activity's
 * handler to finish the activity 200 ms later.
 */
package com.branelia.library;

import android.widget.PopupWindow;

class NoviceGuideDismissListener implements PopupWindow.OnDismissListener {
    final UpdatePassCallback parent;

    NoviceGuideDismissListener(UpdatePassCallback updatePassCallback) {
        this.parent = updatePassCallback;
    }

    @Override
    public void onDismiss() {
        this.parent.activity.getHandler().postDelayed(new FinishActivityRunnable(this), 200L);
    }
}
