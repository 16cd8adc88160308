package com.branelia.library;

/**
 * Short unlock path; clears only the tap lock and leaves isBusy as it is.
 */
class TurnOverCardReleaseRunnable implements Runnable {
    final TurnOverCardClickListener owner;

    TurnOverCardReleaseRunnable(TurnOverCardClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.isLocked = false;
    }
}
