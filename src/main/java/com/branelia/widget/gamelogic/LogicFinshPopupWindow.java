/*
 * A full-screen popup shown when a logic round ends. It shows one of two images for the level and
 * offers two buttons. Either button dismisses the window and reports a code to the caller's
 * CallBack: 0 from congwan and 1 from jixu. The isFinish flag lets only the first tap through, so
 * the callback runs at most once per window.
 */
package com.branelia.widget.gamelogic;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.branelia.AppConfig;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.LayoutInflaterUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

public class LogicFinshPopupWindow extends PopupWindow {
	@ResId(value = R.id.layout1)
	private RelativeLayout mLayout1;
	@ResId(value = R.id.layout2)
	private RelativeLayout mLayout2;

	@ResId(value = R.id.image_view_level)
	private ImageView levelView;
	@ResId(value = R.id.image_view_congwan)
	private ImageView congwan;
	@ResId(value = R.id.image_view_jixu)
	private ImageView jixu;


	CallBack callBack;
	private Context mContext;

	public interface CallBack {
		/**
		 * 0 从头开始
		 * 1 继续下一步
		 * @param code
		 */
		public void doAction(int code);
	}

	private int level;
	boolean isFinish;

	public LogicFinshPopupWindow(int level, Context context, CallBack callBack) {
		super();
		this.callBack = callBack;
		this.level = level;
		this.mContext = context;
		initView();

	}

	private void initView() {
		View mPopView = LayoutInflaterUtils.inflate(mContext, R.layout.dialog_game_logicfinish, null);
		this.setContentView(mPopView);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

		// Injector.inject fills the @ResId fields from the inflated view, so every use of those
		// fields below must come after it.
		Injector.inject(this, mPopView);
		if (AppConfig.useTopPadding) {
			mLayout1.setPadding(0,(int)mContext.getResources().getDimension(R.dimen.px_106),0,0);
			mLayout2.setPadding(0,(int)mContext.getResources().getDimension(R.dimen.px_280),0,0);
		}

		// Level 0 gets ccc_one; any other level, including a negative one, gets ccc_two.
		if (level == 0) {
			levelView.setImageResource(R.drawable.ccc_one);
		} else {
			levelView.setImageResource(R.drawable.ccc_two);
		}

		congwan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isFinish) {
					return;
				} else {
					isFinish = true;
				}
				// Dismisses before calling back, so the callback runs with the popup already
				// closed.
				dismiss();
				callBack.doAction(0);


			}
		});

		jixu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isFinish) {
					return;
				} else {
					isFinish = true;
				}
				dismiss();
				callBack.doAction(1);
			}
		});
	}
}
