package com.branelia.library;

import com.cyrerex.lib.ui.BaseFragment;

class FragmentCloseListener implements BaseFragment.OnCloseListener {
    final NewMainActivity activity;

    FragmentCloseListener(NewMainActivity newMainActivity) {
        this.activity = newMainActivity;
    }

    @Override
    public void onClose() {
        // Fragment removal and the scene reload happen only
        // when frogEventFragment is set.
        this.activity.doNothing();
        if (this.activity.frogEventFragment != null) {
            this.activity.removeFragment(this.activity.frogEventFragment, -1);
            this.activity.requestSceneData();
        }
    }
}
