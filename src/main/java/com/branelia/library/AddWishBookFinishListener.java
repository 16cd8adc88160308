/*
 * Closes the wish-book step-one screen on any click by calling finish on the activity given to the
 * constructor.
 */
package com.branelia.library;

import android.view.View;

class AddWishBookFinishListener implements View.OnClickListener {


    final AddWishBookStep1Activity activity;

    AddWishBookFinishListener(AddWishBookStep1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
