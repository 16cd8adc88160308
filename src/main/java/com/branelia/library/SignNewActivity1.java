/*
 * Daily sign-in screen showing the coin balance, the streak length, tomorrow's reward, the sign
 * button and a horizontal advert strip. onCreate injects the views, initView sets stroke colours
 * and the advert adapter, and loadAll fires three independent requests for user info, sign info
 * and adverts. updateSignInfo and updateUserSign both drive the same sign image and its listener
 * from the hasSign flags, so whichever runs last decides the button state. doSign2 posts the sign
 * action, and its result goes to SignInfoCallback2.
 */
package com.branelia.library;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import com.branelia.network.api.AdvertApi;
import com.branelia.network.model.AdvertModel;
import com.branelia.network.model.SignInfoModel;
import com.branelia.network2.base.RetrofitClient;
import com.branelia.network2.bean.UserBean;
import com.branelia.widget.HorizontalListView;
import com.branelia.widget.LoadingFrogFiledDialog;
import com.branelia.widget.StrokeTextView;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.util.ArrayList;

public class SignNewActivity1 extends BaseFragmentActivity {

	@ResId(R.id.sign_home)
	private ImageView homeButton;

	@ResId(R.id.sign_day)
	private StrokeTextView signDayText;

	@ResId(R.id.sign_user_guabi)
	private StrokeTextView guabiText;

	@ResId(R.id.sign_click_img)
	private ImageView signClickImage;

	@ResId(R.id.sign_notice_guabi)
	private StrokeTextView noticeGuabiText;

	@ResId(R.id.ad_horlistview)
	private HorizontalListView adList;

	AdvertAdapter adAdapter;

	/**
	 * Fill in from the request callbacks, which receive this activity; both update methods do
	 * nothing while their model is null.
	 */
	SignInfoModel signInfo;
	UserBean userInfo;

	ArrayList<AdvertModel> adverts = new ArrayList<AdvertModel>();

	private void initView() {

		// Opaque white stroke behind the streak and coin numbers.
		signDayText.setStrokeColor(0xffffffff);
		guabiText.setStrokeColor(0xffffffff);
		noticeGuabiText .setStrokeColor(getResources().getColor(R.color.sign_text_color));

		homeButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		adAdapter = new AdvertAdapter(SignNewActivity1.this, this);
		adList.setAdapter(adAdapter);
		// Item taps go to AdvertItemClickListener, which receives this activity.
		adList.setOnItemClickListener(new AdvertItemClickListener(this));
	}

	/**
	 * Needs signInfo; the coin line is updated only if userInfo is also loaded. When hasSign is 0
	 * the button signs through SignNewShareClickListener; otherwise the signed image is shown and
	 * the listener is cleared, so taps do nothing.
	 */
	final void updateSignInfo() {
		if (signInfo != null) {
			if (userInfo != null) {
				guabiText.setText(" × " + userInfo.getMoney());
			}
			signDayText.setText(" × " + signInfo.signDay + " 天");
			noticeGuabiText .setText("明天再来可以领取 " + signInfo.tomorrowmoney + " 呱币哦~");
			if (signInfo.hasSign == 0) {
				signClickImage.setImageResource(R.drawable.sign_click_to_sign);
				signClickImage.setOnClickListener(new SignNewShareClickListener(this));
			} else {
				signClickImage.setImageResource(R.drawable.sign_signedtoday);
				signClickImage.setOnClickListener(null);
			}
		}
	}

	/**
	 * Same button switch, driven by the user's own flag; here an unsigned tap reloads all three
	 * sources instead of signing.
	 */
	final void updateUserSign() {
		if (userInfo != null) {
			guabiText.setText(" × " + userInfo.getMoney());
			if (userInfo.isHasSign() == 0) {
				signClickImage.setImageResource(R.drawable.sign_click_to_sign);
				signClickImage.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						loadAll();
					}
				});
			} else {
				signClickImage.setImageResource(R.drawable.sign_signedtoday);
				signClickImage.setOnClickListener(null);
			}
		}
	}

	final void doSign2() {
		showLoading(true);
		RetrofitClient.getUserApis().doSign().enqueue(new SignInfoCallback2(this));
	}

	LoadingFrogFiledDialog loadingDialog;
	
	/**
	 * The dialog is created and shown only while loadingDialog is null, so later calls do nothing
	 * while it exists.
	 */
	final void showLoadingDialog() {
		if (loadingDialog == null) {
			loadingDialog = new LoadingFrogFiledDialog(this);
			loadingDialog
					.setOnRefreshClickListener(new DismissDialogListener(this));
			loadingDialog.show();
		}
	}

	/**
	 * The three requests run in parallel, and their results can arrive in any order.
	 */
	final void loadAll() {
		// 加载用户信息
		loadUserInfo();
		// 加载签到信息
		loadSignInfo();
		// 加载广告
		loadAdverts();
	}

	final void loadUserInfo() {
		showLoading(true);
		RetrofitClient.getUserApis().getUserInfo("")
				.enqueue(new UserInfoCallback3(this));
	}

	private void loadSignInfo() {
		showLoading(true);
		RetrofitClient.getUserApis().getSign().enqueue(new SignInfoRefreshCallback(this));
	}

	private void loadAdverts() {
		showLoading(true);
		AdvertApi.getAdvert(2, new AdvertListCallback(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_sign_new1);
		// Views must be injected before initView uses them, and the adapter must exist before
		// loadAll's advert result arrives.
		Injector.inject(this);
		initView();
		loadAll();
	}
}
