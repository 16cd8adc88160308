/*
 * Closes the address form screen when its back control is tapped.
 */
package com.branelia.library;

import android.view.View;

class WeLessonAddressBackListener implements View.OnClickListener {
    final WeLessonAddressActivity activity;


    WeLessonAddressBackListener(WeLessonAddressActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
