/*
 * Makes the coin-reward image visible and starts its frame animation, so the coin plays each time
 * this runs.
 */
package com.branelia.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

class FrogCoinShowRunnable implements Runnable {
    final HDFrogEventFragment fragment;

    FrogCoinShowRunnable(HDFrogEventFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void run() {
        fragment.questionGetCoin.setVisibility(View.VISIBLE);
        // The cast requires the image's drawable to be an AnimationDrawable; the null check covers
        // an image with no drawable set.
        AnimationDrawable drawable = (AnimationDrawable) fragment.questionGetCoin.getDrawable();
        if (drawable != null) {
            drawable.start();
        }
    }
}
