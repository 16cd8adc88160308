/*
 * Asks the user to accept an inviter, showing the inviter's name and either a plain avatar or a
 * VIP avatar with a crown. The views are built in onCreate, so nothing is inflated until the
 * dialog is first shown. Cancel just dismisses. Confirm sends the stored invite code with an
 * asynchronous request, and every response path dismisses the dialog. The overridden dismiss()
 * calls onResult only when exChangeOk was set by a successful response.
 */
package com.branelia.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branelia.analytics.Analytics;
import com.branelia.network.model.InviteModel;
import com.branelia.network2.base.QmCallback;
import com.branelia.network2.base.RetrofitClient;
import com.branelia.network2.response.BaseRsp;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.LayoutInflaterUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

public class DialogRecommend extends Dialog{
	
	/**
	 * Codes stored in type and passed to onResult.
	 */
	private static final int CANCEL = 0;
	private static final int CONFIRM = 1;
	
	private Context mContext;
	@ResId(R.id.recommend_child_cancel)
	private ImageView mCancel;
	@ResId(R.id.avatar)
	private ImageView mAvatar;
	@ResId(R.id.recommend_child_confirm)
	private ImageView mConfirm;
	@ResId(R.id.recommend_child_name)
	private TextView mName;
	@ResId(R.id.vip_usericon_layout)
	private RelativeLayout mVipUserIconLayout;
	@ResId(R.id.vip_avatar)
	private ImageView mVipAvatar;
	@ResId(R.id.crown)
	private ImageView mCrown;
	
	private View mView;
	private InviteModel model;
	 private String invitecode;
	private OnRecommendResult onResult;
   /**
    * Last button pressed; the default 0 equals CANCEL.
    */
   int type;
   /**
    * Set true only in onSuccess when the server reports success, and it gates the callback in
    * dismiss().
    */
   boolean exChangeOk=false;
	public interface OnRecommendResult{
		void onResult(int type, InviteModel obj);
	}
	
	/**
	 * Only stores its arguments; the views are inflated in onCreate.
	 */
	public DialogRecommend(Context context,String Slerinvitecode,InviteModel pmodel, OnRecommendResult onRecommendResult) {
		super(context, R.style.Transparent_Dialog);
		this.mContext = context;
		this.model = pmodel;
		this.onResult = onRecommendResult;
		this.invitecode=Slerinvitecode;
	}
	
	private void initView(){
		
		// With a null model the layout's default name and avatar stay, but both buttons are still
		// wired.
		if(model != null){
			mName.setText(model.getInvitename());
			// Any viplevel above 0 uses the VIP avatar layout and crown; 0 or below uses the plain
			// avatar.
			if(model.getViplevel() > 0){
				mVipUserIconLayout.setVisibility(View.VISIBLE);
				mAvatar.setVisibility(View.GONE);
				ImageProxy.displayAvatar(mVipAvatar, model.getPhoto());
				mCrown.setVisibility(View.VISIBLE);
			}else{
				mVipUserIconLayout.setVisibility(View.GONE);
				mAvatar.setVisibility(View.VISIBLE);
				ImageProxy.displayAvatar(mAvatar, model.getPhoto());
				mCrown.setVisibility(View.GONE);
			}
		}
		
		mCancel.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// Cancel doesn't touch exChangeOk, so dismiss() calls onResult only if the flag
				// was already true.
				type = CANCEL;
				dismiss();
			}
			
		});
		
		mConfirm.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				type = CONFIRM;
				// Cleared before the request so a stale true value can't fire the callback if this
				// request fails.
				exChangeOk=false; 
				setInvite();
			}
			
		});
		
	}
	
	
	final  void setInvite(){	
	     // Enqueued rather than run synchronously; the dialog stays open until one of the
	     // callbacks below dismisses it.
	     RetrofitClient.getUserApis().setInviteCode(invitecode).enqueue(new QmCallback<BaseRsp>() {

			@Override
			public void onFailed(BaseRsp rsp, Throwable e) {
				// A transport failure leaves the flag false, so dismiss() skips onResult.
				exChangeOk=false; 
				DialogRecommend.this.dismiss();
			}
			
			@Override
			public void onSuccess(BaseRsp rsp) {
				if(rsp.isSuccess()){
					Analytics.getInstance().onEvent("gr_ac9");
					// The flag is set before dismiss so the override reports the result with type
					// CONFIRM.
					exChangeOk=true; 
					DialogRecommend.this.dismiss();
				}else{
					// A response whose isSuccess() is false also closes the dialog without calling
					// onResult.
					DialogRecommend.this.dismiss();	
				}
			}
		});
	}
	
	
	@Override
	public void dismiss() {
		super.dismiss();
		if (exChangeOk){
			// onResult must be non-null whenever an exchange succeeds; type is CONFIRM here
			// because only the confirm path can set the flag.
			onResult.onResult(type, model);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mView = LayoutInflaterUtils.inflate(mContext, R.layout.dialog_recommend, null);
		setContentView(mView);
		// Binding has to run before initView, which reads the bound views.
		Injector.inject(this, mView);
		initView();
	}

}
