/*
 * When the animation it listens to ends, it sets the card's new image and then starts
 * game_turnover_anim2 on the same ImageView. This chains two animations around the image swap.
 */
package com.branelia.library;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.ImageProxy;

class TurnOverFlipAnimationListener implements Animation.AnimationListener {
    final GameTurnOverActivity activity;
    final String imageUrl;
    final ImageView imageView;
    final int fallbackResId;

    TurnOverFlipAnimationListener(GameTurnOverActivity activity, String imageUrl, ImageView imageView, int fallbackResId) {
        this.activity = activity;
        this.imageUrl = imageUrl;
        this.imageView = imageView;
        this.fallbackResId = fallbackResId;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The image is chosen in this order. A non-null imageUrl is loaded through ImageProxy,
        // with turn_default_cart passed as the default. Otherwise a fallbackResId above 0 is used.
        // If neither applies, turn_item is shown. A fallbackResId of 0 or -1 therefore means no
        // fallback.
        if (imageUrl != null) {
            ImageProxy.displayImage(imageView, imageUrl, R.drawable.turn_default_cart);
        } else if (fallbackResId > 0) {
            imageView.setImageResource(fallbackResId);
        } else {
            imageView.setImageResource(R.drawable.turn_item);
        }

        // The second animation starts only after the new image is set, so it plays on the updated
        // picture.
        Animation anim = AnimationUtils.loadAnimation(activity, R.anim.game_turnover_anim2);
        imageView.startAnimation(anim);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
