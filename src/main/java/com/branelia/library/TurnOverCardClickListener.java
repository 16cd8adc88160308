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
        // A card that is already face up ignores the tap.
        if (model.isTurn) {
            GyLog.e("model.isFront---true");
            return;
        }

        // isLocked blocks further taps until a delayed runnable clears it: after 1000 ms while
        // isBusy is set after a match, otherwise after 400 ms.
        if (!model.isFinish && !activity.isLocked) {
            activity.isLocked = true;
            if (activity.isBusy) {
                activity.getHandler().postDelayed(new TurnOverCardUnlockRunnable(this), 1000);
            } else {
                activity.getHandler().postDelayed(new TurnOverCardReleaseRunnable(this), 400);
            }

            ++activity.frontCount;
            model.isTurn = true;
            model.isCurTurn = true;
            activity.playFlipAnimation((ImageView) view, -1, model.coverpath);
            // The match check runs 400 ms later, after frontCount and the turn flags have been
            // set.
            activity.getHandler().postDelayed(new TurnOverCardMatchRunnable(this), 400);
        }
    }
}
