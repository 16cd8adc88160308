package com.cyrerex.lib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belbebex.guaeng.R;

/**
 * 自定义Toast<br>
 */
public class ToastUtils {
	/**
	 * One shared toast, so each new call cancels the previous one and messages replace each other
	 * instead of queuing.
	 */
	private static Toast toast;

	/**
	 * 自定义带有图片的Toast,图片和Toast同样大小
	 * @param context
	 * @param resId 图片资源ID
	 */
	public static void showImageToast(Context context, int resId) {
		if (toast != null) {
			toast.cancel();
			toast = null;
		}
		// Application context, so the static toast holds no Activity.
		context = context.getApplicationContext();
		toast = Toast.makeText(context, "", Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		// Relies on the default view from makeText being a ViewGroup.
		final ViewGroup toastView = (ViewGroup) toast.getView();
		if (toastView == null) {
			// From Android 11 on a text toast has no view of its own to style.
			toast.setDuration(Toast.LENGTH_SHORT);
			toast.show();
			return;
		}
		// The bitmap drawable overrides the resource background, and the minimum size becomes the
		// bitmap's pixel size.
		if (resId > 0) {
			toastView.setBackgroundResource(resId);
			Bitmap bmp = BitmapFactory.decodeResource(context.getResources(),
					resId);
			toastView.setBackgroundDrawable(new BitmapDrawable(bmp));
			toastView.setMinimumWidth(bmp.getWidth());
			toastView.setMinimumHeight(bmp.getHeight());
		}
		final float scale = context.getResources().getDisplayMetrics().density;
		final int px = (int) (20 * scale);
		try {
			if (toastView instanceof LinearLayout) {
				((LinearLayout) toastView).setGravity(Gravity.CENTER_HORIZONTAL);
			} else if (toastView instanceof RelativeLayout){
				((RelativeLayout) toastView).setGravity(Gravity.CENTER_HORIZONTAL);
			}
		} catch(Exception e){
			e.printStackTrace();
		}
		// Overrides the LENGTH_LONG given to makeText.
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.show();
	}
	/**
	 * Toast
	 * @param context
	 * @param resId 资源ID
	 */
	public static void showToast(Context context, int resId) {
		showToast(context, context.getResources().getText(resId).toString(),
				0, R.drawable.lib_toast_bg);
	}

	/**
	 * Toast
	 * @param context
	 * @param resId 文字资源ID
	 * @param iconRid 图标资源ID
	 */
	public static void showToast(Context context, int resId, int iconRid) {
		showToast(context, context.getString(resId), iconRid,
				R.drawable.lib_toast_bg);
	}

	/**
	 * Toast
	 * @param context
	 * @param resId 文字资源ID
	 * @param iconRid 图标资源ID
	 * @param bgRid 背景图片资源ID
	 */
	public static void showToast(Context context, int resId, int iconRid,
			int bgRid) {
		showToast(context, context.getString(resId), iconRid, bgRid);
	}

	/**
	 * Toast
	 * @param context
	 * @param text 文字
	 */
	public static void showToast(Context context, String text) {
		showToast(context, text, 0, R.drawable.lib_toast_bg);
	}

	/**
	 * Toast
	 * @param context
	 * @param text 文字
	 * @param iconRid 图标资源ID
	 */
	public static void showToast(Context context, String text,
			int iconRid) {
		showToast(context, text, iconRid, R.drawable.lib_toast_bg);
	}

	/**
	 * 自定义Toast<br>
	 * @param context
	 * @param text 文字
	 * @param iconRid 图标资源ID
	 * @param bgRid 背景图片资源ID
	 */
	public static void showToast(Context context, String text, int iconRid,
			int bgRid) {
		if (toast != null) {
			toast.cancel();
			toast = null;
		}
		context = context.getApplicationContext();
		toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		final ViewGroup toastView = (ViewGroup) toast.getView();
		if (toastView == null) {
			// From Android 11 on a text toast has no view of its own to style.
			toast.setDuration(Toast.LENGTH_SHORT);
			toast.show();
			return;
		}
		// A bgRid of 0 or less keeps the system background.
		if (bgRid > 0) {
			toastView.setBackgroundResource(bgRid);
		}
		int childCount = toastView.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View childView = toastView.getChildAt(i);
			if (childView != null) {
				// White text is meant to sit on the dark custom background.
				if (childView instanceof TextView) {
					((TextView)childView).setTextColor(0xFFFFFFFF);
				}
			}
		}
		if (iconRid > 0) {
			ImageView imageView = new ImageView(context);
			imageView.setImageResource(iconRid);
			// Index 0 places the icon before the text.
			toastView.addView(imageView, 0);
		}

		final float scale = context.getResources().getDisplayMetrics().density;
		final int px = (int) (20 * scale);
		// 170dp minimum width and 20dp padding, e.g. density 2.0 gives 340px and 40px.
		toastView.setMinimumWidth((int) (170 * scale));
		toastView.setPadding(px, px, px, px);
		// Centering is applied only to these two layout types; other root views keep their own
		// gravity.
		try {
			if (toastView instanceof LinearLayout) {
				((LinearLayout) toastView).setGravity(Gravity.CENTER_HORIZONTAL);
			} else if (toastView instanceof RelativeLayout){
				((RelativeLayout) toastView).setGravity(Gravity.CENTER_HORIZONTAL);
			}
		} catch(Exception e){
			e.printStackTrace();
		}
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.show();
	}
}
