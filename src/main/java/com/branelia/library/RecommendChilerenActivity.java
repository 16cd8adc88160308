/*
 * Lets a user bind an inviter by ID, shows the bound inviter, opens the list of invited friends
 * and shares an invite link. onCreate registers the observer, injects the views and reads the
 * optional "show_id" extra, then initView picks between the input layout and the inviter layout,
 * and loadInviteList requests the invited friends. onClick tells the sources apart by view
 * identity. Each request passes this activity to a callback object that handles the result.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branelia.AppParams;
import com.branelia.analytics.Analytics;
import com.branelia.event.IntegerObserver3;
import com.branelia.fragment.RecommendChildListActivity;
import com.branelia.network.model.InviteModel;
import com.branelia.network2.base.RetrofitClient;
import com.branelia.network2.bean.UserBean;
import com.branelia.util.LayoutOrientation;
import com.branelia.util.ShareUtils;
import com.branelia.util.ViewUtils;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseSocialActivity;
import com.cyrerex.lib.utils.ToastUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.util.ArrayList;

/**
 * 推荐小伙伴
 * 
 */
public class RecommendChilerenActivity extends BaseSocialActivity implements
		OnClickListener {

	@ResId(R.id.vip_avatar)
	ImageView vipAvatar;

	@ResId(R.id.crown)
	ImageView crown;

	@ResId(R.id.vip_usericon_layout)
	RelativeLayout vipUserIconLayout;

	@ResId(R.id.titlebar_back)
	private ImageView backButton;

	@ResId(R.id.titlebar_title)
	private TextView titleView;

	@ResId(R.id.input_child_id)
	EditText childIdInput;

	@ResId(R.id.submit_child_id)
	ImageView submitButton;

	@ResId(R.id.input_recommend_line)
	View recommendLine;

	@ResId(R.id.input_recommend_layout)
	LinearLayout inputRecommendLayout;

	@ResId(R.id.show_recommend_layout)
	LinearLayout showRecommendLayout;

	@ResId(R.id.avatar)
	ImageView avatarView;

	@ResId(R.id.recommend_child_name)
	TextView recommendChildName;

	@ResId(R.id.recommend_child_id)
	TextView recommendChildId;

	/**
	 * Comes from the "show_id" extra, or from the trimmed input when submit is tapped; used as the
	 * lookup key for loadInviteInfo.
	 */
	private String showId;

	/**
	 * Checked on submit; while false, a toast is shown and nothing is sent.
	 */
	boolean canSubmit = false;// 是否可以提交

	/**
	 * Must be non-null with a type other than 2 and a non-empty inviteid before the inviter's
	 * space can open.
	 */
	InviteModel inviteModel;

	@ResId(R.id.qrcode_imageview)
	ImageView qrCodeView;

	@ResId(R.id.more_chilten)
	private ImageView moreButton;

	@ResId(R.id.recommend_number)
	TextView recommendNumber;// 推荐的人数

	@ResId(R.id.recommend_friends_layout)
	private LinearLayout recommendFriendsLayout;// 分享链接

	/**
	 * Passed to RecommendChildListActivity, but only when it has at least one entry.
	 */
	ArrayList<UserBean> recommendUsers = new ArrayList<UserBean>();

	ArrayList<RecommendChildListActivity> recommendChildren = new ArrayList<RecommendChildListActivity>();

	String inviteText = null;

	private void initView() {

		titleView.setText(getResources().getString(R.string.recommend_person));

		backButton.setOnClickListener(this);

		moreButton.setOnClickListener(this);

		UserBean user = AppParams.getInstance().getAccount();
		if (user != null) {
			// The QR task is posted only when an account exists, and it receives that account.
			getHandler().post(new InviteQrRunnable(this,user) );
		}

		// A user with an invite code already has an inviter: the input is hidden, a pushed show_id
		// only produces a toast, and the user's own invite info is loaded.
		if (user != null && !TextUtils.isEmpty(user.getInvitecode())) {
			inputRecommendLayout.setVisibility(View.GONE); // 已经绑定好友home
			showRecommendLayout.setVisibility(View.VISIBLE);
			recommendLine.setVisibility(View.GONE);

			if (!TextUtils.isEmpty(showId)) {
				showToast("您已有推荐人");
			}
			loadMyInviteInfo();

		} else {
			inputRecommendLayout.setVisibility(View.VISIBLE);
			showRecommendLayout.setVisibility(View.GONE);
			recommendLine.setVisibility(View.VISIBLE);

			// With no inviter yet, a pushed show_id is looked up at once, without waiting for a
			// submit.
			if (!TextUtils.isEmpty(showId)) {
				showLoading(true);
				loadInviteInfo(showId);
			}

		}

		avatarView.setOnClickListener(this);
		vipUserIconLayout.setOnClickListener(this);

		childIdInput.addTextChangedListener(new InviteCodeWatcher(this));

		submitButton.setOnClickListener(this);

		recommendFriendsLayout.setOnClickListener(this);

	}

	public static void start(Context context) {
		Intent intent = new Intent(context, RecommendChilerenActivity.class);
		ViewUtils.startActivityWithAnimation(context, intent,
				LayoutOrientation.HORIZONTAL);
	}
	
	public static void startWithShowId(Context context,String showid) {
		Intent intent = new Intent(context, RecommendChilerenActivity.class);
		intent.putExtra("show_id", showid);
		ViewUtils.startActivityWithAnimation(context, intent,
				LayoutOrientation.HORIZONTAL);
	}

	/**
	 * The code is passed to BindInviteCallback together with the activity.
	 */
	private void loadInviteInfo(String code) {
		showLoading(true);
		RetrofitClient.getUserApis().getInviteInfoByShowid(code)
				.enqueue(new BindInviteCallback(this, code));
	}

	private void loadInviteList() {
		RetrofitClient.getUserApis().getInviteList()
				.enqueue(new RecommendChildListCallback(this));
	}

	final void loadMyInviteInfo() {
		showLoading(true);
		// Uses the same endpoint as loadInviteInfo, but the result goes to InviteInfoCallback.
		RetrofitClient.getUserApis().getInviteInfoByShowid("")
				.enqueue(new InviteInfoCallback(this));
	}

	@Override
	public void onClick(View v) {
		// Clicks are dispatched by comparing view references, so each listened view must be one of
		// these fields.
		if (v == backButton) {
			finish();
		} else if (v == moreButton) {
			if (recommendUsers != null && recommendUsers.size() > 0) {
				RecommendChildListActivity.start(this, recommendUsers);
			} else {
				showToast("您还没有推荐小伙伴！");
			}
		} else if (v == avatarView) {

			// The avatar and the icon layout open the same space; inviteid must parse as a long,
			// or Long.valueOf throws.
			if (inviteModel != null && inviteModel.type != 2
					&& !TextUtils.isEmpty(inviteModel.getInviteid())) {
				ChildrenSpaceActivity.launchById(this, false,
						Long.valueOf(inviteModel.inviteid));
			}

		} else if (v == vipUserIconLayout) {
			// 进入邀请人空间
			if (inviteModel != null && inviteModel.type != 2
					&& !TextUtils.isEmpty(inviteModel.getInviteid())) {
				ChildrenSpaceActivity.launchById(this, false,
						Long.valueOf(inviteModel.inviteid));
			}
		} else if (v == submitButton) {
			// 提交ID
			showId = childIdInput.getText().toString().trim();

			if (canSubmit) {
				loadInviteInfo(showId);
			} else {

				ToastUtils.showToast(this, "请输入正确ID");
			}

		} else if (v == recommendFriendsLayout) {
			// 推荐好友
			Analytics.getInstance().onEvent("tj_ac1");
			// The listener is set before sharing starts, so the share result reaches
			// ShareTrackListener.
			setShareListener(new ShareTrackListener(
					this));
			ShareUtils.shareInviteFriends(this);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recimmend_children2);
		
		// observer is already set by its field initializer, so it can be registered before inject.
		addAutoUnregisterObserver(observer);
		
		Injector.inject(this);

		Intent intent = getIntent();
		if(intent.getExtras() != null){
			showId = intent.getStringExtra("show_id");
		}
		
		initView();
		// The invited-friends list is requested in both initView branches.
		loadInviteList();
	}
	

	
	IntegerObserver3 observer = new RecommendTrackListener(this); 


}
