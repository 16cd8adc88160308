/*
 * Handles a tap on a card in the turn-over game. It opens the card, locks further taps and
 * schedules the pair check 400 ms later. The shared state lives on GameTurnOverActivity (IsLong,
 * IsLongNext, frontCount) and on the card's own TurnOverModel.
 */
package com.branelia.library;

import android.view.View;
import android.widget.ImageView;

import com.branelia.network.model.TurnOverModel;
import com.cyrerex.lib.utils.GyLog;

class TurnOverCardClickListener implements View.OnClickListener {
    final GameTurnOverActivity activity;
    final TurnOverModel model;

    TurnOverCardClickListener(GameTurnOverActivity activity, TurnOverModel model) {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public void onClick(final View view) {
        // A card that is already open (isTurn) ignores the tap and only logs.
        if (model.isTurn) {
            GyLog.e("model.isFront---true");
            return;
        }

        // IsLong blocks further taps until a delayed runnable clears it: after 1000 ms while
        // IsLongNext is set after a match, otherwise after 400 ms.
        if (!model.isFinish && !activity.IsLong) {
            activity.IsLong = true;
            if (activity.IsLongNext) {
                activity.getHandler().postDelayed(new TurnOverCardUnlockRunnable(this), 1000);
            } else {
                activity.getHandler().postDelayed(new TurnOverCardReleaseRunnable(this), 400);
            }

            // frontCount counts opened cards. TurnOverCardMatchRunnable reads its parity 400 ms
            // later to decide whether this card completes a pair.
            ++activity.frontCount;
            // isTurn is set here, so a second tap on the same card returns early at the check
            // above.
            model.isTurn = true;
            model.isCurTurn = true;
            activity.flipCard((ImageView) view, -1, model.coverpath);
            activity.getHandler().postDelayed(new TurnOverCardMatchRunnable(this), 400);
        }
    }
}
