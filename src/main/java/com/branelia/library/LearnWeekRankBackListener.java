/*
 * Finishes the rank activity when the view it is attached to is clicked, whichever view that is.
 */
package com.branelia.library;

import android.view.View;

class LearnWeekRankBackListener implements View.OnClickListener {
    final LearnWeekRankActivity activity;

    LearnWeekRankBackListener(LearnWeekRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
