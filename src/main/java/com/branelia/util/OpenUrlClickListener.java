/*
 * Dialog button handler that opens its stored URL with an ACTION_VIEW intent. When no installed
 * activity can handle the URL, it shows a toast instead.
 */
package com.branelia.util;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragmentActivity;

final class OpenUrlClickListener implements DialogInterface.OnClickListener {
	final String url;
	final BaseFragmentActivity activity;

	OpenUrlClickListener(String url, BaseFragmentActivity activity) {
		this.url = url;
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		Uri uri = Uri.parse(url);
		intent.setData(uri);
		// resolveActivity returns null when nothing matches the intent. Starting it anyway would
		// throw ActivityNotFoundException, so the check comes first.
		if (intent.resolveActivity(activity.getPackageManager()) != null) {
			activity.startActivity(intent);
		} else {
			activity.showToast(R.string.notify_no_browser);
		}
	}
}
