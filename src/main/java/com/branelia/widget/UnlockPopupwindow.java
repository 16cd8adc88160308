/*
 * Shows a full-window unlock prompt whose text includes the required gbnum amount, and reports the
 * user's choice through two callback interfaces. Building the popup logs a display event tagged
 * with sceneId. Confirming calls unlock, logs a second event and closes; tapping the background
 * closes it and notifies the optional dismiss callback. The static helpers build the popup and
 * center it over an activity window.
 */
package com.branelia.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.branelia.analytics.Analytics;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.util.HashMap;
import java.util.Map;

public class UnlockPopupwindow extends PopupWindow{
	
	private Context mContext;
	/**
	 * Sent as the "id" value of both analytics events.
	 */
	int sceneId;
	@ResId(R.id.unlock_txt)private TextView mUnlockTxt;
	@ResId(R.id.unlock_group)private ViewGroup mGroup;
	@ResId(R.id.affirm_button)private ImageView mAffirmBtn;
	private int mGbNum;
	UnlockCallBack mCallBack;
	/**
	 * Set only by the five-argument constructor; when it is null, a background tap just closes the
	 * popup.
	 */
	DismissCallBack mDdismissCallBack;
	
	public UnlockPopupwindow(Context context,int sceneId,int gbnum,UnlockCallBack unlockCallBack,DismissCallBack dismissCallBack) {
		mCallBack = unlockCallBack;
		mContext = context;
		this.mGbNum = gbnum;
		this.mDdismissCallBack = dismissCallBack;
		this.sceneId = sceneId;
		init();
	}
	
	/**
	 * Leaves mDdismissCallBack null, so no one is told about background dismissals.
	 */
	public UnlockPopupwindow(Context context,int sceneId,int gbnum,UnlockCallBack unlockCallBack) {
		mCallBack = unlockCallBack;
		mContext = context;
		this.mGbNum = gbnum;
		this.sceneId= sceneId;
		init();
	}
	
	private void init(){
		View view = LayoutInflater.from(mContext).inflate(R.layout.widget_unlock, null);
		Map<String, String> keyAndValue = new HashMap<>();
	    keyAndValue.put("id", String.valueOf(sceneId));
	    // Fires while the popup is being built, not when showAtLocation later displays it.
	    Analytics.getInstance().onEvent("hb_ac1",keyAndValue);//弹窗展示，android 統計
		setContentView(view);
		Injector.inject(this, view);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.MATCH_PARENT);
		// The leading spaces indent the first line of the message, and mGbNum is inserted as the
		// required amount.
		mUnlockTxt.setText("        您还未解锁该故事，立即使用呱币解锁，获30天使用时间。解锁所需"+mGbNum+"呱币。");
		mGroup.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				if(mDdismissCallBack!=null){
					mDdismissCallBack.dismiss();
				}
			}
		});
		mAffirmBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// unlock runs while the popup is still showing, before the confirm event is logged
				// and before dismiss.
				if(mCallBack!=null){
					mCallBack.unlock();
				}
				Map<String, String> keyAndValue = new HashMap<>();
			    keyAndValue.put("id", String.valueOf(sceneId));
			    Analytics.getInstance().onEvent("hb_ac2",keyAndValue);//点击确定解锁，android 統計
				dismiss();
			}
		});
	}
	
	public static void showPopupwindow(Context mContext, int sceneId,int gbNum,UnlockCallBack callBack) {
		UnlockPopupwindow popup = new UnlockPopupwindow(mContext,sceneId, gbNum, callBack);
		// mContext must be a BaseFragmentActivity, or the cast throws ClassCastException; the
		// popup anchors on the root of its decor view and is centered with no offset.
		View view = ((BaseFragmentActivity)mContext).getWindow().getDecorView().getRootView();
		popup.showAtLocation(view, Gravity.CENTER, 0, 0);
	}
	
	/**
	 * Same as the helper above, but also passes dismissCallBack so background taps are reported.
	 */
	public static void showPopupwindow(Context mContext, int sceneId,int gbNum,UnlockCallBack callBack,DismissCallBack dismissCallBack) {
		UnlockPopupwindow popup = new UnlockPopupwindow(mContext,sceneId, gbNum, callBack, dismissCallBack);
		View view = ((BaseFragmentActivity)mContext).getWindow().getDecorView().getRootView();
		popup.showAtLocation(view, Gravity.CENTER, 0, 0);
	}	
	
	public interface UnlockCallBack{
		public void unlock();
	}
	public interface DismissCallBack{
		public void dismiss();
	}

}
