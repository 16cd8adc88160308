/*
 * Shows a full-screen popup with an icon, a title and a text body, all passed to the constructor
 * and applied once while the window is built. A tap anywhere on the root layout closes it.
 */
package com.branelia.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

public class SceneStoryHintPopupWindow extends PopupWindow {
	private Context mContext;
	@ResId(R.id.scene_rootview)
	private ViewGroup viewGroup;
	@ResId(R.id.icon)
	private ImageView iconView;
	@ResId(R.id.title)
	private TextView titleView;
	@ResId(R.id.content)
	private TextView contentView;
	private String iconUrl;
	private String title;
	private String content;

	public SceneStoryHintPopupWindow(Context context, String iconUrl,String title, String content) {
		mContext = context;
		this.content = content;
		this.title = title;
		this.iconUrl = iconUrl;
		init();
	}

	private void init() {
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.widegt_scenestory_popupwindow, null);
		setContentView(view);
		setWidth(android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		// The views must be injected before the text and icon are set on them below.
		Injector.inject(this, view);
		titleView.setText(title);
		// The icon is loaded by handing iconUrl to ImageProxy together with the target view.
		ImageProxy.displayImage(iconView, iconUrl);
		contentView.setText(content);
		// The click listener sits on the root view group, so a tap anywhere on the layout
		// dismisses the popup.
		viewGroup.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
}
