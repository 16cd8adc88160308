/*
 * Handles the frog event fragment closing: it always notifies the activity first, then removes the
 * fragment and requests fresh scene data, but only if the fragment is still referenced.
 */
package com.branelia.library;

import com.cyrerex.lib.ui.BaseFragment;

class FragmentCloseListener implements BaseFragment.OnCloseListener {
    final NewMainActivity activity;

    FragmentCloseListener(NewMainActivity newMainActivity) {
        this.activity = newMainActivity;
    }

    @Override
    public void onClose() {
        this.activity.onFrogEventClosed();
        if (this.activity.frogEventFragment != null) {
            this.activity.removeFragment(this.activity.frogEventFragment, -1);
            this.activity.requestSceneData();
        }
    }
}
