/*
 * Pops the top back-stack entry and then shares the uploaded work by video id and scene title;
 * ShareWorksCallback posts it after a 10 ms or 5000 ms delay.
 */
package com.branelia.fragment;

class PopBackAndRefreshRunnable implements Runnable{

	final ShareWorksCallback task;
	final String videoId;

	PopBackAndRefreshRunnable(ShareWorksCallback callback, String videoId) {
		task = callback;
		this.videoId = videoId;
	}

	@Override
	public void run() {
		task.fragment.getParentActivity().getSupportFragmentManager().popBackStack();
		task.fragment.shareWork(videoId,task.model.sceneTitle);
	}
}
