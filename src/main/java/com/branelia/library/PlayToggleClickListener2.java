/*
 * Play/pause button handler for the result screen: it pauses the bound playback service while it
 * is playing and otherwise starts the current item asynchronously.
 */
package com.branelia.library;

import android.os.RemoteException;
import android.view.View;

class PlayToggleClickListener2 implements
		android.view.View.OnClickListener {

	final MooreSearchResultActivity activity;

	PlayToggleClickListener2(MooreSearchResultActivity paramMooreSearchResultActivity) {
		this.activity = paramMooreSearchResultActivity;
	}

	@Override
	public void onClick(View paramView) {
		// Does nothing while no service is set; a failed remote call is only logged.
		if (activity.service != null) {
			try {
				if (activity.service.isPlaying())
					activity.service.pause();
				else
					activity.service.playCurrentAsync();
			} catch (RemoteException localRemoteException) {
				localRemoteException.printStackTrace();
			}
		}
	}
}
