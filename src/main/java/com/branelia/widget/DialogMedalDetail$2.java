package com.branelia.widget;

import android.view.View;

class DialogMedalDetail$2 implements View.OnClickListener {

    final DialogMedalDetail this$0;

    DialogMedalDetail$2(DialogMedalDetail dialog) {
        this.this$0 = dialog;
    }

    /**
     * A tap anywhere on the outer area closes the popup and fires its dismiss listener.
     */
    public void onClick(View view) {
        this.this$0.dismiss();
    }
}
