/*
 * Runs when the medal detail fragment is destroyed. It reaches MedalActivity through the animation
 * listener and runnable chain, and refreshes the adapter if one exists.
 */
package com.branelia.library;

import com.cyrerex.lib.ui.BaseFragment;

/**
 * 详情页销毁时刷新列表
 */
class MedalFragmentDestroyListener implements BaseFragment.onDestroyListener {
    final MedalAnimationListener wrapper;

    MedalFragmentDestroyListener(MedalAnimationListener listener) {
        this.wrapper = listener;
    }

    @Override
    public void onDestroy() {
        if (wrapper.wrapper.activity.adapter != null) {
            wrapper.wrapper.activity.adapter.notifyDataSetChanged();
        }
    }
}
