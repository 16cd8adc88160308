/*
 * Runs when the bounce animation on the medal icon ends. It opens a MedalListFragment for the
 * tapped medal, sliding in from the bottom, then clears and hides the animation overlay. After 300
 * ms it runs MedalRevealRunnable to show the item view.
 */
package com.branelia.library;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;

import com.branelia.fragment.MedalListFragment;
import com.belbebex.guaeng.R;

class MedalAnimationListener implements Animation.AnimationListener {

    final MedalAnimationRunnable wrapper;

    MedalAnimationListener(MedalAnimationRunnable runnable) {
        wrapper = runnable;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        MedalListFragment fragment = new MedalListFragment();
        Bundle paramBundle = new Bundle();
        // The tapped medal is passed as a Serializable under the key extra0.
        paramBundle.putSerializable("extra0", wrapper.model);
        fragment.setArguments(paramBundle);
        // When this fragment is destroyed, the listener refreshes the medal adapter.
        fragment.setOnDestroyListener(new MedalFragmentDestroyListener(this));
        wrapper.activity.addFragment(fragment, R.id.fragment_layout, true, R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom);
        wrapper.activity.animLayout.removeAllViews();
        wrapper.activity.animLayout.setVisibility(View.GONE);

        wrapper.activity.getHandler().postDelayed(new MedalRevealRunnable(this), 300);
    }

}
