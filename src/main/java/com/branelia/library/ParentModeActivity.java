/*
 * Shows the signed-in user's profile hub: money and growth counts, avatar, crown, VIP end date,
 * sign-in days and the child's name with an age worked out from the birthday, plus rows that open
 * other screens or fragments in fragment_layout. onCreate and onNewIntent both go through
 * checkLogin. Without an account, checkLogin sends the user to the login screen. Otherwise it
 * wires click handling, starts the user and invite requests, acts on a push_page extra and
 * registers three observers. needRefreshUser, which this class only reads and clears, triggers a
 * user reload once the fragment back stack is empty.
 */
package com.branelia.library;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branelia.AppParams;
import com.branelia.activity.GyCaptureActivity;
import com.branelia.analytics.Analytics;
import com.branelia.event.BooleanObserver10;
import com.branelia.event.BooleanObserver22;
import com.branelia.event.ResponseObserver;
import com.branelia.fragment.FocusListFragment;
import com.branelia.fragment.FocusListType;
import com.branelia.fragment.GroupFragment;
import com.branelia.fragment.PersonalInfoFragment;
import com.branelia.fragment.ReadRecordFragment;
import com.branelia.fragment.RegisterFragment;
import com.branelia.fragment.SettingsFragment;
import com.branelia.network.model.MilitaryRankModel;
import com.branelia.network2.base.RetrofitClient;
import com.branelia.network2.bean.UserBean;
import com.branelia.receiver.GexinPushReceiver;
import com.branelia.service.MooerService;
import com.branelia.util.AnimUtils;
import com.branelia.util.DateUtils;
import com.branelia.util.LayoutOrientation;
import com.branelia.util.ViewUtils;
import com.branelia.widget.GiftExchangeDialog;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseSocialActivity;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.SharedPreferencesUtils;

public class ParentModeActivity extends BaseSocialActivity implements
		android.view.View.OnClickListener {

	/**
	 * Gets a click listener only on a first visit (firstComing), and then opens the personal info
	 * fragment as the avatar does.
	 */
	@BindView(R.id.header_area)
	View headerArea;
	@BindView(R.id.back_btn)
	ImageView backBtn;
	@BindView(R.id.avatar_iv)
	ImageView avatarIv;
	@BindView(R.id.medal_iv)
	ImageView medalIv;
	@BindView(R.id.crown_iv)
	ImageView crownIv;
	@BindView(R.id.avatar_layout)
	RelativeLayout avatarLayout;
	@BindView(R.id.top_layout)
	RelativeLayout topLayout;
	@BindView(R.id.name_tv)
	TextView nameTv;
	@BindView(R.id.showid_tv)
	TextView showidTv;
	@BindView(R.id.money_tv)
	TextView moneyTv;
	@BindView(R.id.star_tv)
	TextView starTv;
	@BindView(R.id.vip_date)
	TextView vipDate;
	@BindView(R.id.sign_day_tv)
	TextView signDayTv;
	@BindView(R.id.medal_tv)
	TextView medalTv;
	@BindView(R.id.fragment_layout)
	FrameLayout fragmentLayout;
	@BindView(R.id.recomend_icon)
	ImageView recomendIcon;

	@BindView(R.id.parentmodel_recommend_txt)
	TextView parentmodelRecommendTxt;
	@BindView(R.id.vip_layout)
	LinearLayout vipLayout;
	@BindView(R.id.work_layout)
	LinearLayout workLayout;
	@BindView(R.id.guagua_group_layout)
	LinearLayout guaguaGroupLayout;
	@BindView(R.id.moer_layout)
	LinearLayout moerLayout;
	@BindView(R.id.login_layout)
	LinearLayout loginLayout;
	@BindView(R.id.recommend_person_layout)
	LinearLayout recommendPersonLayout;
	@BindView(R.id.recommend_redpoint)
	RelativeLayout recommendRedpoint;
	@BindView(R.id.sign_layout)
	LinearLayout signLayout;
	@BindView(R.id.qrcode_layout)
	LinearLayout qrcodeLayout;
	@BindView(R.id.sicence_medal_payout)
	LinearLayout sicenceMedalPayout;
	// 系统消息
	@BindView(R.id.message_layout)
	LinearLayout messageLayout;
	@BindView(R.id.setting_layout)
	LinearLayout settingLayout;

	@BindView(R.id.login_tv)
	TextView loginTv;
	// 更新的标志位
	boolean needRefreshUser = false;

	/**
	 * Passed to each SettingsFragment created here; nothing in this class assigns it after
	 * initialization.
	 */
	private boolean settingsFlag = false;
	@BindView(R.id.guide_iv)
	ImageView guideIv;
	@BindView(R.id.guide_layout)
	FrameLayout guideLayout;
	/**
	 * Copy of the first_coming_personal preference taken in initListeners. onClick writes false to
	 * the preference but leaves this field true, so every later avatar or header tap in this
	 * instance writes it again.
	 */
	private boolean firstComing;
	/**
	 * These three observers each receive this activity and are registered through
	 * addAutoUnregisterObserver in checkLogin, only once an account exists.
	 */
	private BooleanObserver10 userListener = new ParentModeLoginListener(this);
	private ResponseObserver messageListener = new GroupPointListener(this);
	private BooleanObserver22 groupListener = new SettingFlagListener(this);
	@BindView(R.id.setting_new_flag)
	ImageView settingNewFlag;

	@BindView(R.id.group_point)
	ImageView groupPoint;
	// 勋章的数据源
	MilitaryRankModel medalModel;

	public static void start(Context context) {
		Intent intent = new Intent(context, ParentModeActivity.class);
		ViewUtils.startActivityWithAnimation(context, intent,
				LayoutOrientation.HORIZONTAL);
	}

	private boolean pendingFlag = false;

	// 摇摆动画实现, 正转动画
	final void shakeView(final View view) {
		// Swings the view from 15 to -15, while shakeViewReverse covers the mirror range -15 to
		// 15; each hands its listener this activity and the view, and initListeners starts the
		// first swing on recomendIcon.
		AnimUtils.rotate(80, view, 15, -15,
				new ParentModeAnimationEndListener(this, view));
	}

	final void shakeViewReverse(View view) {
		AnimUtils.rotate(80, view, -15, 15,
				new AnimationCycleListener(this, view));
	}

	int index = 0;

	final void bounceView(View view) {
		// Unlike the two shake halves, this one ends at 0 rather than at plus or minus 15, and
		// passes 40 where they pass 80.
		AnimUtils.rotate(40, view, 15, 0, new ParentModeDelayedAnimationListener(
				this, view));
	}

	private void showFocusList(FocusListType type) {
		// Reads the account id without a null check, so it needs an account to exist, as one does
		// when handlePushPage runs from checkLogin.
		addFragment(FocusListFragment.newInstance(type, AppParams
				.getInstance().getAccount().getId(), "我"),
				R.id.fragment_layout);
	}

	private void loadMedals() {
		// Called from onResume whenever an account exists, so the medals are fetched again on
		// every resume.
		showLoading(true);
		RetrofitClient.getOtherApis().getShowMedals(true, true)
				.enqueue(new MedalListCallback(this));
	}

	final void loadUserInfo() {
		// Shows the loading state, then queues the request; runs from refreshData and also
		// directly from onBackPressed, which skips the invite request.
		showLoading(true);
		RetrofitClient.getUserApis().getUserInfo("")
				.enqueue(new UserInfoCallback2(this));
	}

	private void loadInviteInfo() {
		// Unlike the other two loads, this one does not call showLoading.
		RetrofitClient.getUserApis().getInviteInfoByShowid(null)
				.enqueue(new InviteCallback(this));
	}

	final void updateMedal() {
		// While medalModel is null the medal icon and title keep whatever they showed before.
		if (this.medalModel != null) {
			ImageProxy.displayImage(medalIv, medalModel.coverpath);
			medalTv.setText(medalModel.title);
		}
	}

	final void updateUserInfo(UserBean ub) {
		// A null bean leaves every view unchanged. Money and growth count get an x prefix, so a
		// money value of 120 shows as x120.
		if (ub != null) {
			moneyTv.setText("x" + ub.getMoney());
			starTv.setText("x" + ub.getGrowcount());
			// Calling equals on the literal handles a null sex, which falls to the boy placeholder
			// like any value other than "女".
			boolean isGirl = "女".equals(ub.getSex());
			ImageProxy.displayAvatar(avatarIv, ub.getPhoto(),
					isGirl ? R.drawable.parentmode_avatar_girl_bg
							: R.drawable.parentmode_avatar_boy_bg);
			// The crown shows for any VIP level above 0, the same test that gates the VIP end date
			// below.
			if (ub.getViplevel() > 0) {
				crownIv.setVisibility(View.VISIBLE);
			} else {
				crownIv.setVisibility(View.GONE);
			}
			showidTv.setText("ID:" + ub.getShowid());

			signDayTv.setText(this.getString(R.string.sign_days) + ub.signDay
					+ this.getString(R.string.sign_day));
			// Needs both a non-empty payendtime and a VIP level above 0. Only the part before the
			// first space is kept and its dashes become dots, so yyyy-MM-dd HH:mm:ss shows as
			// yyyy.MM.dd.
			if (!TextUtils.isEmpty(ub.getPayendtime())
					&& ub.getViplevel() > 0) {
				vipDate.setVisibility(View.VISIBLE);
				String[] date = ub.getPayendtime().split(" ");
				String endtime = date[0].replaceAll("-", ".");
				vipDate.setText("VIP截止:" + endtime);
			} else {
				vipDate.setVisibility(View.GONE);
			}
			// 展示名字和时间
			String cDateStr = DateUtils.getTodayIsoDate();
			// Only today's year and month are used, read from the yyyy-MM-dd shape; days are
			// ignored, so age is counted in whole calendar months.
			String[] ds = cDateStr.split("-");
			int cYear = Integer.parseInt(ds[0]);
			int cMonth = Integer.parseInt(ds[1]);
			// An empty birthday or "0" skips the whole block, so nameTv is not updated at all in
			// that case.
			if (!TextUtils.isEmpty(ub.getBirthday())
					&& !ub.getBirthday().equals("0")) {
				String params = ub.getBirthday();
				// Dashes are removed first, so yyyy-MM-dd and yyyyMMdd both give the year from
				// characters 0 to 3 and the month from 4 to 5.
				params = params.replaceAll("-", "");
				int birthYear = Integer.parseInt(params.substring(0, 4));
				int birthMonth = Integer.parseInt(params.substring(4, 6));
				int yearDiff = cYear - birthYear;
				int monthDiff = cMonth - birthMonth;
				String ndata = "";
				/*
				 * 1.如果同一年, 看月数
				 */
				if (yearDiff == 0) {
					// In the same year, a positive month gap shows months only and equal months
					// show childrennomonth. A birth month after today's falls to childrennobirth.
					if (monthDiff > 0) {
						ndata = monthDiff
								+ getString(R.string.childrenmonth);
					} else if (monthDiff == 0) {
						// 同一个月.
						ndata = getString(R.string.childrennomonth);
					} else {
						// 出错
						ndata = getString(R.string.childrennobirth);
					}
				} else if (yearDiff > 0) {
					// A later year with a positive month gap shows both parts; for example,
					// yearDiff 3 and monthDiff 2 give 3, childrenyear, 2, childrenmonth.
					if (monthDiff > 0) {
						ndata = yearDiff + getString(R.string.childrenyear)
								+ monthDiff + getString(R.string.childrenmonth);
					} else if (monthDiff == 0) {
						// 刚满整数
						ndata = yearDiff + getString(R.string.childrenyear);
					} else {
						// 降级处理
						yearDiff -= 1;
						// Borrows a year when the birth month is still ahead: yearDiff 3 and
						// monthDiff -4 become 2 years 8 months, while yearDiff 1 and monthDiff -4
						// become 0 and show only 8 months.
						monthDiff = 12 + monthDiff;
						if (yearDiff == 0) {
							ndata = monthDiff
									+ getString(R.string.childrenmonth);
						} else {
							ndata = yearDiff + getString(R.string.childrenyear)
									+ monthDiff
									+ getString(R.string.childrenmonth);
						}

					}
				} else {
					// 出错
					ndata = getString(R.string.childrennobirth);
				}
				// Gives the name followed by the age text in parentheses; a birth year after
				// today's year puts childrennobirth there instead.
				String tips = ub.getName() + "(" + ndata + ")";
				nameTv.setText(tips);

			}

		}
	}

	/**
	 * Without an account it only opens the login screen, leaving every click listener unset.
	 * Because onNewIntent calls this too, each new intent repeats the listener wiring, loads, push
	 * handling and observer registration.
	 */
	private void checkLogin() {
		if (AppParams.getInstance().getAccount() == null) {
			LoginActivity.start(this, false);
		} else {
			initListeners();
			handlePushPage();
			addAutoUnregisterObserver(userListener);
			addAutoUnregisterObserver(messageListener);
			addAutoUnregisterObserver(groupListener);
		}
	}

	private void initListeners() {
		// Every listed view routes taps to onClick, which tells them apart by comparing against
		// the bound fields.
		shakeView(recomendIcon);
		backBtn.setOnClickListener(this);
		avatarIv.setOnClickListener(this);
		vipLayout.setOnClickListener(this);
		workLayout.setOnClickListener(this);
		guaguaGroupLayout.setOnClickListener(this);
		moerLayout.setOnClickListener(this);
		loginLayout.setOnClickListener(this);
		recommendPersonLayout.setOnClickListener(this);
		signLayout.setOnClickListener(this);
		qrcodeLayout.setOnClickListener(this);
		sicenceMedalPayout.setOnClickListener(this);
		messageLayout.setOnClickListener(this);
		settingLayout.setOnClickListener(this);

		updateLoginText();

		refreshData();

		// Defaults to true, so a device without the preference treats this as the first visit and
		// makes the header and guide image clickable.
		firstComing = SharedPreferencesUtils.getBoolean(
				"first_coming_personal", true);
		if (firstComing) {
			headerArea.setOnClickListener(this);
			guideIv.setOnClickListener(this);
		}

		// The BackStackListener receives this activity, and another one is added on each
		// initListeners call.
		getSupportFragmentManager().addOnBackStackChangedListener(
				new BackStackListener(this));
	}

	final void updateLoginText() {
		// The logout text needs an account with a non-empty phone. An account without a phone is
		// labelled like no account, the same test the login row uses in onClick.
		if (AppParams.getInstance().hasAccount()
				&& !TextUtils
						.isEmpty(AppParams.getInstance().getAccount().getPhone())) {
			loginTv.setText(getResources()
					.getString(R.string.parentmode_logout));
		} else {
			loginTv.setText(getResources().getString(R.string.parentmode_login));
		}
	}

	/**
	 * 刷新数据
	 */
	public void refreshData() {
		// Both requests are queued independently, so their callbacks may arrive in either order.
		loadUserInfo();
		loadInviteInfo();
	}

	private void handlePushPage() {
		Intent intent = this.getIntent();
		// Only acts when the intent carries extras; a missing or unrecognised push_page does
		// nothing.
		if (intent.getExtras() != null) {
			String pushPage = intent.getStringExtra("push_page");
			if ("sign".equals(pushPage)) {
				this.startActivity(SignNewActivity1.class);

			} else if ("read_record".equals(pushPage)) {
				addFragment(new ReadRecordFragment(), R.id.fragment_layout);

			} else if ("person_info".equals(pushPage)) {
				addFragment(new PersonalInfoFragment(), R.id.fragment_layout);

			} else if ("gift_exchange".equals(pushPage)) {
				String codetxt = intent.getStringExtra("push_data");
				// The gift dialog opens only with a non-empty push_data code.
				if (codetxt != null && codetxt.length() > 0) {
					new GiftExchangeDialog(this, true, codetxt,
							new GiftExchangeResultListener(this)).show();

				}
			} else if ("setting".equals(pushPage)) {
				addFragment(new SettingsFragment(settingsFlag),
						R.id.fragment_layout);
			} else if ("works_manager".equals(pushPage)) {
				WorksManagerActivity.start(this);

			} else if ("funs".equals(pushPage)) {
				showFocusList(FocusListType.FUNS);

			} else if ("create_group".equals(pushPage)) {
				CreateGroupActivity.start(this);
			} else if ("group".equals(pushPage)) {
				addFragment(new GroupFragment(), R.id.fragment_layout);
			} else if ("regis".equals(pushPage)) {
				// 注册
				if (AppParams.getInstance().hasAccount()) {
					addFragment(new PersonalInfoFragment(),
							R.id.fragment_layout);
				} else {
					addFragment(new RegisterFragment(), R.id.fragment_layout);
				}
			} else if ("trace".equals(pushPage)) {
				showFocusList(FocusListType.VISITOR);
			} else if ("learnweek".equals(pushPage)) {
				ReadRecordActivity.startWithLearnWeek(this, true);
			} else if ("recommend".equals(pushPage)) {
				RecommendChilerenActivity.start(this);
			}
		}
	}

	@Override
	public void onAttachFragment(Fragment fragment) {
		super.onAttachFragment(fragment);
	}

	@Override
	public void onBackPressed() {
		// The count is read before super pops a fragment, so a value of 1 means the last stacked
		// fragment has just been removed and the hub is showing again.
		int count = getSupportFragmentManager().getBackStackEntryCount();
		super.onBackPressed();
		GyLog.d(this.getClass().getSimpleName(), "onBackPressed",
				"fragmentStackCount:" + count,
				"needRefreshUser:" + needRefreshUser);
		if (count == 1 && needRefreshUser) {
			needRefreshUser = false;
			loadUserInfo();
		}
	}

	@Override
	public void onClick(View v) {
		// Views are matched by identity; guideLayout never gets this listener and its branch is
		// empty.
		if (v == backBtn) {
			this.finish();
		} else if (v == avatarIv || v == headerArea) {
			addFragment(new PersonalInfoFragment(), R.id.fragment_layout);
			if (firstComing) {
				SharedPreferencesUtils.putBoolean(
						"first_coming_personal", false);
			}
		} else if (v == vipLayout) {
			Analytics.getInstance().onEvent("gr_ac5");
			Intent intent = new Intent(this, GoodListActivity.class);
			intent.putExtra("extra0", 0);
			// 页面跳转
			ViewUtils
					.startActivityWithAnimation(this, intent,
							LayoutOrientation.HORIZONTAL);

		} else if (v == workLayout) {
			WorksManagerActivity.start(this);
		} else if (v == guaguaGroupLayout) {
			addFragment(new GroupFragment(), R.id.fragment_layout);
			// Hides the group dot and calls GexinPushReceiver.setGroup(false); onResume shows the
			// dot again only while GexinPushReceiver.isGroup() returns true.
			groupPoint.setVisibility(View.GONE);
			GexinPushReceiver.setGroup(false);
		} else if (v == moerLayout) {
			MooreHomeActivity.start(this);
		} else if (v == loginLayout) {
			// MooerService.start3 runs on every tap of this row, before the account check chooses
			// between personal info and login.
			MooerService.start3(this);
			if (AppParams.getInstance().hasAccount()
					&& !TextUtils.isEmpty(AppParams.getInstance().getAccount()
							.getPhone())) {
				addFragment(new PersonalInfoFragment(), R.id.fragment_layout);
			} else {
				Analytics.getInstance().onEvent("gr_ac1");
				LoginActivity.start(this, false);
			}
		} else if (v == recommendPersonLayout) {
			Analytics.getInstance().onEvent("gr_ac8");
			RecommendChilerenActivity.start(this);
		} else if (v == signLayout) {
			Analytics.getInstance().onEvent("gr_ac10");
			this.startActivity(SignNewActivity1.class);
		} else if (v == qrcodeLayout) {
			GyCaptureActivity.startCapture(this);
		} else if (v == sicenceMedalPayout) {
			MedalActivity.start(this);
		} else if (v == messageLayout) {
			MassageCenterActivity.start(this);
		} else if (v == settingLayout) {
			addFragment(new SettingsFragment(settingsFlag), R.id.fragment_layout);
		} else if (v == guideLayout) {
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Binding has to follow setContentView and come before checkLogin, since initListeners
		// touches the bound views.
		this.setContentView(R.layout.activity_parentmode_new);
		ButterKnife.bind(this);
		checkLogin();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes handlePushPage read the new intent's push_page rather than the one that
		// first started the activity.
		setIntent(intent);
		checkLogin();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The user reload waits until no fragment is stacked. When it fires, the flag is cleared
		// even with no account, and MooerService.start3 runs either way.
		if (needRefreshUser
				&& getSupportFragmentManager().getBackStackEntryCount() == 0) {
			needRefreshUser = false;
			if (AppParams.getInstance().getAccount() != null) {
				refreshData();
			}
			MooerService.start3(this);
		}
		// The group dot is only ever shown here; onClick is what hides it.
		if (GexinPushReceiver.isGroup()) {
			groupPoint.setVisibility(View.VISIBLE);
		}

		// 获取到最新的的勋章数据
		if (AppParams.getInstance().hasAccount()) {
			loadMedals();
		}

	}
}
