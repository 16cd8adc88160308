/*
 * Handles the sheet detail response. On success it appends the songs, stores the sheet, fills the
 * header, sets isLoaded from isadd and caches the response under sheetId. Any other outcome only
 * hides the loading indicator.
 */
package com.branelia.library;

import com.branelia.manager.MooerCacheManager;
import com.branelia.network2.base.QmCallback;
import com.branelia.network2.response.MooerSheetInfoRsp;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.ImageProxy;

class SheetInfoCallback extends QmCallback {

	final MooreLibraryDetailActivity activity;

	SheetInfoCallback(MooreLibraryDetailActivity activity) {
		this.activity = activity;
	}

	public void onSheetInfo(MooerSheetInfoRsp rsp) {
		activity.showLoading(false);
		// A successful response with no data changes nothing beyond hiding the loading indicator.
		if (rsp.isSuccess() && rsp.getData() != null) {
			if (rsp.getSonglist() != null && rsp.getSonglist().size() > 0) {
				// Songs are appended, not replaced, so the list keeps any entries it already held.
				activity.songs.addAll(rsp.getSonglist());
			}
			activity.sheet = rsp.getData();
			activity.headerTitle.setText(activity.sheet.title);
			activity.headerDesc.setText(activity.sheet.content);
			ImageProxy.displayImage(activity.headerCover,
					activity.sheet.coverPath1);
			if (activity.sheet != null) {
				// Only isadd == 1 counts as collected; any other value, such as 0, clears
				// isLoaded.
				if (activity.sheet.isadd == 1) {
					activity.isLoaded = true;
				} else {
					activity.isLoaded = false;
				}
			}
			// 根据是否收藏，显示不同类型的图标
			if (activity.isLoaded) {
				activity.collectButton.setImageResource(R.drawable.collect_yes);
			} else {
				activity.collectButton.setImageResource(R.drawable.collect_no);
			}
			activity.adapter.notifyDataSetChanged();
			// 缓存系列信息
			MooerCacheManager.getInstance().cacheSheetSongList(
					activity.sheetId, rsp);
		}
	}

	public void onSheetInfoFailed(MooerSheetInfoRsp rsp, Throwable e) {
		activity.showLoading(false);
	}

	@Override
	public void onFailed(Object o, Throwable e) {
		onSheetInfoFailed((MooerSheetInfoRsp) o, e);
	}

	@Override
	public void onSuccess(Object o) {
		onSheetInfo((MooerSheetInfoRsp) o);
	}

}
