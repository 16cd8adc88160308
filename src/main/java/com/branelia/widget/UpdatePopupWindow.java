/*
 * Shows a full-window update prompt whose cancel button depends on mState and whose update button
 * opens the link in mContent. State 1 uses one cancel image and just closes the popup, while state
 * 2 uses another and finishes the host activity. When the link is empty, a toast is shown and the
 * popup closes.
 */
package com.branelia.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.branelia.library.HomeMainActivity;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.LayoutInflaterUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

/**
 * 更新提示
 * 
 */
public class UpdatePopupWindow extends PopupWindow{
	
	Context mContext;
	String mContent;
	/**
	 * Only 1 and 2 change anything; any other value keeps the layout's cancel image and leaves the
	 * cancel button doing nothing.
	 */
	int mState; 
	@ResId(R.id.update_show_bg) private ImageView mShow;
	@ResId(R.id.update_btn1) private ImageView mBtnCancel;
	@ResId(R.id.update_btn2) private ImageView mBtnUpdate;
	@ResId(R.id.update_hint) private TextView mHintView;
	private String mHint;
	
	public UpdatePopupWindow(Context context,int state,String updateContent,String hint) {
		mContext = context;
		mState = state;
		mContent = updateContent;
		mHint = hint;
		init();
	}
	
	private void init(){
		View view = LayoutInflaterUtils.inflate(mContext, R.layout.widget_updatepopupwindow, null);
		setContentView(view);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.MATCH_PARENT);
		Injector.inject(this, view);
		if(mState == 1){
			mBtnCancel.setImageResource(R.drawable.hulue_btn);
		}
		if(mState == 2){
			mBtnCancel.setImageResource(R.drawable.excut_btn);
		}
		mHintView.setText(mHint);
		mBtnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mState == 1){
					dismiss();
				}
				// This cast requires mContext to be a HomeMainActivity, so state 2 is only usable
				// from that activity.
				if(mState == 2){
					((HomeMainActivity)mContext).finish();
				}
			}
		});
		
		mBtnUpdate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A non-empty mContent is opened as a URI with ACTION_VIEW and the popup stays
				// open. Null or empty content instead casts mContext to BaseFragmentActivity to
				// show a toast, then closes.
				if (!TextUtils.isEmpty(mContent)) {
					Uri uri = Uri.parse(mContent);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					mContext.startActivity(intent);
				} else {
					((BaseFragmentActivity)mContext).showToast("暂时无更新");
					dismiss();
				}
			}
		});
	}
}
