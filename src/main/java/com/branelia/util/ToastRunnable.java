/*
 * Shows a string-resource toast when run as a posted Runnable.
 */
package com.branelia.util;

import com.belbebex.guaeng.R;

final class ToastRunnable implements Runnable {
	@Override
	public void run() {
		ErrorHelper.showToastSafely(StringUtils.getStringRes(R.string.app_str1111));
	}
}
