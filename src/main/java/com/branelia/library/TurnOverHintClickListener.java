/*
 * Hint button handler in the turn-over game.
 */
package com.branelia.library;

import android.view.View;

class TurnOverHintClickListener implements View.OnClickListener {
    final GameTurnOverActivity activity;

    TurnOverHintClickListener(GameTurnOverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // While hintWordId is set, a tap only shows a toast. useLineTool runs only when hintWordId
        // is null.
        if (activity.hintWordId != null) {
            activity.showToast("请先完成当前提示");
        } else {
            activity.useLineTool();
        }
    }
}
