/*
 * Shows a full-screen dialog telling how many stars were earned. init inflates the layout, binds
 * the @ResId fields and plays a sound after 50 ms. It then starts two fade pulses that never end,
 * started 400 ms apart. A tap anywhere runs the optional callback and closes the dialog. The
 * context must be a BaseFragmentActivity, because its handler schedules the delayed steps.
 */
package com.branelia.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branelia.AppConfig;
import com.branelia.manager.GyMediaPlayManager;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.LayoutInflaterUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

public class AddStartPopupWindow extends Dialog{

	/**
	 * Milliseconds for each half of a fade pulse, so one full dim-and-brighten cycle takes 2000
	 * ms.
	 */
	private final static int ALPHA_DURATION = 1000;
	@ResId(R.id.rootview)
	private View mRoot;
	@ResId(R.id.addstar_layout)
	private RelativeLayout mStarLayout;
	@ResId(R.id.star_num)
	private TextView mStarNum;
	@ResId(R.id.start_more)
	private ImageView mStartMore;
	@ResId(R.id.start_guang)
	ImageView mStartGuang;
	@ResId(R.id.start_finish_txt)
	private TextView mStartTxt;
	private int type = 0;
	private String typeStr = "";
	Context mContext;
	private int starNum;
	ClickCallBack mCallBack;


	public AddStartPopupWindow(Context context, int type,int starNum) {
		super(context,R.style.Dialog_Fullscreen);
		mContext = context;
		this.type = type;
		this.starNum = starNum;
		init();
	}

	public AddStartPopupWindow(Context context, int type,int starNum,ClickCallBack callBack) {
		super(context,R.style.Dialog_Fullscreen);
		mContext = context;
		this.type = type;
		this.starNum = starNum;
		this.mCallBack = callBack;
		init();
	}

	/**
	 * Fades from 10% to full opacity, then hands the view to alpha2. alpha2 fades it back and
	 * calls this method again, so the pulse only stops with its view.
	 */
	final void alpha1(final View view){
		AlphaAnimation alp = new AlphaAnimation(0.1f, 1f);
		alp.setDuration(ALPHA_DURATION);
		view.setAnimation(alp);
		alp.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				alpha2(view);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
	}
	
	final void alpha2(final View view){
		AlphaAnimation alp = new AlphaAnimation(1f, 0.1f);
		alp.setDuration(ALPHA_DURATION);
		view.setAnimation(alp);
		alp.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				alpha1(view);
			}
		});
	}

	private void init(){
		View view = LayoutInflaterUtils.inflate(mContext, R.layout.widget_addstart, null);
		setContentView(view);
		// Fills the @ResId fields from the inflated view. It must run after setContentView and
		// before any of those fields are used.
		Injector.inject(this, view);
		if (AppConfig.isPad) {
			mStarLayout.setPadding(0, (int)mContext.getResources().getDimension(R.dimen.px_100), 0, 0);
		}

		((BaseFragmentActivity)mContext).getHandler().postDelayed(new Runnable() {
			@Override
			public void run() {
				GyMediaPlayManager.getInstance().playMedia(mContext, R.raw.add_star, false);
			}
		}, 50);

		switch (type) {
		case 0:
			typeStr = "Watch";
			break;
		case 1:
			typeStr = "Listen";
			break;
		case 2:
			typeStr = "Speak";
			break;
		case 3:
			typeStr = "Quiz";
			break;
		case 6:
			typeStr = "Word";
			break;			
		default:
			break;
		}

		alpha1(mStartMore);

		((BaseFragmentActivity)mContext).getHandler().postDelayed(new Runnable() {
			@Override
			public void run() {
				alpha1(mStartGuang);
			}
		}, 400);
		
		mRoot.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The callback is optional, since the three-argument constructor leaves it null.
				// The dialog closes either way.
				if (mCallBack != null) {
					mCallBack.doAction();
				}
				dismiss();
			}
		});

		// With starNum 3 the text reads 收获3颗星.
		mStarNum.setText("收获" + starNum + "颗星");
	}

	public interface ClickCallBack {
		public void doAction();
	}

}
