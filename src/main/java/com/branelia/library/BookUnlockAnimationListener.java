package com.branelia.library;

import android.view.View;
import android.view.animation.Animation;

/** After the unlock fade of a bought book, its lock and price views leave the layout. */
class BookUnlockAnimationListener implements Animation.AnimationListener {

	final CategoryUnlockCallback outer;

	BookUnlockAnimationListener(CategoryUnlockCallback outer) {
		this.outer = outer;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		outer.activity.bookAdapter2.lockImage.setVisibility(View.GONE);
		outer.activity.bookAdapter2.guabiBg.setVisibility(View.GONE);
		outer.activity.bookAdapter2.guabiText.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
