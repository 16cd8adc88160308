/*
 * Finishes its activity on a click, unless isActivityFinished reports it is already finished, so a
 * repeated tap does not call finish again.
 */
package com.branelia.library;

import android.view.View;

class BindWeChatCloseClickListener implements View.OnClickListener {
    final BindWeChatActivity activity;

    BindWeChatCloseClickListener(BindWeChatActivity bindWeChatActivity) {
        activity = bindWeChatActivity;
    }

    @Override
    public void onClick(View view) {
        if (!activity.isActivityFinished()) {
            activity.finish();
        }
    }
}
