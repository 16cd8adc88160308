/*
 * Speaks the current child's title on click. currentChild must be non-null, or the call throws.
 */
package com.branelia.library;

import android.view.View;

class SelectWordTitleClickListener implements View.OnClickListener {
    final GameSelectWordActivity activity;

    SelectWordTitleClickListener(GameSelectWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.speakWord(activity.currentChild.title);
    }
}
