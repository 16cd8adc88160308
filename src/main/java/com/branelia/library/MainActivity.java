/*
 * Drives the app's home screen. On creation it injects views, wires the click handlers and then
 * reads the launch intent to route push or jump requests. From there it either saves guest
 * defaults and fetches user info, or creates a child account, or loads scene categories and frog
 * events. Requests take callback objects built with this activity, and package-visible fields such
 * as sceneListResponse, categoryGroups, currentStory and announcement hold the loaded state the
 * methods read. selectStory writes, and selectCategory reads, a per-user preference entry holding
 * the last sort and scene ids. Lifecycle methods consume pending flags on resume and pause or
 * release the music player.
 */
package com.branelia.library;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branelia.AppConfig;
import com.branelia.AppParams;
import com.branelia.BraneliaApp;
import com.branelia.AppEnvironment;
import com.branelia.activity.RecognizeSpeechActivity;
import com.branelia.fragment.HDFrogEventFragment;
import com.branelia.fragment.RecognizeBaseFragment;
import com.branelia.manager.GyMediaPlayManager;
import com.branelia.network.api.ChildApi;
import com.branelia.network.api.FrogApi;
import com.branelia.network.api.SceneApi;
import com.branelia.network.api.UserApi;
import com.branelia.network.model.AnnounceModel;
import com.branelia.network.model.HDStoryModel;
import com.branelia.network.model.HDUserModel;
import com.branelia.network.model.SceneCategoryGroupModel;
import com.branelia.network.model.SceneCategoryModel;
import com.branelia.network.response.HDSceneListResponse;
import com.branelia.network.response.SceneCategoryResponse;
import com.branelia.observer.FrogListener;
import com.branelia.event.LessonProgressEvent;
import com.branelia.event.MusicSwitch;
import com.branelia.observer.NoticeListener;
import com.branelia.observer.SceneListener;
import com.branelia.observer.TvListener;
import com.branelia.observer.VersionListener;
import com.branelia.statistics.BuyEventIds;
import com.branelia.statistics.StatisticsManager;
import com.branelia.upload.UploadTaskManager;
import com.branelia.util.AnimUtils;
import com.branelia.util.DateUtils;
import com.branelia.util.DialogFactory;
import com.branelia.util.FileUtils;
import com.branelia.util.StringUtils;
import com.branelia.widget.GifView;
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

public class MainActivity extends RecognizeSpeechActivity {

	
	@ResId(R.id.mainbtnlibrary)
	private View libraryButton;
	
	@ResId(R.id.mainbtncategory)
	private TextView categoryText;
	
	@ResId(R.id.mainbtnbook)
	View bookButton;
	
	@ResId(R.id.maincurcover)
	private ImageView currentCover;
	
	@ResId(R.id.mainbooklvl)
	private ImageView bookLevelBadge;
	
	@ResId(R.id.mainusername)
	private TextView userNameText;
	
	@ResId(R.id.mainuserguabi)
	private TextView guaBiText;
	
	@ResId(R.id.touserlayout)
	private View toUserLayout;
	
	@ResId(R.id.mainbtncategoryimg)
	private ImageView categoryImage;
	
	@ResId(R.id.childrenavatar)
	private ImageView childAvatar;
	
	@ResId(R.id.vip_avatar)
	private ImageView vipAvatar;
	
	@ResId(R.id.crown)
	private ImageView crownImage;
	
	@ResId(R.id.vip_usericon_layout)
	private RelativeLayout vipAvatarLayout;
	
	@ResId(R.id.mainbtnmore)
	ImageView moreButton;
	
	@ResId(R.id.menulayoutline)
	View menuLayoutLine;
	
	@ResId(R.id.menulayout)
	LinearLayout menuLayout;
	
	@ResId(R.id.main_btn_medal)
	private View btnMedal;
	
	@ResId(R.id.main_btn_rank)
	private LinearLayout rankButton;
	
	@ResId(R.id.main_btn_nlz)
	private LinearLayout nlzButton;
	
	@ResId(R.id.main_btn_tv)
	private LinearLayout tvButton;
	
	@ResId(R.id.moore_in_layout)
	private RelativeLayout mooreInLayout;
	
	@ResId(R.id.flag_red)
	View flagRed;
	
	@ResId(R.id.moore_in_music)
	private ImageView mooreInMusic;
	
	@ResId(R.id.recognize_layout)
	private View recognizeLayout;
	
	@ResId(R.id.vip_notice_txt)
	private TextView vipNoticeText;

	@ResId(R.id.frog_blink_btn)
	ImageView frogBlinkButton;

	@ResId(R.id.frog_event_notify)
	ImageView frogEventNotify;

	String extraText;

	int pageIndex = 0;
	
	/** 场景列表 **/
	HDSceneListResponse sceneListResponse;
	
	/** 分类列表 **/
	SceneCategoryResponse sceneCategoryResponse;
	
	/** 当前选择的故事 **/
	HDStoryModel currentStory;
	
	/** 分类列表 **/
	ArrayList<SceneCategoryGroupModel> categoryGroups = new ArrayList<SceneCategoryGroupModel>();
	
	/** 停留在首页时是否需要显示书动画，默认false **/
	boolean bookAnimPending = false;
	
	private MediaPlayer mediaPlayer;
	
	boolean pendingRefresh;
	
	/**
	 * 音乐播放状态
	 */
	private boolean isMusicPlaying = false;

	private boolean isPaused = false;
	
	/** 是否处于旋转状态  */
	boolean isRotating;

	@ResId(R.id.main_new_book_layout)
	private View newBookLayout;
	@ResId(R.id.main_new_book)
	private GifView newBookGif;
	/** 公告 **/
	AnnounceModel announcement;
	/** 推送指定打开图书馆 **/
	boolean openLibraryOnPush = false;
	/**
	 * Set when a push asks for the "tin" page; that same branch also starts an announcement fetch.
	 */
	boolean openTinOnPush = false;
	
	/**
	 * Each observer below is built around this activity and handed to addAutoUnregisterObserver in
	 * onCreate.
	 */
	private NoticeListener noticeObserver = new OnNoticeClick(this);
	
	/** 精灵事件 **/
	HDFrogEventFragment frogEventFragment;
	private FrogListener frogObserver = new OnFrogEvent(this);
	private TvListener tvObserver = new OnTvEvent(this);

	private LessonProgressEvent lessonObserver = new OnStoryEvent(this);
	
	private MusicSwitch userObserver = new OnUserEvent(this);
	
	private SceneListener sceneObserver = new OnSceneEvent(this);

	private VersionListener versionObserver = new OnVersionEvent(this);

	/**
	 * 在后台时的标记，回到前台时重新加载数据
	 */
	boolean needsLevelRefresh = false;
	
	/**
	 * 在后台时的标记，回到前台时调用fetchSceneList
	 */
	boolean needsUserRefresh = false;
	
	/**
	 * 跳转图书馆的标记
	 */
	boolean jumpToLibrary = false;

	/**
	 * 是否在创建用户中，防止重复请求
	 */
	boolean isFetchingUser = false;
	

	/**
	 * Forwards recognised speech to the frog event fragment. If none is cached, it scans the
	 * fragment manager for a visible HDFrogEventFragment; when several match, the last one found
	 * is kept. With no match the result is dropped.
	 */
	@Override
	protected void onSpeechResult(Map<String, String> speechResult) {
		if (frogEventFragment == null) {
			List<Fragment> fragments = getSupportFragmentManager().getFragments();
			if (fragments != null) {
				for (Fragment f : fragments) {
					if (f != null && f.isVisible() && f instanceof HDFrogEventFragment) {
						frogEventFragment = (HDFrogEventFragment) f;
					}
				}
			}
		}
		if (frogEventFragment != null) {
			frogEventFragment.onSpeechResult(speechResult);
		}
	}
	
	/**
	 * Requests the scene list for sortId; sceneId goes to the OnSceneLoaded callback, and -1 is
	 * what selectCategory passes when no stored scene should be picked.
	 */
	private void loadStories(long sortId, long sceneId, boolean showLoading) {
		SceneApi.getSceneList(sortId, new OnSceneLoaded(this, sceneId));
	}
	
	/**
	 * Fills the user header: the name is "游客" for visitors and otherwise the default child's name.
	 * VIP users get the crowned avatar layout and other users get the plain avatar.
	 */
	private void showUserInfo(HDUserModel userInfo) {
		if (userInfo.isVistor()) {
			userNameText.setVisibility(View.VISIBLE);
			userNameText.setText("游客");
		} else {
			userNameText.setVisibility(View.VISIBLE);
			userNameText.setText(userInfo.getDefaultChildren().getChildrenName());
		}
		GyLog.e("用户呱币-------------"+userInfo.guaMoney);
		guaBiText.setText("" + userInfo.guaMoney.intValue());

		// 显示头像
		if (userInfo.getVipLevel() > 0) {
			vipAvatarLayout.setVisibility(View.VISIBLE);
			childAvatar.setVisibility(View.GONE);
			ImageProxy.displayAvatar(vipAvatar, userInfo.getDefaultChildren().photo, R.drawable.parentmode_avatar_boy_bg);
			
			setVipLevel(userInfo.getVipLevel(), userInfo.getDefaultChildren().sex, crownImage);
			
			GyLog.e("sex---" + userInfo.getDefaultChildren().sex);
		} else {
			vipAvatarLayout.setVisibility(View.GONE);
			childAvatar.setVisibility(View.VISIBLE);
			ImageProxy.displayAvatar(childAvatar, userInfo.getDefaultChildren().photo, R.drawable.parentmode_avatar_boy_bg);
		}

		// 小于3天的时候才显示
		long payEndTime = DateUtils.parseCompactMillis(userInfo.payEndTime);
		// Two checks decide the expiry notice: vipDay compares day-of-month numbers, while tempDay
		// is the real remaining time in milliseconds. Example: the end date falls on the 20th,
		// today is the 18th and about two days remain, so vipDay is 20 - 18 - 1 = 1 and 2 days <=
		// 3. The notice shows "VIP还有1天到期".
		long tempDay = payEndTime - System.currentTimeMillis();
		int vipDay = DateUtils.getDayOfMonthFromString(userInfo.payEndTime) - Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - 1;
		GyLog.d("day" + vipDay);
		if (vipDay <= 0 || vipDay > 3 || tempDay <= 0 || tempDay / (24 * 60 * 60 * 1000) > 3) {
			vipNoticeText.setVisibility(View.INVISIBLE);
		} else {
			vipNoticeText.setVisibility(View.VISIBLE);
		}
		// The text is set even when the notice was made invisible above.
		if (vipDay == 0) {
			vipNoticeText.setText("您VIP今天到期");
		} else {
			vipNoticeText.setText("VIP还有" + vipDay + "天到期");
		}
	}

	

	/**
	 * Makes the scene at pos in sceneListResponse the current book. pos must be a valid index.
	 * Switching to a different scene id releases the music player first.
	 */
	private void selectStory(int pos) {
		HDStoryModel s = sceneListResponse.sceneList.get(pos);
		if (currentStory != null && currentStory.sceneId != s.sceneId) {
			releaseMusic();
		}
		currentStory = s;
		
		// Stored as "<sortId>_<sceneId>" under a per-user key; selectCategory splits this value on
		// "_" to restore the book.
		SharedPreferencesUtils.putString(AppParams.getInstance().getUserId() + "_sortid_sceneid", sceneListResponse.sceneCategoryModel.sortId + "_" + s.sceneId);
		ImageProxy.displayCover(currentCover, s.coverPath);
		bookLevelBadge.setBackgroundResource(0);
		// A badge is shown only for finished books, meaning finishStatus 1 or a non-zero finishNum
		// equal to totalNum. Medal 1, 2 and 3 map to gold, silver and copper, and any other value
		// clears it.
		if (s.finishStatus == 1 || (s.finishNum > 0 && s.finishNum == s.totalNum) ) {
			if (s.medal == 1) {
				bookLevelBadge.setBackgroundResource(R.drawable.main_book_gold);
			} else if (s.medal == 2) {
				bookLevelBadge.setBackgroundResource(R.drawable.main_book_silver);
			} else if (s.medal == 3) {
				bookLevelBadge.setBackgroundResource(R.drawable.main_book_copper);
			} else {
				bookLevelBadge.setBackgroundResource(0);
			}
		}
	}
	
	
	/**
	 * 菜单动画
	 * 
	 */
	private int menuWidth;
	/**
	 * Opens or closes the side menu by animating its width over 300 ms while rotating the more
	 * button between 0 and 90 degrees. The full width is read from the layout params only while
	 * menuWidth is unset, so it is captured before any collapse sets it to 0.
	 */
	private void animateMenu(boolean expand) {

		if (menuWidth <= 0) {
			menuWidth = menuLayout.getLayoutParams().width;
		}

		if (expand) {
			AnimUtils.animateWidth(300, menuLayout, 0, menuWidth, new OnMenuOpened(this));

			// 旋转动画

			AnimUtils.rotateWithFill(300, true, moreButton, 0, 90, null);

		} else {
			AnimUtils.animateWidth(300, menuLayout, menuWidth, 0, new OnMenuClosed(this));

			// 旋转动画
			AnimUtils.rotateWithFill(300, true, moreButton, 90, 0, null);

		}

	}

	
	/**
	 * With no stored user, a child account is created instead. Otherwise categories are requested
	 * for the stored class level plus one (the default 0 becomes level 1), and the frog events are
	 * fetched.
	 */
	private void loadChildData(boolean showLoading) {
		if (AppParams.getInstance().getUser() == null) {
			createChildAccount();
		} else {
			showLoading(showLoading);
			int level = SharedPreferencesUtils.getInt("app_user_class_level", 0) + 1;
			SceneApi.getSceneCategories(level, new OnChildLoaded(this));
			fetchSceneList();
		}
	}
	
	/**
	 * Reads the current intent. It is called from onCreate and again from onNewIntent after
	 * setIntent, so each new launch intent is handled.
	 */
	private void initFromIntent() {
		
		setupDebugSwitch();
		
		//通过推送打开具体页面
		if("push".equals(getIntent().getStringExtra("push"))){
			if ("library".equals(getIntent().getStringExtra("push_page"))) {
				openLibraryOnPush = true;
			}
			if ("tin".equals(getIntent().getStringExtra("push_page"))) {
				openTinOnPush = true;
				fetchAnnouncement();				
			}
			if ("idType".equals(getIntent().getStringExtra("push_page"))) {
				// The "id" extra must be a decimal long, or Long.parseLong throws.
				String id = getIntent().getStringExtra("id");
				WatchTvActivity.launchWithType(this, "", Long.parseLong(id), 2);
			}
			if("frog".equals(getIntent().getStringExtra("push_page"))){
				// The frog and tv push pages open after an 800 ms delay on the activity handler.
				getHandler().postDelayed(new OnFrogPush(this), 800);
			}
			if("tv".equals(getIntent().getStringExtra("push_page"))){
				getHandler().postDelayed(new OnTvPush(this), 800);
			} 
		}
		
		//直接跳转至课本界面
		if ("jump2library".equals(getIntent().getStringExtra("SignJumpLibrary"))) {
			jumpToLibrary = true;
		}
		
		if ("jump2frog".equals(getIntent().getStringExtra("SignJumpFrog"))) {
			getHandler().postDelayed(new OnFrogJump(this), 800);
		}
		
		
		// When the configured host differs from the stored one, the saved user is cleared, but
		// only if a previous host was recorded. A first launch with no stored host just records
		// the current host.
		String lastHostUrl = SharedPreferencesUtils.getString("hostUrl", null);
		if (!AppConfig.hostUrl.equals(lastHostUrl)) {
			if (!TextUtils.isEmpty(lastHostUrl)) {
				AppParams.getInstance().setUser2(null);
				AppParams.getInstance().clearUser2();
			}
			SharedPreferencesUtils.putString("hostUrl", AppConfig.hostUrl);
		}

		// A guest with no saved sex gets the defaults and a user-info request. Every other case
		// loads child data with the loading indicator.
		if (AppParams.getInstance().isGuest() && SharedPreferencesUtils.getString("app_user_sex", null) == null) {
			saveDefaultUserSettings();
			fetchUserInfo();
		} else {
			loadChildData(true);
		}
	}

	/**
	 * Defaults are girl with class level 0. createChildAccount falls back to boy only when no sex
	 * is stored at all.
	 */
	private void saveDefaultUserSettings() {
		SharedPreferencesUtils.putString("app_user_sex", getString(R.string.girl));
		SharedPreferencesUtils.putInt("app_user_class_level", 0);
	}
	
	/**
	 * @param play
	 *            播放还是暂停
	 */
	private void updateBookState(boolean play) {
		onBookStateChanged(play);
	}

	private void onBookStateChanged(boolean play) {
	}
	
	/**
	 * Warns once per tier using the stored "video_size_hint". With hint 0 and 600 MB cached, the
	 * 500 warning shows; with hint 500 and 1.2 GB, the 1000 warning shows. The hint is read once,
	 * so a single call fires at most one tier. 2000 * 1024 * 1024 still fits in an int.
	 */
	private void checkCacheSize() {
		long size = FileUtils.getDirectorySize(AppEnvironment.getVideosDir());
		GyLog.d("缓存视频文件大小---", size + "", "---" + (size / (1024 * 1024)) + "M");
		int hint = SharedPreferencesUtils.getInt("video_size_hint", 0);
		if (hint < 500 && size > 500 * 1024 * 1024) {
			showCacheWarning(500);
		}
		if (hint == 500 && size > 1000 * 1024 * 1024) {
			showCacheWarning(1000);
		}

		if (hint == 1000 && size > 2000 * 1024 * 1024) {
			showCacheWarning(2000);
		}
	}
	
	/**
	 * The message is a string resource followed by the size and "M". The cancel handler receives
	 * the same size.
	 */
	public void showCacheWarning(final int size) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.warm_prompt);
		builder.setMessage(StringUtils.getStringRes(R.string.app_str1077)+ size + "M");
		builder.setPositiveButton(getString(R.string.clear), new OnCacheClear(this));
		builder.setNegativeButton(getString(R.string.cancel), new OnCacheCancel(this, size));
		AlertDialog dialog = builder.create();
		dialog.show();
	}
	
	/**
	 * Does nothing until a story is selected. Otherwise it plays the open sound and tilts the book
	 * from 0 to -7 degrees over 500 ms; onResume plays the reverse tilt when bookAnimPending is
	 * set.
	 */
	final void openBook() {
		if (currentStory != null) {
			GyMediaPlayManager.getInstance().playMedia(this, R.raw.book_open, false);
			AnimUtils.rotateWithFill(500, true, bookButton, 0, -7, new OnBookOpened(this));
		}
	}
	
	/**
	 * Needs the category response to be loaded. The red message flag is hidden before the library
	 * opens.
	 */
	final void openLibrary() {
		if (sceneCategoryResponse != null) {
			// 没有弹界面之前隐藏消息
			flagRed.setVisibility(View.GONE);

			StatisticsManager.getInstance().onEvent(BuyEventIds.MAIN_LIBRARY);
			LibiaryActivity.start(this);
		}
	}
	
	/**
	 * Any recognition page is closed fully before the frog fragment is told recognition ended. The
	 * fragment lookup is the same one onSpeechResult uses.
	 */
	@Override
	public void onActivityResult(int requestCode, Intent data) {
		// 隐藏识别界面
		if (recognizeVisible || recognizeFragment != null) {
			hideRecognizePage(true);
		}
		if (frogEventFragment == null) {
			List<Fragment> fragments = getSupportFragmentManager().getFragments();
			if (fragments != null) {
				for (Fragment f : fragments) {
					if (f != null && f.isVisible() && f instanceof HDFrogEventFragment) {
						frogEventFragment = (HDFrogEventFragment) f;
					}
				}
			}
		}
		if (frogEventFragment != null) {
			frogEventFragment.onRecognizeFinished();
		}
		super.onActivityResult(requestCode, data);
	}
	
	/**
	 * Finds the category whose sortId matches across all groups and stops at the first match.
	 * Unknown ids fall back to the first category of the first group, so categoryGroups must not
	 * be empty.
	 */
	public void selectCategory(long sortId, boolean showLoading) {

		showLoading(showLoading);

		SceneCategoryModel selectedCat = null;
		for (int gindex = 0; gindex < categoryGroups.size(); gindex++) {
			for (int catIndex = 0; catIndex < categoryGroups.get(gindex).categories.size(); catIndex++) {
				if (sortId == categoryGroups.get(gindex).categories.get(catIndex).sortId) {
					selectedCat = categoryGroups.get(gindex).categories.get(catIndex);
					break;
				}
			}
			if (selectedCat != null) {
				break;
			}
		}

		if (selectedCat == null) {
			selectedCat = categoryGroups.get(0).categories.get(0);
		}

		categoryText.setText(StringUtils.getStringRes(R.string.app_str1078));
		ImageProxy.displayImage(categoryImage, selectedCat.sortimg);
		String mainBookInfo = SharedPreferencesUtils.getString(AppParams.getInstance().getUserId() + "_sortid_sceneid", "");
		if (TextUtils.isEmpty(mainBookInfo)) {
			// 获取情景故事
			loadStories(selectedCat.sortId, -1, showLoading);
		} else {
			// Example: a stored "12_345" gives sort 12 and scene 345. The stored pair is used only
			// for silent loads; loads that show the indicator use the selected category with no
			// scene.
			String sDid = mainBookInfo.split("_")[0];
			String sDsid = mainBookInfo.split("_")[1];
			long tDid = Long.parseLong(sDid);
			long tDsid = Long.parseLong(sDsid);
			if (!showLoading) {
				loadStories(tDid, tDsid, showLoading);
			} else {
				loadStories(selectedCat.sortId, -1, showLoading);
			}
		}
	}
	
	/**
	 * While isRotating is set, the music icon spins ten turns per 40 s (4 s per turn) at a
	 * constant rate and repeats forever. Otherwise its animation is cleared.
	 */
	final void startCoverRotation() {
		if (isRotating) {
			RotateAnimation roateAni = new RotateAnimation(0f, 360f * 10, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			roateAni.setDuration(40000);
			roateAni.setRepeatCount(Animation.INFINITE);
			roateAni.setFillAfter(true);
			roateAni.setInterpolator(new LinearInterpolator());
			mooreInMusic.startAnimation(roateAni);
		} else {
			mooreInMusic.clearAnimation();
		}
	}
	
	/**
	 * Hides the event badge and starts the frog's frame animation. OnFrogBlinkEnd is posted to the
	 * app's main handler 3.6 s later.
	 */
	final void startFrogBlink() {
		frogEventNotify.setVisibility(View.GONE);
		frogBlinkButton.setImageResource(R.drawable.main_ani_frog_blink);
		AnimationDrawable frameAnim = (AnimationDrawable) frogBlinkButton.getDrawable();
		frameAnim.start();
		BraneliaApp.getMainHandler().postDelayed(new OnFrogBlinkEnd(this), 3600);
	}
	
	private void fetchUserInfo() {
		showLoading(true);
		UserApi.getUserInfo(new OnUserInfoLoaded(this));
	}
	
	/**
	 * isFetchingUser is set here, and while it stays true further calls send no new request.
	 */
	private void createChildAccount() {
		if (!isFetchingUser) {
			isFetchingUser = true;
			showLoading(true);
			int level = SharedPreferencesUtils.getInt("app_user_class_level", 0) + 1;
			String sex = SharedPreferencesUtils.getString("app_user_sex", getString(R.string.boy));
			UserApi.createChild(level, sex, new OnAccountCreated(this));
		}
	}

	private void fetchAnnouncement() {
		showLoading(true);
		ChildApi.getAnnouncement(new OnAnnounceLoaded(this));
	}
	
	final void openAnnouncement() {
		if (announcement != null) {
			AnnouncementActivity.start(this, announcement);
		}
	}

	final void showAnnouncementCover() {
		if (announcement != null) {
			newBookLayout.setVisibility(View.VISIBLE);
			newBookGif.displayImage(announcement.coverpathHome);
			newBookGif.setOnClickListener(new OnAnnounceCoverClick(this));
		}
	}

	
	/**
	 * Keeps the player for later use, while releaseMusic frees it and nulls the field, so later
	 * pauses do nothing.
	 */
	private void pauseMusic() {
		isMusicPlaying = false;
		updateBookState(isMusicPlaying);
		if (mediaPlayer != null) {
			mediaPlayer.pause();
		}
	}
	
	private void releaseMusic() {
		isMusicPlaying = false;
		updateBookState(isMusicPlaying);
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}


	
	/**
	 * Requests the frog events for the current user id; despite the name, no scene list is fetched
	 * here.
	 */
	final void fetchSceneList() {
		FrogApi.getFrogEvents(AppParams.getInstance().getUserId(), new OnFrogLoaded(this));
	}

	/**
	 * Always builds a fresh fragment and adds it to the main fragment container with slide-in and
	 * slide-out animations. The close listener is set before it is added.
	 */
	final void showFrogEvent() {
		if (frogEventFragment != null) {
			frogEventFragment = null;
		}
		frogEventFragment = new HDFrogEventFragment();
		frogEventFragment.setOnCloseListener(new OnFrogClose(this));

		addFragment(frogEventFragment, R.id.mainfragmentlayout, true, R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom);
	}


	/**
	 * Any touch clears the pending exit, so the next back press shows the exit toast again instead
	 * of leaving.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		exitPending = false;
		return super.dispatchTouchEvent(event);
	}

	boolean exitPending = false;

	/**
	 * The first back press is consumed, shows the toast and posts OnExitTimeout after 3 s. A
	 * second press while exitPending is still set goes to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		GyLog.d("-----onKeyDown-----");
		if (keyCode == KeyEvent.KEYCODE_BACK && !exitPending) {
			exitPending = true;
			getHandler().postDelayed(new OnExitTimeout(this), 3000);
			showToast(R.string.exit_app);

			return true;
		}
		return super.onKeyDown(keyCode, event);
	}


	@Override
	public String getPageName() {
		return BuyEventIds.PAGE_MAIN;
	}

	/**
	 * The unpublished-content checkbox is shown only in debug builds, restored from
	 * "content_show_unpublish"; release builds hide it.
	 */
	private void setupDebugSwitch() {
		if (AppConfig.debug) {
			unpublishCheckBox.setVisibility(View.VISIBLE);
			boolean isDebugTrue = SharedPreferencesUtils.getBoolean("content_show_unpublish", false);
			unpublishCheckBox.setChecked(isDebugTrue);
			unpublishCheckBox.setOnCheckedChangeListener(new OnUnpublishToggle(this));
		} else {
			unpublishCheckBox.setVisibility(View.GONE);
		}
	}

	@ResId(R.id.checkbox)
	private CheckBox unpublishCheckBox;

	/**
	 * Wires the home screen. The button must be tilted and the announcement requested here, and
	 * the frog blink starts before its click listener is set.
	 */
	private void initViews() {
		tiltBookButton();
		setupDebugSwitch();
		fetchAnnouncement();
		
		libraryButton.setOnClickListener(new OnBtnLibrary(this));
		
		startFrogBlink();
		frogBlinkButton.setOnClickListener(new OnBtnFrog(this));
		
		
		// 根据比例调整画本大小
		ViewGroup.MarginLayoutParams bookLayoutParam = (ViewGroup.MarginLayoutParams) bookButton.getLayoutParams();
		if (bookLayoutParam != null) {
			// The book is resized from two fits averaged: one to 705/1280 of the screen width and
			// one to 502/720 of the height. Example: on a 1920 x 1080 screen with a 705 x 502
			// layout, w0 = 1057, h0 = 752, h1 = 753 and w1 = 1057, giving a 1057 x 752 book. The
			// layout width and height must be non-zero.
			int w0 = AppEnvironment.screenWidth * 705 / 1280;
			int h0 = bookLayoutParam.height * w0 / bookLayoutParam.width;

			int h1 = AppEnvironment.screenHeight * 502 / 720;
			int w1 = bookLayoutParam.width * h1 / bookLayoutParam.height;

			int w = (w0 + w1) / 2;
			float scale = (float) w / (float) bookLayoutParam.width;

			bookLayoutParam.width = w;
			bookLayoutParam.height = (h0 + h1) / 2;
			bookButton.setLayoutParams(bookLayoutParam);
		}

		bookButton.setOnClickListener(new OnBtnBook(this));
		toUserLayout.setOnClickListener(new OnBtnUser(this));

		// The menu starts open only when "home_add" is true; otherwise it collapses and its
		// divider is hidden.
		if (!SharedPreferencesUtils.getBoolean("home_add", false)) {
			menuLayoutLine.setVisibility(View.GONE);
			animateMenu(false);
		} else {
			menuLayoutLine.setVisibility(View.VISIBLE);
			animateMenu(true);
		}

		moreButton.setOnClickListener(new OnBtnMore(this));

		btnMedal.setOnClickListener(new OnBtnMedal(this));

		nlzButton.setOnClickListener(new OnBtnNlz(this));

		tvButton.setOnClickListener(new OnBtnTv(this));

		rankButton.setOnClickListener(new OnBtnRank(this));

		mooreInLayout.setOnClickListener(new OnBtnVip(this));

	}

	private void tiltBookButton() {
		bookButton.setRotation(7f);
	}
	
	private RecognizeBaseFragment recognizeFragment = null;

	private boolean recognizeVisible = false;
	
	/**
	 * Always stops recognition and hides the layout. Only a full close removes the fragment,
	 * allowing state loss, and forgets it; a partial close keeps it for reuse.
	 */
	public void hideRecognizePage(boolean fullClose) {
		GyLog.d("hideRecognizeSpeechPage:" + fullClose);
		if (recognizeFragment != null) {
			recognizeFragment.stopRecognize();
		}
		recognizeLayout.setVisibility(View.INVISIBLE);
		if (fullClose) {
			recognizeVisible = false;
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ft.remove(recognizeFragment);
			ft.commitAllowingStateLoss();
			recognizeFragment = null;
		}
	}
	
	/**
	 * Retry and cancel each go to their own handler built with this activity.
	 */
	final void showVisitorLoginDialog() {
		DialogFactory.showAlertDialog(this, getString(R.string.notfiy_title), getString(R.string.notify_need_vistor_login), getString(R.string.notify_try_again), new OnLoginRetry(this)).setOnCancelListener(
				new OnLoginCancel(this));
	}

	
	/**
	 * Injection must run before initViews, which uses the injected view fields. The intent is
	 * handled after the views are wired.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main1);
		Injector.inject(this);
		initViews();
		requestCheckVersion(true);
		initFromIntent();
		
		addAutoUnregisterObserver(noticeObserver);
		addAutoUnregisterObserver(lessonObserver);
		addAutoUnregisterObserver(userObserver);
		addAutoUnregisterObserver(sceneObserver);
		addAutoUnregisterObserver(tvObserver);
        addAutoUnregisterObserver(frogObserver);
        addAutoUnregisterObserver(versionObserver);
        
		UploadTaskManager.getInstance().resumeUpload();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		initFromIntent();
	}

	@Override
	protected void onPause() {
		pauseMusic();
		super.onPause();

	}
	
	@Override
	protected void onResume() {
		super.onResume();
		checkCacheSize();
		
		// The book is made visible again on every return. The reverse tilt runs only once per
		// pending flag.
		bookButton.setVisibility(View.VISIBLE);
		// 停留在首页时是否需要显示书动画，默认false
		if (bookAnimPending) {
			bookAnimPending = false;
			AnimUtils.rotateWithFill(500, true, bookButton, -7, 0, new OnBookReturn(this));
		}

			// Flags raised while in the background are cleared before their reload, so each one
			// triggers a single request.
			if (needsLevelRefresh) {
				needsLevelRefresh = false;
				loadChildData(true);
			}
			
			if (needsUserRefresh) {
				needsUserRefresh = false;
				fetchSceneList();
			}
		
		// Rotation is reset on every resume, so the startCoverRotation call below clears any
		// spinning icon.
		isRotating = false;
		pendingRefresh = false;
		startCoverRotation();
	}
	
	@Override
	protected void onDestroy() {
		releaseMusic();
		super.onDestroy();
	}
}
