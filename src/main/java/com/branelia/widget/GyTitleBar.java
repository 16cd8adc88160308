/*
 * Builds a title bar from widget_title_bar: left and right buttons, a title, an optional class
 * label and up to three radio tabs. Styled attributes set the starting text, icons, colours and
 * sizes. Clicks go through fixed internal handlers to listener fields that callers can replace at
 * any time, so setting a listener needs no re-wiring. All three constructors inflate the layout
 * and look up the child views before any setter runs.
 */
package com.branelia.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.branelia.channelmobileteacher.Styleable;
import com.belbebex.guaeng.R;

public class GyTitleBar extends FrameLayout {

	TextView leftBtn;
	TextView rightBtn;
	
	View.OnClickListener leftBtnClickListener = null;
	View.OnClickListener rightBtnClickListener = null;
	View.OnClickListener titleClickListener = null;
	
	OnTitleTabChangeListener onTitleTabChangeListener = null;
	
	private TextView titleTv;
	private TextView classTv;
	private RadioGroup tabHost;
	private RadioButton tabItem1;
	private RadioButton tabItem2;
	private RadioButton tabItem3;
	
	public GyTitleBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	public GyTitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public GyTitleBar(Context context) {
		super(context);
		init(context, null);
	}

	private void init(Context context, AttributeSet attrs) {
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.widget_title_bar, this);

		leftBtn = (TextView) findViewById(R.id.titlebar_left_btn);
		rightBtn = (TextView) findViewById(R.id.titlebar_right_btn);
		titleTv = (TextView) findViewById(R.id.titlebar_title_text);
		classTv = (TextView) findViewById(R.id.titlebar_class_text);
		tabHost = (RadioGroup) findViewById(R.id.titlebar_tabhost);
		tabItem1 = (RadioButton) findViewById(R.id.titlebar_tabitem1);
		tabItem2 = (RadioButton) findViewById(R.id.titlebar_tabitem2);
		tabItem3 = (RadioButton) findViewById(R.id.titlebar_tabitem3);
		
		// Attributes are read only when the bar comes from XML; a bar built in code keeps whatever
		// the layout itself sets.
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs,Styleable.TitleBar);
			// Click forwarders are installed below, so a bar built without attributes also
			// reports left, right, title and tab clicks.
			init(a);
			a.recycle();
		}
		initListeners();
	}

	/**
	 * Indices are positions in Styleable.TitleBar. Text sizes go to TextView.setTextSize(float),
	 * so they are in sp: 18 for the buttons and 19 for the title and tabs.
	 */
	private void init(TypedArray ta) {
		// left btn
		Drawable leftDrawable = ta.getDrawable(0);
		CharSequence leftText = ta.getText(1);
		int leftTextColor = ta.getColor(2, Color.WHITE);
		float leftTextSize = ta.getFloat(3, 18);
		int leftPadding = ta.getDimensionPixelSize(4, 0);

		// right btn
		Drawable rightDrawable = ta.getDrawable(5);
		CharSequence rightText = ta.getText(6);
		int rightTextColor = ta.getColor(7, Color.WHITE);
		float rightTextSize = ta.getFloat(8, 18);
		int rightPadding = ta.getDimensionPixelSize(9, 0);

		// title
		Drawable titleDrawable = ta.getDrawable(10);
		CharSequence titleText = ta.getText(11);
		int titleTextColor = ta.getColor(12, Color.WHITE);
		float titleTextSize = ta.getFloat(13, 19);

		// tab
		CharSequence menu1 = ta.getText(14);
		CharSequence menu2= ta.getText(15);
		CharSequence menu3 = ta.getText(16);
		int tabGap = ta.getDimensionPixelSize(17, 20);
		
		ColorStateList tabTextColor = ta.getColorStateList(18);
		float tabTextSize = ta.getFloat(19, 19);
		
		updateBtn(leftBtn, leftDrawable, leftText, leftTextColor, leftTextSize,
				leftPadding);
		updateBtn(rightBtn, rightDrawable, rightText, rightTextColor,
				rightTextSize, rightPadding);
		updateBtn(titleTv, titleDrawable, titleText, titleTextColor,titleTextSize,
				0);
		// The tab row is hidden when the first two tab labels are empty, but a non-empty third
		// label makes it visible again below.
		if (TextUtils.isEmpty(menu1) && TextUtils.isEmpty(menu2)) {
			tabHost.setVisibility(View.GONE);
		} 
		if (!TextUtils.isEmpty(menu1)) {
			tabHost.setVisibility(View.VISIBLE);
			tabItem1.setVisibility(View.VISIBLE);
			tabItem1.setText(menu1);
			// Without a colour list, the tabs keep the text colours from the layout.
			if(tabTextColor != null){
				tabItem1.setTextColor(tabTextColor);
			}
			tabItem1.setTextSize(tabTextSize);
		}
		if (!TextUtils.isEmpty(menu2)) {
			tabHost.setVisibility(View.VISIBLE);
			tabItem2.setVisibility(View.VISIBLE);
			tabItem2.setText(menu2);
			if(tabTextColor != null){
				tabItem2.setTextColor(tabTextColor);
			}
			tabItem2.setTextSize(tabTextSize);
		}
		if(!TextUtils.isEmpty(menu3)){
			tabHost.setVisibility(View.VISIBLE);
			tabItem3.setVisibility(View.VISIBLE);
			tabItem3.setText(menu3);
			if(tabTextColor != null){
				tabItem3.setTextColor(tabTextColor);
			}
			tabItem3.setTextSize(tabTextSize);
			
		}
		
	}

	private void initListeners() {
		leftBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (leftBtnClickListener != null) {
					leftBtnClickListener.onClick(leftBtn);
				}

			}
		});

		rightBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (rightBtnClickListener != null) {
					rightBtnClickListener.onClick(rightBtn);
				}

			}
		});

		// The whole bar, not only the title text, forwards clicks to titleClickListener; making it
		// clickable also stops touches from passing to views behind it.
		setClickable(true);
		setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (titleClickListener != null) {
					titleClickListener.onClick(GyTitleBar.this);
				}
			}
		});
		
		// Tabs report the indices 0, 1 and 2 by position. Checking a tab with setTabIndex does not
		// click it, so this listener is not told.
		tabItem1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(onTitleTabChangeListener != null){
					onTitleTabChangeListener.onTabChanged(0);
				}
			}
		});
		tabItem2.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(onTitleTabChangeListener != null){
					onTitleTabChangeListener.onTabChanged(1);
				}
			}
		});
		tabItem3.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(onTitleTabChangeListener != null){
					onTitleTabChangeListener.onTabChanged(2);
				}
			}
		});
	}

	/**
	 * Hides the view when it has neither an icon nor text. Otherwise the icon goes in the
	 * right-hand compound drawable slot and padding is used as equal left and right margins; the
	 * margin step is skipped when no layout params are attached.
	 */
	private void updateBtn(TextView btn, Drawable drawable, CharSequence text,
			int textColor, float textSize, int padding) {
		if (drawable == null && TextUtils.isEmpty(text)) {
			btn.setVisibility(View.GONE);
		} else {
			btn.setVisibility(View.VISIBLE);
			if (drawable != null) {
				btn.setCompoundDrawablesWithIntrinsicBounds(null, null,
						drawable, null);
			}
			btn.setText(text);
			btn.setTextColor(textColor);
			btn.setTextSize(textSize);
			MarginLayoutParams lp = (MarginLayoutParams) btn.getLayoutParams();
			if (lp != null) {
				lp.setMargins(padding, 0, padding, 0);
			}
		}
	}

	

	public TextView getLeftBtn() {
		return leftBtn;
	}
	
	public TextView getRightBtn() {
		return rightBtn;
	}
	
	public RadioGroup getTabHost(){
		return tabHost;
	}
	
	/**
	 * 插入班级名称
	 */
	public void setClassName(String className){
		if(classTv!=null){
			if(!TextUtils.isEmpty(className)){
				classTv.setVisibility(View.VISIBLE);
				className = "("+className+")";
				classTv.setText(className);
			}
		}
	}
	
	public void setLeftBtnListener(View.OnClickListener listener) {
		leftBtnClickListener = listener;
	}

	public void setLeftDrawable(int resId) {
		leftBtn.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(resId), null);
	}

	public void setLeftText(int resId) {
		this.leftBtn.setText(resId);
	}

	public void setLeftText(String text) {
		leftBtn.setText(text);
	}
	
	public void setLeftVisiable(int visiable) {
		leftBtn.setVisibility(visiable);
	}
	
	/**
	 * Any position other than 0 or 1, such as 2, 5 or -1, checks the third tab. Inside the
	 * RadioGroup, checking one tab unchecks the other two.
	 */
	public void setTabIndex(int position){
		if(position == 0){
			tabItem1.setChecked(true);
		}else if(position == 1){
			tabItem2.setChecked(true);
		}else{
			tabItem3.setChecked(true);
		}
	}
	public void setOnTitleTabChangeListener(OnTitleTabChangeListener onTitleTabChangeListener) {
		this.onTitleTabChangeListener = onTitleTabChangeListener;
	}

	public void setRightBtnListener(View.OnClickListener listener) {
		rightBtnClickListener = listener;
	}

	public void setRightDrawable(int resId) {
		rightBtn.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(resId), null);
	}

	public void setRightText(int resId) {
		this.rightBtn.setText(resId);
	}

	public void setRightText(String text) {
		rightBtn.setText(text);
	}
	
	public void setRightVisiable(int visiable) {
		rightBtn.setVisibility(visiable);
	}

	/**
	 * The null check guards against a layout that lacks the title view, since findViewById then
	 * returns null.
	 */
	public void setTitle(int resId) {
		if (titleTv != null) {
			titleTv.setText(resId);
		}
	}

	public void setTitle(String title) {
		if (titleTv != null) {
			titleTv.setText(title);
		}
	}

	public void setTitleListener(View.OnClickListener listener) {
		titleClickListener = listener;
	}
	
	public interface OnTitleTabChangeListener {
		public void onTabChanged(int index);
	}
	
	

}
