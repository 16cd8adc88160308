/*
 * Shows the user's medals in a grid and flies a copy of a medal image out of its cell when an
 * owned medal is tapped. onCreate fills the annotated view fields and wires listeners and the
 * adapter through initView, then starts an asynchronous medal-list request whose callback object
 * holds this activity. A tap reaches handleMedalClick: a medal with a count of zero only gives a
 * toast; otherwise an overlay copy is placed over the cell, the cell is hidden, and a posted
 * runnable takes the animation on.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.branelia.adapter.MedalListAdapter;
import com.branelia.network.model.MedalListModel;
import com.branelia.network.response.MyMedalResponse;
import com.branelia.network2.base.RetrofitClient;
import com.branelia.util.LayoutOrientation;
import com.branelia.util.StringUtils;
import com.branelia.util.ViewUtils;
import com.branelia.widget.LoadingFrogFiledDialog;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseSocialActivity;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

public class MedalActivity extends BaseSocialActivity
{
	@ResId(R.id.title)
	private View titleView;
	@ResId(R.id.backhome)
	private ImageView backButton;
	@ResId(R.id.gridview)
	private GridView gridView;
	@ResId(R.id.animlayout)
	LinearLayout animLayout;

	LoadingFrogFiledDialog loadingDialog;

	MedalListAdapter adapter;
	MyMedalResponse medalResponse;
	
	/**
	 * Places the new image exactly over targetView: getLocationInWindow gives window coordinates,
	 * and the title bar's layout height is taken off the top so the margins count from below that
	 * bar. Example: a cell at window y 400 with a 120 px title gives topMargin 280.
	 */
	private ImageView createFlyImage(MedalListModel model, View targetView) {
		ImageView startImage = new ImageView(this);
        animLayout.addView(startImage);
        
		int location[]=new int[2];  
        targetView.getLocationInWindow(location); 

        int actionBarH = titleView.getLayoutParams().height;
        // The copy takes the cell's current size, and FIT_XY below stretches the cover to fill it
        // exactly.
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(targetView.getWidth(), targetView.getHeight());
        layoutParams.leftMargin = location[0];
        layoutParams.topMargin = location[1] - actionBarH;
        startImage.setLayoutParams(layoutParams);
        startImage.setScaleType(ImageView.ScaleType.FIT_XY);

        ImageProxy.displayCover(startImage, model.coverPath);
        
        return startImage;
	}
	
	private void initView() {
		backButton.setOnClickListener(new MedalBackListener(this));
		animLayout.setOnClickListener(new MedalEmptyClickListener(this));
		animLayout.setTag("ignore_touch_effect");
    	// The overlay stays hidden until handleMedalClick shows it for a tap.
    	animLayout.setVisibility(View.GONE);
    	
		//init grid view
    	adapter = new MedalListAdapter(this);
    	gridView.setAdapter(adapter);
    	gridView.setOnItemClickListener(new MedalItemClickListener(this));
	}
	
	public static void start(Context context) {
		Intent intent = new Intent(context, MedalActivity.class);
		ViewUtils.startActivityWithAnimation(context, intent, LayoutOrientation.HORIZONTAL);
	}
	
	/**
	 * A medal the user owns none of gets a toast and no animation; any other count starts the
	 * fly-out.
	 */
	final void handleMedalClick(View v, MedalListModel model) {
		if (model.getMyCount() == 0) {
			showToast(StringUtils.getStringRes(R.string.app_str1079));
		}
		else {
			animLayout.setVisibility(View.VISIBLE);
            final ImageView startImage = createFlyImage(model, v);
            // Hiding the real cell leaves only the overlay copy visible while it moves.
            v.setVisibility(View.INVISIBLE);
            final View finalView = v;
            // The runnable is posted rather than run directly, so it runs on a later turn of the
            // main loop, after this click handling has returned.
            getHandler().postDelayed(new MedalAnimationRunnable(this, startImage, model, finalView), 1);
		}
	}
	/**
	 * load dataSource
	 */
	final void loadMedalList() {
		// The loading state is shown first; enqueue returns at once and the result arrives later
		// in MedalListCallback2.
		showLoading(true);
		RetrofitClient.getUserApis().getSicenceMedalList().enqueue(new MedalListCallback2(this));
	}
	
	final void showRetryDialog() {
		// The dialog is built and shown only while the field is null, so repeated calls reuse the
		// existing one.
		if (loadingDialog == null) {
			loadingDialog = new LoadingFrogFiledDialog(this);
        	loadingDialog.setOnRefreshClickListener(new MedalDismissListener(this));
        	loadingDialog.show();
        }
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_medal);
        // Injection must follow setContentView so the @ResId fields resolve against this layout,
        // and precede initView, which uses them.
        Injector.inject(this);

        initView();
        loadMedalList();
	}
}
