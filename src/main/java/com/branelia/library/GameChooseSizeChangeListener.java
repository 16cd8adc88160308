/*
 * Reacts to a size change of the GyRelativeLayout by posting a GameChooseSizeChangeRunnable that
 * carries the new width and height.
 */
package com.branelia.library;

import com.branelia.widget.GyRelativeLayout;

class GameChooseSizeChangeListener implements GyRelativeLayout.OnSizeChangeListener {
    final GameChooseActivity activity;

    GameChooseSizeChangeListener(GameChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The update runs 20 ms later on the activity's handler; oldw and oldh are dropped.
        activity.getHandler().postDelayed(new GameChooseSizeChangeRunnable(this, w, h), 20);
    }
}
