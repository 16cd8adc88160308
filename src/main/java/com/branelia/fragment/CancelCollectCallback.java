/*
 * HTTP callback for removing a scene from the collection. On success it clears the collected state
 * in both the scene model and the fragment flag and swaps the icon; otherwise it toasts an error
 * text.
 */
package com.branelia.fragment;

import com.branelia.network.response.GyBaseResponse;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.http.HttpCallback;

class CancelCollectCallback extends HttpCallback {

	final WatchFragment fragment;

	CancelCollectCallback(WatchFragment fragment)
	{
		super();
		this.fragment = fragment;
	}

	/**
	 * A non-success response toasts the server's error text. The loading indicator is hidden
	 * on every response and on transport failure.
	 */
	public void handleCancelResponse(GyBaseResponse response) {
		// On success a fixed message is toasted, and isCollect is set to 0 so the model agrees
		// with the collected flag.
		if (response.isSuccess()) {
			this.fragment.showLoading(false);
			this.fragment.showToast("取消成功");
			this.fragment.sceneResponse.hdStoryInfoModel.isCollect = 0;
			this.fragment.collected = false;
			this.fragment.collectButton.setImageResource(R.drawable.watchtv_collect_no);
		} else {
			this.fragment.showLoading(false);
			this.fragment.showToast(response.errorMsg);
		}

	}

	public void handleCancelFailure(GyBaseResponse response, Throwable throwable) {
		this.fragment.showLoading(false);
		this.fragment.showToast("取消失败");
	}

	@Override
	public void onFailed(Object o, Throwable e) {
		// Both entry points cast the untyped result to GyBaseResponse before handing off.
		handleCancelFailure((GyBaseResponse) o, e);
	}

	@Override
	public void onSuccess(Object o) {
		handleCancelResponse((GyBaseResponse) o);
	}
}
