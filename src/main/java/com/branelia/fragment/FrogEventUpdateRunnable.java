/*
 * Runnable that moves the frog event fragment on to its next question when it is run.
 */
package com.branelia.fragment;

class FrogEventUpdateRunnable implements Runnable {
    final HDFrogEventFragment fragment;

    FrogEventUpdateRunnable(HDFrogEventFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.nextQuestion();
    }
}
