/*
 * A do-nothing click listener; a view given it becomes clickable and takes taps itself rather than
 * passing them on.
 */
package com.branelia.fragment;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final SpeakPartFragment fragment;

    EmptyClickListener(SpeakPartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        //占用点击事件
    }
}
