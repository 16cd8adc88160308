package com.branelia.widget;

import android.view.View;

class DialogNotify$1  implements View.OnClickListener {

    final DialogNotify this$0;
    final View.OnClickListener val$listener;

    DialogNotify$1(DialogNotify notify, View.OnClickListener listener) {
        this.this$0 = notify;
        this.val$listener = listener;
    }


    /**
     * The listener runs before dismiss, so it can still read the dialog's views.
     */
    public void onClick(View view) {
        if (this.val$listener != null) {
            this.val$listener.onClick(view);
        }
        this.this$0.dismiss();
    }
}
