/*
 * Shows a game card picture in a dialog using the Transparent_Dialog style. The constructor only
 * stores the activity and the image URL. The layout is inflated, the views injected and the
 * picture loaded in onCreate, which the Dialog runs when it is first shown.
 */
package com.branelia.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.LayoutInflaterUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

/**
 * 用于游戏卡片的展示
 */
public class GameCardItemDialog extends Dialog {

	@ResId(R.id.thinklink_item_bigimg)
	private ImageView icon;
	private String url;
	private View mView;
	private BaseFragmentActivity mContext;

	public GameCardItemDialog(BaseFragmentActivity context, String url) {
		super(context, R.style.Transparent_Dialog);
		this.url = url;
		this.mContext = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mView = LayoutInflaterUtils.inflate(mContext, R.layout.dialog_thinklink_item, null);
		setContentView(mView);
		Injector.inject(this, mView);
		// icon is filled by Injector.inject, so the image can only be loaded after the injection
		// on the line above.
		ImageProxy.displayImage(icon, url);
	}
}
