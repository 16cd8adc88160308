package com.branelia.widget;

import android.view.View;

class DialogMedalDetail$1 implements View.OnClickListener {

    final DialogMedalDetail this$0;

    DialogMedalDetail$1(DialogMedalDetail dialog) {
        this.this$0 = dialog;
    }


    /**
     * Does nothing when no medal listener was given. The popup stays open.
     */
    public void onClick(View view) {
        if (this.this$0.medalImgClickListener != null)
            this.this$0.medalImgClickListener.onClick(view);
    }
}
