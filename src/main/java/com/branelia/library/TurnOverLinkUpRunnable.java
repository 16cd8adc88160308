/*
 * Finish step for a completed turn-over board, posted by TurnOverFanPaiCallback.
 */
package com.branelia.library;

class TurnOverLinkUpRunnable implements Runnable {
    final TurnOverFanPaiCallback owner;

    TurnOverLinkUpRunnable(TurnOverFanPaiCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The next step and the finish dialog appear only when checkFirstPlay returns true for
        // this linkupid. recordAnswer runs in both cases.
        if (owner.activity.checkFirstPlay("turnover", owner.activity.linkUpModel.linkupid)) {
            owner.activity.scheduleNextStep();
            owner.activity.showFinishDialog();
        }

        owner.activity.recordAnswer(owner.activity.linkUpModel.linkupid);
    }
}
