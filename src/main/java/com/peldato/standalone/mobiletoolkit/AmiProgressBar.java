/*
 * Shows or hides a ProgressBar by posting visibility changes to a Handler made in the constructor,
 * so it must be built on the main thread; the view must be a ProgressBar or the cast fails. Hiding
 * uses INVISIBLE, keeping its layout space.
 */
package com.peldato.standalone.mobiletoolkit;

import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;

public class AmiProgressBar {
	Handler handler_;
	ProgressBar mProgressBar;
	// Viewの表示切り替えはメインスレッドでのみ実行可能なので、postしておく
	public AmiProgressBar(View view) {
		mProgressBar = (ProgressBar) view;
		handler_ = new Handler();
	}

	public void show() {
		handler_.post(new Runnable() {
			@Override
			public void run() {
				mProgressBar.setVisibility(View.VISIBLE);
			}
		});
	}

	public void stop() {
		handler_.post(new Runnable() {
			@Override
			public void run() {
				mProgressBar.setVisibility(View.INVISIBLE);
			}
		});
	}

}
