/*
 * Routes touches on tagged picture views to the choose game's drag handling. A view without a tag,
 * or a touch while a drag is already running, is not consumed. Each accepted event first goes to
 * onPicTouch with the view's picture model, then by action to clearDragView on down, onDrag on
 * move, and onDrop on up, cancel or pointer-up.
 */
package com.branelia.library;

import android.view.MotionEvent;
import android.view.View;

import com.branelia.network.model.GameCommonPicModel;

class GameChooseTouchListener implements View.OnTouchListener {

    final GameChooseActivity activity;

    GameChooseTouchListener(GameChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        if (view.getTag() != null && !activity.isDragging) {
            //多点触控则不接受事件
            if (event.getPointerId(0) > 0) {
                return true;
            }

            GameCommonPicModel picModel = (GameCommonPicModel) view.getTag();
            activity.onPicTouch(event, picModel);
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                activity.clearDragView(view, event);
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                activity.onDrag(view, event);
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_POINTER_UP) {
                activity.onDrop(view, event);
            }
            // Returning true keeps the move and up events of this gesture coming to this view.
            return true;
        }
        return false;
    }
}
