package com.branelia.widget;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.cyrerex.lib.ui.BaseFragmentActivity;

class DialogMyInviter$1 implements View.OnClickListener {

    final DialogMyInviter this$0;

    DialogMyInviter$1(DialogMyInviter inviter) {
        this.this$0 = inviter;
    }

    /**
     * getCoinAnimImg must hold an AnimationDrawable and context must be a BaseFragmentActivity, or
     * the casts throw.
     */
    public void onClick(View view) {
        this.this$0.getCoinAnimImg.setVisibility(View.VISIBLE);
        AnimationDrawable animationDrawable = (AnimationDrawable) this.this$0.getCoinAnimImg.getDrawable();
        if (animationDrawable != null) {
            int count = animationDrawable.getNumberOfFrames();
            long mTime = 0;
            // The run time is the sum of the frame durations. For example, 30 frames of 100 ms
            // give 3000 ms and a 1500 ms delay.
            for (int i = 0; i < count; i++) {
                mTime += animationDrawable.getDuration(i);
            }
            animationDrawable.start();
            // show the coin number 1.5s before the frame animation ends
            ((BaseFragmentActivity) this.this$0.context).getHandler().postDelayed(new DialogMyInviter$1$1(this), mTime - 1500);
        }
    }
}
