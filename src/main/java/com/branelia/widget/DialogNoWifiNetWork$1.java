package com.branelia.widget;

import android.view.View;

class DialogNoWifiNetWork$1 implements View.OnClickListener {

    final DialogNoWifiNetWork this$0;
    final View.OnClickListener val$listener;

    DialogNoWifiNetWork$1(DialogNoWifiNetWork dialog, View.OnClickListener listener) {
        this.this$0 = dialog;
        this.val$listener = listener;
    }


    /**
     * A null listener is allowed. The dialog closes either way, after the listener returns.
     */
    public void onClick(View view) {
        if (this.val$listener != null) {
            this.val$listener.onClick(view);
        }
        this.this$0.dismiss();
    }
}
