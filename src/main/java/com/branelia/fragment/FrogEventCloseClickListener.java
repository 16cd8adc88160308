/*
 * Close button handler that asks HDFrogEventFragment to close itself with -1, the same value the
 * exit listener passes.
 */
package com.branelia.fragment;

import android.view.View;

class FrogEventCloseClickListener implements View.OnClickListener {
    final HDFrogEventFragment fragment;

    FrogEventCloseClickListener(HDFrogEventFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.closeSelf(-1);
    }
}
