/*
 * Exit button handler that asks HDFrogEventFragment to close itself with -1, the same value the
 * close button passes.
 */
package com.branelia.fragment;

import android.view.View;

class FrogEventExitClickListener implements View.OnClickListener {
    final HDFrogEventFragment fragment;

    FrogEventExitClickListener(HDFrogEventFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.closeSelf(-1);
    }
}
