/*
 * Play/pause toggle on the search screen. It pauses if the service is playing; otherwise it plays
 * the current song asynchronously.
 */
package com.branelia.library;

import android.os.RemoteException;
import android.view.View;

class SearchPlayToggleListener implements View.OnClickListener {

	final MooreSearchActivity activity;

	SearchPlayToggleListener(MooreSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The tap does nothing while the service is not bound.
		if (activity.service != null) {
			try {
				if (activity.service.isPlaying()) {
					activity.service.pause();
				} else {
					activity.service.playCurrentAsync();
				}
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

}
