package com.branelia.widget;

import android.animation.Animator;

class DialogMyInviter$2 implements Animator.AnimatorListener {

    final DialogMyInviter this$0;

    DialogMyInviter$2(DialogMyInviter inviter) {
        this.this$0 = inviter;
    }

    public void onAnimationCancel(Animator animator) {
    }

    /**
     * Closes the dialog when the number animation ends. Android also calls this after a cancel.
     */
    public void onAnimationEnd(Animator animator) {
        this.this$0.dismiss();
    }

    public void onAnimationRepeat(Animator animator) {
    }

    public void onAnimationStart(Animator animator) {
    }
}
