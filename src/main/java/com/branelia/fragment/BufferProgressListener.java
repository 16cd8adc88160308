/*
 * Video cache listener that mirrors download progress onto the player. It sets the seek bar's
 * secondary progress, starts playback once, and passes the percentage to the hosting activity's
 * loading display.
 */
package com.branelia.fragment;

import com.branelia.library.WatchTvActivity;
import com.cyrerex.lib.utils.GyLog;

import java.io.File;

class BufferProgressListener implements com.danikula.videocache.CacheListener {

	final WatchFragment fragment;

	BufferProgressListener(WatchFragment fragment)
	{
		super();
		this.fragment = fragment;
	}
	@Override
	public void onCacheAvailable(File cacheFile, String url, int percentsAvailable) {
		GyLog.e("WatchFragment", "percentsAvailable == " + percentsAvailable);
		// Percent is scaled to duration units, so 40 percent of a duration of 300 gives 120.
		this.fragment.progressBar.setSecondaryProgress(percentsAvailable * this.fragment.sceneInfo.getDuration() / 100);
		// Start playback once, as soon as enough of the clip is cached
		if ((!fragment.languageSwapped) && ((percentsAvailable * fragment.sceneInfo.getDuration()
												   / 100) >= 5)) {
			// languageSwapped serves as the started-once guard. With a duration of 300 the
			// threshold of 5 is first reached at 2 percent, since 2*300/100 = 6.
			fragment.languageSwapped = true;
			fragment.togglePlayback();
		}
		WatchTvActivity activity = (WatchTvActivity) fragment.getActivity();
		if (activity != null) activity.showLoadingPercent(percentsAvailable);
	}
}
