/*
 * A full-screen popup that shows one image loaded from a URL over a translucent background. The
 * constructor inflates the layout, binds the annotated ImageView from it, starts the image load
 * and makes a tap anywhere on the content close the popup. The URL stays null when the
 * one-argument constructor is used.
 */
package com.branelia.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.AppEnvironmentUtils;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.LayoutInflaterUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

public class HDShowImgDialog extends PopupWindow {
	
	private Context mContext;
	private View mView;
	
	private String url;
	
	 /**
	  * Filled by Injector.inject from the inflated layout. It is null before that call.
	  */
	 @ResId(R.id.showimg)
	 private ImageView mShowImg;

	public HDShowImgDialog(Context context) {
		this.mContext = context;
		initView();
	}
	
	public HDShowImgDialog(Context context,String url) {
		this.mContext = context;
		this.url=url;
		initView();
	}

	private void initView() {
		mView = LayoutInflaterUtils.inflate(mContext, R.layout.hd_fragment_showimg, null);
		this.setContentView(mView);
		this.setWidth(AppEnvironmentUtils.getScreenWidth(mContext));
		this.setHeight(AppEnvironmentUtils.getScreenHeight(mContext));
		// Being focusable lets the popup take key events such as back.
		this.setFocusable(true);
		
		this.setBackgroundDrawable(new ColorDrawable(mContext.getResources()
				.getColor(R.color.translucent_dialog)));
		this.setOutsideTouchable(false);
		
		// Has to come before displayImage, which uses the injected ImageView.
		Injector.inject(this, mView);
		
		ImageProxy.displayImage(mShowImg, url);
		
		this.mView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				HDShowImgDialog.this.dismiss();
			}
		});
	}
}
