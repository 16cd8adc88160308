/*
 * Download button in the list header. It shows a toast when isCached is set; otherwise it starts
 * caching the sheet's songs and sets isCached straight away.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.manager.MooerCacheManager;

class ListHeaderDownloadListener implements View.OnClickListener {

	final SongListAdapter adapter;

	ListHeaderDownloadListener(SongListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		if (adapter.activity.isCached) {
			adapter.activity.showToast("已经缓存");
		} else {
			MooerCacheManager.getInstance().downloadSongs(adapter.activity,
					adapter.activity.sheet.sheetId);
			adapter.activity.isCached = true;
		}
	}

}
