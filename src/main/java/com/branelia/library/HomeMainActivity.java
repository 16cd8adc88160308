/*
 * Runs the home screen: a horizontal map of levels whose scrolling drives a wide background strip,
 * a user header with stars, medal and avatar, and a host for a speech-recognition page used by the
 * frog event fragment. onCreate binds the views with ButterKnife and builds the map in initViews.
 * It then calls handleIntent, which routes push extras, checks the server host and calls loadData.
 * loadData picks visitor login, account upgrade, or the advert, map and user requests; each
 * callback object is built with this activity, and handleHomeClass and showUserInfo turn response
 * data into view state. EventBus events, the registered observers and the refresh flags read in
 * onResume share fields such as currentLevelIndex, levelMapModels and needRefreshData. initViews
 * must run before handleIntent, because the map adapter and layout manager must exist before any
 * response is applied.
 */
package com.branelia.library;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.branelia.AppConfig;
import com.branelia.AppEnvironment;
import com.branelia.AppParams;
import com.branelia.BraneliaApp;
import com.branelia.activity.RecognizeSpeechActivity;
import com.branelia.adapter.HomeLevelMapAdapter;
import com.branelia.analytics.Analytics;
import com.branelia.event.BooleanObserver10;
import com.branelia.event.BooleanObserver14;
import com.branelia.event.BooleanObserver4;
import com.branelia.event.StringObserver3;
import com.branelia.model.LevelClickEvent;
import com.branelia.model.LevelPassEvent;
import com.branelia.model.NoviceCompleteEvent;
import com.branelia.fragment.HDFrogEventFragment;
import com.branelia.fragment.RecognizeBaseFragment;
import com.branelia.manager.GyMediaPlayManager;
import com.branelia.manager.LevelCacheManager;
import com.branelia.manager.SoundEffectManager;
import com.branelia.network.api.AdvertApi;
import com.branelia.network.model.AdvertModel;
import com.branelia.network.model.GrowStarModel;
import com.branelia.network.model.HDUserModel;
import com.branelia.network.model.LevelMapModel;
import com.branelia.network.model.MilitaryRankModel;
import com.branelia.network.response.HomeClassResponse;
import com.branelia.network.response.MilitaryRankResponse;
import com.branelia.network2.base.RetrofitClient;
import com.branelia.network2.bean.UserBean;
import com.branelia.service.MooerService;
import com.branelia.upload.UploadTaskManager;
import com.branelia.util.DialogFactory;
import com.branelia.util.FileUtils;
import com.branelia.util.LaunchUtils;
import com.branelia.util.StringUtils;
import com.branelia.widget.DialogUpdateMilitary;
import com.branelia.widget.MarqueeView;
import com.branelia.widget.recyclerview.ScrollSpeedLinearLayoutManger;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.SharedPreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class HomeMainActivity extends RecognizeSpeechActivity {

    private static final String TAG = "HomeMainActivity";

    @BindView(R.id.home_header_layout)
    RelativeLayout headerLayout;
    @BindView(R.id.mUsername)
    TextView mUsername;
    @BindView(R.id.user_crown)
    ImageView userCrown;
    @BindView(R.id.user_avatar)
    ImageView userAvatar;
    @BindView(R.id.home_user_level_layout)
    RelativeLayout homeUserLevelLayout;
    @BindView(R.id.announce_vertical_txt)
    MarqueeView announceVerticalTxt;
    @BindView(R.id.announce_txt)
    TextView announceTxt;
    @BindView(R.id.home_star_layout)
    RelativeLayout homeStarLayout;
    @BindView(R.id.star_num_txt)
    TextView starNumTxt;
    @BindView(R.id.home_acheive_layout)
    RelativeLayout acheiveLayout;
    @BindView(R.id.mCheckbox)
    CheckBox mCheckBox;
    @BindView(R.id.level_growup_anim_img)
    ImageView mLevelGrowUpAnim;
    @BindView(R.id.medal_level_img)
    ImageView mMedalLevelImg;
    @BindView(R.id.recognize_layout)
    FrameLayout recognizeLayout;
    @BindView(R.id.home_novice_training)
    ImageView homeNoviceTraining;
    @BindView(R.id.hd_medal_level_txt)
    TextView mMedalLevelTxt;

    @BindView(R.id.home_map_btn)
    ImageView mapBtn;

    /**
     * Horizontal list of level cards; setupBgScroll attaches a listener to it that scrolls
     * bgScrollView by a scale factor.
     */
    @BindView(R.id.hd_home_map_rv)
    RecyclerView mapRv;
    @BindView(R.id.frog_blink_btn)
    ImageView frogBlinkBtn;//青蛙眨眼
    @BindView(R.id.hd_home_frog_notify_iv)   //事件提醒
    ImageView frogEventNotify;
    /**
     * The five background images all get the same width in initViews, computed from the screen
     * height.
     */
    @BindView(R.id.home_bg_1)
    ImageView homeBg1;
    @BindView(R.id.home_bg_2)
    ImageView homeBg2;
    @BindView(R.id.home_bg_3)
    ImageView homeBg3;
    @BindView(R.id.home_bg_4)
    ImageView homeBg4;
    @BindView(R.id.home_bg_5)
    ImageView homeBg5;

    /**
     * Its touch events are consumed in initViews, so this strip moves only when the map list
     * scrolls.
     */
    @BindView(R.id.bg_scrollview)
    HorizontalScrollView bgScrollView;

    AdvertModel advertModel;
    /**
     * Its coverpath is shown in the medal dialog when the dialog type is neither 1 nor 2.
     */
    MilitaryRankResponse militaryRankResponse;
    /**
     * Read by showMilitaryDialog, getMilitaryLevelType and updateMedal; the first two dereference
     * it without a null check, so it must be loaded before the medal image can be clicked.
     */
    MilitaryRankModel militaryRank;

    /**
     * Level list from the last successful home response; scrollToLevel does nothing while it is
     * null.
     */
    ArrayList<LevelMapModel> levelMapModels;
    HomeLevelMapAdapter levelMapAdapter;


    private UserBean userBean;
    private GrowStarModel growStarModel = null;
    /**
     * Starts true, so the first onResume runs loadData again after handleIntent already ran it in
     * onCreate; the header click sets it and the map button clears it.
     */
    boolean needRefreshData = true;
    /**
     * When true, onResume reloads only the user info.
     */
    boolean needRefreshUser = false;//刷新个人信息
    /**
     * Set from a push whose page extra names the library; handleHomeClass consumes it once map
     * data arrives.
     */
    private boolean pushLibraryPending = false;//处理推送消息到课程列表页面
    private boolean pushTinPending = false;

    /**
     * Indices into levelMapModels and its sub-level list; the LevelPassEvent handler marks the
     * sub-level at this pair as passed.
     */
    int currentLevelIndex = 0, currentSubLevelIndex = 0;//当前挑战中的大关和小关索引

    /**
     * The four observers are handed to addAutoUnregisterObserver in onCreate.
     */
    private StringObserver3 homeEventObserver = new HomeEventStringListener(this);
    private BooleanObserver10 userStateObserver = new UserStateListener(this);
    private BooleanObserver4 refreshRequestObserver = new RefreshRequestListener(this);
    private BooleanObserver14 refreshAfterEventObserver = new RefreshAfterEventListener(this);
    /**
     * Set from the SignJumpLibrary extra and consumed together with pushLibraryPending in
     * handleHomeClass.
     */
    private boolean signJumpLibrary = false;//跳转到课程列表页面

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touch clears the pending back press, so exiting needs two back presses with no touch
        // between them.
        backPressed = false;
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Estimates the full content width as the first attached child's natural width times the
     * adapter's item count. For example, 10 items and a first child 300 px wide give 3000. It
     * returns 0 when there is no adapter or no child is laid out yet, and it assumes all items
     * share the first one's width.
     */
    private float calculateTotalWidth(RecyclerView rv) {
        float totalWidth = 0;
        if (rv != null) {
            int rvWid = rv.getWidth();
            GyLog.d(TAG, rvWid + "------------rvWId");
            RecyclerView.Adapter adapter = rv.getAdapter();
            if (adapter != null) {
                if (rv.getLayoutManager().getChildCount() > 0) {
                    View itemView = rv.getLayoutManager().getChildAt(0);
                    if (itemView != null) {
                        // A measure spec of 0 means UNSPECIFIED with size 0, so the child reports
                        // its own preferred width.
                        itemView.measure(0, 0);
                        int singleWidth = itemView.getMeasuredWidth();
                        totalWidth = singleWidth * adapter.getItemCount();
                    }
                }
                GyLog.d(TAG, totalWidth + "------------totalWidth");
                return totalWidth;
            }
        }
        return totalWidth;
    }

    /**
     * Links background scrolling to map scrolling. The scale is the background's scrollable excess
     * over the map's scrollable excess, with the screen height as the visible extent.
     */
    final void setupBgScroll() {
        float totalBgrvWidth = HomeMainActivity.this.calculateTotalWidth(mapRv);
        LinearLayout ll = (LinearLayout) bgScrollView.getChildAt(0);
        int childCount = ll.getChildCount();
        int totalBgWidth = 0;
        for (int i = 0; i < childCount; i++) {
            totalBgWidth += ll.getChildAt(i).getMeasuredWidth();
        }
        // Example: five 1350 px backgrounds (6750 total), a 3000 px map and a screen height of 720
        // give (6750-720)/(3000-720), about 2.64 px of background per map pixel. The denominator
        // is a float, so a map exactly as wide as the screen height gives infinity or NaN rather
        // than an exception.
        float dtScale = (totalBgWidth - AppEnvironment.screenHeight) / (totalBgrvWidth - AppEnvironment.screenHeight);
        GyLog.d(TAG, "totalBgWid === " + totalBgWidth + ",scollerWid:" + totalBgrvWidth + ", dtScale:" + dtScale);
        // setOnScrollListener holds a single listener, so calling this again from onNewIntent
        // replaces the earlier listener instead of adding a second one.
        mapRv.setOnScrollListener(new MapScrollSyncListener(this, dtScale));
    }

    /**
     * Runs on every onCreate and onNewIntent: it re-links scrolling, acts on the intent extras,
     * checks the server host and finally loads data.
     */
    private void handleIntent() {
        setupBgScroll();
        GyLog.d(TAG, "onPageStart ---------------- getIntent == " + getIntent());
        if (getIntent() != null) {
            // A nested intent is forwarded only when it resolves to an activity in this app's own
            // package.
            Intent intent = getIntent().getParcelableExtra("push_intent");
            GyLog.d(TAG, "onPageStart ---------------- getIntent().getSerializableExtra() == " + intent);
            if (intent != null) {
                ComponentName component = intent.resolveActivity(getPackageManager());
                if (component != null && getPackageName().equals(component.getPackageName())) {
                    // Clearing the URI grant flags means the forwarded intent cannot pass on read
                    // or write URI permissions.
                    intent.setFlags(intent.getFlags()
                            & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
                    startActivity(intent);
                }
            }
        }

        // The push page value decides the action. Two values only set flags that are read later;
        // the others open a screen at once or post a runnable 800 ms later.
        if ("push".equals(getIntent().getStringExtra("push"))) {
            if ("libiary".equals(getIntent().getStringExtra("push_page"))) {
                pushLibraryPending = true;
            }
            if ("tin".equals(getIntent().getStringExtra("push_page"))) {
                pushTinPending = true;
            }
            if ("idType".equals(getIntent().getStringExtra("push_page"))) {
                // Long.parseLong throws NumberFormatException when the id extra is missing or not
                // numeric.
                WatchTvActivity.launchMain(HomeMainActivity.this, true, "",
                        Long.parseLong(getIntent().getStringExtra("id")), 2);
            }
            if ("frog".equals(getIntent().getStringExtra("push_page"))) {
                getHandler().postDelayed(new HomeMainRunnable(HomeMainActivity.this), 800L);
            }
            if ("tv".equals(getIntent().getStringExtra("push_page"))) {
                getHandler().postDelayed(new StartCaptureRunnable(this), 800);
            }
        }
        if ("jump2library".equals(getIntent().getStringExtra("SignJumpLibrary"))) {
            signJumpLibrary = true;
        }
        if ("jump2frog".equals(getIntent().getStringExtra("SignJumpFrog"))) {
            getHandler().postDelayed(new RefreshHomeRunnable(HomeMainActivity.this), 800L);
        }

        // Only intents whose type extra matches this value run LaunchUtils.
        if ("launch".equals(getIntent().getStringExtra("type"))) {
            LaunchUtils.getInstance().setContext(this).launch();
        }

        /**
         * 判断服务器环境是否发生了改变，发生了改变则清除登录信息
         */
        if (AppParams.getInstance().getAccount() != null) {
            // Only when an account exists: if the stored host differs from the configured one, the
            // saved user is cleared, but only when a host had been stored before. A first run just
            // records the host.
            String oldHostUrl = SharedPreferencesUtils.getString("hostUrl", null);
            String newHostUrl = AppConfig.hostUrl;

            if (!newHostUrl.equals(oldHostUrl)) {
                if (!TextUtils.isEmpty(oldHostUrl)) {
                    AppParams.getInstance().setSavedUser((HDUserModel) null);
                    AppParams.getInstance().clearUser2();
                }
                SharedPreferencesUtils.putString("hostUrl", AppConfig.hostUrl);
            }
        }
        // Runs after the host check, so any user cleared above is already gone when loadData
        // inspects AppParams.
        loadData();
    }

    /**
     * Once set, visitorLogin sends no further request while it stays true, which keeps repeated
     * loadData calls from issuing duplicate visitor logins.
     */
    boolean visitorLoginRequested = false;

    /**
     * Without an account, it upgrades the stored user if one exists, otherwise it logs in as a
     * visitor. With an account, it fires the advert, map and user requests in parallel.
     */
    final void loadData() {
        if (AppParams.getInstance().getAccount() == null) {
            if (AppParams.getInstance().getUser() != null)
                upgradeUser(AppParams.getInstance().getUser().userId);
            else
                visitorLogin();
        } else {
            loadAdvert();
            loadHomeMap();
            loadUserInfo();
            //首次安装不显示广告弹窗
            boolean isFirstInstall = SharedPreferencesUtils.getBoolean("first_install", true);
            // On the first call after install the flag is only cleared. The advert popup appears
            // from the second loadData on.
            if (isFirstInstall) {
                SharedPreferencesUtils.putBoolean("first_install", false);
            } else {
                loadAdvertPopup();
            }
        }
    }

    private void loadAdvert() {
        showLoading(true);
        AdvertApi.getAdvert(5, new AdvertListCallback3(this));
    }

    private void loadHomeMap() {
        RetrofitClient.getStoryApis().getNewHomepageMapList_v6(110).enqueue(new HomeClassCallback(this));
    }

    private void visitorLogin() {
        if (!visitorLoginRequested) {
            visitorLoginRequested = true;
            showLoading(true);
            RetrofitClient.getUserApis().vistorLogin().enqueue(new VisitorLoginCallback(this));
        }
    }

    /**
     * 游客登录失败时提示重试或退出
     */
    final void showVisitorLoginFailDialog() {
        // Both buttons and the cancel path get their own listeners built with this activity.
        Dialog dialog = DialogFactory.showConfirmDialog(this, getString(R.string.notfiy_title),
                getString(R.string.notify_need_vistor_login), getString(R.string.notify_try_again),
                new VisitorLoginRetryListener(this), getString(R.string.exit), new VisitorLoginExitListener(this));
        dialog.setOnCancelListener(new VisitorLoginCancelListener(this));
        // Outside touches cannot dismiss it, but the back key can still cancel it, which goes to
        // the cancel listener.
        dialog.setCanceledOnTouchOutside(false);
    }

    private void upgradeUser(long userId) {
        showLoading(true);
        RetrofitClient.getUserApis().userUpgrade(userId).enqueue(new UserLoginCallback(this));
    }

    /**
     * Ignores failed responses entirely. On success it updates the novice button, fills the map
     * adapter, selects the current level and sub-level, scrolls to them, and may open the library
     * or schedule the frog event.
     */
    void handleHomeClass(HomeClassResponse response) {
        if (response.isSuccess()) {
            SharedPreferencesUtils.putString("groupPurchase", response.groupPurchase);

            // A fishStatus of 0 leaves the novice button visible and stores novice_training as
            // false.
            if (response.fishStatus == 0) {//新手训练未完成
                SharedPreferencesUtils.putBoolean("novice_training", false);
                homeNoviceTraining.setVisibility(View.VISIBLE);

                // This flag makes the novice guide dialog appear only once, even though fishStatus
                // stays 0 across loads.
                boolean isNoviceLearning = SharedPreferencesUtils.getBoolean("novice_guider_learning", false);
                if (!isNoviceLearning) {
                    SharedPreferencesUtils.putBoolean("novice_guider_learning", true);
                    DialogFactory.showNoviceGuider(this, new OpenTutorialClickListener(this));
                }
            } else {//新手训练完成
                homeNoviceTraining.setVisibility(View.GONE);
                SharedPreferencesUtils.putBoolean("novice_training", true);
            }

            levelMapModels = response.levelMapModels;
            // The adapter gets the list even when it is null or empty; the selection below runs
            // only for a non-empty list.
            levelMapAdapter.setLevelModels(levelMapModels);
            if (levelMapModels != null && levelMapModels.size() > 0) {
                String curLevelModelTypeId;
                // The first level comes from the list head on the first run and from the cache
                // otherwise. Example: a cached id missing from the new list fails the search
                // below, so the list head's id is used instead.
                if (LevelCacheManager.getInstance().isFirst()) {//first level and first subLevel
                    curLevelModelTypeId = levelMapModels.get(0).getTypeid();
                } else {
                    curLevelModelTypeId = LevelCacheManager.getInstance().getCurTypeId();
                }
                int index = 0;
                boolean find = false;
                for (LevelMapModel levelModel : levelMapModels) {
                    if (curLevelModelTypeId.equals(levelModel.getTypeid())) {
                        find = true;
                        break;
                    }
                }
                if (!find) {
                    curLevelModelTypeId = levelMapModels.get(0).getTypeid();
                }
                // A second pass turns the chosen type id into its position. The fallback above
                // guarantees a match, so index is never left at a stale value.
                for (int i = 0; i < levelMapModels.size(); i++) {
                    LevelMapModel levelMapModel = levelMapModels.get(i);
                    if (curLevelModelTypeId.equals(levelMapModel.getTypeid())) {
                        index = i;
                        break;
                    }
                }
                levelMapAdapter.setCurrentLevel(index);

                List<LevelMapModel.PointBean> levellist = levelMapModels.get(index).getLlevellist();
                if (levellist != null && levellist.size() > 0) {
                    int curlittleLevelIndex = 0;
                    // This loop has no break, so the last sub-level whose id matches the cached
                    // one wins; with no match the index stays 0.
                    for (int i = 0; i < levellist.size(); i++) {
                        if (levellist.get(i).getLlevelid().equals(LevelCacheManager.getInstance().getLevelIdByTypeId(curLevelModelTypeId))) {
                            curlittleLevelIndex = i;
                        }
                    }
                    GyLog.d(TAG, "index___-----------__---__---- " + index);
                    GyLog.d(TAG, "curlittleLevelIndex-----------__---__---- " + curlittleLevelIndex);

                    levelMapAdapter.setLastSubLevel(curlittleLevelIndex);
                    levelMapAdapter.notifyDataSetChanged();
                    LinearLayoutManager manager = (LinearLayoutManager) mapRv.getLayoutManager();
                    int firstVisibleItem = manager.findFirstVisibleItemPosition();
                    // Scrolls only when the chosen level is not already first visible, and waits
                    // 60 ms so the adapter change can lay out first.
                    if (index != firstVisibleItem) {
                        currentLevelIndex = index;
                        getHandler().postDelayed(new ScrollMapRunnable(HomeMainActivity.this), 60);
                        //加载背景图片
                        for (LevelMapModel levelMapModel : levelMapModels) {
                            ImageProxy.loadImage(levelMapModel.getLevel_bg(), null, null);
                        }
                    }

                    // Keeps currentLevelIndex inside the list. It can be stale from an earlier,
                    // longer list when no scroll was needed above.
                    if (currentLevelIndex > levelMapModels.size() - 1) {
                        currentLevelIndex = levelMapModels.size() - 1;
                    }
                }
            }
            // The library jump runs once per request; both flags are cleared before the screen
            // opens.
            if (pushLibraryPending || signJumpLibrary) {
                pushLibraryPending = false;
                signJumpLibrary = false;
                LibraryChooseActivity.start(this, 1);
            }
            //主页数据加载完成后延迟1秒执行
            getHandler().postDelayed(new FrogEventFragmentRunnable(this), 1000);
            growStarModel = response.mGrowStarModel;
        }
    }

    /**
     * 显示用户信息
     */
    void showUserInfo(UserBean user) {
        this.userBean = user;
        if (this.userBean != null) {
            mUsername.setVisibility(View.VISIBLE);
            mUsername.setText(userBean.getName());//用户基本信息
            int glodCount = userBean.getGrowcount();
            // Counts above 99999 are replaced by a fixed capped text instead of the full number.
            if (glodCount > 99999) {
                starNumTxt.setText(String.valueOf(9999) + "+");
            } else {
                starNumTxt.setText(String.valueOf(glodCount));
            }
            // The sex field is compared with this literal to choose the girl or boy default
            // avatar.
            boolean isFemale = "女".equals(userBean.getSex());//用户是否是女孩
            // The crown shows only for a viplevel above 0.
            userCrown.setVisibility(userBean.getViplevel() > 0 ? View.VISIBLE : View.GONE);
            ImageProxy.displayAvatar(userAvatar, userBean.getPhoto(), isFemale ? R.drawable.parentmode_avatar_girl_bg : R.drawable.parentmode_avatar_boy_bg);
        }
    }

    private void loadAdvertPopup() {
        //获取广告弹出数据
        showLoading(true);
        AdvertApi.getAdvert(4, new AdvertPopupCallback(this));
    }

    /***
     * 军衔段位弹窗显示
     *
     * @param type 类型为1是可升级勋章类型  为2是呱币不足类型 其他为勋章升级炫耀类型
     */
    void showMilitaryDialog(int type) {
        DialogUpdateMilitary dialogUpdateMilitary = new DialogUpdateMilitary(HomeMainActivity.this);
        if (type == 2) {
            dialogUpdateMilitary.setMedalLevelImg(false, null);
            int needHonor = militaryRank.money - AppParams.getInstance().getAccount().getMoney();
            dialogUpdateMilitary.setBtnInfo(getResources().getString(R.string.app_str1055), "呱币不足~很遗憾呢，还差" + needHonor + "呱币就可以升级了！快去学习获得更多呱币吧！");
        } else if (type == 1) {
            dialogUpdateMilitary.setMedalLevelImg(false, null);
            dialogUpdateMilitary.setBtnInfo(getResources().getString(R.string.update_medal), militaryRank.content);
        } else {
            dialogUpdateMilitary.setMedalLevelImg(true, militaryRankResponse.coverpath);
            dialogUpdateMilitary.setBtnInfo(getResources().getString(R.string.update_go_for_look), militaryRank.message);
        }
        dialogUpdateMilitary.setOnBtnClickListener(new MilitaryDialogClickListener2(this, dialogUpdateMilitary, type));
        dialogUpdateMilitary.setOnDismissListener(new EmptyDismissListener(this));
        dialogUpdateMilitary.show();
    }

    /**
     * Sets up the backgrounds, the debug checkbox, the frog blink and the map list. It must run
     * before handleIntent, which measures the map and needs the adapter.
     */
    private void initViews() {
        ViewGroup.LayoutParams layoutParams = homeBg1.getLayoutParams();
        // Integer arithmetic on the screen height: for example, 720 * 2400 / 1280 = 1350 px per
        // background image.
        layoutParams.width = AppEnvironment.screenHeight * 2400 / 1280;
        homeBg1.setLayoutParams(layoutParams);
        // All five images share one LayoutParams object, so a later change to its width resizes
        // every one of them.
        homeBg2.setLayoutParams(layoutParams);
        homeBg3.setLayoutParams(layoutParams);
        homeBg4.setLayoutParams(layoutParams);
        homeBg5.setLayoutParams(layoutParams);

        // The checkbox is shown only when AppConfig.showUnpublish is set; it starts from the
        // stored content_show_unpublish value.
        if (AppConfig.showUnpublish) {
            mCheckBox.setVisibility(View.VISIBLE);
            boolean showUnpublish = SharedPreferencesUtils.getBoolean("content_show_unpublish", false);
            mCheckBox.setChecked(showUnpublish);
            mCheckBox.setOnCheckedChangeListener(new UnpublishCheckListener2(this));
        } else {
            mCheckBox.setVisibility(View.GONE);
        }

        startFrogBlink();

        // Horizontal orientation, not reversed; the scroll sync and scrollToLevel measure offsets
        // on this axis.
        ScrollSpeedLinearLayoutManger llm = new ScrollSpeedLinearLayoutManger(this, LinearLayoutManager.HORIZONTAL, false);
        mapRv.setLayoutManager(llm);
        levelMapAdapter = new HomeLevelMapAdapter(HomeMainActivity.this);
        levelMapAdapter.setMapClickListener(new LevelPointClickListener(HomeMainActivity.this));
        mapRv.setAdapter(levelMapAdapter);

        //屏蔽外部背景滚动
        bgScrollView.setOnTouchListener(new TouchConsumeListener(this));
    }

    final void loadUserInfo() {
        showLoading(true);
        RetrofitClient.getUserApis().getUserInfo("").enqueue(new UserInfoCallback4(this));
    }

    final void loadMilitaryRank() {
        showLoading(true);
        RetrofitClient.getUserApis().updateMilitaryRank().enqueue(new MilitaryRankCallback2(this));
    }

    /**
     * Does nothing until militaryRank is loaded. When the rank can be upgraded, the shaking image
     * replaces the title text.
     */
    final void updateMedal() {
        if (militaryRank != null) {
            ImageProxy.displayImage(mMedalLevelImg, militaryRank.coverpath);
            // 判断升级状态
            if (militaryRank.isUpgrade) {
                mLevelGrowUpAnim.setVisibility(View.VISIBLE);
                mMedalLevelTxt.setVisibility(View.GONE);
                startMedalGrowAnim();
            } else {
                mLevelGrowUpAnim.setVisibility(View.GONE);
                mMedalLevelTxt.setVisibility(View.VISIBLE);
                mMedalLevelTxt.setText(militaryRank.title);
            }
        }
    }


    /**
     * 开启轻度晃动的动画
     */
    private void startMedalGrowAnim() {
        mLevelGrowUpAnim.clearAnimation();
        // Each run swings through -15, 0, 15, 0 and -15 degrees.
        ObjectAnimator obAnim = ObjectAnimator.ofFloat(mLevelGrowUpAnim, "rotation", -15, 0, 15, 0, -15);
        obAnim.setStartDelay(1000); // 1s 后开始执行
        obAnim.setDuration(300); // 执行时间 (一次往返为300毫秒)
        // A repeat count of 2 means three runs in total, about 900 ms, after the 1 s delay.
        obAnim.setRepeatCount(2); // 重复执行两次
        obAnim.addListener(new AnimatorRestartListener(this, obAnim));
        obAnim.start();
    }

    /**
     * Returns 2 when the account's money is below the rank's cost, otherwise 1; equal amounts give
     * 1. Example: 320 against 500 gives 2. It never returns the third dialog type.
     */
    private int getMilitaryLevelType() {
        int type;
        if (AppParams.getInstance().getAccount().getMoney() < militaryRank.money) {
            type = 2;
        } else {
            type = 1;
        }
        return type;
    }

    /**
     * Hides the event notice and restarts the blink frames. The follow-up runnable is posted on
     * the app-wide handler, not on getHandler(), so onDestroy does not remove it.
     */
    final void startFrogBlink() {
        frogEventNotify.setVisibility(View.GONE);
        frogBlinkBtn.setImageResource(R.drawable.main_ani_frog_blink);
        AnimationDrawable animationDrawable = (AnimationDrawable) frogBlinkBtn.getDrawable();
        animationDrawable.start();
        BraneliaApp.getHandler().postDelayed(new FrogBlinkRunnable(this), 3600);
    }

    /**
     * Set by showFrogEvent, or found among the visible fragments when recognition results arrive.
     */
    HDFrogEventFragment frogEventFragment;

    /**
     * 显示青蛙事件页面
     */
    final void showFrogEvent() {
        if (frogEventFragment != null) {
            frogEventFragment = null;
        }
        frogEventFragment = new HDFrogEventFragment();
        frogEventFragment.setOnCloseListener(new FragmentCloseListener3(HomeMainActivity.this));
        addFragment(frogEventFragment, R.id.mainfragmentlayout, true, R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom);
    }

    /**
     * 检查缓存大小
     */
    private void checkVideoCacheSize() {
        // Size in bytes; the log line also prints it in whole megabytes.
        long videoSize = FileUtils.getDirectorySize(AppEnvironment.getVideosDir());
        GyLog.d("缓存视频文件大小---", String.valueOf(videoSize), "---" + videoSize / (1024 * 1024) + "M");
        // Shows tiered prompts from the last size the user was asked about: a stored 0 prompts
        // above 500 MB, 500 prompts above 1000 MB, and 1000 prompts above 2000 MB. Any other
        // stored value never prompts. The value is read once, so at most one dialog shows per
        // call.
        int hintSize = SharedPreferencesUtils.getInt("video_size_hint", 0);
        if (hintSize < 500 && videoSize > 500 * 1024 * 1024) {
            showClearCacheDialog(500);
        }
        if (hintSize == 500 && videoSize > 1000 * 1024 * 1024) {
            showClearCacheDialog(1000);
        }
        // 2000 * 1024 * 1024 = 2,097,152,000, which still fits in an int, so the constant does not
        // overflow before it is compared with the long size.
        if (hintSize == 1000 && videoSize > 2000 * 1024 * 1024) {
            showClearCacheDialog(2000);
        }
    }

    public void showClearCacheDialog(int size) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.warm_prompt);
        // The threshold in megabytes is appended to the message text followed by M.
        builder.setMessage(StringUtils.getStringRes(R.string.app_str1077) + size + "M");
        builder.setPositiveButton(getString(R.string.clear), new VideoSizeHintDismissListener(this));
        builder.setNegativeButton(getString(R.string.cancel), new VideoSizeHintClickListener2(this, size));
        builder.create().show();
    }

    /**
     * View binding, EventBus registration and initViews come before handleIntent, because the
     * network callbacks and event handlers it triggers use the bound views and the adapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_main);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so the @Subscribe methods receive events
        // only while the activity exists.
        EventBus.getDefault().register(this);
        setJhPageId("sy");
        initViews();

        requestCheckVersion(true);
        handleIntent();
        addAutoUnregisterObserver(userStateObserver);
        addAutoUnregisterObserver(refreshRequestObserver);
        addAutoUnregisterObserver(refreshAfterEventObserver);
        addAutoUnregisterObserver(homeEventObserver);

        UploadTaskManager.getInstance().resumeUpload();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Removes only emptyRunnable from the activity handler; other posted runnables are not
        // removed here.
        if (emptyRunnable != null) {
            getHandler().removeCallbacks(emptyRunnable);
        }
        if (GyMediaPlayManager.getInstance().isPlaying()) {
            GyMediaPlayManager.getInstance().stopMedia();
        }
        super.onDestroy();
    }

    /**
     * Ignores events with a null value.
     */
    @Subscribe
    public void onEvent(LevelClickEvent event) {
        if (event.value != null) {
            scrollToLevel(event.value);
        }
    }

    @Subscribe
    public void onEvent(NoviceCompleteEvent event) {
        GyLog.d("HomeMainActivity", "新手训练完成通知NoviceCompleteEvent");
        homeNoviceTraining.setVisibility(View.GONE);
    }

    /**
     * Scrolls the map so the level with the given type id sits at the left edge. The distance is
     * the index times the first child's width minus the current scroll offset. Example: width 400,
     * index 3 and offset 500 give 700 px to the right. An unknown id changes nothing.
     */
    final void scrollToLevel(String curLevelModelTypeId) {
        if (levelMapModels == null || levelMapModels.size() < 0) return;
        int index = -1;
        for (int i = 0; i < levelMapModels.size(); i++) {
            LevelMapModel levelMapModel = levelMapModels.get(i);
            if (curLevelModelTypeId.equals(levelMapModel.getTypeid())) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            //关卡图滑动
            if (mapRv != null) {
                int itemWidth = mapRv.getChildAt(0).getWidth();
                int distance = index * (itemWidth) - mapRv.computeHorizontalScrollOffset();
                GyLog.d("10086", "deltaX == " + distance);
                getHandler().postDelayed(new MapScrollRunnable(this, distance), 300);
            }
            // currentLevelIndex is updated even when mapRv is null, so pass events still target
            // the selected level.
            currentLevelIndex = index;
        }
    }

    private boolean levelPassed = false;

    /**
     * Marks the sub-level at the current indices as passed (1) and rebinds only that level's card.
     */
    @Subscribe
    public void onEvent(LevelPassEvent event) {
        if (event.enabled) {
            levelMapAdapter.getLevelModels().get(currentLevelIndex).getLlevellist().get(currentSubLevelIndex).setPass(1);
            levelMapAdapter.notifyItemChanged(currentLevelIndex);
            levelPassed = true;
        }
    }

    /**
     * Set by the first back press; cleared by ResetFlagRunnable after 3 s or by any touch.
     */
    boolean backPressed = false;

    private final long delayMs = 3 * 1000 * 1000;
    /**
     * Removed from the handler in onDestroy.
     */
    private Runnable emptyRunnable = new EmptyRunnable(HomeMainActivity.this);

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = true;
        GyLog.d("-----onKeyDown-----");

        // The first back press only shows a toast and arms the flag. A second press within 3 s,
        // with no touch between, falls through to the default handling; any other key always does.
        if (keyCode == KeyEvent.KEYCODE_BACK && !backPressed) {
            backPressed = true;
            getHandler().postDelayed(new ResetFlagRunnable(this), 3 * 1000);
            showToast(R.string.exit_app);
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first so that handleIntent reads the new extras instead of the
        // launch intent's.
        setIntent(intent);
        handleIntent();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (GyMediaPlayManager.getInstance().isPlaying()) {
            GyMediaPlayManager.getInstance().stopMedia();
        }
        // The marquee stops on pause and restarts in onResume.
        announceVerticalTxt.stopAnim();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so the cache prompt can reappear whenever the size passes the next
        // tier.
        checkVideoCacheSize();
        if (needRefreshData) {
            GyLog.d(TAG, "onResume ----- 刷新数据 + needRefreshData");
            needRefreshData = false;
            loadData();
        }
        if (needRefreshUser) {
            GyLog.d(TAG, "onResume ----- 刷新数据 --- needRefreshUser");
            needRefreshData = false;
            loadUserInfo();
        }
        announceVerticalTxt.startAnim();
    }

    /**
     * Hides and removes the recognition page, stops recognition in the frog event fragment if one
     * can be found, and then hands off to the base class.
     */
    @Override
    public void onRecognizeActivityResult(int resultCode, Intent data) {
        if (recognizePageShown || recognizeFragment != null) {
            hideRecognizeSpeechPage(true);
        }
        if (frogEventFragment == null) {
            // When no reference is held, the visible event fragment is looked up; if several are
            // visible, the last one wins.
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            if (fragments != null) {
                for (Fragment fragment : fragments) {
                    if (fragment != null && fragment.isVisible() && fragment instanceof HDFrogEventFragment) {
                        frogEventFragment = (HDFrogEventFragment) fragment;
                    }
                }
            }
        }
        if (frogEventFragment != null) {
            frogEventFragment.stopRecognition();
        }
        super.onRecognizeActivityResult(resultCode, data);
    }

    /**
     * The fragment currently in recognize_layout; it is null when no page is attached.
     */
    RecognizeBaseFragment recognizeFragment = null;

    /**
     * Makes showRecognizeSpeechPage a no-op while a page is already attached.
     */
    private boolean recognizePageShown = false;

    /**
     * An action waiting for the recognition page, set when the page is attached;
     * DeferredCallbackRunnable runs it 100 ms later. Null until a page was shown.
     */
    PendingAction pendingAction = null;

    interface PendingAction {
        void execute();
    }

    /**
     * The same indexed file path, built from the level id, is both played and set as the record
     * file. If no arguments come back, the layout is already visible and the media has started,
     * but the flag stays false, so a later call tries again.
     */
    public void showRecognizeSpeechPage(String levelId, String[] keyWords) {
        if (!recognizePageShown) {
            recognizeLayout.setVisibility(View.VISIBLE);
            String fileName = "event" + levelId;
            playMedia2(AppEnvironment.getVoicePcmPathIndexed(0L, fileName, 0));
            // The recognizer records to this voice file, as PlayReadActivity's page does to its own.
            setLocalRecordFile(AppEnvironment.getVoicePcmPathIndexed(0L, fileName, 0));
            GyLog.d("showRecognizeSpeechPage:" + Arrays.toString(keyWords));
            Bundle arguments = getRecognizeSpeechPageIntent(keyWords);

            if (arguments != null) {
                recognizeFragment = null;
                recognizeFragment = new RecognizeBaseFragment();
                recognizeFragment.setArguments(arguments);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.recognize_layout, recognizeFragment);
                // commitAllowingStateLoss avoids the exception that commit throws after
                // onSaveInstanceState, at the cost of losing this change if the state is restored.
                transaction.commitAllowingStateLoss();
                pendingAction = new StopMediaPlayerAction(this);
                getHandler().postDelayed(new DeferredCallbackRunnable(this), 100);
                recognizePageShown = true;
            }
        }
    }

    /**
     * Results are forwarded to the frog event fragment; they are dropped when none is held or
     * visible.
     */
    @Override
    protected void onResultReceived(Map<String, String> data) {
        if (frogEventFragment == null) {
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            if (fragments != null) {
                for (Fragment fragment : fragments) {
                    if (fragment != null && fragment.isVisible() && fragment instanceof HDFrogEventFragment) {
                        frogEventFragment = (HDFrogEventFragment) fragment;
                    }
                }
            }
        }
        if (frogEventFragment != null) {
            frogEventFragment.onRecognizeResult(data);
        }
    }

    /**
     * With remove false, recording stops and the layout is hidden, but the fragment stays attached
     * and the page still counts as shown. With remove true, the fragment is removed and a new page
     * can be shown.
     */
    public void hideRecognizeSpeechPage(boolean remove) {
        GyLog.d("hideRecognizeSpeechPage:" + remove);
        if (recognizeFragment != null) {
            recognizeFragment.stopRecord();
        }
        recognizeLayout.setVisibility(View.INVISIBLE);
        if (remove) {
            recognizePageShown = false;
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.remove(recognizeFragment);
            transaction.commitAllowingStateLoss();
            recognizeFragment = null;
        }
    }

    /**
     * Most targets play the same click sound before opening their screens.
     */
    @OnClick({R.id.home_header_layout, R.id.home_user_level_layout, R.id.level_growup_anim_img,
            R.id.home_star_layout, R.id.home_acheive_layout, R.id.home_novice_training,
            R.id.home_map_btn, R.id.frog_blink_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_header_layout:
                // Setting the flag makes loadData run again when this screen resumes after the
                // parent mode screen.
                needRefreshData = true;
                SoundEffectManager.getInstance().playSound(3007);
                MooerService.start3(this);
                Analytics.getInstance().logEvent("sy_ac5");
                ParentModeActivity.start(this);
                break;
            case R.id.home_user_level_layout:    //等级
                SoundEffectManager.getInstance().playSound(3007);
                RankActivity.launchAtPage(this, 3);
                break;
            case R.id.level_growup_anim_img:    //勋章
                // The dialog type depends on whether the account can afford the next rank.
                showMilitaryDialog(getMilitaryLevelType());
                break;
            case R.id.home_star_layout:    //阅读记录
                SoundEffectManager.getInstance().playSound(3007);
                ReadRecordActivity.start(this);
                break;
            case R.id.home_acheive_layout:    //勋章墙
                SoundEffectManager.getInstance().playSound(3007);
                startActivity(MedalWallActivity2.class);
                break;
            case R.id.home_novice_training:
                DialogFactory.showNoviceGuider(HomeMainActivity.this, new NoviceTutorialClickListener(this));
                break;
            case R.id.home_map_btn:
                // Clearing the flag keeps the map from reloading when the user returns from the
                // library screen.
                needRefreshData = false;
                SoundEffectManager.getInstance().playSound(3007);
                Analytics.getInstance().logEvent("sy_ac6");
                LibraryChooseActivity.start(this, 1);
                break;
            case R.id.frog_blink_btn:
                showFrogEvent();
                break;
        }
    }
}
