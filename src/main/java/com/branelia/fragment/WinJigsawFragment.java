/*
 * Shows a reward picture between two counter-rotating shine images and closes on tap or after an
 * optional delay. createArgs builds the arguments that onViewCreated reads: the picture path under
 * "extra0" and the close delay in milliseconds under "extra1". animateShine sizes each shine from
 * the screen diagonal before starting its endless rotation.
 */
package com.branelia.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.branelia.AppEnvironment;
import com.branelia.util.ViewUtils;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragment;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

public class WinJigsawFragment extends BaseFragment {
	@ResId(R.id.container)
	private View containerView;
	@ResId(R.id.shine1)
	private ImageView leftShine;
	@ResId(R.id.shine2)
	private ImageView rightShine;
	@ResId(R.id.pic)
	private ImageView picView;
	private String picPath;
	public static Bundle createArgs(String picPath, int delayDismiss) {
		Bundle args = new Bundle();
		args.putString("extra0", picPath);
		args.putInt("extra1", delayDismiss);
		return args;
	}
	
	private void animateShine(ImageView shineView, boolean cw) {
		// Width and height stay 0 when there is no usable bitmap, which skips the resizing and
		// only starts the rotation.
		BitmapDrawable drawable = (BitmapDrawable) shineView.getDrawable();
		int width = 0, height = 0;
		if (drawable != null && drawable.getBitmap() != null && !drawable.getBitmap().isRecycled()) {
			width = drawable.getBitmap().getWidth();
			height = drawable.getBitmap().getHeight();
		}
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) leftShine.getLayoutParams();
		
		if (lp != null && width > 0 && height > 0) {
			// The shine's height becomes 1.2 times the screen diagonal, and the width keeps the
			// bitmap's aspect ratio. E.g. a 1920x1080 screen gives about 2643, and a 500x1000
			// bitmap becomes 1321x2643. A bitmap whose height lies strictly between that height
			// and 1.2 times it keeps its own size.
			int newHeight = (int) (Math.sqrt(AppEnvironment.screenWidth * AppEnvironment.screenWidth 
					+ AppEnvironment.screenHeight * AppEnvironment.screenHeight) * 1.2f);
			int newWidth = width * newHeight / height;
			if (height > newHeight && height < 1.2f * newHeight) {
				newWidth = width;
				newHeight = height;
			}
			// Each margin is half the difference between a screen size and the shine size, and
			// goes negative when the shine is larger. screenHeight sets the horizontal margins and
			// screenWidth the vertical ones.
			lp.leftMargin = (AppEnvironment.screenHeight - newWidth) / 2;
			lp.rightMargin = (AppEnvironment.screenHeight - newWidth) / 2;
			lp.topMargin = (AppEnvironment.screenWidth - newHeight) / 2;
			lp.bottomMargin = (AppEnvironment.screenWidth - newHeight) / 2;
			shineView.setLayoutParams(lp);
		}
		// Five full turns over 100000 ms, repeated forever around the view's centre, with cw
		// choosing the direction.
		int toDegree = cw ? 360 * 5 : -360 * 5;
		RotateAnimation anim = new RotateAnimation(0, toDegree, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		anim.setDuration(100000);
		anim.setRepeatCount(Animation.INFINITE);
		shineView.startAnimation(anim);
	}
	
	

		ActionCallback jigsawListener ;
		/*设置监听器*/
		public void setListener(ActionCallback taskListener) {
			this.jigsawListener = taskListener;
		}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_win_jigsaw, null);

	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		Injector.inject(this);
		animateShine(leftShine, true);
		animateShine(rightShine, false);
		Bundle args = getArguments();
		picPath = args.getString("extra0");
		ImageProxy.displayImage(picView, picPath);
		// A delay of 0, or no value at all, leaves the fragment open until the container is
		// clicked.
		int delayClose = args.getInt("extra1", 0);
		if (delayClose > 0) {
			getHandler().postDelayed(new WinJigsawCloseTask(this), delayClose);
		}
		
		ViewUtils.ignoreTouchEffect(containerView);
		containerView.setOnClickListener(new WinJigsawCloseClickListener(this));
	}
}
