package com.branelia.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘
 */
public class KeyboardUtils {

	/**
	 * Hides the soft keyboard of the view that has the focus, if any.
	 */
	public static void hideKeyboard(Activity activity) {
		if (activity == null) return;
		View view = activity.getCurrentFocus();
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	public static void hideSoftInput(Activity activity) {
		hideKeyboard(activity);
	}

	public static void hide(Activity activity) {
		hideKeyboard(activity);
	}

	/**
	 * Shows the soft keyboard for the view that has the focus.
	 */
	public static void showKeyboard(Activity activity) {
		if (activity == null) return;
		View view = activity.getCurrentFocus();
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
		}
	}
}
