/*
 * Shows a full-screen translucent popup with a class's details. The detail card first appears at a
 * given screen offset, then slides to the screen center and then grows. The constructor inflates
 * the layout, binds the annotated view fields through Injector, fills the card from the model and
 * schedules the slide on the activity's handler. The slide's end listener starts the scale
 * animation, so the two run in that order, each for 500 ms. Tapping the outer area dismisses the
 * popup.
 */
package com.branelia.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branelia.network.model.LibiaryClassModel;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.AppEnvironmentUtils;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.LayoutInflaterUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

public class ClassDetailPopupWindow extends PopupWindow {

	private Context context;
	@ResId(R.id.class_detail_layout)
	RelativeLayout classDetailLayout;
	@ResId(R.id.item_img_bg)
	private ImageView bgImg;
	@ResId(R.id.book_number)
	private TextView bookNumber;
	@ResId(R.id.book_name)
	private TextView bookName;
	@ResId(R.id.content_txt)
	private TextView contentTxt;
	@ResId(R.id.outside_area_layout)
	private FrameLayout outsideLayout;
	@ResId(R.id.lib_pass_status)
	private ImageView passStatus;
	
	private LibiaryClassModel model;
	
	/**
	 * Card offset in pixels, x then y. It is applied as the starting translation, and the
	 * centering math subtracts it again, so both must use the same pair.
	 */
	private int[] viewPos = new int[2];
	
	/**
	 * viewPos needs at least two entries. A null model leaves the card's views as inflated.
	 */
	public ClassDetailPopupWindow(Context context,int[] viewPos,LibiaryClassModel model) {
		this.context = context;
		this.viewPos = viewPos;
		this.model = model;
		init();
	}

	private void init() {
		
		View view = LayoutInflaterUtils.inflate(context, R.layout.window_class_detail);
		setContentView(view);
		// Injection must follow inflation, since it fills the @ResId fields from this view, and
		// every step below dereferences those fields.
		Injector.inject(this, view);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		// The translucent color fills the whole popup, because width and height match the parent.
		ColorDrawable dw = new ColorDrawable(context.getResources().getColor(R.color.translucent_dialog));
		this.setBackgroundDrawable(dw);
		this.setFocusable(true);
		
		// Places the card at the passed offset; the slide later reads this translation as its
		// starting point.
		classDetailLayout.setTranslationX(viewPos[0]);
		classDetailLayout.setTranslationY(viewPos[1]);
		
		if(model!=null){
			ImageProxy.displayImage(bgImg, model.coverpathBg);
			bookName.setText("Level "+model.name);
			// Appends the unit to the count, e.g. totalcount 12 shows "12本".
			bookNumber.setText(model.totalcount+"本");
			contentTxt.setText(model.content);
			// The badge shows only for a positive passStatus; zero or negative hides it and frees
			// its space.
			passStatus.setVisibility(model.passStatus>0?View.VISIBLE:View.GONE);
		}
		outsideLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		
		((BaseFragmentActivity)context).getHandler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				// Runs 100 ms after construction on the activity's handler, so the context must be
				// a BaseFragmentActivity or the cast throws. The delay lets the card be laid out
				// first, since the target math reads its width and height.
				showClassItemTransAnimation(classDetailLayout);
			}
		}, 100);
	}
	
	/*
	 * 显示classitem的缩放动画
	 */
	final void showClassItemScaleAnimation(final View view){
		// Grows the view from its current scale to 1.4 on both axes over 500 ms; e.g. from 1.0, an
		// animated value of 0.5 gives 1.0 + 0.4 × 0.5 = 1.2.
		final float scaleX = view.getScaleX();
		final float scaleY = view.getScaleY();
		final float dstScaleX = 1.4f;
		final float dstScaleY = 1.4f;
		final float deltaScaleX = dstScaleX - scaleX;
		final float deltaScaleY = dstScaleY - scaleY;
		ValueAnimator scaleAnim = ValueAnimator.ofFloat(0f,1f);
		scaleAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float value = (Float) animation.getAnimatedValue();
				view.setScaleX(scaleX+deltaScaleX*value);
				view.setScaleY(scaleY+deltaScaleY*value);
			}
		});
		scaleAnim.setDuration(500);
		scaleAnim.start();
	}
	
	/*
	 * 显示classitem的平移动画
	 */
	final void  showClassItemTransAnimation(final View view){
		// The start is the current translation, which init set to viewPos.
		final float transX = view.getTranslationX();
		final float transY = view.getTranslationY();
		
		// Adding this to the starting viewPos[0] leaves the translation at half the screen width
		// minus half the view width. E.g. with screen 1080, viewPos[0] 100 and width 300, this
		// gives 540 − 100 − 150 = 290, an end translation of 390, and the card spanning 390 to
		// 690.
		final float dstTransX = AppEnvironmentUtils.getScreenWidth(context)/2 - viewPos[0] - view.getWidth()/2;
		final float dstTransY = AppEnvironmentUtils.getScreenHeight(context)/2 - viewPos[1] - view.getHeight()/2;
		// The delta is the target itself, not target minus start, because the target already
		// subtracts the starting viewPos.
		final float deltaX = dstTransX;
		final float deltaY = dstTransY;
		ValueAnimator scaleAnim = ValueAnimator.ofFloat(0f,1f);
		scaleAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float value = (Float) animation.getAnimatedValue();
				float translationX = transX + deltaX*value;
				float translationY = transY + deltaY*value;
				view.setTranslationX(translationX);
				view.setTranslationY(translationY);
			}
		});
		scaleAnim.addListener(new Animator.AnimatorListener() {
			
			@Override
			public void onAnimationStart(Animator animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animator animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animator animation) {
				// Chains the scale animation so it begins only after the slide has ended.
				showClassItemScaleAnimation(view);
			}
			
			@Override
			public void onAnimationCancel(Animator animation) {
				
			}
		});
		scaleAnim.setDuration(500);
		// The card slows as it nears the center; the later scale uses the default interpolator.
		scaleAnim.setInterpolator(new DecelerateInterpolator());
		scaleAnim.start();
	}
}
