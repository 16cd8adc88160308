package com.branelia.activity;

import com.branelia.network2.base.QmCallback;
import com.branelia.network2.response.BaseRsp;
import com.cyrerex.lib.utils.ToastUtils;

class BindResultCallback extends QmCallback<BaseRsp> {

	final GyCaptureActivity activity;
	BindResultCallback(GyCaptureActivity acti) {
		activity = acti;
	}
	
	/**
	 * Loading hides in every case. A successful response shows the toast and closes the
	 * screen after 1000 ms, and only if the handler exists; otherwise the preview restarts after
	 * 1000 ms (QmCallback has already toasted the server's message).
	 */
	public void onBindSuccess(BaseRsp response) {
		activity.showLoading(false);	
		
		if(response.isSuccess()) {
			ToastUtils.showToast(activity.getApplicationContext(), "绑定成功");
			if(activity.handler != null) {
				activity.handler.postDelayed(new BindFinishRunnable(this), 1000);
			}
		} else {
			activity.restartPreviewAfterDelay(1000);
		}
	}
	
	/**
	 * After a failed request, the preview restarts after 1000 ms so the screen stays usable.
	 */
	public void onBindFailure(BaseRsp response,Throwable e) {
		activity.showLoading(false);
		activity.restartPreviewAfterDelay(1000);
	}
	
	@Override
	public void onFailed(BaseRsp result, Throwable e) {
		onBindFailure(result, e);
	}

	@Override
	public void onSuccess(BaseRsp result) {
		onBindSuccess(result);
	}
	
}
