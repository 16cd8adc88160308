/*
 * A dialog with a transparent style that shows a message and an image button, where tapping the
 * button dismisses it. The constructor only stores the text and image resource. onCreate inflates
 * the layout, binds the annotated views, then applies the stored values.
 */
package com.branelia.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.LayoutInflaterUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

public class HDToastDialog extends Dialog {
	
	private Context mContext;
	private View mView;
	
	@ResId(R.id.toast_btn)
	private ImageView toastBtn;
	
	@ResId(R.id.toast_msg)
	private TextView toastMsg;
	
	private String msg;
	private int btnRes;
	
	public HDToastDialog(Context context,String msg,int btnRes) {
		super(context, R.style.Transparent_Dialog);
		this.mContext = context;
		this.msg = msg;
		this.btnRes =btnRes;
	}
	
	/**
	 * The injected views are null until onCreate has run Injector.inject, so this must only be
	 * called after that.
	 */
	private void initView(){
		toastMsg.setText(this.msg);
		toastBtn.setImageResource(btnRes);
		
		toastBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		mView =  LayoutInflaterUtils.inflate(mContext, R.layout.hd_dialog_toast, null);
		this.setContentView(mView);
		Injector.inject(this, mView);
		
		// Runs after injection so toastMsg and toastBtn are bound.
		initView();
	}
}
