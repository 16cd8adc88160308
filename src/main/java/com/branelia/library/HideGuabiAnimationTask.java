/*
 * A Runnable that sets the activity's mGuabiAnimation view to GONE, which removes it from the
 * layout as well as from sight.
 */
package com.branelia.library;

import android.view.View;

class HideGuabiAnimationTask implements Runnable {

    final SpeakFinishActivity activity;
    HideGuabiAnimationTask(SpeakFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mGuabiAnimation.setVisibility(View.GONE);
    }

}
