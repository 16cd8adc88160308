/*
 * Back button handler for the exchange screen; it closes ConvertGuaBiActivity with finish.
 */
package com.branelia.library;

import android.view.View;

class ConvertGuaBiBackListener implements View.OnClickListener {
    final ConvertGuaBiActivity activity;

    ConvertGuaBiBackListener(ConvertGuaBiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
