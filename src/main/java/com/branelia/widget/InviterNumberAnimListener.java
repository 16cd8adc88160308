package com.branelia.widget;

import android.animation.Animator;

class InviterNumberAnimListener implements Animator.AnimatorListener {

    final DialogMyInviter dialog;

    InviterNumberAnimListener(DialogMyInviter dialog) {
        this.dialog = dialog;
    }

    public void onAnimationCancel(Animator animator) {
    }

    /**
     * Closes the dialog when the number animation ends and tells the registered dismiss listener.
     * Android also calls this after a cancel.
     */
    public void onAnimationEnd(Animator animator) {
        this.dialog.dismiss();
        if (this.dialog.dismissLisetner != null) {
            this.dialog.dismissLisetner.dismiss();
        }
    }

    public void onAnimationRepeat(Animator animator) {
    }

    public void onAnimationStart(Animator animator) {
    }
}
