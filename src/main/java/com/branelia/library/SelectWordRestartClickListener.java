package com.branelia.library;

import android.view.View;

/**
 * Passes 0 to loadQuestion, the same call that SelectWordNextPageDismissListener makes with
 * currentIndex + 1.
 */
class SelectWordRestartClickListener implements View.OnClickListener {
    final GameSelectWordActivity activity;

    SelectWordRestartClickListener(GameSelectWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.loadQuestion(0);
    }
}
