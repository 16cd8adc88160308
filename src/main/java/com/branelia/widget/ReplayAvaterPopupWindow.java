/*
 * Shows a full-screen popup with a cancel button and a login button, whose views the Injector
 * fills from their @ResId ids. Cancel only closes the popup. Login calls the callback's login
 * method when a callback was given, then closes it.
 */
package com.branelia.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

public class ReplayAvaterPopupWindow extends PopupWindow {

	@ResId(R.id.cancel_button)
	private ImageView mCancelBtn;
	@ResId(R.id.login_button)
	private ImageView mLoginBtn;
	
	private Context mContext;
	
	RepalyAvaterCallBack mCallBack;
	
	
	public ReplayAvaterPopupWindow(Context context,RepalyAvaterCallBack mCallBack){
		this.mCallBack = mCallBack;
		mContext = context;
		init();
	}
	
	private void init() {
		View view = LayoutInflater.from(mContext).inflate(R.layout.widget_replay_avater, null);
		setContentView(view);
		// Injection must come before the listeners below, since it is what fills mCancelBtn and
		// mLoginBtn.
		Injector.inject(this, view);
		
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.MATCH_PARENT);
		
		mCancelBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		
		mLoginBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A null callback is allowed, and the popup still closes.
				if (mCallBack != null) {
					mCallBack.login();
				}
				dismiss();
			}
		});
		
		
	}
	
	
	public interface RepalyAvaterCallBack {
		public void login();
	}
}
