/*
 * Carries one upload progress snapshot into the fragment's handler, which passes it to
 * updateUploadProgress.
 */
package com.branelia.fragment;

class ShareProgressRunnable implements Runnable {
	final ShareWorksCallback task;
	final int progress;
	final int max;

	ShareProgressRunnable(ShareWorksCallback callback, int progress, int max) {
		task = callback;
		this.progress = progress;
		this.max = max;
	}

	@Override
	public void run() {
		// Values are as ShareWorksCallback.onProgress swapped them: onProgress(200, 50) ends as
		// updateUploadProgress(50, 200).
		task.fragment.updateUploadProgress(progress, max);
	}
}
