/*
 * Click listener that does nothing. Setting it on a view consumes the click, so the tap doesn't
 * fall through to views behind it.
 */
package com.branelia.fragment;

import android.view.View;

class FrogEventNoOpClickListener implements View.OnClickListener {
    final HDFrogEventFragment fragment;

    FrogEventNoOpClickListener(HDFrogEventFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // do nothing
    }
}
