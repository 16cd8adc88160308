/*
 * Starts caching the current sheet's songs, or shows a fixed toast if the sheet is already marked
 * cached.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.manager.MooerCacheManager;

class DownloadClickListener implements View.OnClickListener {

	final MooreLibraryDetailActivity activity;

	DownloadClickListener(MooreLibraryDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.isCached) {
			activity.showToast("已经缓存");
		} else {
			MooerCacheManager.getInstance().downloadSongs(activity,
					activity.sheet.sheetId);
			// The flag is set as soon as the download starts, so a second tap only shows the
			// toast.
			activity.isCached = true;
		}
	}

}
