/*
 * Runnable that hides the held listener's dialog coin image, shows its guabiNum view, then starts
 * showGuabiAnim.
 */
package com.branelia.widget;

import android.view.View;

class InviterCoinNumberRunnable
        implements Runnable {

    final InviterGuabiClickListener clickListener;

    InviterCoinNumberRunnable(InviterGuabiClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Reads clickListener.dialog at run time, so both must be non-null when this runs.
     */
    public void run() {
        this.clickListener.dialog.getCoinAnimImg.setVisibility(View.GONE);
        this.clickListener.dialog.guabiNum.setVisibility(View.VISIBLE);
        this.clickListener.dialog.showGuabiAnim();
    }
}
