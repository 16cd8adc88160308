/*
 * LibiaryClassCallback posts this runnable with a two-second delay; it calls
 * HDFrogEventFragment.prefetchWelcome and does not use its callback field.
 */
package com.branelia.library;

import com.branelia.fragment.HDFrogEventFragment;

class FrogEventRunnable implements Runnable {

    final LibiaryClassCallback callback;

    FrogEventRunnable(LibiaryClassCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        HDFrogEventFragment.prefetchWelcome();
    }
}
