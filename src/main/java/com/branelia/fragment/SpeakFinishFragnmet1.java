/*
 * Builds the result screen shown after a speaking lesson: it scores the lesson, shows the score as
 * digit images, uploads it, updates a local "gold_num" counter, and lists other children's results
 * in pages of six. onViewCreated injects the views and loads the current scene, lesson and scene
 * response from LessonCacheManager before initContent runs, because every later step reads those
 * fields. The shared float score is set once by calculateScore and then reused by the upload, the
 * children list and the mix-video request. The drop, preview, share, root and "more" clicks are
 * handled by listener classes that hold this fragment.
 */
package com.branelia.fragment;

import android.app.AlertDialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branelia.AppInstance;
import com.branelia.statistics.BuyEventIds;
import com.branelia.statistics.StatisticsManager;
import com.branelia.event.EventBus;
import com.branelia.event.LessonProgressEvent;
import com.branelia.event.LoadingEvent;
import com.branelia.event.MedalDialogEvent;
import com.branelia.event.MusicSwitch;
import com.branelia.task.SpeakEvaluateTask;
import com.branelia.utils.AppUtils;
import com.branelia.utils.FileUtils;
import com.branelia.utils.ResUtils;
import com.branelia.utils.ScoreUtils;
import com.branelia.utils.ShareUtils;
import com.branelia.library.WatchVideoActivity;
import com.branelia.manager.LessonCacheManager;
import com.branelia.network.api.LessonApi;
import com.branelia.network.api.UploadApi;
import com.branelia.network.model.HDCaptionModel;
import com.branelia.network.model.HDChildrenModel;
import com.branelia.network.model.HDLessonInfoModel;
import com.branelia.network.model.HDSceneInfoModel;
import com.branelia.network.response.HDSceneInfoResponse;
import com.branelia.upload.UploadScoreTask;
import com.branelia.widget.HorizontalListView;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragment;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.ui.BaseSocialActivity;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.SharedPreferencesUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.util.ArrayList;

public class SpeakFinishFragnmet1 extends BaseFragment{



    @ResId(R.id.speakfinish_drop)
    private ImageView dropButton;
    @ResId(R.id.speakfinish_preview)
    private ImageView previewButton;
    @ResId(R.id.speakfinish_share)
    private ImageView shareButton;
    @ResId(R.id.speakfinish_addgubi)
    private LinearLayout addGubiLayout;
    @ResId(R.id.speakfinish_addnum)
    private TextView addNumText;
    @ResId(R.id.speakfinish_score_layout)
    private LinearLayout scoreLayout;
    @ResId(R.id.speakfinish_create_progress_layout)
    private View createProgressLayout;
    @ResId(R.id.speakfinish_create_progress)
    private ImageView createProgressImage;
    @ResId(R.id.children_hlv)
    private HorizontalListView childrenListView;

    @ResId(R.id.guabianim)
    ImageView guabianImage;
    @ResId(R.id.view_111)
    private View overlayView;
    @ResId(R.id.more_layout)
    private RelativeLayout moreLayout;
    ChildrenAdapter adapter;

    /**
     * Scene response whose hdLessonInfoModels list holds every lesson of the scene; awardGold and
     * the score sync loop in initContent read it.
     */
    private HDSceneInfoResponse sceneInfoResponse;
    HDSceneInfoModel sceneInfo;//当前场景信息
    HDLessonInfoModel lessonInfo;//当前学习数据
    /**
     * Chooses, for a type 0 playVideo request with no usable local file, between starting
     * SpeakEvaluateTask (false) and playing videoPath directly (true).
     */
    boolean sceneChecked = false;
    /**
     * Rounded lesson score set by calculateScore; it is sent unchanged to uploadScore,
     * loadChildren and requestMixVideo.
     */
    float score;

    private SpeakEvaluateTask loadTask;

    String videoPath;//视频路径
    String mixVideoId;//分享视频ID
    long startTime;
    SpeakPartFragment speakPartFragment;
    String pendingText;
    /**
     * Children already loaded into the list; only its size is read here, to work out the next page
     * to request.
     */
    ArrayList<HDChildrenModel> childrenList = new ArrayList<HDChildrenModel>();

    /**
     * Stays "" if lessonInfo is null when initContent runs.
     */
    String lessonId = "";

    /**
     * 初始化布局
     */
    private void initContent() {
        if (sceneInfo != null) {
            StatisticsManager.getInstance().logEvent((BaseFragmentActivity) getActivity(), BuyEventIds.SPEAK_FINISH_SCENE, sceneInfo.title);
        } else {
            StatisticsManager.getInstance().logEvent((BaseFragmentActivity) getActivity(), BuyEventIds.SPEAK_FINISH_SCENE, "");
        }
        if (lessonInfo != null)
            lessonId = lessonInfo.lessonId;
        //drop
        dropButton.setOnClickListener(new DropClickListener2(this));
        //preview
        previewButton.setOnClickListener(new PreviewClickListener2(this));
        //share
        shareButton.setOnClickListener(new ShareClickListener2(this));

        getView().setOnClickListener(new RootClickListener2(this));

        // The previous best must be read before calculateScore, which raises lessonInfo.score to
        // the new score when it is higher; reading it afterwards would make curScore > lastScore
        // always false.
        float lastScore = lessonInfo.score;
        float curScore = calculateScore();
        // The coin reward and animation appear only for a new personal best of at least 8, e.g.
        // last 7.5 and current 8.2 shows them, while last 8.6 and current 8.2 does not.
        if (curScore > lastScore && curScore >= 8) {
            showAddedGubi(sceneInfoResponse.addMoney);
            //show guabian animation
            guabianImage.setVisibility(View.VISIBLE);
            // The ImageView's drawable must be an AnimationDrawable or this cast throws
            // ClassCastException; DelayedAnimationTask is posted to run 1500 ms later.
            AnimationDrawable frameAnim = (AnimationDrawable) guabianImage.getDrawable();
            if (frameAnim!=null)
                frameAnim.start();
            getHandler().postDelayed(new DelayedAnimationTask(this), 1500);
        }
        // Runs after calculateScore so showScore, uploadScore and awardGold all see the new score
        // and the updated lesson.
        showScore(String.valueOf(curScore));
        uploadScore();



        awardGold();
        lessonInfo.studyCompleted = true;
        EventBus.post(LessonProgressEvent.class, true);
        EventBus.post(MusicSwitch.class, true);
        // 同步场景中该课程的分数
        for (HDLessonInfoModel model : sceneInfoResponse.hdLessonInfoModels) {
            if (model.lessonId.equals(lessonInfo.lessonId)) {
                model.score = lessonInfo.score;
            }
        }

        moreLayout.setOnClickListener(new MoreClickListener(this));
        adapter = new ChildrenAdapter(this, getActivity());
        childrenListView.setAdapter(adapter);
        // Requests page 1 of the children list for this scene and lesson now that the adapter is
        // attached.
        loadChildren(true);
    }

    /**
     * 播放或分享视频
     * @param type 0 播放视频 1 分享视频
     */
    private void playVideo(int type) {
        // Type 0 plays the local file only when the path is set and the file exists; type 1 shares
        // only when a mix video id is already known.
        if(type == 0 && !TextUtils.isEmpty(videoPath) && FileUtils.isFileExists(videoPath)) {
            watchVideo(videoPath);
        } else if(type == 1 && !TextUtils.isEmpty(mixVideoId)) {
            share(mixVideoId);
        } else {
            // Any type other than 0 falls through to requestMixVideo, whose VideoCallback receives
            // the type.
            if(type == 0) {
                if(!sceneChecked) {
                    // Shows the progress bar reset to zero width before SpeakEvaluateTask starts;
                    // the task is kept in loadTask so onDestroyView can cancel it.
                    showLoading(true);
                    showProgress(true, true);
                    loadTask = new SpeakEvaluateTask(sceneInfo.sceneId, lessonInfo, AppUtils.getUserId(), new LoadCallback(this));
                    loadTask.execute();
                }else{
                    watchVideo(videoPath);
                }
            } else {
                showLoading(true);
                LessonApi.requestMixVideo(sceneInfo.sceneId, lessonInfo.lessonId, score, new VideoCallback(this, type));
            }
        }
    }

    private void updateProgress(int maxValue, int value) {
        GyLog.d("MakeMp4Utils updateMakeMp4Progress:"+maxValue+"/"+value);
        int maxWidth = (int) getResources().getDimension(R.dimen.px_140);
        // Integer arithmetic, so the width is truncated: with maxValue 100, value 33 and a max
        // width of 140 px, the result is 46.
        int width = (maxWidth * value) / maxValue;
        createProgressImage.getLayoutParams().width = width;
        createProgressImage.setLayoutParams(createProgressImage.getLayoutParams());
        createProgressLayout.postInvalidate();
    }

    /**
     * 加载角色列表
     */
    private void loadChildren(boolean isRefresh) {
        // On refresh the page is 1; otherwise it is count / 6 + 1, plus one more when count is not
        // a multiple of 6, so 12 loaded items gives page 3 and 8 loaded items also gives page 3.
        int page = 1;
        if (isRefresh) {
            page = 1;
        } else {
            int count = childrenList.size();
            int divisor = 6;
            page = count / divisor + 1;
            page += (count % divisor > 0 ? 1 : 0);
        }
        showLoading(true);
        UploadApi.getChildrenList(page, 6, sceneInfo.sceneId, lessonInfo.lessonId, score, new ChildrenCallback(this, isRefresh));
    }

    private void showProgress(boolean show, boolean progress) {
        createProgressLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        if(progress)
            updateProgress(100, 0);
    }

    private void awardGold() {
        // At difficulty 3 the counter is reset to 0 and nothing is awarded; at any other level it
        // is awarded only when the scene's medal value is not 1.
        if (ScoreUtils.getDifficulty() == 3) {
            SharedPreferencesUtils.putInt("gold_num", 0);
        } else {
            int goldNum = SharedPreferencesUtils.getInt("gold_num", 0);
            GyLog.e("curGoldNum----1 = " + goldNum);
            if (sceneInfo.medal != 1) {
                boolean award = true;
                float scoreCount = 0;
                // Stops at the first lesson with a score of 0 or less, which blocks the award;
                // otherwise it sums all lesson scores.
                for (int i = 0; i < sceneInfoResponse.hdLessonInfoModels.size(); i++) {
                    if (sceneInfoResponse.hdLessonInfoModels.get(i).score <= 0) {
                        award = false;
                        break;
                    }
                    scoreCount += sceneInfoResponse.hdLessonInfoModels.get(i).score;
                }
                // Needs an average of at least 8.5, e.g. three lessons scoring 9, 8.5 and 8 sum to
                // 25.5, which meets 8.5 × 3 = 25.5.
                if (award && scoreCount >= 8.5f * sceneInfoResponse.hdLessonInfoModels.size()) {
                    goldNum += 1;
                    GyLog.e("curGoldNum----2 = " + goldNum);
                    SharedPreferencesUtils.putInt("gold_num", goldNum);
                    // The difficulty prompt appears when the counter reaches 20 and every third
                    // step after it: 20, 23, 26 and so on.
                    if (goldNum - 20 >= 0 && (goldNum - 20) % 3 == 0) {
                        AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                                .setMessage("你读的非常棒，要不要去挑战更高难度")
                                .setPositiveButton("去设置", new SettingsDialogListener(this))
                                .setNegativeButton("再练练", new PracticeDialogListener(this)).create();
                        // The dialog can only be closed through one of its two buttons.
                        alertDialog.setCanceledOnTouchOutside(false);
                        alertDialog.show();
                    }
                }
            }
        }
    }

    private void showAddedGubi(int addMoney) {
        addNumText.setText("+" + addMoney);
        addGubiLayout.setVisibility(View.VISIBLE);
        // Hides overlayView once the coin count is shown.
        overlayView.setVisibility(View.GONE);
    }

    private void share(String mixVideoId) {
        String title = getActivity().getResources().getString(R.string.app_name);
        String content1 = ResUtils.getString(R.string.app_str1033);
        String content2 = null;
        // Fills the "*" placeholder with the default child's name; any exception while getting it,
        // such as a missing default child, falls back to the user's name.
        try {
            content2 = content1.replace("*", AppInstance.getInstance().getUser().getDefaultChildren().getChildrenName());
        } catch (Exception e) {
            content2 = content1.replace("*", AppInstance.getInstance().getUser().name);
        }
        // The "#" placeholder takes the scene title, and the share URL carries mixVideoId as a
        // query parameter.
        String content = content2.replace("#", sceneInfo.title);
        String url = "http://share.example:8081/share/share.jsp?mixvideoId=" + mixVideoId;
        // The share result listener is set only when the host activity is a BaseSocialActivity;
        // sharing still goes ahead otherwise.
        if (getActivity() instanceof BaseSocialActivity) {
            ((BaseSocialActivity) getActivity()).setShareListener(new ShareListener(this));
        }
        ShareUtils.share(getActivity(), title, content, url);
    }

    private float calculateScore() {
        // Scores each caption first, because getLessonScore builds the lesson score from those
        // caption scores.
        ScoreUtils.calculateCaptionScores(lessonInfo, lessonInfo.hdCaptionModels);
        score = ScoreUtils.getLessonScore(lessonInfo);
        // Rounds to one decimal by formatting and parsing back, so showScore shows at most one
        // decimal digit.
        score = Float.parseFloat(ScoreUtils.formatScore(score, 1));
        if (score > lessonInfo.score) {
            lessonInfo.score = score;
        }
        // Resets the lesson, then saves it to the cache under the current scene id; the best score
        // was already copied into lessonInfo.score.
        lessonInfo.reset();
        LessonCacheManager.getInstance().saveLessonDetail(sceneInfo.sceneId, lessonInfo);
        return score;
    }

    final void watchVideo(String videoFilePath) {
        WatchVideoActivity.start(getActivity(), videoFilePath, true);
    }

    /**
     * 上传打分信息
     */
    private void uploadScore() {
        StringBuffer sb = new StringBuffer();
        // Each speak line becomes "content|speakAverWordScore", joined by "_", e.g.
        // "Hi|8.5_Bye|7.0"; null captions and non-speak lines are skipped.
        for (HDCaptionModel model : lessonInfo.hdCaptionModels) {
            if (null != model && model.isSpeakLine()) {
                if (sb.length() > 0) {
                    sb.append("_");
                }
                sb.append(model.getContent()).append("|").append(model.speakAverWordScore);
            }
        }
        String speakinfo = sb.toString();
        // Not run here; it is handed to UploadCallback2 along with the same scene, lesson, score
        // and speakinfo values.
        UploadScoreTask task = new UploadScoreTask(sceneInfo.sceneId, lessonInfo.lessonId, score, speakinfo);

        showLoading(true);
        UploadApi.uploadScore(sceneInfo.sceneId, lessonInfo.lessonId, score, speakinfo, new UploadCallback2(this, task));
    }

    private void showScore(String scorestr) {
        ImageView scoreImage;
        LinearLayout.LayoutParams scoreParams;
        scoreLayout.removeAllViews();
        // Each character becomes one image: for "8.5" this adds the 8 image, the narrower dot
        // image and the 5 image, then the trailing cent image.
        char[] scores = scorestr.toCharArray();
        for (int i = 0; i < scores.length; i++) {
            scoreImage = new ImageView(getActivity());
            switch (scores[i]) {
                case '9':
                    scoreImage.setImageResource(R.drawable.speakfinish_9);
                    scoreParams = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.px_86), (int) getResources().getDimension(R.dimen.px_110));
                    break;
                case '8':
                    scoreImage.setImageResource(R.drawable.speakfinish_8);
                    scoreParams = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.px_86), (int) getResources().getDimension(R.dimen.px_110));
                    break;
                case '7':
                    scoreImage.setImageResource(R.drawable.speakfinish_7);
                    scoreParams = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.px_86), (int) getResources().getDimension(R.dimen.px_110));
                    break;
                case '6':
                    scoreImage.setImageResource(R.drawable.speakfinish_6);
                    scoreParams = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.px_86), (int) getResources().getDimension(R.dimen.px_110));
                    break;
                case '5':
                    scoreImage.setImageResource(R.drawable.speakfinish_5);
                    scoreParams = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.px_86), (int) getResources().getDimension(R.dimen.px_110));
                    break;
                case '4':
                    scoreImage.setImageResource(R.drawable.speakfinish_4);
                    scoreParams = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.px_86), (int) getResources().getDimension(R.dimen.px_110));
                    break;
                case '3':
                    scoreImage.setImageResource(R.drawable.speakfinish_3);
                    scoreParams = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.px_86), (int) getResources().getDimension(R.dimen.px_110));
                    break;
                case '2':
                    scoreImage.setImageResource(R.drawable.speakfinish_2);
                    scoreParams = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.px_86), (int) getResources().getDimension(R.dimen.px_110));
                    break;
                case '1':
                    scoreImage.setImageResource(R.drawable.speakfinish_1);
                    scoreParams = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.px_86), (int) getResources().getDimension(R.dimen.px_110));
                    break;
                case '0':
                    scoreImage.setImageResource(R.drawable.speakfinish_0);
                    scoreParams = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.px_86), (int) getResources().getDimension(R.dimen.px_110));
                    break;
                case '.':
                    scoreImage.setImageResource(R.drawable.speakfinish_dot);
                    scoreParams = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.px_38), (int) getResources().getDimension(R.dimen.px_110));
                    break;
                // Any other character gets a transparent image at the dot's width.
                default:
                    scoreImage.setImageResource(R.drawable.transparent);
                    scoreParams = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.px_38), (int) getResources().getDimension(R.dimen.px_110));
            }
            scoreLayout.addView(scoreImage, scoreParams);
        }
        scoreImage = new ImageView(getActivity());
        scoreImage.setImageResource(R.drawable.speakfinish_cent);
        scoreParams = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.px_96), (int) getResources().getDimension(R.dimen.px_98));
        scoreLayout.addView(scoreImage, scoreParams);
    }

    public boolean showWinMedal(String medal) {
        boolean isWin = false;
        // An empty or null medal returns false and adds no fragment.
        if (!TextUtils.isEmpty(medal)) {
            isWin = true;
            EventBus.post(MedalDialogEvent.class, false);
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            WinMedalFragment winMedalFragment = new WinMedalFragment();
            Bundle args = new Bundle();
            // Passes the medal and 5000 to WinMedalFragment through its arguments, under the keys
            // "extra0" and "extra1".
            args.putString("extra0", medal);
            args.putInt("extra1", 5000);
            winMedalFragment.setArguments(args);
            winMedalFragment.setOnCloseListener(new MedalCloseListener2(this));
            ft.add(R.id.fragment_layout, winMedalFragment);
            ft.addToBackStack(winMedalFragment.toString());
            // commitAllowingStateLoss keeps the commit from throwing if the activity state has
            // already been saved.
            ft.commitAllowingStateLoss();
        }
        return isWin;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with no parent, so the layout's own root layout_* attributes are not applied.
        View view = inflater.inflate(R.layout.fragment_speakfinish1, null);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a running SpeakEvaluateTask so its callback does not reach a fragment without a
        // view; the true events undo the false ones posted in onViewCreated.
        getParentActivity().cancelTask(loadTask);
        EventBus.post(LoadingEvent.class, true);
        EventBus.post(MedalDialogEvent.class, true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before initContent, which uses the @ResId views.
        Injector.inject(this, view);
        sceneInfoResponse = LessonCacheManager.getInstance().getSceneInfoResponse();
        sceneInfo = LessonCacheManager.getInstance().getCurScene();
        lessonInfo = LessonCacheManager.getInstance().getCurLessonDetail();
        initContent();
        EventBus.post(LoadingEvent.class, false);
        EventBus.post(MedalDialogEvent.class, false);
        StatisticsManager.getInstance().logEvent(getParentActivity(), BuyEventIds.SPEAK_FINISH_SHOW, StatisticsManager.getInstance().eventLabel);
    }
}
