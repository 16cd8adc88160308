package com.branelia.channelmobileteacher;

import com.belbebex.guaeng.R;

/**
 * Attribute arrays of the app's own widgets (declared in res/values/sweep_attrs.xml); the widgets
 * read them by position, in the order declared there.
 */
public final class Styleable {
	public static final int[] TitleBar = R.styleable.TitleBar;
	public static final int[] GyEditText = R.styleable.GyEditText;
}
