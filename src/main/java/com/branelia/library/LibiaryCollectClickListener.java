/*
 * Click handler for LibiaryActivity's collect button; it starts CollectStoryActivity through
 * ViewUtils with a horizontal transition.
 */
package com.branelia.library;

import android.content.Intent;
import android.view.View;

import com.branelia.util.LayoutOrientation;
import com.branelia.util.ViewUtils;

/** Collect button of the picture-book library: opens the collected stories. */
class LibiaryCollectClickListener implements View.OnClickListener {
    final LibiaryActivity activity;

    LibiaryCollectClickListener(LibiaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Opens on every tap; no state is checked first.
        ViewUtils.startActivityWithAnimation(activity, new Intent(activity, CollectStoryActivity.class), LayoutOrientation.HORIZONTAL);
    }
}
