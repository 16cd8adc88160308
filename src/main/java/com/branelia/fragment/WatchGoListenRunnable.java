/*
 * Shows the tip arrow with the go-listen image; when the fragment has no tip arrow, it does
 * nothing.
 */
package com.branelia.fragment;

import android.view.View;

import com.belbebex.guaeng.R;

class WatchGoListenRunnable implements Runnable {

    final WatchFragment fragment;

    WatchGoListenRunnable(WatchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.tipArrow != null) {
            fragment.tipArrow.setVisibility(View.VISIBLE);
            fragment.tipArrow.setImageResource(R.drawable.watch_go_listen);
        }
    }
}
