/*
 * Closes the template choice screen when run; MouldboardShareCallback posts it one second after a
 * successful share.
 */
package com.branelia.library;

class MouldboardShareFinishRunnable implements Runnable {


    final MouldboardShareCallback owner;

    MouldboardShareFinishRunnable(MouldboardShareCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.activity.finish();
    }
}
