package com.branelia.widget;

import android.view.View;

class DialogMedalDetail$3 implements View.OnClickListener {

    final DialogMedalDetail this$0;

    DialogMedalDetail$3(DialogMedalDetail dialog) {
        this.this$0 = dialog;
    }


    /**
     * The caller's listener runs first, then the popup always closes, even when no listener was
     * set.
     */
    public void onClick(View view) {
        if (this.this$0.btnClickListener != null) {
            this.this$0.btnClickListener.onClick(view);
        }
        this.this$0.dismiss();
    }
}
