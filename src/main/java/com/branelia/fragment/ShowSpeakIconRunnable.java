/*
 * Makes the fragment's overlay indicator visible and sets its listen_go_speak image. When the
 * indicator is null it does nothing.
 */
package com.branelia.fragment;

import android.view.View;

import com.belbebex.guaeng.R;

class ShowSpeakIconRunnable implements Runnable {
	final PeSongPlayFragment fragment;

	ShowSpeakIconRunnable(PeSongPlayFragment paramPeSongPlayFragment) {
		this.fragment = paramPeSongPlayFragment;
	}

	public void run() {
		if (this.fragment.overlayIndicator != null) {
			this.fragment.overlayIndicator.setVisibility(View.VISIBLE);
			this.fragment.overlayIndicator
					.setImageResource(R.drawable.listen_go_speak);
		}
	}
}
