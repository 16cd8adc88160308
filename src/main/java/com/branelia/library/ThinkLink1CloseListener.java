/*
 * Click listener that finishes GameThinkLinkActivity1 on any click, whichever view fired it.
 */
package com.branelia.library;

import android.view.View;

class ThinkLink1CloseListener implements View.OnClickListener {
    final GameThinkLinkActivity1 activity;

    ThinkLink1CloseListener(GameThinkLinkActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
