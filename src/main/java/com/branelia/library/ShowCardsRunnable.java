/*
 * Clears and refills the card layout, then slides in the first card while the cover view shows;
 * fillCards must leave at least one card view.
 */
package com.branelia.library;

import com.branelia.util.AnimUtils;

class ShowCardsRunnable implements Runnable {

	final PlayReadActivity activity;
	
	ShowCardsRunnable(PlayReadActivity owner) {
		activity = owner;
	}
	
	@Override
	public void run() {
		activity.cardLayout.removeAllViews();
		activity.fillCards();
		AnimUtils.slideInOut(activity, activity.cardViews.get(0), new CardAnimationListener(this));

	}
}
