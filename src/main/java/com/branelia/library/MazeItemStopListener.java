/*
 * Receives stop events from the maze game view and places four direction arrows on the activity
 * around the stopped item. onItemStop must run first: it stores the item center in touchDownX/Y
 * and the tile values in touchX/Y. The show methods then read those values, together with
 * cellSize, to compute each arrow's translation. hintAll hides every arrow at once.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.widget.gamemaze.GyMazeGameView;
import com.cyrerex.lib.utils.GyLog;

class MazeItemStopListener implements GyMazeGameView.GameItemStopListener {
    final GameMazeActvity activity;

    MazeItemStopListener(GameMazeActvity activity) {
        this.activity = activity;
    }

    @Override
    public void hintAll() {
        // INVISIBLE keeps each arrow's layout space, unlike GONE.
        activity.mGoArrowLeft.setVisibility(View.INVISIBLE);
        activity.mGoArrowTop.setVisibility(View.INVISIBLE);
        activity.mGoArrowRight.setVisibility(View.INVISIBLE);
        activity.mGoArrowBottom.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onItemStop(float centerX, float centerY, float tileX, float tileY) {

        activity.touchDownX = centerX;
        activity.touchDownY = centerY;
        GyLog.e("gamemaze_centerX-----" + centerX);
        GyLog.e("gamemaze_centerY-----" + centerY);
        GyLog.e("gamemaze_tileX-----" + tileX);
        GyLog.e("gamemaze_tileY-----" + tileY);
        activity.touchX = tileX;
        activity.touchY = tileY;
    }

    @Override
    public void showBottom() {
        GyLog.e("gamemaze-----showBottom" + "---" + "x = " + (activity.touchDownX - activity.cellSize / 2.0f) + "-----" + "y = " + (activity.touchDownY + 60.0f));
        activity.mGoArrowBottom.setVisibility(View.VISIBLE);
        // The bottom arrow sits half a cell left of the center and 60 px below it. A center of
        // (300, 400) with cellSize 80 gives (260, 460).
        activity.mGoArrowBottom.setTranslationX(activity.touchDownX - activity.cellSize / 2.0f);
        activity.mGoArrowBottom.setTranslationY(activity.touchDownY + 60.0f);
    }

    @Override
    public void showLift() {
        GyLog.e("gamemaze-----showLift" + "---" + "x = " + (activity.touchDownX - activity.touchX / 2.0f - 60.0f) + "----" + "y = " + (activity.touchDownY - activity.cellSize / 2.0f));
        activity.mGoArrowLeft.setVisibility(View.VISIBLE);
        // The left arrow's x subtracts half of touchX, the tile value, and then 60. Its y is half
        // a cell above the center.
        activity.mGoArrowLeft.setTranslationX(activity.touchDownX - activity.touchX / 2.0f - 60.0f);
        activity.mGoArrowLeft.setTranslationY(activity.touchDownY - activity.cellSize / 2.0f);
    }

    @Override
    public void showRight() {
        GyLog.e("gamemaze-----showRight" + "---" + "x = " + (activity.touchDownX + 60.0f) + "-----" + "y = " + (activity.touchDownY - activity.cellSize / 2.0f));
        activity.mGoArrowRight.setVisibility(View.VISIBLE);
        activity.mGoArrowRight.setTranslationX(activity.touchDownX + 60.0f);
        activity.mGoArrowRight.setTranslationY(activity.touchDownY - activity.cellSize / 2.0f);
    }

    @Override
    public void showTop() {
        GyLog.e("gamemaze-----showTop" + "---" + "x = " + (activity.touchDownX - activity.cellSize) + "-----" + "y = " + (activity.touchDownY - activity.touchY / 2.0f - 60.0f));
        activity.mGoArrowTop.setVisibility(View.VISIBLE);
        // The top arrow's x is half a cell left of the center. Its y subtracts half of touchY and
        // then 60.
        activity.mGoArrowTop.setTranslationX(activity.touchDownX - activity.cellSize / 2.0f);
        activity.mGoArrowTop.setTranslationY(activity.touchDownY - activity.touchY / 2.0f - 60.0f);
    }
}
