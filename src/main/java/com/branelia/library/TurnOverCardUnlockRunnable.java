package com.branelia.library;

/**
 * Longer unlock path; clears both the tap lock and IsLongNext.
 */
class TurnOverCardUnlockRunnable implements Runnable {
    final TurnOverCardClickListener owner;

    TurnOverCardUnlockRunnable(TurnOverCardClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.IsLong = false;
        owner.activity.IsLongNext = false;
    }
}
