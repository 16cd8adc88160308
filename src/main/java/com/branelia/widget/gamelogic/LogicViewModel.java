/*
 * Runtime state of one logic card: its model, image view, point, slot position, and target,
 * finished and hint flags. A lazily built gesture detector speaks the card's title on a single
 * tap. isSuccess matches this dragged card against a list by screen position and identical card
 * model, and marks both cards finished on a hit.
 */
package com.branelia.widget.gamelogic;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.branelia.activity.TtsBaseActivity;
import com.branelia.network.model.GyBaseModel;
import com.branelia.network.model.LogicCardModel;

import java.util.ArrayList;

public class LogicViewModel extends GyBaseModel {


    public LogicCardModel cardModel;

    public LogicPoint point;

    public boolean isTarget;
    public boolean isFinish;
    public boolean isHint = false;

    public ImageView iv;

    /**
     * Despite its name, this returns the view's top-left corner on screen as {x, y}, not its
     * center.
     */
    public static int[] getCenter(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location;
    }

    public int pos;

    private GestureDetector gestureDetector;

    /*
       * 单击播放单词音频
       */
    public GestureDetector getGestureDetector(final Context context) {
        // Built once; later calls reuse it and ignore their context.
        if (gestureDetector == null) {
            gestureDetector = new GestureDetector(context, new GestureDetector.OnGestureListener() {

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // Speaks only when the context is a TtsBaseActivity; the other gesture
                    // callbacks do nothing.
                    if (context instanceof TtsBaseActivity) {
                        ((TtsBaseActivity) context).speakWord(cardModel.title);
                    }
                    return false;
                }

                @Override
                public void onShowPress(MotionEvent e) {

                }

                @Override
                public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                    return false;
                }

                @Override
                public void onLongPress(MotionEvent e) {

                }

                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    return false;
                }

                @Override
                public boolean onDown(MotionEvent e) {
                    return false;
                }
            });
        }
        return gestureDetector;

    }

    /*
    检测是否匹配成功
     */
    public LogicViewModel isSuccess(ArrayList<LogicViewModel> array) {
        LogicViewModel logicModel = null;
        int[] center = LogicViewModel.getCenter(iv);
        for (int i = 0; i < array.size(); i++) {
            int[] centerB = LogicViewModel.getCenter(array.get(i).iv);
            // Compares top-left corners within 30 px on each axis. This card at (100, 200) and a
            // candidate at (120, 225) pass; a candidate at (100, 231) fails.
            if (Math.abs(center[0] - centerB[0]) < 30 && Math.abs(center[1] - centerB[1]) < 30) {
                // Card models are compared by reference. Finished or non-target candidates are
                // skipped, so each target is claimed once.
                if (!array.get(i).isFinish && cardModel == array.get(i).cardModel) {
                    if(!array.get(i).isTarget){
                        continue;
                    }
                    logicModel = array.get(i);
                    logicModel.isFinish = true;
                    // On the first match both cards are marked finished and this card takes the
                    // target's pos. With no match nothing changes and null is returned.
                    isFinish = true;
                    pos = logicModel.pos;
                    break;
                }

            }
        }

        return logicModel;
    }
}
