/*
 * Grows the star image's height step by step while a value animator runs. Each frame sets the
 * height to baseHeight plus the animated fraction of totalHeight.
 */
package com.branelia.library;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

import com.cyrerex.lib.utils.GyLog;

class GrowHeightListener implements ValueAnimator.AnimatorUpdateListener {

    final float totalHeight;
    final int baseHeight;
    final RelativeLayout.LayoutParams params;
    final FrogFollowWordActivity activity;

    GrowHeightListener(FrogFollowWordActivity activity, float totalHeight, RelativeLayout.LayoutParams layoutParams, int baseHeight) {
        this.activity = activity;
        this.totalHeight = totalHeight;
        this.params = layoutParams;
        this.baseHeight = baseHeight;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        final float fraction = animation.getAnimatedFraction();
        // The cast truncates: totalHeight 200 at fraction 0.25 gives 50, so with baseHeight 100
        // the height becomes 150; at fraction 1 the full 200 is added.
        int growHeight = (int) (totalHeight * fraction);
        GyLog.d("FrogFollowWordActivity", "---------------------growHeight = " + growHeight);
        params.height = baseHeight + growHeight;
        // The params are set again on every frame so the view lays out with the new height.
        activity.mIvGetStar.setLayoutParams(params);
    }
}
