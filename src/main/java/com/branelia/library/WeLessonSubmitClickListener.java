/*
 * Submits the address form by calling the activity's submitForm when the submit control is tapped.
 */
package com.branelia.library;

import android.view.View;

class WeLessonSubmitClickListener implements View.OnClickListener {
    final WeLessonAddressActivity activity;

    WeLessonSubmitClickListener(WeLessonAddressActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        activity.submitForm();
    }
}
