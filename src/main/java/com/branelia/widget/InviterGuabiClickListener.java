/*
 * Handles a tap on the inviter dialog's collect button. It shows the coin image, starts its frame
 * animation and posts InviterCoinNumberRunnable on the activity's handler 1500 ms before the
 * frames finish.
 */
package com.branelia.widget;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.cyrerex.lib.ui.BaseFragmentActivity;

class InviterGuabiClickListener implements View.OnClickListener {

    final DialogMyInviter dialog;

    InviterGuabiClickListener(DialogMyInviter dialog) {
        this.dialog = dialog;
    }

    public void onClick(View view) {
        this.dialog.getCoinAnimImg.setVisibility(View.VISIBLE);
        // The coin image's drawable must be an AnimationDrawable, or the cast throws.
        AnimationDrawable animationDrawable = (AnimationDrawable) this.dialog.getCoinAnimImg.getDrawable();
        if (animationDrawable != null) {
            int count = animationDrawable.getNumberOfFrames();
            long mTime = 0;
            // Adds up the frame durations to get the full animation length. For example, 20 frames
            // of 100 ms give 2000 ms, so the runnable is posted after 500 ms. A total under 1500
            // ms gives a negative delay, which Handler runs as soon as possible.
            for (int i = 0; i < count; i++) {
                mTime += animationDrawable.getDuration(i);
            }
            animationDrawable.start();
            // show the coin number 1.5s before the frame animation ends
            ((BaseFragmentActivity) this.dialog.context).getHandler().postDelayed(new InviterCoinNumberRunnable(this), mTime - 1500);
        }
    }
}
