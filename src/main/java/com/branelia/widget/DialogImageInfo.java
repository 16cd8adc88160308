/*
 * Shows an image in a full-screen, focusable popup over a translucent background. Tapping the
 * image calls the caller's listener, and tapping elsewhere closes the popup. With a positive
 * showTime, a posted runnable also closes it after that many milliseconds. The overridden dismiss
 * drops that pending runnable.
 */
package com.branelia.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.AppEnvironmentUtils;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.LayoutInflaterUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

public class DialogImageInfo extends PopupWindow {

	@ResId(R.id.game_img)
	ImageView gameImg;

	private Context context;
	private String imageUrl;
	private int defaultResId;
	private int showTime;
	private View.OnClickListener listener;
	/**
	 * Created with the constructing thread's looper, so the auto-dismiss runs on that thread.
	 */
	private Handler handler = new Handler();

	public DialogImageInfo(Context context, String imageUrl, int defaultResId,
			int showTime, View.OnClickListener listener) {
		this.context = context;
		this.imageUrl = imageUrl;
		this.defaultResId = defaultResId;
		this.showTime = showTime;
		this.listener = listener;

		initView();
	}

	private void initView() {
		View view = LayoutInflaterUtils.inflate(context,
				R.layout.dialog_game_showimg, null);
		setContentView(view);
		// The popup covers the whole screen, and focus lets it take the taps.
		setWidth(AppEnvironmentUtils.getScreenWidth(context));
		setHeight(AppEnvironmentUtils.getScreenHeight(context));
		setFocusable(true);
		setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(
				R.color.translucent_dialog)));
		setOutsideTouchable(false);

		Injector.inject(this, view);

		String url;
		if (TextUtils.isEmpty(imageUrl)) {
			url = "drawable://" + defaultResId;
		} else {
			url = imageUrl;
		}
		// The loaded bitmap resizes the ImageView to its own pixel size, but only while the view
		// is visible and already has layout params.
		ImageProxy.loadImage2(url, new ImageProxy.ImageLoadListener() {

			@Override
			public void onResult(Bitmap bitmap) {
				if (gameImg != null && gameImg.getVisibility() == View.VISIBLE) {
					ViewGroup.LayoutParams params = gameImg.getLayoutParams();
					if (params != null) {
						params.width = bitmap.getWidth();
						params.height = bitmap.getHeight();
						gameImg.setLayoutParams(params);
						gameImg.setImageBitmap(bitmap);
					}
				}
			}
		});

		// Taps on the image go to the caller's listener. Taps on the rest of the content view fall
		// to the dismiss listener below.
		gameImg.setOnClickListener(listener);

		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				DialogImageInfo.this.dismiss();
			}
		});

		// showTime is in milliseconds. Zero or a negative value means the popup stays until it is
		// tapped or dismissed.
		if (showTime > 0) {
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					dismiss();
				}
			}, showTime);
		}
	}

	@Override
	public void dismiss() {
		// Clearing every callback stops a pending auto-dismiss from running again after a manual
		// dismiss.
		handler.removeCallbacksAndMessages(null);
		super.dismiss();
	}
}
