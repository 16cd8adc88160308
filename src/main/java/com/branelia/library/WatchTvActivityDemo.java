/*
 * An Android screen that presents one scene as three study tabs (watch, speak and quiz) plus a
 * listen entry, and unlocks the later tabs from per-stage pass states. onCreate reads the scene id
 * and flags from the intent and registers observers. It then either shows a non-WiFi dialog or
 * binds scene data from the memory cache, with a fetch through Retrofit as the fallback.
 * bindSceneInfo fills the shared caches, sets the pass states and arrows, and ends by calling
 * switchTab with the restored tab. switchTab swaps fragments into one container, and the shown tab
 * is written to shared preferences per scene and account whenever instance state is saved.
 */
package com.branelia.library;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.branelia.AppConfig;
import com.branelia.AppParams;
import com.branelia.activity.RecognizeSpeechActivity;
import com.branelia.analytics.Analytics;
import com.branelia.event.BooleanObserver11;
import com.branelia.event.BooleanObserver20;
import com.branelia.event.BooleanObserver9;
import com.branelia.event.IntegerObserver3;
import com.branelia.event.IntegerObserver5;
import com.branelia.event.StringObserver4;
import com.branelia.event.StringObserver5;
import com.branelia.fragment.BaseStudyFragment;
import com.branelia.fragment.PlayFragment;
import com.branelia.fragment.SpeakPartFragment;
import com.branelia.fragment.WatchFragment;
import com.branelia.manager.LessonCacheManager;
import com.branelia.manager.LibiaryCacheManager;
import com.branelia.manager.SceneCacheManager;
import com.branelia.manager.WordMp3CacheManager;
import com.branelia.network.api.JigsawApi;
import com.branelia.network.api.SceneApi;
import com.branelia.network.api.SceneBuyApi;
import com.branelia.network.model.HDLessonInfoModel;
import com.branelia.network.model.HDSceneInfoModel;
import com.branelia.network.model.JigsawModel;
import com.branelia.network.model.ListenModel;
import com.branelia.network.response.HDSceneInfoResponse;
import com.branelia.network2.base.RetrofitClient;
import com.branelia.service.MooerService;
import com.branelia.util.AnimUtils;
import com.branelia.util.LoginChecker;
import com.branelia.util.ViewUtils;
import com.branelia.widget.DialogNoWifiNetWork;
import com.branelia.widget.DialogNotifyBuyVip;
import com.branelia.widget.GifView;
import com.branelia.widget.LeadForePopupwindow;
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

import java.util.HashMap;
import java.util.Map;

public class WatchTvActivityDemo extends RecognizeSpeechActivity implements View.OnClickListener {
    /**
     * Static fields belong to the class, so all instances of this activity share them and their
     * values outlive the instance that set them.
     */
    static IntegerObserver3 sceneCallback = new PendingSceneListener();
    static HDSceneInfoModel sSceneModel = null;

    static Intent sIntent = null;
    static BaseFragmentActivity sActivity = null;
    String lessonId;
    long sceneId;
    private int extraMode;
    private String extraSource;
    private boolean isMain;
    /**
     * -1 means no tab has been shown yet, so the first switchTab call, even for tab 0, never takes
     * the same-tab branch.
     */
    private int currentTab = -1;
    /**
     * Tab index to restore, using the same numbering as switchTab: 0 watch, 1 speak, 2 quiz.
     */
    private int savedTab = 0;
    private boolean menuVisible = true;
    private boolean fromLesson = false;
    /**
     * onBackPressed writes this back only when it is non-negative, so the initial -100 leaves the
     * library cache untouched.
     */
    private int previousTypeId = -100;
    private int listenPassState = 0;//0未解锁 1等待通过 2通过
    private int playPassState = 0;
    /**
     * Watch starts at 1 while the other stages start at 0, so isWatchPassed stays false until
     * setWatchPass(true) raises it to 2.
     */
    private int watchPassState = 1;
    private int speakPassState = 0;
    private ListenModel listenModel;
    /**
     * Observers are created per instance and handed to addAutoUnregisterObserver in onCreate.
     */
    private BooleanObserver20 stateObserver = new ControlVisibilityListener(this);
    private BooleanObserver9 pageObserver = new ControlsEnabledListener2(this);
    private BooleanObserver11 flagObserver = new NoopBooleanListener(this);
    private StringObserver5 watchObserver = new JigsawCardListener(this);
    private StringObserver4 quizObserver = new JigsawLessonFlagListener(this);
    private IntegerObserver5 networkObserver = new PlayIndexListener(this);
    private boolean isBackImage = false;
    @ResId(R.id.hint_1)
    TextView hintView1;
    @ResId(R.id.hint_2)
    TextView hintView2;
    @ResId(R.id.hint_3)
    TextView hintView3;
    @ResId(R.id.watchtv_back)
    ImageView backButton;
    @ResId(R.id.watchtv_wspmenu)
    private LinearLayout menuLayout;
    @ResId(R.id.watchtv_watch)
    ImageView watchButton;
    @ResId(R.id.watchtv_watch_select)
    private ImageView watchSelect;
    @ResId(R.id.watch_pass)
    private ImageView watchPass;
    @ResId(R.id.watchtv_speak)
    ImageView speakButton;
    @ResId(R.id.watchtv_speak_select)
    private ImageView speakSelect;
    @ResId(R.id.speak_pass)
    private ImageView speakPass;
    @ResId(R.id.watchtv_play)
    ImageView playButton;
    @ResId(R.id.watchtv_play_select)
    private ImageView playSelect;
    @ResId(R.id.quiz_pass)
    private ImageView quizPass;
    @ResId(R.id.listen_radio_img)
    private ImageView listenButton;
    @ResId(R.id.watchtv_arrow02)
    private ImageView arrowSpeak;
    @ResId(R.id.watchtv_arrow03)
    private ImageView arrowPlay;
    /**
     * Holds the running fade-out of the loading overlay so that a new hide request can cancel it
     * before starting another.
     */
    Animator indicatorAnimator = null;
    /**
     * Click handlers set this to true just before calling switchTab, and switchTab resets it to
     * false once it commits to a new tab.
     */
    private boolean tabClicked = false;
    /**
     * loadScene sets this to true before binding, and bindSceneInfo clears it when the restored
     * tab is 0.
     */
    boolean autoLoad = true;
    /**
     * Points at whichever fragment is shown; the three fragments below are created on first use
     * and reused on later switches, so each keeps its own state.
     */
    private BaseStudyFragment currentFragment;
    private WatchFragment watchFragment;
    private SpeakPartFragment speakFragment;
    private PlayFragment playFragment;
    private boolean isQuizDone;
    HDSceneInfoResponse sceneInfoResponse;
    private HDSceneInfoModel sceneModel;

    /**
     * Hides all three selection rings, then shows the ring for the chosen tab and spins it from 0
     * to 360 degrees over 1000 ms; both icons go to the animation listener.
     */
    private void animateSelect(ImageView tabIcon, ImageView selectIcon) {
        hideSelectIcons();
        selectIcon.setImageResource(R.drawable.watchtv_circle);
        selectIcon.setVisibility(View.VISIBLE);
        AnimUtils.rotate(1000, selectIcon, 0, 360, new FocusAnimationListener2(this, tabIcon, selectIcon));
    }

    /**
     * Entry point for scene data from either the memory cache (fromCache true) or the network. It
     * publishes the ids to the library cache, sets the pass states, picks the tab to restore,
     * fills the lesson and scene caches, and finally shows that tab.
     */
    void bindSceneInfo(HDSceneInfoResponse response, boolean fromCache) {
        sceneInfoResponse = response;
        LibiaryCacheManager.getInstance().setCurTypeId(sceneInfoResponse.getSceneInfoModel().typeId);
        LibiaryCacheManager.getInstance().setCurSortId(sceneInfoResponse.getSceneInfoModel().sortId);
        LibiaryCacheManager.getInstance().setCurSceneId(sceneInfoResponse.getSceneInfoModel().sceneId);

        listenModel = response.radoi;
        watchButton.setImageResource(R.drawable.watchtv_watch);

        this.sceneModel = this.sceneInfoResponse.getSceneInfoModel();

        // With unlockAll every stage counts as passed; otherwise a stage passes only when its
        // status is above 0, so a speakStatus of 0 leaves speak at its current state until
        // updateArrows looks at it.
        if (AppConfig.unlockAll) {
            setListenPass(true);
            setWatchPass(true);
            setSpeakPass(true);
            setPlayPass(true);
        } else {
            setListenPass(sceneModel.listenStatus > 0);
            setWatchPass(sceneModel.watchStatus > 0);
            setSpeakPass(sceneModel.speakStatus > 0);
            setPlayPass(sceneModel.playStatus > 0);
        }

        // Must run after the four setters, because it reads their states to decide which later
        // stages become waiting (1) and how the arrows and icons look.
        updateArrows();

        // The key is plain string concatenation, so scene 12 with account 7 gives "wsp_1type_127";
        // both onSaveInstanceState overloads write the current tab under this same key.
        savedTab = SharedPreferencesUtils.getInt("wsp_1type_" + sceneModel.sceneId + AppParams.getInstance().getAccountId(), 0);
        // Coming from a lesson with watch and listen both passed forces the quiz tab (2), whatever
        // index was stored.
        if (fromLesson && isWatchPassed() && isListenPassed()) {
            savedTab = 2;
        }

        // Restoring the watch tab clears autoLoad, so loadScene then leaves the loading overlay
        // visible after a cached bind.
        if (savedTab == 0) {
            autoLoad = false;
        }

        LessonCacheManager.getInstance().setSceneInfoResponse(sceneInfoResponse);
        LessonCacheManager.getInstance().setCurScene(sceneModel);


        // 价格为各课程价格之和
        sceneModel.price = 0;
        // Resetting to 0 first keeps a repeat bind from adding to an old total; for example,
        // lessons with money 3, 5 and 0 give a price of 8.
        for (HDLessonInfoModel model : response.hdLessonInfoModels) {
            sceneModel.price += model.money;
        }

        // Read before cacheSceneInfo below replaces the entry, so this holds the previously cached
        // copy, or null if the scene was never cached.
        HDSceneInfoResponse cachedInfo = SceneCacheManager.getInstance().getSceneInfo(sceneModel.sceneId);

        // Only cache-sourced binds copy isInclude and isUnlock from the earlier copy.
        if (fromCache && cachedInfo != null) {// 从已缓存的场景信息中同步部分数据
            sceneModel.isInclude = cachedInfo.getSceneInfoModel().isInclude;
            sceneModel.isUnlock = cachedInfo.getSceneInfoModel().isUnlock;
            sceneInfoResponse.getSceneInfoModel().lastWatchTime = cachedInfo.getSceneInfoModel().lastWatchTime;
        }

        // lastWatchTime is taken from the earlier copy whenever one exists, so network binds keep
        // it too.
        if (cachedInfo != null) {
            sceneInfoResponse.getSceneInfoModel().lastWatchTime = cachedInfo.getSceneInfoModel().lastWatchTime;
        }

        SceneCacheManager.getInstance().cacheSceneInfo(sceneInfoResponse);


        // Caption times are filled before cacheScene runs, and cacheScene goes on to preload
        // assets and request the game list.
        SceneApi.fillCaptionTimes(sceneInfoResponse.hdCaptionModels, sceneInfoResponse);
        cacheScene();


        // showGuide ends in switchTab, so this call is what actually displays the restored tab.
        showGuide(savedTab);

    }

    /**
     * Its result comes from switchTab with the given index; the two preference reads do not change
     * any state.
     */
    private void showGuide(int savedTab2) {
        SharedPreferencesUtils.getBoolean("watch_scene_guide", true);
        SharedPreferencesUtils.getInt("watch_scene_guide1", 0);
        switchTab(savedTab2);
    }


    /**
     * Buys a scene on behalf of any activity: the total price is turned into text by
     * concatenation, the loading view is shown, and PurchaseCallback2 receives the activity, model
     * and intent to handle the outcome.
     */
    static void buyScene(final BaseFragmentActivity activity, final Intent intent, final HDSceneInfoModel sceneModel) {
        final long sceneId = sceneModel.sceneId;
        String totalPrice = sceneModel.price + "";
        activity.showLoading(true);

        SceneBuyApi.buySceneById(sceneId, totalPrice, new PurchaseCallback2(activity, sceneModel, intent));
    }

    /**
     * Only raises the state to 2; passing false leaves listenPassState as it was, and no pass
     * badge is shown for listen.
     */
    private void setListenPass(boolean passed) {
        GyLog.e("setPass------Listen");
        if (passed) {
            listenPassState = 2;
        }
    }

    /**
     * The quiz stage's pass badge is quizPass; a false argument hides it but leaves playPassState
     * unchanged.
     */
    private void setPlayPass(boolean passed) {
        GyLog.e("setPass------Play");
        if (passed) {
            playPassState = 2;
            quizPass.setVisibility(View.VISIBLE);
        } else {
            quizPass.setVisibility(View.GONE);
        }
    }

    /**
     * Mirrors the play setter: true raises the state to 2 and shows the badge, false only hides
     * the badge.
     */
    private void setWatchPass(boolean passed) {
        GyLog.e("setPass------Watch");
        if (passed) {
            watchPassState = 2;
            watchPass.setVisibility(View.VISIBLE);
        } else {
            watchPass.setVisibility(View.GONE);
        }
    }

    /**
     * Reads isMain, fromLesson and isBackImage, so it must run after onCreate has read the intent
     * extras.
     */
    private void setupListeners() {
        if (fromLesson || isBackImage) {
            backButton.setImageResource(R.drawable.back_to_readrecord_selector);
        }
        // The isMain choice is applied last, so it alone decides the final back icon.
        if (isMain) {
            backButton.setImageResource(R.drawable.watchtv_backhome);
        } else {
            backButton.setImageResource(R.drawable.back_to_readrecord_selector);

        }

        // The activity is the single click listener for all five controls, and onClick tells them
        // apart by view identity.
        backButton.setOnClickListener(this);

        watchButton.setOnClickListener(this);
        speakButton.setOnClickListener(this);
        playButton.setOnClickListener(this);

        listenButton.setOnClickListener(this);

    }

    private void hideSelectIcons() {

        watchSelect.setVisibility(View.GONE);
        speakSelect.setVisibility(View.GONE);
        playSelect.setVisibility(View.GONE);

    }

    /**
     * Looks in the memory cache under the scene id as text; a hit binds at once, while a miss
     * fetches through Retrofit and leaves SceneInfoRetrofitCallback to carry on.
     */
    final void loadScene() {

        this.autoLoad = true;

        // The preference defaults to true when absent, so the overlay is shown here only once
        // "first_watch" has been stored as false.
        if (!SharedPreferencesUtils.getBoolean("first_watch", true))// 第一次进入不显示loading
            setLoadingVisible(true);
        HDSceneInfoResponse data = MemoryCache.getInstance().get(HDSceneInfoResponse.class, String.valueOf(sceneId));


        if (data != null) {
            bindSceneInfo(data, true);
            // autoLoad is still true at this point unless bindSceneInfo restored tab 0.
            if (autoLoad) {
                setLoadingVisible(false);
            }
        } else {
            RetrofitClient.getStoryApis().getStoryInfo(sceneId).enqueue(new SceneInfoRetrofitCallback(this));
        }


    }

    /**
     * Each level is null-checked, and the loop breaks after its first pass, so only the first
     * jigsaw cover is preloaded.
     */
    private void cacheScene() {
        if (sceneInfoResponse != null && sceneInfoResponse.jigsawinfoModel != null && sceneInfoResponse.jigsawinfoModel.jigsawModels != null) {
            for (JigsawModel item : sceneInfoResponse.jigsawinfoModel.jigsawModels) {
                ImageProxy.loadImage(item.coverPath, null, null);
                break;
            }
        }

        // Word audio caching is started before the game list request; both rely on
        // sceneInfoResponse having been set by bindSceneInfo.
        WordMp3CacheManager.getInstance().cacheWordMp3(sceneInfoResponse);
        loadSceneDetail();
    }

    /**
     * Depends on sceneModel, which bindSceneInfo sets; before that this method does nothing.
     */
    private void loadSceneDetail() {
        if (sceneModel != null) {
            JigsawApi.getSceneGameList(sceneModel.sceneId, new JigsawCacheCallback2(this));
        }
    }

    /**
     * Requires every stage at state 2 and isQuizDone as well.
     */
    private boolean isAllPassed() {
        return isListenPassed() && isWatchPassed() && isSpeakPassed() && isPlayPassed() && isQuizDone;
    }

    /**
     * Order of steps: a one-time lead popup for speak or quiz, deferred loading when no data
     * exists yet, special handling when the same tab is tapped again, an analytics event, and then
     * the fragment swap.
     */
    public void switchTab(int tabIdx) {
        switch (tabIdx) {
            case 1:
                // Each guide preference is set to false as soon as it is read as true, so each
                // popup appears at most once per stored preference.
                if (SharedPreferencesUtils.getBoolean("first_speak", true)) {
                    SharedPreferencesUtils.putBoolean("first_speak", false);
                    showLeadPopup(tabIdx, null);
                }
                break;
            case 2:
                if (SharedPreferencesUtils.getBoolean("first_quiz", true)) {
                    SharedPreferencesUtils.putBoolean("first_quiz", false);
                    showLeadPopup(tabIdx, null);
                }
                break;

        }

        // Without scene data the index is remembered and loading starts; binding later calls
        // switchTab again through showGuide.
        if (sceneInfoResponse == null) {// 场景资料还没有加载
            this.savedTab = tabIdx;
            loadScene();
            return;
        }

        // Tapping the shown tab never replaces the fragment. Watch restarts playback only when it
        // has finished, and speak reopens its lesson list only when that list is hidden.
        if (currentTab == tabIdx) {// 如果点击的和当前选中的是一样的，则特殊做特殊处理
            if (currentTab == 0 && watchFragment != null && watchFragment.isFinished()) {// 当播放完毕，再次点击时，强制播放
                watchFragment.resumePlayback();
            }

            if (currentTab == 1 && speakFragment != null && !speakFragment.isLessonListShowing()) {
                // The guard above already ensures the list is hidden, so the argument evaluates to
                // true here.
                speakFragment.showLessonListPage(speakFragment.isLessonListShowing() ? false : true);
            }
            return;
        }

        // Indices outside 0 to 2 keep the default name "watch" for the analytics event.
        String tabName = "watch";
        switch (tabIdx) {
            case 0:
                tabName = "watch";
                break;
            case 1:
                tabName = "speak";
                break;
            case 2:
                tabName = "quiz";
                break;
        }
        Map<String, String> eventMap = new HashMap<>();
        eventMap.put("id", tabName);
        Analytics.getInstance().onEvent("hb_ac3", eventMap);

        tabClicked = false;
        if (sceneModel != null) {
            sceneModel.title.replace("_", "-");
        }

        // currentTab is updated before the old fragment is paused, so callers that check
        // currentTab during the swap already see the new tab.
        currentTab = tabIdx;

        if (currentFragment != null) {
            currentFragment.onPause();
        }


        // An index outside 0 to 2 still updates currentTab and pauses the old fragment, but shows
        // no new one.
        switch (currentTab) {
            case 0:
                animateSelect(watchButton, watchSelect);
                if (watchFragment == null) {
                    // The scene info is cached again before the watch fragment is built, and its
                    // "extra0" argument carries the scene id.
                    SceneCacheManager.getInstance().cacheSceneInfo(sceneInfoResponse);
                    watchFragment = new WatchFragment();
                    Bundle arguments = new Bundle();
                    arguments.putLong("extra0", sceneModel.sceneId);
                    watchFragment.setArguments(arguments);
                }
                currentFragment = watchFragment;
                replaceFragment(watchFragment, R.id.fragmentlayout, 0);
                break;
            case 1:
                animateSelect(speakButton, speakSelect);
                if (speakFragment == null) {
                    speakFragment = new SpeakPartFragment();
                }

                // The current lesson detail is cleared on every switch to speak. From a lesson,
                // the entry whose lessonId matches is set on both the fragment and the cache; if
                // none matches, the fragment keeps its previous lesson model.
                LessonCacheManager.getInstance().setCurLessonDetail(null);
                if (fromLesson) {
                    for (HDLessonInfoModel lesson : sceneInfoResponse.hdLessonInfoModels) {
                        if (lesson.lessonId.equals(lessonId)) {
                            speakFragment.setLessonModel(lesson);
                            LessonCacheManager.getInstance().setCurLessonDetail(lesson);
                            break;
                        }
                    }
                } else {
                    speakFragment.setLessonModel((HDLessonInfoModel) null);
                }

                currentFragment = speakFragment;
                replaceFragment(speakFragment, R.id.fragmentlayout, 0);
                break;
            case 2:
                animateSelect(playButton, playSelect);
                if (playFragment == null) {
                    SceneCacheManager.getInstance().cacheSceneInfo(sceneInfoResponse);
                    playFragment = new PlayFragment();
                }
                currentFragment = playFragment;
                replaceFragment(playFragment, R.id.fragmentlayout, 0);
                break;
        }
    }


    @Override
    public void onRecognizeActivityResult(int requestCode, Intent data) {
        if (currentTab == 1 && speakFragment != null) {
            speakFragment.onRecognizeActivityResult2(requestCode, data);
        }

        super.onRecognizeActivityResult(requestCode, data);
    }

    /**
     * The dismiss listener is attached only when one is given; the popup is passed to
     * displayPopupWindow with 200L as its second argument.
     */
    public void showLeadPopup(int type, PopupWindow.OnDismissListener onStartListener) {
        LeadForePopupwindow window = new LeadForePopupwindow(this, type);
        if (onStartListener != null) {
            window.setOnDismissListener(onStartListener);
        }
        displayPopupWindow(window, 200L);
    }

    @Override
    protected void onResultReceived(Map<String, String> data) {
        if (currentTab == 1 && speakFragment != null) {
            speakFragment.onRecognizeResult(data);
        }
    }

    /**
     * Showing resets alpha to 1 and restarts the GIF. Hiding cancels any earlier fade, then fades
     * alpha from 1 to 0 over 2000 ms, and HideOnAnimationEndListener receives the view when the
     * fade ends.
     */
    public void setLoadingVisible(boolean visible) {
        View loadingView = findViewById(R.id.loading_frog);

        if (visible) {
            loadingView.setAlpha(1);
            loadingView.setVisibility(View.VISIBLE);

            GifView gifView = (GifView) loadingView.findViewById(R.id.watch_loading_gifview);
            gifView.setImageResource(R.drawable.watchtv_loading);

        } else {
            if (indicatorAnimator != null) {
                indicatorAnimator.cancel();
            }

            indicatorAnimator = ObjectAnimator.ofFloat(loadingView, "alpha", 1f, 0f);
            indicatorAnimator.setDuration(2000);
            indicatorAnimator.addListener(new HideOnAnimationEndListener(this, loadingView));
            indicatorAnimator.start();
        }
    }

    /**
     * For steps 1 to 3 every hint view is hidden and a step-specific runnable is posted to run
     * after 5000 ms; any other step does nothing when bStart is true, and bStart false just hides
     * all three.
     */
    public void showHint(boolean bStart, int step) {
        if (bStart) {
            switch (step) {
                case 3: {
                    hintView3.setVisibility(View.GONE);
                    getHandler().postDelayed(new HideDemoViewRunnableX(this), 5000);
                    hintView1.setVisibility(View.GONE);
                    hintView2.setVisibility(View.GONE);
                }
                break;
                case 2: {
                    hintView2.setVisibility(View.GONE);
                    getHandler().postDelayed(new HideDemoViewRunnableW(this), 5000);
                    hintView1.setVisibility(View.GONE);
                    hintView3.setVisibility(View.GONE);
                }
                break;
                case 1: {
                    hintView1.setVisibility(View.GONE);
                    getHandler().postDelayed(new HideDemoViewRunnable(this), 5000);
                    hintView2.setVisibility(View.GONE);
                    hintView3.setVisibility(View.GONE);
                }
                break;
                default:
                    break;
            }
        } else {
            hintView1.setVisibility(View.GONE);
            hintView2.setVisibility(View.GONE);
            hintView3.setVisibility(View.GONE);
        }
    }

    /**
     * Visible: both offsets are 0 on Y, the back button moves left by px_102 and the menu by
     * px_144, and the gray filters are cleared. Hidden: they move up by the same dimensions and
     * the hints are hidden. Both slides last 500 ms, and each listener receives the new
     * visibility.
     */
    public void setMenuVisible(boolean menuVisible) {
        this.menuVisible = menuVisible;
        int menuTranslationY2 = 0;
        int backTranslationY2 = 0;
        int backTranslationX2 = 0;
        int menuTranslationX2 = 0;


        if (menuVisible) {
            // 显示
            backTranslationY2 = 0;
            menuTranslationY2 = 0;
            backTranslationX2 = 0 - (int) getResources().getDimension(R.dimen.px_102);
            menuTranslationX2 = 0 - (int) getResources().getDimension(R.dimen.px_144);
            ViewUtils.clearGrayFilter(watchButton);
            ViewUtils.clearGrayFilter(speakButton);
            ViewUtils.clearGrayFilter(playButton);

        } else {
            // 隐藏
            backTranslationY2 = 0 - (int) getResources().getDimension(R.dimen.px_102);
            menuTranslationY2 = 0 - (int) getResources().getDimension(R.dimen.px_144);


            showHint(false, -1);
        }

        AnimUtils.translate(500, backButton, 0, 0, backTranslationX2, backTranslationY2, new ToggleDemoEnabledAnimationListener(this, menuVisible));
        AnimUtils.translate(500, menuLayout, 0, 0, menuTranslationX2, menuTranslationY2, new ToggleControlsAnimationListener(this, menuVisible));
    }

    /**
     * Public, unlike the other stage setters; a false argument hides the badge but leaves
     * speakPassState unchanged.
     */
    public void setSpeakPass(boolean passed) {
        GyLog.e("setPass------Speak");
        if (passed) {
            speakPassState = 2;
            speakPass.setVisibility(View.VISIBLE);
        } else {
            speakPass.setVisibility(View.GONE);
        }
    }

    public boolean isListenPassed() {
        return listenPassState == 2;
    }

    public boolean isPlayPassed() {
        return playPassState == 2;
    }

    public boolean isWatchPassed() {
        return watchPassState == 2;
    }

    public boolean isSpeakPassed() {
        return speakPassState == 2;
    }

    /**
     * Unlocks stages in a chain: watch passed makes listen waiting, listen passed makes speak
     * waiting, and speak passed makes quiz waiting. For example, watch 2, listen 2, speak 0 and
     * play 0 gives speak 1, so it can be clicked, while play stays 0 with a grey arrow and gray
     * icon.
     */
    public void updateArrows() {
        if(isWatchPassed() && !isListenPassed()){
            listenPassState = 1;
        }
        if (isListenPassed()) {
            arrowSpeak.setImageResource(R.drawable.watchtv_arrow_yellow);
            speakButton.setImageResource(R.drawable.watchtv_speak);
            if (!isSpeakPassed()) {
                speakPassState = 1;
            }
        } else {
            arrowSpeak.setImageResource(R.drawable.watchtv_arrow_grey);
            speakButton.setImageResource(R.drawable.watchtv_speak_gray);
            speakPass.setVisibility(View.GONE);
        }

        if (isSpeakPassed()) {
            arrowPlay.setImageResource(R.drawable.watchtv_arrow_yellow);
            playButton.setImageResource(R.drawable.watchtv_play);
            if (!isPlayPassed()) {
                playPassState = 1;
            }
        } else {
            arrowPlay.setImageResource(R.drawable.watchtv_arrow_grey);
            playButton.setImageResource(R.drawable.watchtv_play_gray);
            quizPass.setVisibility(View.GONE);
        }
    }

    /**
     * The type id is restored only when every stage and the quiz are done and a non-negative
     * previous id exists, and finish is then called explicitly.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        if (isAllPassed()) {
            if (previousTypeId >= 0) {
                LibiaryCacheManager.getInstance().setCurTypeId(previousTypeId);
            }
        }

        finish();
    }


    @Override
    public void onClick(View v) {
        if (v == backButton) {
            onBackPressed();
        } else if (v == watchButton) {
            tabClicked = true;
            switchTab(0);
        } else if (v == speakButton) {
            if (speakPassState <= 0) {
                int resId = R.drawable.finish_frist_hint;
                ToastUtils.showImageToast(this, resId);
                Map map = new HashMap();
                map.put("id", "speak");
                Analytics.getInstance().onEvent("hb_ac4", map);
                return;

            } else {
                tabClicked = true;
                switchTab(1);
            }
        } else if (v == playButton) {
            if (playPassState <= 0) {
                int resId = R.drawable.finish_frist_hint;
                ToastUtils.showImageToast(this, resId);
                Map map = new HashMap();
                map.put("id", "quiz");
                Analytics.getInstance().onEvent("hb_ac4", map);

                return;

            } else {
                tabClicked = true;
                switchTab(2);
            }
        } else if (v == listenButton) {
            if (currentFragment == watchFragment) {
                if (watchFragment != null) {
                    watchFragment.pausePlayback();
                }
            }
            if (AppParams.getInstance().getAccount().getViplevel() <= 0) {
                DialogNotifyBuyVip dialogNotifyBuyVip = new DialogNotifyBuyVip(this);
                dialogNotifyBuyVip.setOnBuyBtnClickLisetner(new BuyClickListener2(this));
                displayPopupWindow(dialogNotifyBuyVip, 0L);
                Analytics.getInstance().onEvent("hb_ac16");
            } else {
                ListenActivity.start(this, listenModel);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_watchtv);

        Injector.inject(this);

        MooerService.start3(this);

        // Missing extras fall back to scene id 0, mode 1, and false for the three flags.
        sceneId = getIntent().getLongExtra("extra0", 0);
        extraMode = getIntent().getIntExtra("extra1", 1);
        extraSource = getIntent().getStringExtra("extra4");
        isBackImage = getIntent().getBooleanExtra("isbackimg", false);
        isMain = getIntent().getBooleanExtra("ismain", false);
        fromLesson = getIntent().getBooleanExtra("extra2", false);
        lessonId = getIntent().getStringExtra("extra3");

        addAutoUnregisterObserver(stateObserver);
        addAutoUnregisterObserver(pageObserver);
        addAutoUnregisterObserver(flagObserver);
        addAutoUnregisterObserver(watchObserver);
        addAutoUnregisterObserver(quizObserver);
        addAutoUnregisterObserver(networkObserver);

        setupListeners();
        showLoading(false);

        // Any network type other than "WIFI" shows the dialog and skips loading here, leaving its
        // cancel and continue listeners to decide what happens next.
        String netWorkType = LoginChecker.getNetworkType(this);
        if (!"WIFI".equals(netWorkType)) {
            DialogNoWifiNetWork.getInstance(WatchTvActivityDemo.this)
                    .onCancelBtnClickListener(new FinishClickListener2(this))
                    .onContinueBtnClickListener(new RetrySceneClickListener(this))
                    .show();
        } else {
            // A cache hit binds directly without the loading overlay; a miss goes through
            // loadScene, which checks the same cache again before fetching.
            HDSceneInfoResponse s = MemoryCache.getInstance().get(HDSceneInfoResponse.class, String.valueOf(sceneId));

            if (s != null) {
                this.bindSceneInfo(s, true);
            } else {
                loadScene();
            }
        }


        GyAnalyseProxy.onEvent(this, "StoryInfo", extraSource);
        GyAnalyseProxy.onEvent(this, "WatchStory");
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (!menuVisible && currentFragment != null) {
            currentFragment.initView();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);

        if (sceneModel != null) {
            SharedPreferencesUtils.putInt("wsp_1type_" + sceneModel.sceneId + AppParams.getInstance().getAccountId(), currentTab);
        }

        LessonCacheManager.getInstance().saveCacheData();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (sceneModel != null) {
            SharedPreferencesUtils.putInt("wsp_1type_" + sceneModel.sceneId + AppParams.getInstance().getAccountId(), currentTab);
        }

        LessonCacheManager.getInstance().saveCacheData();
    }


}
