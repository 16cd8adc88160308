/*
 * Holds a tool type, a price and a follow-up callback. On click, it opens the activity's buy page
 * with a TurnOverBuyResultCallback, which reads these fields back to call purchaseTool once the
 * page reports a result.
 */
package com.branelia.library;

import android.view.View;

class TurnOverBuyClickListener implements View.OnClickListener {
    final GameTurnOverActivity activity;
    final int toolType;
    final int price;
    final Runnable callback;

    TurnOverBuyClickListener(GameTurnOverActivity activity, int toolType, int price, Runnable callback) {
        this.activity = activity;
        this.toolType = toolType;
        this.price = price;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        activity.showBuyPage(new TurnOverBuyResultCallback(this));
    }
}
