/*
 * Hides both the more panel and the face panel whenever its view is touched.
 */
package com.branelia.library;

import android.view.MotionEvent;
import android.view.View;

class HidePanelTouchListener implements View.OnTouchListener{

    final ChatActivity activity;

    HidePanelTouchListener(ChatActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.moreLayout.setVisibility(View.GONE);
        activity.faceLayout.setVisibility(View.GONE);
        // Returning false leaves the touch unconsumed, so the view's own handling, such as
        // scrolling, still runs.
        return false;
    }
}
