package com.branelia.widget;

import android.view.View;

class DialogMyInviter$1$1
        implements Runnable {

    final DialogMyInviter$1 this$1;

    DialogMyInviter$1$1(DialogMyInviter$1 clickListener) {
        this.this$1 = clickListener;
    }

    /**
     * Swaps the coin frames for the number and starts its rise, which ends by dismissing the
     * dialog.
     */
    public void run() {
        this.this$1.this$0.getCoinAnimImg.setVisibility(View.GONE);
        this.this$1.this$0.guabiNum.setVisibility(View.VISIBLE);
        this.this$1.this$0.showGuabiAnim();
    }
}
