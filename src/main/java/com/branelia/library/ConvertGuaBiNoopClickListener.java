/*
 * A click listener bound to a ConvertGuaBiActivity whose onClick does nothing.
 */
package com.branelia.library;

import android.view.View;

class ConvertGuaBiNoopClickListener implements View.OnClickListener {

    final ConvertGuaBiActivity activity;

    ConvertGuaBiNoopClickListener(ConvertGuaBiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

    }
}
