/*
 * Runnable that asks the fragment's parent activity to start HomeMainActivity when it runs.
 */
package com.branelia.fragment;

import com.branelia.library.HomeMainActivity;

class StartHomeRunnable implements Runnable {
    final SettingsFragment fragment;

    StartHomeRunnable(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.getParentActivity().startActivity(HomeMainActivity.class);
    }
}
