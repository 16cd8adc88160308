/*
 * Full-screen popup with a translucent background, a buy button and an outer area, both of which
 * close it. init inflates dialog_notify_buy_vip, fills the @ResId views and gives both views a
 * dismiss-only handler. setOnBuyBtnClickLisetner later swaps the button's handler for one that
 * runs the caller's listener and then dismisses.
 */
package com.branelia.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.AppEnvironmentUtils;
import com.cyrerex.lib.utils.LayoutInflaterUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

/**
 * 会员购买界面
 */
public class DialogNotifyBuyVip extends PopupWindow{
	@ResId(R.id.outside_area_layout)
	private RelativeLayout outSideLayout;
	
	@ResId(R.id.goto_buyvip)
	private TextView buyVipBtn;

	private Context context;
	private int sceneId;
	public DialogNotifyBuyVip(Context context) {
		this.context = context;
		init();
	}
	
	private void init(){
		View rootView = LayoutInflaterUtils.inflate(context, R.layout.dialog_notify_buy_vip);
		// Must come before the setOnClickListener calls below, which dereference the @ResId fields
		// filled from rootView.
		Injector.inject(this, rootView);
		setContentView(rootView);
		// Sized to the whole screen so the translucent background covers everything behind the
		// content.
		setWidth(AppEnvironmentUtils.getScreenWidth(context));
		setHeight(AppEnvironmentUtils.getScreenHeight(context));
		setFocusable(true);
		setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.translucent_dialog)));
		buyVipBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		
		outSideLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	
	/**
	 * Replaces the dismiss-only handler set in init; a null listener leaves plain dismissal.
	 */
	public void setOnBuyBtnClickLisetner(final View.OnClickListener listener){
		buyVipBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener != null){
					listener.onClick(v);
				}
				dismiss();
			}
		});
	}

}
