/*
 * Routes touches on word views to the select-word activity. Each handled event first goes to
 * handleWordTouch with the view's word model. Then down clears touched state, move drags, and up,
 * cancel or pointer-up drops.
 */
package com.branelia.library;

import android.view.MotionEvent;
import android.view.View;

import com.branelia.network.model.ListenChooseWordModel;

class SelectWordTouchListener implements View.OnTouchListener {
    final GameSelectWordActivity activity;

    SelectWordTouchListener(GameSelectWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Untagged views and touches during an animation are left unconsumed. A first pointer with
        // an id above 0 is consumed and ignored.
        if (view.getTag() == null) return false;
        if (activity.animating) return false;
        if (event.getPointerId(0) > 0) {
            return true;
        }
        // The tag must be a ListenChooseWordModel, or this cast throws.
        ListenChooseWordModel model = (ListenChooseWordModel) view.getTag();
        activity.handleWordTouch(event, model);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.clearTouched(view, event);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            activity.dragView(view, event);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL
                || event.getAction() == MotionEvent.ACTION_POINTER_UP) {
            activity.handleDrop(view, event);
        }
        return true;
    }
}
