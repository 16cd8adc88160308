/*
 * Helpers for starting activities with a chosen transition, attaching touch feedback, dimming text
 * colors and gray-tinting images. Both start methods put the orientation's ordinal under
 * "animation_type" in the intent and pick the enter animation from it. The recursive helpers walk
 * a ViewGroup's children and skip NoSaveStateFrameLayout containers. applyTextColorRecursive stops
 * below depth 8, and setGrayFilterRecursive handles only direct ImageView children.
 */
package com.branelia.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belbebex.guaeng.R;

/**
 * View相关操作通用类
 */
public class ViewUtils {

	public static void startActivityForResultWithAnimation(Activity context, Intent intent,int requestCode,LayoutOrientation orientation){
		// The value is stored as an ordinal, so reordering the LayoutOrientation constants changes
		// what the started activity receives.
		intent.putExtra("animation_type", orientation.ordinal());
		context.startActivityForResult(intent, requestCode);
		// Any other orientation keeps the system default transition.
		if(orientation == LayoutOrientation.HORIZONTAL){
			context.overridePendingTransition(R.anim.slide_in_from_right, R.anim.activity_hold);			
		}else if(orientation == LayoutOrientation.VERTICAL){
			context.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.activity_hold);
		}else if(orientation == LayoutOrientation.NONE){
			context.overridePendingTransition(R.anim.activity_hold, R.anim.activity_hold);
		}
	}
	
	public static void startActivityWithAnimation(Context context, Intent intent, LayoutOrientation orientation) {
		intent.putExtra("animation_type", orientation.ordinal());
		context.startActivity(intent);
		// overridePendingTransition exists only on Activity, so any other context starts with the
		// default transition.
		if(context instanceof Activity){
			if(orientation == LayoutOrientation.HORIZONTAL){
				((Activity) context).overridePendingTransition(R.anim.slide_in_from_right, R.anim.activity_hold);
			}else if(orientation == LayoutOrientation.VERTICAL){
				((Activity) context).overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.activity_hold);
			}else if(orientation == LayoutOrientation.NONE){
				((Activity) context).overridePendingTransition(R.anim.activity_hold, R.anim.activity_hold);
			}
		}
	}

	/**
	 * 为控件启用触摸效果
	 * @param v
	 */
	public static void enableTouchEffect(View v) {
		// 前面部分为整体父控件的屏蔽要求: 1、空不处理; 2、不是ViewGroup(父控件)或者是Android内置父控件
		if (v == null || (v instanceof ViewGroup && (!(v instanceof LinearLayout || v instanceof RelativeLayout || v instanceof FrameLayout)))
				|| (v instanceof EditText)) {
			// Skips null views, EditText, and any ViewGroup that is not a LinearLayout,
			// RelativeLayout or FrameLayout or a subclass of one. Plain views and those three
			// layouts get the listener.
			return;
		}

		// This replaces any touch listener the view already had.
		v.setOnTouchListener(new TouchFeedbackListener(v));
	}
	
	public static void applyDimmedTextColor(TextView tv) {
		ColorStateList textColorList = tv.getTextColors();
		if (textColorList == null || textColorList.isStateful()) {
			// A stateful color list is left as it is, so only a single plain color gets dimmed.
			return;
		}

		int enteredColor = textColorList.getDefaultColor();
		// Builds an opaque color with each channel halved. For example, 0xFF804020 becomes
		// 0xFF402010, and any alpha in the original is dropped.
		int dimColor = 0xFF << 24;
		dimColor += ((Color.red(enteredColor) / 2) << 16);
		dimColor += ((Color.green(enteredColor) / 2) << 8);
		dimColor += (Color.blue(enteredColor) / 2);
		int[][] states = new int[3][];
		states[0] = new int[] { android.R.attr.state_checked };
		states[1] = new int[] { android.R.attr.state_pressed };
		// The empty state set matches every state, so it must come last; the first matching entry
		// wins.
		states[2] = new int[] {};
		int[] colors = new int[] { dimColor, dimColor, textColorList.getDefaultColor() };
		tv.setTextColor(new ColorStateList(states, colors));
	}

	/**
	 * 标记忽略View的触摸效果响应
	 * @param v
	 */
	public static void ignoreTouchEffect(View v) {
		if (v != null) {
			// The tag is replaced, so any existing tag on the view is lost.
			v.setTag("ignore_touch_effect");
		}
	}

	static void applyTextColorRecursive(ViewGroup vg, int depth) {
		// The root call is usually given depth 0, which allows nine levels of nested groups.
		if (depth > 8) {
			return;
		}

		if (vg == null || (vg instanceof FrameLayout && vg.getClass().getName().startsWith("android.support.v4.app.NoSaveStateFrameLayout"))) {
			return;
		}

		View childView = null;
		for (int i = 0; i < vg.getChildCount(); ++i) {
			childView = vg.getChildAt(i);

			if (childView instanceof TextView) {
				applyDimmedTextColor((TextView) childView);
			} else if (childView instanceof ViewGroup) {
				applyTextColorRecursive((ViewGroup) childView, depth + 1);
			}
		}
	}

	static void setGrayFilterRecursive(ViewGroup vg, boolean isGray) {
		if (vg == null || (vg instanceof FrameLayout && vg.getClass().getName().startsWith("android.support.v4.app.NoSaveStateFrameLayout"))) {
			return;
		}
		View childView = null;
		for (int i = 0; i < vg.getChildCount(); ++i) {
			childView = vg.getChildAt(i);

			// Only direct children are checked; nested ViewGroups are not entered.
			if (childView instanceof ImageView) {
				if(isGray){
					setGrayFilter(childView);
				}else{
					clearGrayFilter(childView);
				}
			}
		}
	}

	public static void setGrayFilter(View view){
		if(getImageViewDrawable(view) != null){
			// MULTIPLY with gray darkens each channel of both the image drawable and the
			// background.
			getImageViewDrawable(view).setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
		}
		if(view.getBackground() != null){
			view.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
		}
	}

	public static void clearGrayFilter(View view){
		if(getImageViewDrawable(view) != null){
			getImageViewDrawable(view).clearColorFilter();
		}
		if(view.getBackground() != null){
			view.getBackground().clearColorFilter();
		}
	}

	static Drawable getImageViewDrawable(View view){
		// Returns null for null, for a non-ImageView, or for an ImageView with no drawable.
		if(view != null && view instanceof ImageView && ((ImageView)view).getDrawable() != null ){
			return ((ImageView)view).getDrawable();
		}
		return null;
	}
}
