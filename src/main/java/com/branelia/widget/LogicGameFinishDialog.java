/*
 * A full-screen popup shown when a logic game finishes; a tap on the image or anywhere on the root
 * view runs the LogicFinishCallBack and then dismisses.
 */
package com.branelia.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.LayoutInflaterUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

public class LogicGameFinishDialog extends PopupWindow {

	public interface LogicFinishCallBack{
		public void doAction();
	}
	LogicFinishCallBack callBack;
	@ResId(R.id.rootview)
	private ViewGroup group;
	@ResId(R.id.game_finishimg)
	private ImageView mImage;
	private Context mContext;
	public LogicGameFinishDialog(Context context, LogicFinishCallBack callback) {
		callBack = callback;
		mContext = context;
		initView();
	}

	private void initView(){
		View conentView = LayoutInflaterUtils.inflate(mContext,R.layout.dialog_logicgamefinish,null);
		setContentView(conentView);
		// Filling the window on both sides puts every tap on the root view or the image, so each
		// tap reaches one of the two handlers below.
		setWidth(WindowManager.LayoutParams.FILL_PARENT);
		setHeight(WindowManager.LayoutParams.FILL_PARENT);
		Injector.inject(this,conentView);
		group.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Both handlers behave the same way; with a null callback neither one dismisses,
				// so the popup stays showing.
				if(callBack != null){
					callBack.doAction();
					dismiss();
				}
			}
		});

		mImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(callBack != null){
					callBack.doAction();
					dismiss();
				}
			}
		});
	}
}
