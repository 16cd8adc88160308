/*
 * Click handler that applies the guide-way tool through useGuideWay on GameLogicActivity.
 */
package com.branelia.library;

import android.view.View;

class GameLogicNextListener implements View.OnClickListener {
    final GameLogicActivity activity;

    GameLogicNextListener(GameLogicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.useGuideWay();
    }
}
