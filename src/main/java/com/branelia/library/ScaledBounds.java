/*
 * Scales a rectangle given against the reference dimensions px_1280 and px_720 to the activity's
 * screen size: x values by screen width, y values by screen height.
 */
package com.branelia.library;

import com.belbebex.guaeng.R;

class ScaledBounds {
    final JumpFrogActivity activity;
    public int left;
    public int top;
    public int right;
    public int bottom;

    public ScaledBounds(JumpFrogActivity jumpFrogActivity, int left, int top, int right, int bottom) {
        activity = jumpFrogActivity;
        // Multiplies before dividing so integer division drops only the final fraction; e.g.
        // screen width 1920 with a reference of 1280 turns left 640 into 1920 * 640 / 1280 = 960.
        this.left = activity.screenWidth * left / (int) activity.getResources().getDimension(R.dimen.px_1280);
        this.top = activity.screenHeight * top / (int) activity.getResources().getDimension(R.dimen.px_720);
        this.right = activity.screenWidth * right / (int) activity.getResources().getDimension(R.dimen.px_1280);
        this.bottom = activity.screenHeight * bottom / (int) activity.getResources().getDimension(R.dimen.px_720);
    }
}
