/*
 * Drives the app's home screen: it decides whether a tourist account must be checked or created,
 * then loads the course classes, the scene list for the cached class, the user profile,
 * announcements and sign-in status, and redraws the class names, progress bar and book carousel
 * from them. handleLaunchIntent runs on creation and on every new intent, sets one-shot jump flags
 * that the matching request callbacks consume, and schedules delayed screens. Event observers set
 * refresh flags that onResume acts on, while onPause saves the centred book into
 * LibiaryCacheManager so the next load and resume can return to it. Speech recognition results are
 * routed to the visible frog event fragment, and a second back press within three seconds is
 * needed to leave.
 */
package com.branelia.library;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branelia.AppConfig;
import com.branelia.AppEnvironment;
import com.branelia.AppParams;
import com.branelia.BraneliaApp;
import com.branelia.activity.GyCaptureActivity;
import com.branelia.activity.RecognizeSpeechActivity;
import com.branelia.analytics.Analytics;
import com.branelia.event.BooleanObserver10;
import com.branelia.event.BooleanObserver14;
import com.branelia.event.BooleanObserver4;
import com.branelia.event.IntegerObserver3;
import com.branelia.event.StringObserver3;
import com.branelia.fragment.HDFrogEventFragment;
import com.branelia.fragment.RecognizeBaseFragment;
import com.branelia.manager.LibiaryCacheManager;
import com.branelia.network.HttpResult;
import com.branelia.network.HttpResultCallback;
import com.branelia.network.api.SceneApi;
import com.branelia.network.api.SignApi;
import com.branelia.network.api.AnnounceApi;
import com.branelia.network.api.TouristApi;
import com.branelia.network.api.UserApi;
import com.branelia.network.model.AnnounceModel;
import com.branelia.network.model.GrowStarModel;
import com.branelia.network.model.HDCheckUserModel;
import com.branelia.network.model.HDSceneInfoModel;
import com.branelia.network.model.HDSyncSceneModel;
import com.branelia.network.model.HDUserModel;
import com.branelia.network.model.LibiaryClassModel;
import com.branelia.network.model.MilitaryRankModel;
import com.branelia.network.model.SignInfoModel;
import com.branelia.network.response.MilitaryRankResponse;
import com.branelia.service.MooerService;
import com.branelia.upload.UploadTaskManager;
import com.branelia.util.AnimUtils;
import com.branelia.util.DateUtils;
import com.branelia.util.DialogFactory;
import com.branelia.util.FileUtils;
import com.branelia.util.LaunchUtils;
import com.branelia.util.StringUtils;
import com.branelia.widget.DialogGetStars;
import com.branelia.widget.DialogUpdateMilitary;
import com.branelia.widget.GifView;
import com.branelia.widget.bookcarouse.BookCarouseAdapter;
import com.branelia.widget.bookcarouse.GyBookCarouselView;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.SharedPreferencesUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class NewMainActivity extends RecognizeSpeechActivity implements View.OnClickListener {
	
    @ResId(R.id.cur_class_progress_txt)
	private TextView curClassProgressTxt;//主页课程进度的当前课程名称
	@ResId(R.id.cur_study_progress_txt)
	private TextView curStudyProgressTxt;//主页学习进度的数值显示
	
	@ResId(R.id.home_choose_img)
	private ImageView homeChooseImg;//打开课程列表的按钮
	@ResId(R.id.recognize_layout)
	private View recognizeLayout;//声音识别组件布局
	@ResId(R.id.bookCarouse)
	private GyBookCarouselView bookCarouselView;//绘本魔方view布局
	
	@ResId(R.id.sign_layout)
	private RelativeLayout signLayout;//签到控件父容器
	@ResId(R.id.home_sign)
	ImageView homeSignImg;//签到图片
	@ResId(R.id.home_sign_txt)
	TextView homeSignText;//签到文字
	@ResId(R.id.home_sign_new_ad)
	ImageView homeSignNewAdImg;//首页【签到】按钮右上的New标记
	
	/**
	 * Replaced by requestHomeData's callback with whatever it receives, even null, so
	 * refreshClassInfo and getTypeName check for null and empty before reading it.
	 */
	ArrayList<LibiaryClassModel> libraryClasses = new ArrayList<LibiaryClassModel>();
	/**
	 * Starts empty and is replaced only by a successful, non-null scene list, so
	 * updateBookCarousel can iterate it without a null check.
	 */
	ArrayList<HDSceneInfoModel> sceneInfos = new ArrayList<HDSceneInfoModel>();
	
	@ResId(R.id.home_head_click_notice)
	private TextView homeHeadClickNotice;//只有首次安装后会默认显示，之后都为不显示，点击头像后即不再显示
	/**
	 * Mirrors the "hoem_head_notice" preference (default true) and is cleared together with it on
	 * the first avatar click.
	 */
	private boolean headNoticeShown;//头像上边的提示显示，只有第一次安装后显示，之后不再显示
	
	BookCarouseAdapter bookCarouseAdapter;
	/**
	 * Set only by a successful requestRankData; the medal dialog and getMedalAction read it, and
	 * they are reached only through the growth animation's click listener, which refreshMedal
	 * installs after this is set.
	 */
	MilitaryRankModel militaryRank;//当前军衔信息
	/**
	 * Set by dataRefreshObserver; onResume clears it and reloads all main data.
	 */
	boolean needRefresh = false;
	/**
	 * Set on any userRefreshObserver notification; onResume clears it and fetches the user profile
	 * again.
	 */
	boolean needSceneRefresh = false;
	/**
	 * One-shot flag from a "libiary" push; consumed in requestSceneData's callback, which opens
	 * the library chooser.
	 */
	boolean jumpToLibrary = false;
	/**
	 * Type id of the scenes held in sceneInfos; 0 means none loaded yet, which onResume's type
	 * comparison relies on.
	 */
	int currentTypeId;
	/**
	 * One-shot flag from a "tin" push; the announcement callback clears it and opens the
	 * announcement.
	 */
	boolean jumpToTin = false;
	private DialogGetStars getStarsDialog;
	/**
	 * Read from the layout params only while it is not positive, so later toggles reuse the first
	 * positive width instead of the width the params hold at that moment.
	 */
	private int cachedMenuWidth;
	AnnounceModel announceModel;//公告信息
	MilitaryRankResponse militaryRankResponse;//晋升等级后结果返回封装类，有等级coverpath等
    boolean guideVisible = true;//首页引导层是否显示
	GrowStarModel growStarModel = null;
	boolean jumpToLibraryFromSign = false;
	/**
	 * Guards requestCreateUser so only one tourist login is in flight; the callback clears it
	 * whatever the result.
	 */
	boolean classSyncing = false;
	/**
	 * Double-back exit state: set by the first back press, cleared by any touch or three seconds
	 * later.
	 */
	boolean backPressed = false;
	HDUserModel hdUserModel;
	/**
	 * Set by showFrogEvent, cleared by its close listener, and recovered from the fragment manager
	 * when recognition callbacks find it null.
	 */
	HDFrogEventFragment frogEventFragment;
	@ResId(R.id.home_tips_layout)
	private RelativeLayout homeTipsLayout;//入门内容引导ui
	@ResId(R.id.checkbox)
	private CheckBox checkBox;
	@ResId(R.id.announce_img)
	private GifView announceImg;
	@ResId(R.id.announce_new_flag)
	private ImageView announceNewFlag;//首页公告的New标记
	@ResId(R.id.mainusername)
	private TextView mainUsername;//主界面的用户名
	@ResId(R.id.touserlayout)
	private View toUserLayout;//主界面的用户信息
	@ResId(R.id.medal_level_img)
	private ImageView medalLevelImg;//主页勋章图标显示
	@ResId(R.id.medal_level_txt)
	private TextView medalLevelTxt;//主页勋章文字显示
	@ResId(R.id.level_growup_anim_img)
	ImageView levelGrowupAnimImg;//主页勋章晋升动画效果
	@ResId(R.id.growup_value_txt)
	private TextView growupValueTxt;//主页的成长值显示
	@ResId(R.id.vip_notice_txt)
	TextView vipNoticeTxt;//会员通知
	@ResId(R.id.vip_avatar)
	private ImageView vipAvatarImg;//用户头像
	@ResId(R.id.crown)
	private ImageView crownImg;//VIP皇冠图标
	@ResId(R.id.mainbtnmore)
	ImageView mainBtnMore;//展开或收起菜单的按钮
	
	@ResId(R.id.menulayoutline)
	View menuLayoutLine;//隐藏的或者显示的布局线
	@ResId(R.id.menulayout)
	private LinearLayout menuLayout;//主页菜单按钮的布局
	
	@ResId(R.id.main_btn_rank)
	private LinearLayout mainBtnRank;//打开排行榜按钮
	@ResId(R.id.main_btn_moer)
	private LinearLayout mainBtnMooer;//打开幼芽界面的按钮
	@ResId(R.id.main_btn_medal)
	private View mainBtnMedal;//打开勋章按钮
	@ResId(R.id.main_btn_tv)
	private LinearLayout mainBtnTv;//扫一扫按钮
	
	@ResId(R.id.progress_content)
	private ImageView progressContent;//课程进度条
	@ResId(R.id.cur_class_txt)
	private TextView curClassTxt;//主页显示的课程
	@ResId(R.id.next_class_txt)
	private TextView nextClassTxt;//主页显示的下一个课程

	private boolean speechShowing = false;
	private RecognizeBaseFragment speechFragment = null;
	
	/**
	 * Stores the model for later use, shows the default child's name but reads the growth count
	 * from the first child in the list, and loads the avatar in both branches; only a VIP level
	 * above 0 shows the crown, whose image setVipLevel picks by the child's sex.
	 */
	void updateUserInfo(HDUserModel userModel) {
		hdUserModel = userModel;
		mainUsername.setVisibility(View.VISIBLE);
		mainUsername.setText(hdUserModel.getDefaultChildren().getChildrenName());
		growupValueTxt.setText("x " + hdUserModel.childrenList.get(0).growcount);
		if(hdUserModel.getVipLevel() > 0){
			crownImg.setVisibility(View.VISIBLE);
			ImageProxy.displayAvatar(vipAvatarImg, hdUserModel.getDefaultChildren().photo,
					R.drawable.parentmode_avatar_boy_bg);
			setVipLevel(hdUserModel.getVipLevel(), hdUserModel.getDefaultChildren().sex, crownImg);//判断皇冠还是白点
			GyLog.e("sex---"+hdUserModel.getDefaultChildren().sex);
		}else{
			crownImg.setVisibility(View.GONE);
			ImageProxy.displayAvatar(vipAvatarImg, hdUserModel.getDefaultChildren().photo,
					R.drawable.parentmode_avatar_boy_bg);
		}
		
		if(AppConfig.EXTRA_NOTICE_PADDING) {
			vipNoticeTxt.setPadding(0, (int) getResources().getDimension(R.dimen.px_20), 0, 0);
		}
		// isVipExpiring also writes the notice text, so the text is ready before the view is made
		// visible.
		if(isVipExpiring(userModel)){
			vipNoticeTxt.setVisibility(View.VISIBLE);
		}else{
			vipNoticeTxt.setVisibility(View.GONE);
		}
		vipNoticeTxt.setOnClickListener(this);
	}
	
	/**
	 * Both directions animate the menu width and rotate the more button over 300 ms; the divider
	 * line changes visibility only in the completion callback, after the menu is fully open or
	 * closed.
	 */
	private void toggleMenu(boolean open) {
		if (cachedMenuWidth <= 0)
			cachedMenuWidth = menuLayout.getLayoutParams().width;
		if (open) {
			AnimUtils.animateWidth(300, menuLayout, 0, cachedMenuWidth,
					new AnimUtils.onAnimCompleteCallback() {

						@Override
						public void onAnimComplete() {
							menuLayoutLine.setVisibility(View.VISIBLE);
						}
					});
			AnimUtils.rotateWithFill(300, true, mainBtnMore, 0, 90, null);
		} else {
			AnimUtils.animateWidth(300, menuLayout, cachedMenuWidth, 0,
					new AnimUtils.onAnimCompleteCallback() {

						@Override
						public void onAnimComplete() {
							menuLayoutLine.setVisibility(View.GONE);
						}
					});
			AnimUtils.rotateWithFill(300, true, mainBtnMore, 90, 0, null);
		}
	}

	/**
	 * Called from onCreate and, after setIntent, from onNewIntent, so it always reads the newest
	 * intent. refreshClassInfo runs first to redraw from whatever lists are already held before
	 * any request returns.
	 */
	private void handleLaunchIntent(){
		refreshClassInfo();
		// The push_page checks are separate ifs but compare the same extra, so at most one of them
		// matches.
		if ("push".equals(getIntent().getStringExtra("push"))) {
			if ("libiary".equals(getIntent().getStringExtra("push_page"))) {
				jumpToLibrary = true;
			}
			if ("tin".equals(getIntent().getStringExtra("push_page"))) {
				jumpToTin = true;
				// The announcement fetch is started here so that its callback, seeing jumpToTin,
				// opens the announcement once it has data.
				requestLibraryData();
			}
			if ("idType".equals(getIntent().getStringExtra("push_page"))) {
				// Expects a numeric "id" extra; Long.parseLong throws NumberFormatException for a
				// missing or non-numeric value.
				WatchTvActivity.launchMain(this, true, "",
						Long.parseLong(getIntent().getStringExtra("id")), 2);
			}
			if ("frog".equals(getIntent().getStringExtra("push_page"))) {
				// Posted to the activity handler 800 ms later; requestUserInfo clears this
				// handler's pending callbacks when it sends the user to another screen, which
				// cancels such delayed jumps.
				getHandler().postDelayed(new Runnable() {

					@Override
					public void run() {
						showFrogEvent();
					}
				}, 800);
			}
			if ("tv".equals(getIntent().getStringExtra("push_page"))) {
				getHandler().postDelayed(new Runnable() {

					@Override
					public void run() {
						GyCaptureActivity.startCapture(NewMainActivity.this);
					}
				}, 800);
			}
		}
		if ("jump2library".equals(getIntent().getStringExtra("SignJumpLibrary"))) {
			jumpToLibraryFromSign = true;
		}
		if ("jump2frog".equals(getIntent().getStringExtra("SignJumpFrog"))) {
			getHandler().postDelayed(new Runnable() {

				@Override
				public void run() {
					showFrogEvent();
				}
			}, 800);
		}
		
		if("launch".equals(getIntent().getStringExtra("type"))){
			LaunchUtils.getInstance().setContext(this).launch();
		}

		// 判断服务器是否发生变化
		String hostUrl = SharedPreferencesUtils.getString("hostUrl", null);
		// When the stored host differs from the configured one, the cached user is dropped only if
		// a host was stored before; on a first run (null) the host is just recorded. Example:
		// stored host A, configured B, so the user is cleared and B is saved.
		if (!AppConfig.HOST_URL.equals(hostUrl)) {
			// 先把缓存的用户信息清除
			if (!TextUtils.isEmpty(hostUrl)) {
				AppParams.getInstance().setSavedUser((HDUserModel) null);
				AppParams.getInstance().clearUser2();
			}
			SharedPreferencesUtils.putString("hostUrl", AppConfig.HOST_URL);
		}

		// With no account and no saved sex this is a first start: defaults are stored and the
		// tourist status is checked before any data loads; otherwise data loads at once.
		if (!AppParams.getInstance().hasAccount()
				&& SharedPreferencesUtils.getString("app_user_sex", null) == null) {
			saveDefaultSex();
			requestUserInfo();
		} else {
			loadMainData();
		}
	}
	
	/**
	 * 请求指定课程种类下的绘本列表
	 */
	private void requestTypeScenes(final int typeId) {
		showLoading(true);
		SceneApi.getSceneList(typeId, new HttpResultCallback<ArrayList<HDSceneInfoModel>>() {
			@Override
			public void onRequestFinish(HttpResult result,
					ArrayList<HDSceneInfoModel> data, boolean cached,
					String error_code, String error_msg) {
				showLoading(false);
				if (result == HttpResult.SUCCESS && data != null) {
					currentTypeId = typeId;
					sceneInfos = data;
					refreshClassInfo();
				}
			}
		});
	}
	
	/**
	 * Stores level 0 because requestCreateUser sends the stored level plus one, so a first tourist
	 * login asks for level 1; requestUserInfo may later overwrite the sex with the server's value.
	 */
	private void saveDefaultSex() {
		SharedPreferencesUtils.putString("app_user_sex", getString(R.string.girl));
		SharedPreferencesUtils.putInt("app_user_class_level", 0);
	}
	
	/**
	 * Sizes are in bytes against fm = 1 MiB. "video_size_hint" holds the last threshold the user
	 * declined, so each warning tier shows until declined and the next tier needs the cache to
	 * pass it. Example: hint 0 and 600 MiB gives the 500 dialog; after cancel the hint is 500, so
	 * 600 MiB stays quiet and 1200 MiB gives the 1000 dialog. Choosing clear does not store the
	 * hint.
	 */
	private void checkVideoCacheSize(){
		long fileSize=FileUtils.getDirectorySize(AppEnvironment.getVideosDir());
		long fm=1024*1024;
		GyLog.d("缓存视频文件大小---",String.valueOf(fileSize),"---"+fileSize/fm+"M");
		int videoSizeHint=SharedPreferencesUtils.getInt("video_size_hint", 0);
		//cached size is more than 500m, hint user.
		if(videoSizeHint<500&&fileSize>500*fm){
			showCacheClearDialog(500);
		}else if(videoSizeHint==500&&fileSize>1000*fm){//cached size is more than 1000m, hint user.
			showCacheClearDialog(1000);
		}else if(videoSizeHint==1000&&fileSize>2000*fm){//cached size is more than 2000m, hint user.
			showCacheClearDialog(2000);
		}
	}
	
	/**
	 * Starts the announcement fetch, then restores the head notice and the menu state; "home_add"
	 * defaults to true, so the menu starts open.
	 */
	private void initViews(){
		requestLibraryData();
		
		headNoticeShown = SharedPreferencesUtils.getBoolean("hoem_head_notice", true);
		homeHeadClickNotice.setVisibility(headNoticeShown ? View.VISIBLE : View.GONE);
		
		toUserLayout.setOnClickListener(this);
		
		if(!SharedPreferencesUtils.getBoolean("home_add", true)){
			menuLayoutLine.setVisibility(View.GONE);
			toggleMenu(false);
		}else{
			menuLayoutLine.setVisibility(View.VISIBLE);
			toggleMenu(true);
		}
		mainBtnMore.setOnClickListener(this);
		mainBtnMooer.setOnClickListener(this);
		mainBtnMedal.setOnClickListener(this);
		mainBtnTv.setOnClickListener(this);
		mainBtnRank.setOnClickListener(this);
		homeChooseImg.setOnClickListener(this);
		signLayout.setOnClickListener(this);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_new2);
		Injector.inject(this);
		setJhPageId("sy");
		guideVisible = SharedPreferencesUtils.getBoolean("main_show_guide", true);
		homeTipsLayout.setVisibility(guideVisible ? View.VISIBLE : View.GONE);
		homeTipsLayout.setOnClickListener(this);
		initViews();
        
        //检测更新
        requestCheckVersion(true);
		//解析启动传入的数据，可以用于在启动APP后，跳转到对应的页面，或者处理对应的逻辑
		handleLaunchIntent();
	
		addAutoUnregisterObserver(loginObserver);
		addAutoUnregisterObserver(userRefreshObserver);
		addAutoUnregisterObserver(dataRefreshObserver);
		addAutoUnregisterObserver(growthValueObserver);
		addAutoUnregisterObserver(typeIdObserver);
        
		//恢复上传mp3,h264等数据
		UploadTaskManager.getInstance().resumeUpload();
	}
	
	/**
	 * Rebinds the test-mode checkbox listener on each call; toggling it saves the choice and
	 * refetches announcements.
	 */
	final void refreshClassInfo() {
		if(AppConfig.TEST_MODE) {
			checkBox.setVisibility(View.VISIBLE);
			//从缓存中取得数据设置
			boolean state = SharedPreferencesUtils.getBoolean("content_show_unpublish", false);
			checkBox.setChecked(state);
			checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					// 把状况状态保存到缓存里
					SharedPreferencesUtils.putBoolean("content_show_unpublish", isChecked);
					requestLibraryData();
				}
			});
		}
		else {
			checkBox.setVisibility(View.GONE);
		}
		
		// Looks for the class whose typeid equals the cached type id and falls back to index 0
		// when none matches. Example: three classes with the match at index 2, so there is no next
		// class and its label is hidden.
		if(libraryClasses != null && libraryClasses.size() > 0) {
			int curClassIndex = 0;
			for(int i=0; i<libraryClasses.size(); i++) {
				if (LibiaryCacheManager.getInstance().getCurTypeId() == libraryClasses.get(i).typeid) {
					curClassIndex = i;
					break;
				}
			}
			curClassTxt.setText(libraryClasses.get(curClassIndex).name);
			curClassProgressTxt.setText(libraryClasses.get(curClassIndex).name);
			if (curClassIndex + 1 < libraryClasses.size()) {
				nextClassTxt.setVisibility(View.VISIBLE);
				nextClassTxt.setText(libraryClasses.get(curClassIndex+1).name);
			}else{
				nextClassTxt.setVisibility(View.GONE);
			}
		}
		
		updateProgress();
		updateBookCarousel();
	}
	
	/**
	 * 更新学习进度
	 */
	private void updateProgress() {
		if(sceneInfos != null && sceneInfos.size() > 0) {
			int pass = 0;
			for(int i=0; i<sceneInfos.size();i++) {
				if(sceneInfos.get(i).passStatus > 0) {
					pass ++;
				}
			}
			int total = sceneInfos.size();
			
			curStudyProgressTxt.setText(pass + "/" + total);
			float realPgWidth = getResources().getDimension(R.dimen.px_530);
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) progressContent.getLayoutParams();
			params.width = (int) (pass * realPgWidth / total);
			params.height = (int) (getResources().getDimension(R.dimen.px_50));
			progressContent.setLayoutParams(params);
		}
	}
	/**
	 * 更新绘本魔方
	 */
	private void updateBookCarousel() {
		if(bookCarouseAdapter == null) {
			bookCarouseAdapter = new BookCarouseAdapter();
		}
		ArrayList<HDSceneInfoModel> datas = new ArrayList<HDSceneInfoModel>();
		for (HDSceneInfoModel m : sceneInfos) {
			m.typeId = currentTypeId;
			m.typeName = getTypeName(currentTypeId);
			datas.add(m);
		}
		int centerId = LibiaryCacheManager.getInstance().getCurSceneId();
		bookCarouselView.setData(bookCarouseAdapter, datas, centerId);
		bookCarouseAdapter.setBookCarouselView(bookCarouselView);
	}
	/**
	 * 检查是否是VIP，如果是VIP在几天内展示特殊通知
	 * @param model 账户信息
	 * @return 是否展示VIP到期提示
	 */
	boolean isVipExpiring(HDUserModel model){
		long endTimeMills = DateUtils.parseCompactMillis(model.payEndTime);
		long left = endTimeMills - System.currentTimeMillis();
		boolean result = true;
		if (!model.payEndTime.equals("0")) {
			GyLog.d("payEndTime ---->>"
					+ DateUtils.getDayOfMonthFromString(model.payEndTime));
			GyLog.d("dayofmonth ---->>"
					+ Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
			int day = DateUtils.getDayOfMonthFromString(model.payEndTime)
					- Calendar.getInstance().get(Calendar.DAY_OF_MONTH);

			GyLog.d("day" + day);
			// The text is written even when the result is false; the caller then hides the view.
			if (day == 0) {
				vipNoticeTxt.setText("您的VIP今天到期");
			} else {
				vipNoticeTxt.setText("VIP还有" + day + "天就到期啦！");
			}
			if (day < 0 || day > 3 || left <= 0 || left/(1000*60*60*24L) > 3) {
				result = false;
			}
		} else {
			result = false;
		}
		return result;
	}

	/**
	 * 获取呱呱币不能升级或者能够升级后显示的dialog 根据情况展示的dialog有所不同
	 * 
	 * @param action
	 */
	void showMilitaryDialog(final int action) {
		final DialogUpdateMilitary dialog = new DialogUpdateMilitary(this);
		if (action == 2) {
			dialog.setMedalLevelImg(false, null);
			int moeNum = militaryRank.money
					- AppParams.getInstance().getAccount().getMoney();
			dialog.setBtnInfo(getResources().getString(R.string.app_str1055),
					"呱币不足~很遗憾呢，还差" + moeNum + "呱币就可以升级了！快去学习获得更多呱币吧！");
		} else if (action == 1) {
			dialog.setMedalLevelImg(false, null);
			dialog.setBtnInfo(getResources().getString(R.string.update_medal),
					militaryRank.content);
		} else {
			dialog.setMedalLevelImg(true, militaryRankResponse.coverpath);
			dialog.setBtnInfo(
					getResources().getString(R.string.update_go_for_look),
					militaryRankResponse.message);
		}
		dialog.setOnBtnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (action == 2) {
					// 没有足够的呱币跳转到幼芽星球界面
					MooreHomeActivity.start(NewMainActivity.this);
				}
			}
		});
		

		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialogInterface) {
			}
		});
		dialog.show();
	}

	/**
	 * Without a user, a tourist is created first, and that callback calls back here; with a user,
	 * the class list, profile and sign status are requested in parallel.
	 */
	final void loadMainData() {
		if (AppParams.getInstance().getUser() == null) {
			requestCreateUser();
		} else {// 加载用户信息
			requestHomeData();
			requestSceneData();
			requestAccountStatus();
		}
	}

	/**
	 * 游客登录失败时提示重试或退出
	 */
	final void showVisitorLoginDialog() {
		Dialog dialog = DialogFactory.showConfirmDialog(this, getString(R.string.notfiy_title),
				getString(R.string.notify_need_vistor_login),
				getString(R.string.notify_try_again), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int which) {
						requestUserInfo();
					}
				},
				getString(R.string.exit), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int which) {
						finish();
					}
				});
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialogInterface) {
				finish();
			}
		});
		dialog.setCanceledOnTouchOutside(false);
	}

	/**
	 * A "finish" status saves the server's sex and creates the tourist user. Any other successful
	 * status clears this handler's pending posts, including delayed push jumps, and opens
	 * MooreHomeActivity. A failed request shows the retry dialog.
	 */
	private void requestUserInfo() {
		showLoading(true);
		TouristApi.checkTourist(new HttpResultCallback<HDCheckUserModel>() {

			@Override
			public void onRequestFinish(HttpResult result,
					HDCheckUserModel data, boolean cached, String error_code,
					String error_msg) {
				showLoading(false);
				if (result == HttpResult.SUCCESS) {
					if (data != null && data.status.equals("finish")) {
						SharedPreferencesUtils.putString("app_user_sex",
								data.user.sex);
						requestCreateUser();
					} else {
						getHandler().removeCallbacksAndMessages(null);
						getHandler().post(new Runnable() {

							@Override
							public void run() {
								MooreHomeActivity.start(
										NewMainActivity.this);
							}
						});
					}
				} else {
					showVisitorLoginDialog();
				}
			}
		});
	}
	
	/**
	 * Sends the stored class level plus one and the stored sex, with "boy" as the default; a
	 * second call while one is running is ignored, and only success reloads main data.
	 */
	private void requestCreateUser() {
		if (!classSyncing) {
			classSyncing = true;
			showLoading(true);
			TouristApi.touristLogin(
					SharedPreferencesUtils.getInt("app_user_class_level", 0) + 1,
					SharedPreferencesUtils.getString("app_user_sex",
							getString(R.string.boy)),
					new HttpResultCallback<HDSyncSceneModel>() {

						@Override
						public void onRequestFinish(HttpResult result,
								HDSyncSceneModel data, boolean cached,
								String error_code, String error_msg) {
							showLoading(false);
							classSyncing = false;
							if (result == HttpResult.SUCCESS) {
								// 创建游客成功后重新加载首页数据
								loadMainData();
							}
						}
					});
		}
	}

	/**
	 * 请求首页数据 ，目前为已更新课程数据，包括课程的种类
	 */
	private void requestHomeData() {
		showLoading(true);
		SceneApi.getCourseLibrary(new HttpResultCallback<ArrayList<LibiaryClassModel>>() {
			@Override
			public void onRequestFinish(HttpResult result,
					ArrayList<LibiaryClassModel> data, boolean cached,
					String error_code, String error_msg) {
				showLoading(false);
				libraryClasses = data;
				refreshClassInfo();
				requestTypeScenes(LibiaryCacheManager.getInstance().getCurTypeId());
			}
		});
	}

	
	/**
	 * 请求公告数据
	 */
	private void requestLibraryData() {
		showLoading(true);
		AnnounceApi.getAnnouncement(new HttpResultCallback<ArrayList<AnnounceModel>>() {
			@Override
			public void onRequestFinish(HttpResult result, ArrayList<AnnounceModel> data, boolean cached,
					String error_code, String error_msg) {
				showLoading(false);
				if (result == HttpResult.SUCCESS) {
					if (data.size() > 0) {
						announceModel = data.get(0);
						
						announceImg.setVisibility(View.VISIBLE);
						announceNewFlag.setVisibility(View.VISIBLE);
						announceImg.playByteArray(announceModel.coverpathHome);
						announceImg.setOnClickListener(NewMainActivity.this);
						
						String imgId = SharedPreferencesUtils.getString("annouce_red_flag", "");
						if(!data.get(0).id.equals(imgId)){
							announceNewFlag.setVisibility(View.VISIBLE);
						}else{
							announceNewFlag.setVisibility(View.GONE);
						}
					} else {
						announceImg.setVisibility(View.GONE);
						announceNewFlag.setVisibility(View.GONE);
					}
				} else {
					announceImg.setVisibility(View.GONE);
					announceNewFlag.setVisibility(View.GONE);
				}
				if (jumpToTin) {
					jumpToTin = false;
					openAnnouncement();
				}
			}

		});
	}

	/**
	 * Request code 1; the jump from requestSceneData uses 0.
	 */
	final void openLibraryChooser() {
		LibraryChooseActivity.start(this, 1);
	}

	final void openAnnouncement() {
		if (announceModel != null) {
			AnnouncementActivity.start(this, announceModel);
		}
	}

	final void doNothing() {

	}

	/**
	 * 青蛙事件关闭: the event's speech page goes with it.
	 */
	final void onFrogEventClosed() {
		if (speechFragment != null) {
			hideSpeechPage(true);
		}
	}

	

	/**
	 * 请求当前账户的用户信息
	 */
	final void requestSceneData() {
		showLoading(true);
		UserApi.getUserInfoById(AppParams.getInstance().getAccountId(), new HttpResultCallback<HDUserModel>() {
			@Override
			public void onRequestFinish(HttpResult result, HDUserModel data, boolean cached, String error_code,
					String error_msg) {
				showLoading(false);
				if (result == HttpResult.SUCCESS && data != null) {
					updateUserInfo(data);
				}
				if (jumpToLibrary || jumpToLibraryFromSign) {
					jumpToLibrary = false;
					jumpToLibraryFromSign = false;
					LibraryChooseActivity.start(NewMainActivity.this, 0);
				}
			}

		});
	}
	/**
	 * 展示或关闭获得星星的dialog
	 * @param isValue 是否展示
	 */
	private void updateStarsDialog(boolean isValue){
		if(isValue){
			if(growStarModel != null){
				if(growStarModel.watchCount > 0 || growStarModel.speakCount > 0 || growStarModel.quizCount > 0){
					getStarsDialog  = new DialogGetStars(this);
					getStarsDialog.setStarsData(growStarModel);
					getStarsDialog.show();
				}
			}
		}else{
			if(getStarsDialog != null && getStarsDialog.isShowing()){
				getStarsDialog.dismiss();
			}
		}
	}
	
	/**
	 * On success stores the rank and redraws the medal; a failure keeps the previous rank.
	 */
	final void requestRankData() {
		showLoading(true);
		UserApi.updateMilitaryRank(new HttpResultCallback<MilitaryRankModel>() {
			@Override
			public void onRequestFinish(HttpResult result, MilitaryRankModel data, boolean cached, String error_code,
					String error_msg) {
				showLoading(false);
				if (result == HttpResult.SUCCESS) {
					militaryRank = data;
					refreshMedal();
				}
			}
		});
	}
	
	/**
	 * An isUpgrade rank shows and starts the growth animation, which also makes it clickable for
	 * the upgrade dialog.
	 */
	final void refreshMedal() {
		if (militaryRank != null) {
			ImageProxy.displayImage(medalLevelImg, militaryRank.coverpath);
			medalLevelTxt.setVisibility(View.VISIBLE);
			medalLevelTxt.setText(militaryRank.title);
			if(militaryRank.isUpgrade){
				levelGrowupAnimImg.setVisibility(View.VISIBLE);
				startMedalAnim();
			}else{
				levelGrowupAnimImg.setVisibility(View.GONE);
			}
		}
	}
	/**
	 * 播放勋章晋升动画
	 */
	final void startMedalAnim(){
		levelGrowupAnimImg.setImageResource(R.drawable.main_medal_growup_notice);
		AnimationDrawable imgAni = (AnimationDrawable)levelGrowupAnimImg.getDrawable();
		imgAni.start();
		levelGrowupAnimImg.setOnClickListener(this);
		BraneliaApp.getHandler().postDelayed(new Runnable() {

			@Override
			public void run() {
			}
		}, 1350);
	}
	/**
	 * 判断升级逻辑,获取是否够升级 2为钱不够，1为能够升级
	 * @return int
	 */
	private int getMedalAction() {
		int latestMoney = AppParams.getInstance().getAccount().getMoney();
		int action = 1;
		if(latestMoney < militaryRank.money ) {
			action = 2;
		}
		return action;
	}
	
	/**
	 * Reloads only on a true login notification.
	 */
	private BooleanObserver10 loginObserver = new BooleanObserver10() {
		@Override
		public void notify(Boolean value) {
			if (value) {
				loadMainData();
			}
		}
	};
	
	/**
	 * Skipped without a user. hasSign 0 means not signed today and shows the badge, prompt and
	 * sign icon; any other value shows the review style. A failure leaves the previous look, and
	 * no loading indicator is shown.
	 */
	private void requestAccountStatus(){
		if(AppParams.getInstance().getUser() != null){
			SignApi.getSignInfo(new HttpResultCallback<SignInfoModel>() {
				@Override
				public void onRequestFinish(HttpResult result, SignInfoModel data, boolean cached, String error_code,
						String error_msg) {
					if (result == HttpResult.SUCCESS) {
						if(data.hasSign == 0){ // 0未签到
							homeSignNewAdImg.setVisibility(View.VISIBLE);
							homeSignText.setText("签到领呱币");
							homeSignText.setTextColor(getResources().getColor(R.color.M_Color_10));
							homeSignImg.setImageResource(R.drawable.main_icon_sign);
						}else{
							homeSignNewAdImg.setVisibility(View.GONE);
							homeSignText.setText("回看签到");
							homeSignText.setTextColor(getResources().getColor(R.color.C_Color_07));
							homeSignImg.setImageResource(R.drawable.main_icon_sign_woodenfish);
						}
					}
				}
			});
			
		}
		
	}
    /**
     * showFrogEvent:show FrogEvent. <br/>
     * 
     */
    final void showFrogEvent(){
    	if (frogEventFragment != null) {
    		frogEventFragment = null;
    	}
    	frogEventFragment = new HDFrogEventFragment();
    	frogEventFragment.setOnCloseListener(new HDFrogEventFragment.OnCloseListener() {

			@Override
			public void onClose() {
				removeFragment(frogEventFragment,false);
				frogEventFragment = null;
			}
		});
    	addFragment(frogEventFragment, R.id.mainfragmentlayout, true, R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom);
    }
    
    /**
     * The message appends the threshold in MiB. Clear deletes played videos without recording the
     * tier; cancel records the tier so checkVideoCacheSize moves on to the next one.
     */
    public void showCacheClearDialog(final int selectedSize){
    	AlertDialog.Builder b = new AlertDialog.Builder(this);
        b.setTitle(R.string.warm_prompt);
        b.setMessage(StringUtils.getStringRes(R.string.app_str1077) + selectedSize + "M");
        b.setPositiveButton(getString(R.string.clear), new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				FileUtils.clearPlayedVideos();
			}
		});
        b.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				SharedPreferencesUtils.putInt("video_size_hint", selectedSize);
			}
		});
        AlertDialog ad = b.create();
        ad.show();
    }
    
	/**
	 * Only true marks the data stale; the reload waits for onResume.
	 */
	private BooleanObserver14 dataRefreshObserver = new BooleanObserver14() {
		@Override
		public void notify(Boolean value) {
			if (value) {
				needRefresh = true;
			}
		}
	};
	
	/**
	 * Only records the type id; onResume compares it with the cached type to decide on a reload.
	 */
	IntegerObserver3 typeIdObserver = new IntegerObserver3() {

		@Override
		public void notify(Integer value) {
			if (value != currentTypeId) {
				currentTypeId = value;
			}
		}
	};
	
	/**
	 * Marks the profile stale whatever the value; onResume performs the request.
	 */
	private BooleanObserver4 userRefreshObserver = new BooleanObserver4() {
		@Override
		public void notify(Boolean value) {
			needSceneRefresh = true;
		}
	};
	/**
	 * The value is shown as is, after the "x " prefix.
	 */
	private StringObserver3 growthValueObserver = new StringObserver3() {
		@Override
		public void notify(String value) {
			growupValueTxt.setText("x " + value);
		}
	};

	@Override
	public void onRecognizeActivityResult(int requestCode, Intent data) {
		if (speechShowing || speechFragment != null) {
			hideSpeechPage(true);
		}
		if(frogEventFragment == null){
			List<Fragment> frags = getSupportFragmentManager().getFragments();
	        if (frags != null) {
	            for (Fragment frag : frags) {
	                if (frag != null) {
	                    if (frag.isVisible() && frag instanceof HDFrogEventFragment) {
	                    	frogEventFragment = (HDFrogEventFragment) frag;
	                    }
	                }
	            }
	        } 
		}
		if(frogEventFragment != null){
			frogEventFragment.stopRecognition();
		}
		super.onRecognizeActivityResult(requestCode, data);
	}

	@Override
	protected void onResultReceived(Map<String, String> params) {
		if(frogEventFragment == null){
			List<Fragment> frags = getSupportFragmentManager().getFragments();
			if (frags != null) {
				for (Fragment frag : frags) {
					if (frag != null) {
						if (frag.isVisible() && frag instanceof HDFrogEventFragment) {
							frogEventFragment = (HDFrogEventFragment) frag;
						}
					}
				}
			} 
		}
		if(frogEventFragment != null){
			frogEventFragment.onRecognizeResult(params);
		}
	}

	/**
	 * Always stops recording and hides the recognition layout; only a forced call also removes the
	 * fragment with commitAllowingStateLoss, which can run after state is saved, and clears the
	 * references.
	 */
	public void hideSpeechPage(boolean force) {
		GyLog.d("hideRecognizeSpeechPage:" + force);
		if (speechFragment != null) {
			speechFragment.stopRecord();
		}
		recognizeLayout.setVisibility(View.INVISIBLE);
		if (force) {
			speechShowing = false;
			FragmentManager fragmentManager = this.getSupportFragmentManager();
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.remove(speechFragment);
			transaction.commitAllowingStateLoss();
			speechFragment = null;
		}
	}

    /**
     * Returns the name of the first class with that type id, or null when the list is null, empty
     * or has no match.
     */
    public String getTypeName(int typeId) {
        if(libraryClasses!=null&&libraryClasses.size()>0) {
        	for(int i=0;i<libraryClasses.size();i++) {
        		if(typeId==libraryClasses.get(i).typeid) {
        			return libraryClasses.get(i).name;
        		}
        	}
        }
        return null;
    }
    
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		backPressed = false;
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean done = true;
		GyLog.d("-----onKeyDown-----");
		if (keyCode == KeyEvent.KEYCODE_BACK && !backPressed) {
			// 第一次点击返回键后，三秒内再次点击即可退出
			backPressed = true;
			getHandler().postDelayed(new Runnable() {
				@Override
				public void run() {
					backPressed = false;
				}
			}, 3000);
			showToast(R.string.exit_app);
		} else {
			done = super.onKeyDown(keyCode, event);
		}
		return done;
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		handleLaunchIntent();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		if (bookCarouselView != null && bookCarouselView.getCenterItem() != null) {
			HDSceneInfoModel data = bookCarouselView.getCenterItem().data;
			if (data != null){
				LibiaryCacheManager.getInstance().setCurTypeId(data.typeId);
				LibiaryCacheManager.getInstance().setCurSortId(data.sortId);
				LibiaryCacheManager.getInstance().setCurSceneId(data.sceneId);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		checkVideoCacheSize();
		if (needRefresh) {
			needRefresh = false;
			loadMainData();
		} else if (currentTypeId > 0 && LibiaryCacheManager.getInstance().getCurTypeId() != currentTypeId) {
			loadMainData();
		} else {
			if(bookCarouselView.getCenterItem() != null) {
				int sceneIdIndex = bookCarouselView.getCenterItem().data.sceneId;
				int centerSceneId = LibiaryCacheManager.getInstance().getCurSceneId();
				if(sceneIdIndex != centerSceneId){
					bookCarouselView.setCenterItem(centerSceneId);
				}
			}
			
		}
		if (needSceneRefresh) {
			needSceneRefresh = false;
			requestSceneData();
		}
		// bookCarouseAdapter is non-null here because onCreate's handleLaunchIntent calls
		// refreshClassInfo, which creates it.
		bookCarouseAdapter.closeBook();
		requestAccountStatus();//进入签到接口判断是否更换背景图片显示
	}
	
	@Override
	public void onClick(View view) {
		if (view == homeTipsLayout) {
			SharedPreferencesUtils.putBoolean("main_show_guide", false);
			homeTipsLayout.setVisibility(View.GONE);
			guideVisible = false;
			updateStarsDialog(true);//点击homeTips层后则展示星数dialog
		} else if (view == toUserLayout) {
			MooerService.start3(this);
			Analytics.getInstance().onEvent("sy_ac5");
			if (headNoticeShown) {
				homeHeadClickNotice.setVisibility(View.GONE);
				SharedPreferencesUtils.putBoolean("hoem_head_notice", false);
				headNoticeShown = false;
			}
			ParentModeActivity.start(this);
		} else if (view == mainBtnMore) {
			Analytics.getInstance().onEvent("sy_ac1");
			if(menuLayout.getWidth() > 0){
				toggleMenu(false);
				SharedPreferencesUtils.putBoolean("home_add", false);
			}else{
				toggleMenu(true);
				SharedPreferencesUtils.putBoolean("home_add", true);
			}
		} else if (view == mainBtnMooer) {
			Analytics.getInstance().onEvent("sy_ac4");
			MooreHomeActivity.start(NewMainActivity.this);
		} else if (view == mainBtnMedal) {
			Analytics.getInstance().onEvent("sy_ac3");
			MedalActivity.start(this);
		} else if (view == mainBtnTv) {
			GyCaptureActivity.startCapture(this);	
			Analytics.getInstance().onEvent("sy_ac9");
		} else if (view == mainBtnRank) {
			Analytics.getInstance().onEvent("sy_ac2");
			RankActivity.launch(this);
		} else if (view == homeChooseImg) {
			Analytics.getInstance().onEvent("sy_ac6");
			openLibraryChooser();
		} else if (view == signLayout) {
			//进入签到页面
			Analytics.getInstance().onEvent("gr_ac10");//签到
			homeSignNewAdImg.setVisibility(View.GONE);
			startActivity(SignNewActivity1.class);
		} else if (view == announceImg) {
			Analytics.getInstance().onEvent("sy_ac7");
			SharedPreferencesUtils.putString("annouce_red_flag", announceModel.id);
			announceNewFlag.setVisibility(View.GONE);
			openAnnouncement();
		} else if (view == vipNoticeTxt) {
			// The profile is refetched after the purchase page reports back, so the crown and
			// expiry notice reflect the new VIP state.
			showBuyPage(new OnResult() {

				@Override
				public void onResult() {
					requestSceneData();
				}
			});
		} else if (view == levelGrowupAnimImg) {
			showMilitaryDialog(getMedalAction());
		}
	}
}
