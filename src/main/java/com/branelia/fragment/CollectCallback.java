/*
 * HTTP callback for adding a scene to the collection. On success it marks the scene collected in
 * both the response model and the fragment flag and swaps the icon; a transport failure toasts a
 * fixed failure message.
 */
package com.branelia.fragment;

import com.branelia.network.response.GyBaseResponse;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.http.HttpCallback;

class CollectCallback extends HttpCallback {

	final WatchFragment fragment;

	CollectCallback(WatchFragment fragment)
	{
		super();
		this.fragment = fragment;
	}

	/**
	 * Every response hides the loading indicator. On a non-success response the server's error
	 * text is toasted.
	 */
	public void handleCollectResponse(GyBaseResponse response) {
		if (response.isSuccess()) {
			this.fragment.showLoading(false);
			this.fragment.showToast("收藏成功");
			// isCollect is set to 1 together with collected, so both records of the state stay in
			// step for the next toggle.
			this.fragment.sceneResponse.hdStoryInfoModel.isCollect = 1;
			this.fragment.collected = true;
			this.fragment.collectButton.setImageResource(R.drawable.watchtv_collect);
		} else {
			this.fragment.showLoading(false);
			this.fragment.showToast(response.errorMsg);
		}

	}

	public void handleCollectFailure(GyBaseResponse response, Throwable throwable) {
		this.fragment.showLoading(false);
		this.fragment.showToast("收藏失败");
	}

	@Override
	public void onFailed(Object o, Throwable e) {
		// Both entry points cast the untyped result to GyBaseResponse.
		handleCollectFailure((GyBaseResponse) o, e);
	}

	@Override
	public void onSuccess(Object o) {
		handleCollectResponse((GyBaseResponse) o);
	}
}
