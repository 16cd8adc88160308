/*
 * When the video view reports that its media is prepared, this listener hides the hosting
 * activity's loading indicator. getActivity returns null after the fragment detaches, and in that
 * case the call is skipped.
 */
package com.branelia.fragment;

import com.branelia.library.WatchTvActivity;
import com.branelia.widget.HDVideoView;
import com.cyrerex.lib.utils.GyLog;

class VideoPreparedListener implements HDVideoView.OnVideoPreparedListener {
	final WatchFragment fragment;

	VideoPreparedListener (WatchFragment fragment)
	{
		this.fragment = fragment;
	}
	@Override
	public void onVideoPrepared() {
		GyLog.d("WatchFragment", "------------- mVideo onPrepared");
		WatchTvActivity activity = (WatchTvActivity) fragment.getActivity();
		if (activity != null) activity.showLoadingFrog(false, "WatchFragment");
	}
}
