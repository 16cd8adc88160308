package com.branelia.library;

/**
 * Short unlock path; clears only the tap lock and leaves IsLongNext as it is.
 */
class TurnOverCardReleaseRunnable implements Runnable {
    final TurnOverCardClickListener owner;

    TurnOverCardReleaseRunnable(TurnOverCardClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.IsLong = false;
    }
}
