/*
 * Back button handler for MedalActivity; each click calls finish, which closes the medal screen.
 */
package com.branelia.library;

import android.view.View;

/**
 * 返回
 */
class MedalBackListener implements View.OnClickListener {
    final MedalActivity activity;

    MedalBackListener(MedalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
