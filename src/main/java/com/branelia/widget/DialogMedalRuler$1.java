package com.branelia.widget;

import android.view.View;

class DialogMedalRuler$1 implements View.OnClickListener {

    final DialogMedalRuler this$0;

    DialogMedalRuler$1(DialogMedalRuler ruler) {
        this.this$0 = ruler;
    }


    /**
     * The close button only dismisses.
     */
    public void onClick(View view) {
        this.this$0.dismiss();
    }
}
