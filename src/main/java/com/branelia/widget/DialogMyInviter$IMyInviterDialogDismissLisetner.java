/*
 * Callback run after DialogMyInviter dismisses itself at the end of its number animation.
 */
package com.branelia.widget;

public abstract interface DialogMyInviter$IMyInviterDialogDismissLisetner {
    public abstract void dismiss();
}
