/*
 * Hides the coin-reward image; FrogCoinShowRunnable is its counterpart that makes the same image
 * visible.
 */
package com.branelia.fragment;

import android.view.View;

class FrogCoinHideRunnable implements Runnable {
    final HDFrogEventFragment fragment;

    FrogCoinHideRunnable(HDFrogEventFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.questionGetCoin.setVisibility(View.GONE);
    }
}
