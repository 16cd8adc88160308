/*
 * Hosts a four-stage study screen (watch, listen, speak, play) for one scene, swapping a fragment
 * for each stage into a single container. Each static launcher evicts the memory-cached scene
 * response, shows loading, puts its arguments into an Intent and passes it to a network callback.
 * onCreate reads those extras, then either applies a cached response or fetches a fresh one.
 * applySceneInfo sets the four stage states, lets updateArrows open the next stage, merges and
 * stores caches, and restores the last saved tab. The stage states drive the arrows, the pass
 * marks, the gating of clicks in onClick and the back check in isAllPassed.
 */
package com.branelia.library;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branelia.AppConfig;
import com.branelia.AppParams;
import com.branelia.activity.RecognizeSpeechActivity;
import com.branelia.model.GameExitEvent;
import com.branelia.analytics.Analytics;
import com.branelia.event.BooleanObserver11;
import com.branelia.event.BooleanObserver20;
import com.branelia.event.BooleanObserver9;
import com.branelia.event.IntegerObserver3;
import com.branelia.event.IntegerObserver5;
import com.branelia.event.StringObserver4;
import com.branelia.event.StringObserver5;
import com.branelia.fragment.BaseStudyFragment;
import com.branelia.fragment.PeSongPlayFragment;
import com.branelia.fragment.PlayFragment;
import com.branelia.fragment.SpeakPartFragment;
import com.branelia.fragment.WatchFragment;
import com.branelia.manager.LessonCacheManager;
import com.branelia.manager.LibiaryCacheManager;
import com.branelia.manager.NoviceGuideManager;
import com.branelia.manager.SceneCacheManager;
import com.branelia.manager.WordMp3CacheManager;
import com.branelia.network.api.SceneApi;
import com.branelia.network.model.HDLessonInfoModel;
import com.branelia.network.model.HDSceneInfoModel;
import com.branelia.network.model.JigsawModel;
import com.branelia.network.model.ListenModel;
import com.branelia.network.response.HDSceneInfoResponse;
import com.branelia.network2.base.RetrofitClient;
import com.branelia.service.MooerService;
import com.branelia.util.AnimUtils;
import com.branelia.util.DialogFactory;
import com.branelia.util.LoginChecker;
import com.branelia.util.ViewUtils;
import com.branelia.widget.DialogNoWifiNetWork;
import com.branelia.widget.DialogNotifyBuyVip;
import com.branelia.widget.GifView;
import com.belbebex.guaeng.R;
import com.belbebex.sdk.utils.MemoryCache;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.GyAnalyseProxy;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.SharedPreferencesUtils;
import com.cyrerex.lib.utils.ToastUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

/**
 * 显示观看/朗读/闯关界面[课本录制模块也使用]
 */
public class WatchTvActivity extends RecognizeSpeechActivity implements View.OnClickListener {

    /**
     * Set only by setContentVisible; onResume re-initialises the current fragment only while this
     * is false.
     */
    private boolean contentShown = true;

    private final static String TAG = "WatchTvActivity";

    /**
     * -1 means no tab is shown yet, so the first switchTab call never takes the same-tab early
     * return; otherwise 0 watch, 1 listen, 2 speak, 3 play.
     */
    private int currentTab = -1; // 当前选择的tab
    /**
     * Tab to open once scene data is applied; switchTab also stores its request here when called
     * before the data has arrived.
     */
    private int savedType = 0;
    private boolean isLessonMode = false; // 是否是课本录制的单独模式（即该模块单独显示）
    private boolean fromMain; // 是否是主页进来的
    /**
     * Stays null until applySceneInfo runs; switchTab treats null as data not loaded yet.
     */
    HDSceneInfoResponse sceneResponse;
    private HDSceneInfoModel sceneInfo;
    ListenModel listenModel;

    long sceneId;
    String lessonId;
    private int sourceType;
    private String sourceTag;
    private boolean isBackImage = false;

    /**
     * Paused by switchTab before another fragment replaces it, and re-initialised by onResume
     * while content is hidden.
     */
    BaseStudyFragment currentFragment;
    private WatchFragment watchFragment;
    private SpeakPartFragment speakFragment;
    PlayFragment playFragment;
    private PeSongPlayFragment songFragment;
    @ResId(R.id.watchtv_back)
    ImageView backButton;

    @ResId(R.id.hint_1)
    TextView hintListen;
    @ResId(R.id.hint_2)
    TextView hintSpeak;
    @ResId(R.id.hint_3)
    TextView hintPlay;

    @ResId(R.id.watchtv_wspmenu)
    private LinearLayout menuLayout; // 各个tab菜单的容器
    @ResId(R.id.watchtv_watch)
    ImageView watchButton; // 观看按钮
    @ResId(R.id.watchtv_speak)
    ImageView speakButton; // 朗读按钮
    @ResId(R.id.watchtv_play)
    ImageView playButton; // 游戏按钮
    @ResId(R.id.watchtv_listen)
    ImageView listenButton; // 听语按钮

    @ResId(R.id.watchtv_arrow01)
    private ImageView arrowToWatch;
    @ResId(R.id.watchtv_arrow02)
    private ImageView arrowToListen;
    @ResId(R.id.watchtv_arrow03)
    private ImageView arrowToSpeak;
    
    @ResId(R.id.watchtv_watch_select)
    private ImageView watchSelect; // 选中的效果图
    @ResId(R.id.watchtv_speak_select)
    private ImageView speakSelect; // 选中的效果图
    @ResId(R.id.watchtv_play_select)
    private ImageView playSelect; // 选中的效果图
    @ResId(R.id.watchtv_listen_select)
    private ImageView listenSelect; // 选中的效果图

    @ResId(R.id.watch_pass)
    private ImageView watchPass; // 通过标志
    @ResId(R.id.speak_pass)
    private ImageView speakPass; // 通过标志
    @ResId(R.id.quiz_pass)
    private ImageView quizPass; // 通过标志
    @ResId(R.id.listen_pass)
    private ImageView listenPass; // 通过标志

    @ResId(R.id.listen_radio_img)
    ImageView listenRadio;

    private int listenState = 0; // 第二关状态，0表示未到达，1表示去听，2表示通过
    private int playState = 0; // 第四关状态，0表示未到达，1表示去玩，2表示通过
    /**
     * setWatchPass(false) sets this to 1, not 0, so the watch stage is always reachable, unlike
     * the other three.
     */
    private int watchState = 1; // 第一关状态，0表示未到达，1表示去看，2表示通过
    private int speakState = 0; // 第三关状态，0表示未到达，1表示去读，2表示通过
    /**
     * ANDed with the four stage passes in isAllPassed.
     */
    boolean finished;
    /**
     * loadSceneInfo sets this to true before applying cached data and fades the loading frog only
     * if it is still true afterwards; applySceneInfo clears it when the restored tab is 0.
     */
    boolean introPending = true;
    /**
     * Copied from the scene info in applySceneInfo; -1 until then.
     */
    int eggsType = -1;
    private int eggsStatus = -1;
    /**
     * 返回时，要回到哪个类型
     */
    int returnTypeId = -100;
    /**
     * Static, so one instance is shared by every instance of this activity.
     */
    static IntegerObserver3 apiCallback = new WatchTvResetListener();

    /**
     * Shows the level-complete dialog for the given package and picture; its dismiss listener gets
     * this activity.
     */
    void showCompleteLevelDialog(int package_id, String pic_url) {
        DialogFactory.showCompleteLevel(this, package_id, pic_url, new ColorEggsDismissListener(this));
    }

    static HDSceneInfoModel pendingSceneModel = null;
    static Intent pendingIntent = null;
    static BaseFragmentActivity hostActivity = null;

    /**
     * Drops the memory-cached response so the request below cannot be answered from a stale entry;
     * the context must be a BaseFragmentActivity or the cast throws.
     */
    private static void fetchStoryThenOpen(Context context, long sceneId, Intent intent) {
        MemoryCache.getInstance().remove(HDSceneInfoResponse.class, String.valueOf(sceneId));
        ((BaseFragmentActivity) context).showLoading(true);
        RetrofitClient.getStoryApis().getStoryInfo(sceneId).enqueue(new UnlockSceneCallback(context, sceneId, intent));
    }

  
    /**
     * Same evict, show loading and fetch sequence, but the callback gets the source id rather than
     * a prepared Intent.
     */
    public static void refreshStory(Context context, String fromId, long sceneId) {
        MemoryCache.getInstance().remove(HDSceneInfoResponse.class, String.valueOf(sceneId));
        ((BaseFragmentActivity) context).showLoading(true);
        RetrofitClient.getStoryApis().getStoryInfo(sceneId).enqueue(new SceneOpenCallback(context, sceneId, fromId));
    }

    /**
     * Extras used here: extra0 scene id, extra1 start type, extra4 source tag; onCreate reads them
     * back under the same keys.
     */
    public static void launchWithType(Context context, String fromId, long sceneId, int type) {
        Intent intent = new Intent(context, WatchTvActivity.class);
        intent.putExtra("extra0", sceneId);
        intent.putExtra("extra1", type);
        intent.putExtra("extra4", fromId);
        fetchStoryThenOpen(context, sceneId, intent);
    }

    /**
     * 启动课程
     * 
     * @param context 上下文
     * @param fromId 来源id
     * @param sceneid 课程id
     * @param type 类型
     * @param backImage 图标是否是返回
     */
    public static void launchWithBackImage(Context context, String fromId, long sceneid, int type, boolean backImage) {
        // Also sets isbackimg, which setupViews reads, and uses a different callback from
        // launchWithType.
        Intent intent = new Intent(context, WatchTvActivity.class);
        intent.putExtra("extra0", sceneid);
        intent.putExtra("extra1", type);
        intent.putExtra("extra4", fromId);
        intent.putExtra("isbackimg", backImage);

        MemoryCache.getInstance().remove(HDSceneInfoResponse.class, String.valueOf(sceneid));
        ((BaseFragmentActivity) context).showLoading(true);
        RetrofitClient.getStoryApis().getStoryInfo(sceneid).enqueue(new DebugUnlockSceneCallback(context, sceneid, intent));
    }

    /**
     * Sets extra5 for novice-guide mode and no extra1, so onCreate falls back to a source type of
     * 1.
     */
    public static void launchForGuide(Context context, String fromId, long sceneId, boolean noviceGuide) {
        Intent intent = new Intent(context, WatchTvActivity.class);
        intent.putExtra("extra0", sceneId);
        intent.putExtra("extra4", fromId);
        intent.putExtra("extra5", noviceGuide);
        MemoryCache.getInstance().remove(HDSceneInfoResponse.class, String.valueOf(sceneId));
        ((BaseFragmentActivity) context).showLoading(true);
        RetrofitClient.getStoryApis().getStoryInfo(sceneId).enqueue(new PlainSceneInfoCallback(context, sceneId, intent));
    }

    
    /**
     * The ismain flag decides in setupViews whether the back button shows the home icon.
     */
    public static void launchMain(Context context, boolean fromMain, String fromId, long sceneid, int type) {
        Intent intent = new Intent(context, WatchTvActivity.class);

        intent.putExtra("extra0", sceneid);
        intent.putExtra("extra1", type);
        intent.putExtra("extra4", fromId);
        intent.putExtra("ismain", fromMain);
        MemoryCache.getInstance().remove(HDSceneInfoResponse.class, String.valueOf(sceneid));
        ((BaseFragmentActivity) context).showLoading(true);
        RetrofitClient.getStoryApis().getStoryInfo(sceneid).enqueue(new SceneInfoCallback2(context, sceneid, intent));
    }

    /**
     * 归正后再旋转一圈
     */
    private void animateArrow(final ImageView view, final ImageView selectView) {
        hideSelectIcons();
        selectView.setImageResource(R.drawable.watchtv_circle);
        selectView.setVisibility(View.VISIBLE);
        AnimUtils.rotate(1000, selectView, 0, 360, new FocusAnimationListener(this, view, selectView));
    }

    /**
     * Builds the Intent for lesson-recording mode (extra2 flag, extra3 lesson id); the network
     * request is made only when isLesson is true.
     */
    public static void launchFromActivity(BaseFragmentActivity activity, String fromId, long sceneid, int type, boolean isLesson, String lessonId) {
        Intent intent = new Intent(activity, WatchTvActivity.class);
        intent.putExtra("extra0", sceneid);
        intent.putExtra("extra1", type);
        intent.putExtra("extra2", isLesson);
        intent.putExtra("extra3", lessonId);
        intent.putExtra("extra4", fromId);
        if (isLesson) {
            activity.showLoading(true);
            MemoryCache.getInstance().remove(HDSceneInfoResponse.class, String.valueOf(sceneid));
            RetrofitClient.getStoryApis().getStoryInfo(sceneid).enqueue(new ReadRecordUnlockCallback(activity, sceneid, intent));
        }
    }

    /**
     * 读取课件信息之后刷新状态[从缓存中读取的过程也会跳这里]
     */
    void applySceneInfo(HDSceneInfoResponse sceneResponse2, boolean fromCache) {
        sceneResponse = sceneResponse2;
        sceneInfo = sceneResponse.getSceneInfoModel();
        // A scene id of 0 in the response is replaced by the id from the Intent, narrowed to int.
        if (sceneInfo.sceneId == 0) {
            sceneInfo.sceneId = (int) sceneId;
        }
        LibiaryCacheManager.getInstance().setCurTypeId(sceneInfo.typeId);
        LibiaryCacheManager.getInstance().setCurSortId(sceneInfo.sortId);
        LibiaryCacheManager.getInstance().setCurSceneId(sceneInfo.sceneId);
        listenModel = sceneResponse2.radoi;
        
        watchButton.setImageResource(R.drawable.watchtv_watch);
        // With UNLOCK_ALL every stage is marked passed; otherwise any status above 0 counts as
        // passed.
        if (AppConfig.UNLOCK_ALL)
        {
            setListenPass(true);
            setWatchPass(true);
            setSpeakPass(true);
            setPlayPass(true);
        } else {
            setListenPass(sceneInfo.listenStatus > 0);
            setWatchPass(sceneInfo.watchStatus > 0);
            setSpeakPass(sceneInfo.speakStatus > 0);
            setPlayPass(sceneInfo.playStatus > 0);
        }
        // Novice guide overrides both branches above: watch drops to state 1 and the rest to 0, so
        // after updateArrows only watch is open.
        if (noviceGuide)
        {
            setWatchPass(false);
            setListenPass(false);
            setSpeakPass(false);
            setPlayPass(false);
        }
         eggsType = sceneInfo.eggsType;
         eggsStatus = sceneInfo.eggsStatus;
        listenRadio.setVisibility(noviceGuide ? View.GONE : View.VISIBLE);
       
        // Must run after the pass flags are set, because it promotes the stage after each passed
        // one from 0 to 1.
        updateArrows(); // 按照状态更新箭头

        // 上次离开时所在的关卡
        savedType = SharedPreferencesUtils.getInt("wsp_1type_" + sceneInfo.sceneId + AppParams.getInstance().getAccountId(), 0); 
        // In lesson mode, once watch and listen have passed, the speak tab opens directly.
        if (this.isLessonMode && isWatchUnlocked() && isListenUnlocked())
        {
            savedType = 2;
        }
        if (noviceGuide)
        {
            savedType = 0;// 0 观看
        }
        // With the watch tab restored, clearing this stops loadSceneInfo from fading the loading
        // frog.
        if(savedType==0){
            introPending = false;
        }
        // 默认缓存到课件
        LessonCacheManager.getInstance().setSceneInfoResponse(sceneResponse);
        LessonCacheManager.getInstance().setCurScene(sceneInfo);
        //总价格
        sceneInfo.price = 0;
        for (HDLessonInfoModel info : sceneResponse2.hdLessonInfoModels) {
            sceneInfo.price += info.money;
        }
        
        // 用缓存中的解锁状态和观看时间
        HDSceneInfoResponse cacheValue = SceneCacheManager.getInstance().getSceneInfo(sceneInfo.sceneId);
        // Only a memory-cache hit takes isInclude and isUnlock from the scene cache; a network
        // response keeps its own.
        if (fromCache && cacheValue != null) {
        	sceneInfo.isInclude = cacheValue.getSceneInfoModel().isInclude;
        	sceneInfo.isUnlock = cacheValue.getSceneInfoModel().isUnlock;
        	//使用缓存中的
        	sceneResponse.getSceneInfoModel().lastWatchTime = cacheValue.getSceneInfoModel().lastWatchTime;
        }
        // lastWatchTime is taken from the scene cache whenever an entry exists, whatever the
        // source of the response.
        if (cacheValue != null) {
        	sceneResponse.getSceneInfoModel().lastWatchTime = cacheValue.getSceneInfoModel().lastWatchTime;
        }
        // 放到缓存中去
        SceneCacheManager.getInstance().cacheSceneInfo(sceneResponse);
        
        SceneApi.fillCaptionTimes(sceneResponse.hdCaptionModels, sceneResponse);
        
        // 预加载一些东西
        preloadResources();
        // Runs last, after the lesson and scene caches have been filled and preloading has
        // started.
        restoreTab(savedType); // 切换到上一次的type
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are injected before setupViews and the loading calls touch them; EventBus
        // registration is paired with unregister in onDestroy.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watchtv);
        Injector.inject(this);
        EventBus.getDefault().register(this);

        MooerService.start3(this);

        // Missing extras default to scene 0, type 1, false for every flag and null for the
        // strings.
        sceneId = getIntent().getLongExtra("extra0", 0); 
        sourceType = getIntent().getIntExtra("extra1", 1);
        sourceTag = getIntent().getStringExtra("extra4");
        isBackImage = getIntent().getBooleanExtra("isbackimg", false);
        fromMain = getIntent().getBooleanExtra("ismain", false);
        isLessonMode = getIntent().getBooleanExtra("extra2", false);
        lessonId = getIntent().getStringExtra("extra3");
        noviceGuide = getIntent().getBooleanExtra("extra5", false);
        // Makes the novice-guide flag global; onDestroy clears it again.
        NoviceGuideManager.getInstance().setNoviceGuide(noviceGuide);
        // These six observers are registered here and unregistered automatically by the base
        // class.
        addAutoUnregisterObserver(sceneListener);
        addAutoUnregisterObserver(loadingListener);
        addAutoUnregisterObserver(passListener);
        addAutoUnregisterObserver(audioListener);
        addAutoUnregisterObserver(progressListener);
        addAutoUnregisterObserver(themeListener);
        

        setupViews();
        showLoading(false); //不显示，之后显示青蛙
        
        // Off Wi-Fi nothing loads here; the dialog's cancel and continue listeners decide what
        // happens next.
        if (!"WIFI".equals(LoginChecker.getNetworkType(this))) {
        	DialogNoWifiNetWork.getInstance(this)
          	.onCancelBtnClickListener(new FinishClickListener(this))
          	.onContinueBtnClickListener(new RefreshClickListener(this))
          	.show();
        } else {
	        // On Wi-Fi a memory-cache hit is applied at once with fromCache true; a miss goes
	        // through loadSceneInfo, which may use the network.
	        HDSceneInfoResponse sceneinfoCache = MemoryCache.getInstance().get(HDSceneInfoResponse.class, String.valueOf(sceneId));
	        if (sceneinfoCache != null) {
	            applySceneInfo(sceneinfoCache, true);
	        } else {
	            loadSceneInfo();
	        }
        }
        
        GyAnalyseProxy.onEvent(this, "StoryInfo",sourceTag);
        GyAnalyseProxy.onEvent(this, "WatchStory");
    }

    /**
     * Used to restore the saved tab after scene data is applied.
     */
    private void restoreTab(int type) {
        switchTab(type);
    }

    /**
     * The fromMain check runs last and overwrites the icon chosen in the lesson/back-image branch,
     * so the final icon depends only on fromMain; the button is hidden in novice-guide mode.
     */
    private void setupViews() {
        if (isLessonMode || isBackImage) {
            backButton.setImageResource(R.drawable.back_to_readrecord_selector);
        }
        backButton.setVisibility(noviceGuide ? View.GONE : View.VISIBLE);
        if (fromMain) {
            backButton.setImageResource(R.drawable.watchtv_backhome);
        } else {
            backButton.setImageResource(R.drawable.back_to_readrecord_selector);
        }
        backButton.setOnClickListener(this);
        watchButton.setOnClickListener(this);
        speakButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        listenRadio.setOnClickListener(this);
        listenButton.setOnClickListener(this);
    }

   
    @Override
    protected void onDestroy() {
        // Ends event delivery before teardown and clears the global novice flag so later screens
        // do not inherit it.
        EventBus.getDefault().unregister(this);

        if (NoviceGuideManager.getInstance().isNoviceGuide()) {
            NoviceGuideManager.getInstance().setNoviceGuide(false);
        }
        
        super.onDestroy();
    }

    /**
     * Goes through onBackPressed, so a game exit is ignored in novice-guide mode as well.
     */
    @Subscribe
    public void onEvent(GameExitEvent event) {
        onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-initialises the current fragment only when the menus are hidden.
        if (!contentShown && currentFragment!=null) {
            currentFragment.initView();
        }
    }

    /**
     * Slides the back button by px_102 and both the menu and the radio button by px_144 over 500
     * ms: showing moves them from minus the offset to 0, hiding from 0 to minus the offset. Each
     * listener gets the visible flag.
     */
    public void setContentVisible(boolean visible) {
        this.contentShown = visible;
        int backFrom = 0;
        int backTo = 0;
        int menuFrom = 0;
        int menuTo = 0;

        if (visible) {
            backFrom -= (int) getResources().getDimension(R.dimen.px_102);
            menuFrom -= (int) getResources().getDimension(R.dimen.px_144);
            // Gray filters are cleared only when showing; hiding leaves them in place.
            ViewUtils.clearGrayFilter(watchButton);
            ViewUtils.clearGrayFilter(speakButton);
            ViewUtils.clearGrayFilter(playButton);
            ViewUtils.clearGrayFilter(listenButton);
        } else {
        	// Hiding also removes every stage hint.
        	showHintForTab(false, -1);
            backTo -= (int) getResources().getDimension(R.dimen.px_102);
            menuTo -= (int) getResources().getDimension(R.dimen.px_144);
        }
        AnimUtils.translate(500, backButton, 0, 0, backFrom, backTo,
                new FieldEnableAnimationListener(this, visible));
        AnimUtils.translate(500, menuLayout, 0, 0, menuFrom, menuTo,
                new ControlsEnableAnimationListener(this, visible));
        AnimUtils.translate(500, listenRadio, 0, 0, menuFrom, menuTo,
                new ButtonEnableAnimationListener(this, visible));
    }

    /**
     * 当前待完成的关卡存在时显示它的提示
     */
    final void showPendingHint() {
        if (listenState != 1) {
            if (watchState == 1) {
                showHintForTab(true, 1);
            } else if (speakState == 1) {
                showHintForTab(true, 2);
            } else if (playState == 1) {
                showHintForTab(true, 3);
            }
        }
    }

    /**
     * Each case from 1 to 3 sets all three hints GONE and posts a runnable for 5000 ms later; any
     * other id does nothing. With showHint false all three hints are hidden at once.
     */
    public void showHintForTab(boolean showHint, int state) {
        if (showHint)
        {
            switch (state)
            {
                case 1:
                    hintListen.setVisibility(View.GONE);
                    getHandler().postDelayed(new HideListenHintRunnable(this), 5 * 1000);
                    hintSpeak.setVisibility(View.GONE);
                    hintPlay.setVisibility(View.GONE);
                    break;
                case 2:
                    hintSpeak.setVisibility(View.GONE);
                    getHandler().postDelayed(new HideSpeakHintRunnable(this), 5 * 1000);
                    hintListen.setVisibility(View.GONE);
                    hintPlay.setVisibility(View.GONE);
                    break;
                case 3:
                    hintPlay.setVisibility(View.GONE);
                    getHandler().postDelayed(new HidePlayHintRunnable(this), 5 * 1000);
                    hintListen.setVisibility(View.GONE);
                    hintSpeak.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        } else {
            hintListen.setVisibility(View.GONE);
            hintSpeak.setVisibility(View.GONE);
            hintPlay.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (sceneInfo != null) {
            // Saves the current tab under the same key applySceneInfo reads, so the next visit to
            // this scene by the same account opens that tab.
            SharedPreferencesUtils.putInt("wsp_1type_" + sceneInfo.sceneId + AppParams.getInstance().getAccountId(), currentTab);
        }
        // Lesson cache data is saved whether or not scene info has loaded.
        LessonCacheManager.getInstance().saveCacheData();
    }

    /** 显示加载青蛙，或者将它淡出 */
    public void showLoadingFrog(boolean show, String from ) {
        GyLog.d(TAG, from+" --- showLoadingFrog -------- "+ show);
        View loadingView = findViewById(R.id.loading_frog);
        if (show) {
            loadingView.setAlpha(1f);
            loadingView.setVisibility(View.VISIBLE);
            GifView gif = (GifView) loadingView.findViewById(R.id.watch_loading_gifview);
            gif.setImageResource(R.drawable.watchtv_loading);
           
        } else {
        	    if (alphaAnimator!=null) {
        	    	alphaAnimator.cancel();
        	    }
        	    
            alphaAnimator = ObjectAnimator.ofFloat(loadingView, "alpha", 1f, 0f);
            alphaAnimator.setDuration(2000);
            alphaAnimator.addListener(new HideViewAnimationListener(this, loadingView));
               alphaAnimator.start();
        }
    }

    /**
     * onClick sets this to true just before switchTab, and switchTab sets it back to false.
     */
    private boolean switchingTab = false;

    /**
     * 选择点击的tab
     * 
     * @param type 按钮对应的关卡的序号
     */
    public void switchTab(int type) {

        // 如果课件信息还没有初始化完
        if (sceneResponse == null) { 
            savedType = type;
            loadSceneInfo();// 就继续异步去取数据，取回后再切换
            return;
        }

        // Tapping the active tab only reacts on watch, which resumes finished playback, and on
        // speak, which shows the lesson list when it is hidden.
        if (this.currentTab == type) {
            if (this.currentTab == 0 && watchFragment!=null && watchFragment.isFinished()) {
                watchFragment.resumePlayback();
            }

            if (this.currentTab == 2 && speakFragment!=null && !speakFragment.isLessonListShowing()) {
            	speakFragment.showLessonListPage(speakFragment.isLessonListShowing() ? false : true);
            }
            return;
        }

        String flurry = "watch";
        // Analytics ids: 0 watch, 1 listen, 2 speak, 3 quiz; any other type is logged as watch.
        switch (type) {
        case 0:
            flurry = "watch";
            break;
        case 1:
            flurry = "listen";
            break;
        case 2:
            flurry = "speak";
            break;
        case 3:
            flurry = "quiz";
            break;
        }
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("id", flurry);
        Analytics.getInstance().onEvent("hb_ac3", maps);
        switchingTab = false;
        if (sceneInfo != null) {
            String title = sceneInfo.title.replace("_", "-");
        }
        // The new tab is recorded before the old fragment is paused and replaced.
        this.currentTab = type;
        if (currentFragment!=null) {
            currentFragment.onPause();
        }
        Bundle bundle;
        switch (currentTab) {
        case 0:
            animateArrow(watchButton, watchSelect);
            if (watchFragment == null) {
                SceneCacheManager.getInstance().cacheSceneInfo(sceneResponse);
                watchFragment = new WatchFragment();
                bundle = new Bundle();
                // The watch fragment receives the scene id as its extra0 argument.
                bundle.putLong("extra0", sceneInfo.sceneId);
                watchFragment.setArguments(bundle);
            }
            currentFragment =watchFragment;
            replaceFragment(watchFragment, R.id.fragmentlayout, 0);
            break;
        case 1:
            animateArrow(listenButton, listenSelect);
            if (songFragment == null) {
            	
                // The listen-passed flag is captured only when the fragment is first built; later
                // changes to listenStatus do not reach it.
                songFragment = PeSongPlayFragment.newInstance(sceneResponse.getSceneInfoModel().listenStatus>0?true:false, null, sceneResponse.songModel, listenModel);
            }
            currentFragment = songFragment;
            replaceFragment(songFragment, R.id.fragmentlayout, 0);
            break;
        case 2:
            animateArrow(speakButton, speakSelect);
            if (speakFragment == null) {
                speakFragment = new SpeakPartFragment();
            }
            // Cleared first, so in lesson mode a lesson id that matches no lesson leaves it null;
            // outside lesson mode the fragment gets a null lesson.
            LessonCacheManager.getInstance().setCurLessonDetail(null);
            if (this.isLessonMode) {
                for (HDLessonInfoModel model : sceneResponse.hdLessonInfoModels) {
                    if (model.lessonId.equals(this.lessonId)) {
                        speakFragment.setLessonModel(model);

                        LessonCacheManager.getInstance().setCurLessonDetail(model);
                        break;
                    }
                }
            } else {
                speakFragment.setLessonModel((HDLessonInfoModel)null);
            }
            currentFragment = speakFragment;
            replaceFragment(speakFragment, R.id.fragmentlayout, 0);
            break;
        case 3: 
            animateArrow(playButton, playSelect);
            if (playFragment == null) {
                SceneCacheManager.getInstance().cacheSceneInfo(sceneResponse);
                playFragment = new PlayFragment();
            }
            currentFragment = playFragment;
            replaceFragment(playFragment, R.id.fragmentlayout, 0);
            break;
        }
    }

    /**
     * Passing sets state 2 and shows the mark; failing drops to 0, which updateArrows may raise to
     * 1.
     */
    public void setSpeakPass(boolean passed) {
        GyLog.e("setPass------Speak"+passed);
        if (passed) {
            this.speakState = 2;
            this.speakPass.setVisibility(View.VISIBLE);
        } else
        {
            speakState = 0;
            this.speakPass.setVisibility(View.GONE);
        }
        GyLog.e("setPass------Speak end_______"+speakState);
    }

    /**
     * Same rule as setSpeakPass, for the listen stage.
     */
    void setListenPass(boolean passed) {
        GyLog.e("setPass------Listen"+passed);
        if (passed) {
            this.listenState = 2;
            this.listenPass.setVisibility(View.VISIBLE);
        } else
        {
            listenState = 0;
            this.listenPass.setVisibility(View.GONE);
        }
        GyLog.e("setPass------Listen end--------"+listenState);
    }

    /**
     * Same rule, for the play stage, whose mark is quizPass.
     */
    void setPlayPass(boolean passed) {
        GyLog.e("setPass------Play"+passed);
        if (passed) {
            this.playState = 2;
            this.quizPass.setVisibility(View.VISIBLE);
        } else
        {
            playState = 0;
            this.quizPass.setVisibility(View.GONE);
        }
        GyLog.e("setPass------Play end_____"+playState);
    }

    /**
     * Failing sets state 1 rather than 0, so watch stays reachable.
     */
    void setWatchPass(boolean passed) {
        GyLog.e("setPass------Watch" + passed);
        if (passed)
        {
            this.watchState = 2;
            this.watchPass.setVisibility(View.VISIBLE);
        } else
        {
            this.watchState = 1;
            this.watchPass.setVisibility(View.GONE);
        }
        GyLog.e("setPass------Watch end_______" + watchState);
    }

    @Override
    protected void onResultReceived(Map<String, String> rstMap) {
        // Speech results go to the speak fragment only while the speak tab is current.
        if (currentTab == 2) {
            if (speakFragment!=null) {
                speakFragment.onRecognizeResult(rstMap);
            }
        }
    }

    @Override
    public void onRecognizeActivityResult(int requestCode, Intent data) {
        // Forwarded to the speak fragment before the base class handles the same result.
        if (currentTab == 2) {
            if (speakFragment!=null) {
                speakFragment.onRecognizeActivityResult2(requestCode, data);
            }
        }
        super.onRecognizeActivityResult(requestCode, data);
    }

    /**
     * Called before one ring is shown, so at most one selection ring is visible.
     */
    private void hideSelectIcons() {
        watchSelect.setVisibility(View.GONE);
        speakSelect.setVisibility(View.GONE);
        playSelect.setVisibility(View.GONE);
        listenSelect.setVisibility(View.GONE);
    }

    /**
     * The frog is shown only once first_watch is false; when the key is missing it reads as true
     * and no frog is shown.
     */
    final void loadSceneInfo() {
        introPending = true;
        boolean frist = SharedPreferencesUtils.getBoolean("first_watch",true);
       if(!frist)
           showLoadingFrog(true, TAG);
       
        // 先尝试查看内存缓存的sceneInfo
        HDSceneInfoResponse sceneInfoTemp = MemoryCache.getInstance().get(HDSceneInfoResponse.class, String.valueOf(sceneId));
        
        // A cache hit applies synchronously, and the frog fades only if the restored tab was not
        // watch; a miss fetches with this activity as callback.
        if (sceneInfoTemp != null)
        {
            applySceneInfo(sceneInfoTemp, true);
            if (introPending)
            {
                showLoadingFrog(false, TAG);
            }

        } else {
            RetrofitClient.getStoryApis().getStoryInfo(sceneId).enqueue(new SceneInfoCallback(this));
        }
    }

    /**
     * 预加载内容
     */
    private void preloadResources() {
        if (sceneResponse != null) {
            // 缓存大图
            if (sceneResponse.jigsawinfoModel!=null && sceneResponse.jigsawinfoModel.jigsawModels!=null) {
                for (final JigsawModel j : sceneResponse.jigsawinfoModel.jigsawModels) {
                    ImageProxy.loadImage(j.coverPath, null, null);
                    break;
                }
            }
        }
        // 预缓存听语mp3
        WordMp3CacheManager.getInstance().cacheWordMp3(sceneResponse);
        // The game list is requested after the MP3 caching call.
        loadGameList();
    }

  
    /**
     * IS_CLAIM is sent as 1 or 0; nothing is requested until sceneInfo is set.
     */
    private void loadGameList() {
            if (sceneInfo != null) {
               int is_claim = (AppConfig.IS_CLAIM ? 1 : 0);
                RetrofitClient.getStoryApis().getSceneGameList_v6(sceneInfo.sceneId, is_claim).enqueue(new JigsawCacheCallback(this));
            }
    }

    /**
     * Both observers are created with this activity and registered in onCreate.
     */
    private final StringObserver5 audioListener = new JigsawOwnedListener(this);

    private final StringObserver4 progressListener = new JigsawLessonListener(this);

    /**
     * True only when all four stages are in state 2 and finished is set.
     */
    private boolean isAllPassed() {
        return isListenUnlocked() && isWatchUnlocked() && isSpeakUnlocked() && isPlayUnlocked() && finished;
    }
    
    /**
     * Does nothing unless SHOW_LOAD_PROGRESS is set; e.g. 45 shows as "45%".
     */
    public void showLoadingPercent(int progress) {
        if (AppConfig.SHOW_LOAD_PROGRESS) {
            View loadingView = findViewById(R.id.loading_frog);
            TextView progressTv = (TextView) loadingView.findViewById(R.id.loading_progress);
            progressTv.setVisibility(View.VISIBLE);  
            progressTv.setText(progress + "%");
        }
    }

    @Override
    public void onClick(View view) {
        // Watch is never gated; listen, speak and play need state 1 or 2, otherwise an image toast
        // is shown and an hb_ac4 event is logged with the stage id.
        if (view == backButton) {
            onBackPressed();
        } else if (view == watchButton) {
            this.switchingTab = true;
            switchTab(0);
        } else if (view == listenButton) {
        	if (this.listenState <= 0) {
				ToastUtils.showImageToast(this, R.drawable.finish_frist_hint);
				Map<String, String> map = new HashMap<String, String>();
				map.put("id", "listen");
				Analytics.getInstance().onEvent("hb_ac4", map);
			} else {
	            this.switchingTab = true;
	            switchTab(1);
			}
        } else if (view == speakButton ) {
			if (this.speakState <= 0) {
				ToastUtils.showImageToast(this, R.drawable.finish_frist_hint);
				Map<String, String> map = new HashMap<String, String>();
				map.put("id", "speak");
				Analytics.getInstance().onEvent("hb_ac4", map);
			} else {
	            this.switchingTab = true;
	            switchTab(2);
        	}

        } else if (view == playButton) {
        	if (this.playState <= 0) {
				ToastUtils.showImageToast(this, R.drawable.finish_frist_hint);
				Map<String, String> map = new HashMap<String, String>();
				map.put("id", "quiz");
				Analytics.getInstance().onEvent("hb_ac4", map);
			} else {
            this.switchingTab = true;
            switchTab(3);
			}
        } else if (view == listenRadio) {
            // Watch playback is paused before the radio button acts; accounts with VIP level 0 or
            // below get the buy dialog, others open ListenActivity with the listen model.
            if (currentFragment == watchFragment && watchFragment!=null) {
                watchFragment.pausePlayback();
            }
            int level = AppParams.getInstance().getAccount().getViplevel();
            if (level <= 0) {
                final DialogNotifyBuyVip buyVipDlg = new DialogNotifyBuyVip(this);
                buyVipDlg.setOnBuyBtnClickLisetner(new ShowBuyPageClickListener(this));
                displayPopupWindow(buyVipDlg, 0);
            } else {
                ListenActivity.start(this, listenModel);
            }
        } 
    }

    @Override
    public void onBackPressed() { 

        // Back does nothing in novice-guide mode, which also hides the back button.
        if (noviceGuide) {
            return;
        }

        // returnTypeId is written only when every stage has passed and it is 0 or more; finish
        // runs in every other case.
        if ( isAllPassed()) {
			if (this.returnTypeId >= 0) {
				LibiaryCacheManager.getInstance().setCurTypeId(this.returnTypeId);
			}
        }
        finish();

    }

    /**
     * Unlocked means state 2; state 1 (reachable) does not count.
     */
    public boolean isListenUnlocked() {
        return listenState == 2;
    }

    public boolean isPlayUnlocked() {
        return playState == 2;
    }

    public boolean isWatchUnlocked() {
        return watchState == 2;
    }

    public boolean isSpeakUnlocked() {
        return speakState == 2;
    }

    /**
     * Each passed stage turns its arrow blue, colours the next button and raises the next state
     * from 0 to 1; e.g. watch 2 and listen 0 give listen 1 while speak stays 0. A stage that has
     * not passed greys the next button and hides its pass mark but leaves its state value
     * unchanged.
     */
    public void updateArrows() {
        // 观看有向右箭头
        if (isWatchUnlocked()) {
            arrowToWatch.setImageResource(R.drawable.watchtv_arrow_blue);
            listenButton.setImageResource(R.drawable.watchtv_listen);
            if (!isListenUnlocked()) {
                listenState = 1;
            }
        } else {
            arrowToWatch.setImageResource(R.drawable.watchtv_arrow_grey);
            listenButton.setImageResource(R.drawable.watchtv_listen_gray);
            listenPass.setVisibility(View.GONE);
        }
        if (isListenUnlocked()) {
            arrowToListen.setImageResource(R.drawable.watchtv_arrow_blue);
            speakButton.setImageResource(R.drawable.watchtv_speak);
            if (!isSpeakUnlocked()) {
                speakState = 1;
            }
        } else {
            arrowToListen.setImageResource(R.drawable.watchtv_arrow_grey);
            speakButton.setImageResource(R.drawable.watchtv_speak_gray);
            speakPass.setVisibility(View.GONE);
        }
        if (isSpeakUnlocked()) {
            arrowToSpeak.setImageResource(R.drawable.watchtv_arrow_blue);
            playButton.setImageResource(R.drawable.watchtv_play);
            if (!isPlayUnlocked()) {
                playState = 1;// 去玩
            }
        } else {
            arrowToSpeak.setImageResource(R.drawable.watchtv_arrow_grey);
            playButton.setImageResource(R.drawable.watchtv_play_gray);
            quizPass.setVisibility(View.GONE);
        }
        
    }

    public int getEggsType() {
        return eggsType;
    }
    
    public int getEggsStatus() {
        return eggsStatus;
    }

    /**
     * Read by applySceneInfo, setupViews and onBackPressed; set from extra5 in onCreate.
     */
    boolean noviceGuide = false; // 新手指导

    /**
     * Kept so that a new fade can cancel the one still running.
     */
    Animator alphaAnimator = null;
    
	/**
	 * Does nothing until sceneInfo is set. Stage ids map to pass codes: 1 to "02", 2 to "01", 3 to
	 * "03", anything else to "04"; the memory cache entry is dropped so the next load refetches.
	 */
	public void updatePassStatus(int id) {
		if (sceneInfo != null) {
			showLoading(true);
		 	String sceneIds = sceneInfo.getSceneId() + "";
			String passId = "";
			if (id == 1) {
				passId = "02";
			} else if (id == 2) {
				passId = "01";
			} else if (id == 3) {
				passId = "03";
			} else {
				passId = "04";
			}
	        MemoryCache.getInstance().remove(HDSceneInfoResponse.class, String.valueOf(sceneId));
			RetrofitClient.getStoryApis().updateScenePassStatus(sceneIds, passId).enqueue(new UpdatePassCallback(this, id));
		}
	}

    /**
     * The listen button and the radio button are not touched.
     */
    public void setButtonsEnabled(boolean onoff) {
        this.watchButton.setEnabled(onoff);
        this.speakButton.setEnabled(onoff);
        this.playButton.setEnabled(onoff);
    }

    /**
     * These four observers, like the two above, are registered in onCreate with this activity as
     * their target.
     */
    private final BooleanObserver20 sceneListener = new ActivityFlagListener(this);

    private final BooleanObserver9 loadingListener = new ControlsEnabledListener(this);

    private final BooleanObserver11 passListener = new BooleanFlagListener(this);

    private final IntegerObserver5 themeListener = new ActivityIndexListener(this);
}
