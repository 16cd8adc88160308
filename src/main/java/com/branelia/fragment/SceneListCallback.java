/*
 * Loads the story list for GroupAddHomeWorkFragment and redraws its adapter; either outcome hides
 * the loading indicator.
 */
package com.branelia.fragment;

import com.branelia.network.response.HDSceneListResponse;
import com.cyrerex.lib.http.HttpCallback;

class SceneListCallback extends HttpCallback {
	final GroupAddHomeWorkFragment fragment;
	
	SceneListCallback(GroupAddHomeWorkFragment fragment) {
		this.fragment = fragment;
	}

	public void handleSuccess(final HDSceneListResponse response) {
		fragment.showLoading(false);
		if (response.isSuccess()) {
			// The adapter reads fragment.stories on every call, so replacing the field with
			// response.sceneList is enough for notifyDataSetChanged to show the new stories.
			fragment.stories.clear();
			fragment.stories = response.sceneList;
			fragment.adapter.notifyDataSetChanged();
		}
	}

	public void handleFailure(final HDSceneListResponse response, final Throwable throwable) {
		fragment.showLoading(false);
	}

	@Override
	public void onFailed(Object response, Throwable throwable) {
		handleFailure((HDSceneListResponse) response, throwable);
	}

	@Override
	public void onSuccess(Object response) {
		handleSuccess((HDSceneListResponse) response);
	}
}
