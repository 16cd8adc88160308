/*
 * On any BooleanObserver12 notification, whatever its value, reloads the play fragment's games. It
 * passes true when no jigsaw response has been loaded yet.
 */
package com.branelia.fragment;

import com.branelia.event.BooleanObserver12;

class PlayFragmentListener implements BooleanObserver12 {
	final PlayFragment fragment;

	PlayFragmentListener(PlayFragment paramPlayFragment) {
		this.fragment = paramPlayFragment;
	}

	public void handleFlag(Boolean paramBoolean) {
		PlayFragment localPlayFragment = this.fragment;
		localPlayFragment.loadGames(this.fragment.jigsawResponse == null);
	}

	@Override
	public void notify(Boolean paramObject) {
		handleFlag(paramObject);
	}

}
