/*
 * Shows a full-screen translucent popup with a class's description and book count, whose detail
 * card grows from nothing to full size. The constructor inflates and injects the views, fills them
 * from the model and wires the outer area to dismiss. It then starts the grow animation at once,
 * so it is already running before the popup is shown. The running set is kept in a field so
 * dismiss can end it.
 */
package com.branelia.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branelia.network.model.LibiaryClassModel;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.LayoutInflaterUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

public class ClassDetailPopupWindowNew extends PopupWindow {

	private Context context;
	private LibiaryClassModel model;
	@ResId(R.id.class_detail_layout)
	private RelativeLayout detailLayout;
	@ResId(R.id.book_number_txt)
	private TextView bookNumber;
	@ResId(R.id.content_txt)
	private TextView contentDetailTxt;
	@ResId(R.id.outside_area_layout)
	private FrameLayout outSideLayout;
	
	private AnimatorSet set;
	
	public ClassDetailPopupWindowNew(Context context,LibiaryClassModel model) {
		this.context = context;
		this.model = model;
		init();
	}
	private void init(){
		View view = LayoutInflaterUtils.inflate(context, R.layout.pw_classdetail);
		setContentView(view);
		Injector.inject(this, view);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		ColorDrawable dw = new ColorDrawable(context.getResources().getColor(R.color.translucent_dialog));
		this.setBackgroundDrawable(dw);
		this.setFocusable(true);
		
		if(model!=null){
			contentDetailTxt.setText(model.content);
			// E.g. totalcount 12 shows "(12 本)". A null model leaves both texts as inflated.
			bookNumber.setText("("+model.totalcount+" 本)");
		}
		
		outSideLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				dismiss();
			}
		});
		
		showDetailWindowAnim();
	}
	
	private void showDetailWindowAnim(){
		set = new AnimatorSet();
		// Both axes go from 0 to 1 together over 500 ms with the default interpolator.
		ObjectAnimator scaleXAnim  = ObjectAnimator.ofFloat(detailLayout, "scaleX", new float[]{0f,1f});
		ObjectAnimator scaleYAnim  = ObjectAnimator.ofFloat(detailLayout, "scaleY", new float[]{0f,1f});
		set.setDuration(500);
		set.playTogether(scaleXAnim,scaleYAnim);
		set.start();
	}
	
	@Override
	public void dismiss() {
		super.dismiss();
		// super.dismiss runs first. A set still running is then ended, which jumps the card to
		// full scale rather than leaving it mid-way.
		if(set!=null&&set.isRunning()){
			set.end();
		}
	}
}
