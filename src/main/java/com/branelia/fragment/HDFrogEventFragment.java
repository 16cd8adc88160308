/*
 * Runs a spoken-word quiz screen: a frog jump animation, a start step, then questions answered by
 * speech recognition and scored into stars and a coin-style reward. The questions, the welcome
 * response and its GuaBiModel are static, so every instance shares them and they outlive the view.
 * onCreate restores GuaBiModel from preferences, and onViewCreated binds the views and resets them
 * to hidden. The chain then runs through animation and click listeners: showFrogHint, askReady,
 * startQuestions, startAnswerRecognition, onRecognizeResult, handleStarResult, and then
 * nextQuestion or showEnd. Most steps first check that the activity and view still exist, because
 * they run from delayed handler posts.
 */
package com.branelia.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branelia.AppEnvironment;
import com.branelia.AppParams;
import com.branelia.activity.TtsBaseActivity;
import com.branelia.library.HomeMainActivity;
import com.branelia.manager.DownloadFileManager;
import com.branelia.manager.SoundEffectManager;
import com.branelia.manager.WordMp3CacheManager;
import com.branelia.network.model.GuaBiModel;
import com.branelia.network.model.HDQuestionModel;
import com.branelia.network2.base.RetrofitClient;
import com.branelia.network2.response.WelcomeRsp;
import com.branelia.service.MooerService;
import com.branelia.upload.UploadAddMoneyTask;
import com.branelia.upload.UploadTaskManager;
import com.branelia.util.ScaleUtils;
import com.branelia.util.ScoreResult;
import com.branelia.util.SpeechScoreUtils;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.http.GsonHelper;
import com.cyrerex.lib.ui.BaseFragment;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.Map;

public class HDFrogEventFragment extends BaseFragment {

    @BindView(R.id.frog_jump_iv)
    ImageView frogJumpIv;
    @BindView(R.id.frog_jump_iv_hint)
    ImageView frogJumpIvHint;
    @BindView(R.id.bubble_layout)
    View bubbleLayout;
    @BindView(R.id.bubble_tv)
    TextView bubbleTv;
    @BindView(R.id.question_start_layout)
    View questionStartLayout;
    @BindView(R.id.close_btn)
    ImageView closeBtn;
    @BindView(R.id.question_layout)
    View questionLayout;

    @BindView(R.id.question_pic)
    ImageView questionPic;
    @BindView(R.id.question_pic_trumpet)
    ImageView questionPicTrumpet;

    @BindView(R.id.unlogin_notify_layout)
    View unloginNotifyLayout;
    @BindView(R.id.login_btn)
    ImageView loginBtn;
    @BindView(R.id.try_btn)
    ImageView tryBtn;
    @BindView(R.id.coin_info)
    ImageView coinInfo;
    @BindView(R.id.question_start_go)
    ImageView questionStartGo;
    @BindView(R.id.frog_event_mic)
    ImageView frogEventMic;
    @BindView(R.id.frog_event_mic_animation)
    ImageView frogEventMicAnimation;
    @BindView(R.id.question_end)
    ImageView questionEnd;
    @BindView(R.id.m_star_layout)
    LinearLayout mStarLayout;
    @BindView(R.id.question_get_coin)
    ImageView questionGetCoin;
    @BindView(R.id.next_question_pic)
    ImageView nextQuestionPic;
    @BindView(R.id.m_star1)
    ImageView mStar1;
    @BindView(R.id.m_star2)
    ImageView mStar2;
    @BindView(R.id.m_star3)
    ImageView mStar3;
    @BindView(R.id.m_star4)
    ImageView mStar4;
    @BindView(R.id.m_star5)
    ImageView mStar5;

    /**
     * Holds the five star views in order mStar1..mStar5; it is filled in setupViews, and the star
     * methods index into it.
     */
    private ArrayList<ImageView> starViews = new ArrayList<>();
    private FrogEventDataTask recognizeTask;
    HDQuestionModel currentQuestion;

    /**
     * Set true while the recognition page is open for an answer and cleared by stopRecognition or
     * setupViews.
     */
    boolean answering = false;

    static ArrayList<HDQuestionModel> questions = new ArrayList<>();
    static WelcomeRsp welcomeRsp;
    static GuaBiModel guaBiModel;


    private void showStars(int count) {
        mStarLayout.setVisibility(View.VISIBLE);
        // count must be at most 5, the size of starViews; stars beyond count are left as they
        // were.
        for (int i = 0; i < count; i++) {
            starViews.get(i).setImageResource(R.drawable.get_star);
        }
    }

    private void onAnswerScored(int score, float avg) {
        if (getParentActivity() == null || getView() == null) {
            return;
        }

        // The reward is applied for every score; only scores of 3 or more then also lock the mic
        // and post the coin show at 1 s and the hide at 2 s.
        handleStarResult(score, avg);
        if (score >= 3) {
            frogEventMic.setEnabled(false);
            setMicTrumpet(false);
            getHandler().postDelayed(new FrogCoinShowRunnable(this), 1000);
            getHandler().postDelayed(new FrogCoinHideRunnable(this), 2000);
        }
    }

    void showQuestion(HDQuestionModel q) {
        if (getParentActivity() == null || getView() == null) {
            return;
        }

        currentQuestion = q;
        // failNum is reset each time a question is shown, so the three-failure limit counts per
        // showing.
        currentQuestion.failNum = 0;

        frogEventMic.setVisibility(View.VISIBLE);
        frogEventMic.setEnabled(true);

        questionPic.setVisibility(View.VISIBLE);
        questionPicTrumpet.setVisibility(View.VISIBLE);

        // A question without an answer list is spoken aloud, shows its picture with the trumpet
        // mic, and can be tapped to repeat; questions with answers keep the plain mic.
        if (currentQuestion.answers == null) {
            questionPicTrumpet.setVisibility(View.VISIBLE);
            setMicTrumpet(true);
            ImageProxy.displayImage(questionPic, q.picture.filePath, R.drawable.frame_round_white);

            TtsBaseActivity act = (TtsBaseActivity) getParentActivity();
            if (act != null) {
                act.speakWord(q.english);
                questionPic.setOnClickListener(new FrogEventSpeakClickListener(this, q));
            }
        } else {
            questionPicTrumpet.setVisibility(View.GONE);
            setMicTrumpet(false);
        }

        // The preload runnable is posted 300 ms after the question appears.
        getHandler().postDelayed(new FrogEventPreloadRunnable(this), 300);
    }

    private void setStartLayoutVisible(boolean visible) {
        // The start layout is always made visible; the flag only switches between the
        // login/try/coin group and the inverse "go" button.
        questionStartLayout.setVisibility(View.VISIBLE);
        unloginNotifyLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        tryBtn.setVisibility(visible ? View.VISIBLE : View.GONE);
        loginBtn.setVisibility(visible ? View.VISIBLE : View.GONE);
        coinInfo.setVisibility(visible ? View.VISIBLE : View.GONE);
        questionStartGo.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    public static void prefetchWelcome() {
        // The fetch is skipped only when a GuaBiModel exists and the cached welcome response
        // succeeded; a model restored from preferences alone still triggers a fetch, because
        // welcomeRsp starts null.
        if (guaBiModel == null || welcomeRsp == null || !welcomeRsp.isSuccess()) {
            RetrofitClient.getOtherApis().getWelcome_v6().enqueue(new FrogEventWelcomeCallback());
        }
    }

    public static void preloadWelcome() {
        if (guaBiModel == null || welcomeRsp == null || !welcomeRsp.isSuccess()) {
            // Unlike prefetchWelcome, this goes through RetrofitClient.getSync and stores the
            // result directly. On success it also saves GuaBiModel and queues the welcome MP3
            // download.
            welcomeRsp = RetrofitClient.getSync(RetrofitClient.getOtherApis().getWelcome_v6());
            if (welcomeRsp != null && welcomeRsp.isSuccess()) {
                guaBiModel = welcomeRsp.getGuaBiModel();
                saveGuaBi();
                DownloadFileManager.getInstance().addTask(AppEnvironment.getMp3Dir(), welcomeRsp.getMp3());
            }
        }
    }

    private void handleStarResult(int starNum, float avg) {
        if (getParentActivity() == null || getView() == null) {
            return;
        }

        int guabi = 0;
        if (guaBiModel != null) {
            // Star counts 1 to 5 map to the matching GuaBiModel field; any other count, or a
            // missing model, leaves guabi at 0.
            switch (starNum) {
                case 1:
                    guabi = guaBiModel.star_one;
                    break;
                case 2:
                    guabi = guaBiModel.star_two;
                    break;
                case 3:
                    guabi = guaBiModel.star_three;
                    break;
                case 4:
                    guabi = guaBiModel.star_four;
                    break;
                case 5:
                    guabi = guaBiModel.star_five;
                    break;
            }
        }

        // The award upload is queued only for accounts and positive amounts; guests still see the
        // bubble.
        if (AppParams.getInstance().hasAccount() && guabi > 0) {
            UploadTaskManager.getInstance().addTask(new UploadAddMoneyTask(currentQuestion.id, guabi, starNum, avg));
        }

        if (guabi > 0) {
            bubbleLayout.setVisibility(View.VISIBLE);
            bubbleTv.setVisibility(View.VISIBLE);
            String bGubiNum = getString(R.string.award) + guabi + getString(R.string.guabi_num);
            bubbleTv.setText(bGubiNum);
        }

        showStars(starNum);

        // A zero reward counts as a failure. On the third failure the quiz moves on, or ends if
        // this is the last or an unlisted question.
        if (guabi == 0) {
            currentQuestion.failNum++;
            setMicTrumpet(true);

            if (currentQuestion.failNum >= 3) {
                int idx = questions.indexOf(currentQuestion);
                if (idx >= 0 && idx < questions.size() - 1) {
                    bubbleLayout.setVisibility(View.VISIBLE);
                    bubbleTv.setVisibility(View.VISIBLE);
                    bubbleTv.setText(R.string.try_next_word);

                    frogEventMic.setEnabled(false);
                    // The mic stays disabled until the bubble-hide runnable runs 1 s later.
                    getHandler().postDelayed(new FrogBubbleHideRunnable(this), 1000);
                } else {
                    showEnd();
                }
            }
        } else {
            if (guabi > 0) {
                frogEventMic.setEnabled(false);
                // A rewarded answer locks the mic, and the update runnable fires 3 s later.
                getHandler().postDelayed(new FrogEventUpdateRunnable(this), 3000);
            }
        }
    }

    final void setMicTrumpet(boolean trumpet) {
        frogEventMic.setImageResource(trumpet ? R.drawable.ani_trumpet : R.drawable.icon_mic1);
        if (trumpet) {
            // The cast assumes ani_trumpet is an AnimationDrawable; the animation must be started
            // explicitly after the drawable is set.
            AnimationDrawable ad = (AnimationDrawable) frogEventMic.getDrawable();
            if (ad != null) {
                ad.start();
            }
        }
    }

    final void setMicAnimationVisible(boolean animate) {
        frogEventMicAnimation.setVisibility(animate ? View.VISIBLE : View.GONE);
        if (animate) {
            AnimationDrawable ad = (AnimationDrawable) frogEventMicAnimation.getDrawable();
            if (ad != null) {
                ad.start();
            }
        }
    }

    private void setupViews() {
        // The list is cleared first so that rebuilding the view does not append a second set of
        // stars.
        starViews.clear();
        starViews.add(mStar1);
        starViews.add(mStar2);
        starViews.add(mStar3);
        starViews.add(mStar4);
        starViews.add(mStar5);

        // The root takes clicks itself through a listener, so taps on empty areas are caught
        // there.
        getView().setOnClickListener(new FrogEventNoOpClickListener(this));

        closeBtn.setVisibility(View.VISIBLE);
        closeBtn.setOnClickListener(new FrogEventCloseClickListener(this));

        bubbleLayout.setVisibility(View.GONE);
        questionLayout.setVisibility(View.GONE);
        questionStartLayout.setVisibility(View.GONE);
        questionEnd.setVisibility(View.GONE);
        questionGetCoin.setVisibility(View.GONE);
        frogEventMic.setVisibility(View.GONE);
        frogEventMicAnimation.setVisibility(View.GONE);

        // Everything starts hidden and not answering; the jump animation below begins the
        // sequence.
        answering = false;

        frogEventMic.setOnClickListener(new FrogEventActionClickListener(this));
        questionEnd.setOnClickListener(new FrogEventExitClickListener(this));

        playFrogJump();
    }

    private void playFrogJump() {
        frogJumpIv.setImageResource(R.drawable.frog_jump2);

        // Jumps in two stages: 300 ms from px_315 below to px_125 above the resting spot, then ta2
        // brings the frog back to 0 over 100 ms. ta2 is handed to the first animation's listener.
        TranslateAnimation ta = new TranslateAnimation(0, 0
                , getResources().getDimension(R.dimen.px_315)
                , 0 - getResources().getDimension(R.dimen.px_125));
        ta.setDuration(300);

        TranslateAnimation ta2 = new TranslateAnimation(0, 0
                , 0 - getResources().getDimension(R.dimen.px_125), 0);

        ta2.setDuration(100);
        ta.setAnimationListener(new FrogJumpAnimationListener(this, ta2));

        // Animation listener for the second animation (ta2)
        ta2.setAnimationListener(new FrogAnimationEndListener(this));

        // Start the first animation
        frogJumpIv.startAnimation(ta);
    }

    final void showFrogHint() {
        if (getParentActivity() == null || getView() == null) {
            return;
        }

        frogJumpIvHint.setVisibility(View.VISIBLE);
        frogJumpIv.setImageResource(R.drawable.frog_jump1);
        ScaleUtils.scaleViewRecursively(frogJumpIv);
        // Each hint restarts recognition, replacing any earlier task.
        restartRecognition();
    }

    final void askReady() {
        if (getParentActivity() == null || getView() == null) {
            return;
        }

        hideBubbleAndStart();
        TtsBaseActivity act = (TtsBaseActivity) getParentActivity();
        if (act != null) {
            act.speakWord("Are you ready?");
        }
    }

    private void hideBubbleAndStart() {
        bubbleLayout.setVisibility(View.GONE);
        setStartLayoutVisible(false);
        showStartGo();
    }

    private void showStartGo() {
        if (getParentActivity() == null || getView() == null) {
            return;
        }

        bubbleLayout.setVisibility(View.GONE);
        questionStartLayout.setVisibility(View.VISIBLE);

        AnimationDrawable ad = (AnimationDrawable) questionStartGo.getDrawable();
        if (ad != null) {
            ad.start();
        }

        questionStartGo.setOnClickListener(new FrogEventStartClickListener(this));
    }

    final void startQuestions() {
        if (getParentActivity() == null || getView() == null) {
            return;
        }

        frogJumpIvHint.setVisibility(View.GONE);
        questionStartLayout.setVisibility(View.GONE);

        questionLayout.setVisibility(View.VISIBLE);
        // Assumes questions is non-empty; questions.get(0) throws on an empty list.
        showQuestion(questions.get(0));
    }

    private void showEnd() {
        if (getParentActivity() == null || getView() == null) {
            return;
        }

        bubbleLayout.setVisibility(View.GONE);
        questionLayout.setVisibility(View.GONE);
        nextQuestionPic.setVisibility(View.GONE);
        questionEnd.setVisibility(View.VISIBLE);
        closeBtn.setVisibility(View.GONE);

        // INVISIBLE keeps the star row's space while every star is shown as lost.
        mStarLayout.setVisibility(View.INVISIBLE);
        loseStars();
        setMicTrumpet(false);
        frogEventMic.setEnabled(false);
    }

    final void loseStars() {
        // Always touches all five entries, so starViews must have been filled by setupViews.
        for (int i = 0; i < 5; i++) {
            starViews.get(i).setImageResource(R.drawable.lose_star);
        }
    }

    final void nextQuestion() {
        if (getParentActivity() == null || getView() == null) {
            return;
        }

        // indexOf relies on HDQuestionModel equality; -1 or the last index ends the quiz instead.
        int idx = questions.indexOf(currentQuestion);
        if (idx >= 0 && idx < questions.size() - 1) {
            HDQuestionModel q = questions.get(idx + 1);
            nextQuestionPic.setVisibility(View.VISIBLE);

            AnimationSet as = new AnimationSet(true);
            // The next card slides in from (n_px_250 + n_px_100, px_50) to its place while
            // rotating from 330° to 360° about its centre, all over 400 ms; its listener receives
            // the next question.
            int fromX = (int) (getResources().getDimension(R.dimen.n_px_250) + getResources().getDimension(R.dimen.n_px_100));
            int fromY = (int) (getResources().getDimension(R.dimen.px_50));
            TranslateAnimation ta = new TranslateAnimation(fromX, 0, fromY, 0);
            RotateAnimation ra = new RotateAnimation(360 - 30, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            as.addAnimation(ra);
            as.addAnimation(ta);
            as.setDuration(400);

            as.setAnimationListener(new FrogEventAnswerAnimationListener(this, q));

            nextQuestionPic.startAnimation(as);
        } else {
            showEnd();
        }
    }

    private void restartRecognition() {
        // The previous task is cancelled through the parent activity before the reference is
        // replaced; getParentActivity must be non-null here.
        getParentActivity().cancelTask(recognizeTask);
        recognizeTask = new FrogEventDataTask(this);
        recognizeTask.execute();
    }

    final void startAnswerRecognition() {
        if (currentQuestion != null) {
            answering = true;
            setMicTrumpet(false);

            setMicAnimationVisible(true);
            String answerId = currentQuestion.id;
            String[] grammars;

            // Grammar files follow the answers: one file from the question when it has no answer
            // list, otherwise one per answer in list order.
            if (currentQuestion.answers == null) {
                grammars = new String[]{currentQuestion.grammar.fileName};
            } else {
                grammars = new String[currentQuestion.answers.size()];
                for (int i = 0; i < grammars.length; i++) {
                    grammars[i] = currentQuestion.answers.get(i).grammar.fileName;
                }
            }

            // This assumes the host activity is a HomeMainActivity.
            HomeMainActivity act = (HomeMainActivity) getParentActivity();
            if (act != null) {
                act.showRecognizeSpeechPage(answerId, grammars);
            }
        }
    }

    static void saveGuaBi() {
        if (guaBiModel != null) {
            // The model is stored as JSON under "tiaowa_guabi"; a null model writes nothing.
            SharedPreferencesUtils.putString("tiaowa_guabi", GsonHelper.toJson(guaBiModel));
        }
    }

    private static void loadGuaBi() {
        String s = SharedPreferencesUtils.getString("tiaowa_guabi", "");
        // An empty or absent value leaves the static model unchanged.
        if (!TextUtils.isEmpty(s)) {
            guaBiModel = GsonHelper.getGson().fromJson(s, GuaBiModel.class);
        }
    }

    public void stopRecognition() {
        answering = false;
        HomeMainActivity act = (HomeMainActivity) getParentActivity();
        if (act != null) {
            act.hideRecognizeSpeechPage(false);
        }

        setMicTrumpet(true);
        setMicAnimationVisible(false);
    }

    public void onRecognizeResult(Map<String, String> result) {
        if (result == null) {
            return;
        }

        try {
            // A missing "items" key throws here; the catch below logs it and the answer is not
            // scored.
            String items = result.get("items").toString();
            GyLog.d("onRecognizeResult map items:", items);

            ScoreResult scoreResult = SpeechScoreUtils.scoreWords(2, SpeechScoreUtils.parseRecognizeResult(items));
            int stars = scoreResult.level;
            // The sound plays only when at least one star was earned; the mic switches back from
            // the trumpet either way.
            if (stars > 0) {
                SoundEffectManager.getInstance().playSound(1002);
            }
            setMicTrumpet(false);
            onAnswerScored(stars, scoreResult.averageScore);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restoring the saved model before the view exists lets rewards work without a network
        // fetch.
        loadGuaBi();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.hd_fragment_frog_event, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        setupViews();

        // MooerService starts after the views are set up, and the "Are you ready?" audio is cached
        // ahead of askReady speaking it.
        MooerService.start3(getParentActivity());
        // Pre-cache
        WordMp3CacheManager.getInstance().cacheWordMp3("Are you ready?");
    }
}
