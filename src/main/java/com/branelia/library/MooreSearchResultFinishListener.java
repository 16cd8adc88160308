/*
 * Closes the search results screen on any click by calling finish on the activity given to the
 * constructor.
 */
package com.branelia.library;

import android.view.View;

class MooreSearchResultFinishListener implements View.OnClickListener {


    final MooreSearchResultActivity activity;

    MooreSearchResultFinishListener(MooreSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
