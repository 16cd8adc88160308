/*
 * Runs a speak-the-word card drill for one scene. Questions in the shared static questionList are
 * shown as a stack of four cards, and the front card's word is played aloud. The learner records
 * it through a recognition fragment. onCreate restores the saved card index for this account and
 * scene, wires the views and starts loading; fillCards picks four questions and renderCards draws
 * them and schedules playback. Each recognition result is scored, queued for upload, stored per
 * word in shared preferences and shown as stars, with a jigsaw unlock request for high levels.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branelia.AppConfig;
import com.branelia.AppEnvironment;
import com.branelia.AppParams;
import com.branelia.activity.RecognizeSpeechActivity;
import com.branelia.event.PlayReadFinishEvent;
import com.branelia.fragment.RecognizeBaseFragment;
import com.branelia.fragment.WinJigsawFragment;
import com.branelia.manager.LessonCacheManager;
import com.branelia.manager.SoundEffectManager;
import com.branelia.network.api.JigsawApi;
import com.branelia.network.model.HDCaptionModel;
import com.branelia.network.model.HDQuestionModel;
import com.branelia.network.model.HDSceneInfoModel;
import com.branelia.network.model.JigsawModel;
import com.branelia.network.response.HDSceneInfoResponse;
import com.branelia.network2.base.RetrofitClient;
import com.branelia.upload.UploadTaskManager;
import com.branelia.upload.UploadWordAudioTask;
import com.branelia.util.AnimUtils;
import com.branelia.util.LayoutOrientation;
import com.branelia.util.ScoreResult;
import com.branelia.util.SpeechScoreUtils;
import com.branelia.util.ViewUtils;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.LayoutInflaterUtils;
import com.cyrerex.lib.utils.SharedPreferencesUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

/**
 * 说卡片里的单词
 */
public class PlayReadActivity extends RecognizeSpeechActivity implements View.OnTouchListener {

    /**
     * Static, so the list outlives this activity and is shared by every instance; fillCards,
     * renderCards and onResultReceived all index into it and expect it to be non-empty by the time
     * cards are drawn.
     */
    static ArrayList<HDQuestionModel> questionList = new ArrayList<HDQuestionModel>();

    @ResId(R.id.cardlayout)
    RelativeLayout cardLayout;
    @ResId(R.id.hintimg)
    ImageView hintImage;
    @ResId(R.id.playtime)
    TextView playTimeText;
    @ResId(R.id.playback)
    private ImageView playbackButton;//关闭按钮
    @ResId(R.id.hintimg_layout)
    RelativeLayout hintImageLayout;
    @ResId(R.id.dictionary_img)
    private ImageView dictionaryImage;
    private View.OnClickListener micClickListener;
    /*
     * 倒计时
     */
    Runnable startTask = new CountdownRunnable(this);
    
    int totalCount;
    long sceneId;
    /**
     * Position of the front card in questionList; seeded from shared preferences in onCreate,
     * recomputed with indexOf in renderCards and written back in onDestroy.
     */
    private int currentIndex = 0;
    
    /**
     * Filled by renderCards in drawing order, so index 0 holds the backmost card (display position
     * 3) and index 3 the front card; showNextCard relies on that order.
     */
    ArrayList<View> cardViews = new ArrayList<View>();
    
    /**
     * 当前显示的卡片
     */
    private ArrayList<HDQuestionModel> displayQuestions = new ArrayList<HDQuestionModel>();
    /**
     * True until the first fillCards call, which then builds the stack from currentIndex instead
     * of rotating the previous front card to the back.
     */
    private boolean initialLoad = true;
    
    private HDSceneInfoResponse sceneInfoResponse;
    /**
     * Index 0 is the front card's star container and 1 to 5 its star images; rebuilt only when
     * addCard builds position 0.
     */
    private ArrayList<View> starViews = new ArrayList<View>();
    
    HDQuestionModel currentQuestion;
    /*
     * 是否自动开始
     */
    boolean autoStart = false;
    boolean paused = false;

    boolean playing = false;
    
    /**
     * Stamped with the current time by startTimer just before startTask is posted.
     */
    long startTime = 0;

    boolean countingDown = false;
    
    @ResId(R.id.picanim)
    private ImageView picAnim;
    @ResId(R.id.voiceanim)
    private ImageView voiceAnim;
    @ResId(R.id.miclayout)
    private LinearLayout micLayout;
    private AnimationDrawable voiceAnimation;
    @ResId(R.id.coverview)
    View coverView;
    @ResId(R.id.curtotal)
    private TextView curTotalText;
    
    /**
     * At most one word playback and one sentence playback are pending at a time; scheduling a new
     * one removes the old callback, and cancelScheduled clears both.
     */
    private PlayReadLoadRunnable wordPlayTask;

    private PlayReadLoadRunnable examplePlayTask;

    RecognizeBaseFragment recognizeFragment = null;
    /**
     * Guards showRecognizeSpeechPage against opening a second recognition fragment; set only after
     * a fragment is committed and cleared when it is removed.
     */
    boolean recognizing = false;

    private GestureDetector gestureDetector = null;

    private HDSceneInfoModel curScene = LessonCacheManager.getInstance().getCurScene();
    int touchType = 0;//0单词；1句子

    /**
     * A grade of -1 means no stored score and leaves the stars untouched; otherwise grade n fills
     * the first n stars, e.g. grade 3 fills stars 1 to 3 and makes 4 and 5 transparent, and 5 or
     * more fills all. starViews must already hold the front card's views from addCard.
     */
    private void showStars(int grade) {
        if (grade != -1) {
            starViews.get(0).setVisibility(View.VISIBLE);
            ((ImageView) starViews.get(1))
                    .setImageResource(grade > 0 ? R.drawable.lesson_speak_star : R.drawable.transparent);
            ((ImageView) starViews.get(2))
                    .setImageResource(grade > 1 ? R.drawable.lesson_speak_star : R.drawable.transparent);
            ((ImageView) starViews.get(3))
                    .setImageResource(grade > 2 ? R.drawable.lesson_speak_star : R.drawable.transparent);
            ((ImageView) starViews.get(4))
                    .setImageResource(grade > 3 ? R.drawable.lesson_speak_star : R.drawable.transparent);
            ((ImageView) starViews.get(5))
                    .setImageResource(grade > 4 ? R.drawable.lesson_speak_star : R.drawable.transparent);
        }
    }

    /**
     * Shows the level as stars, requests a jigsaw unlock for level 3 or more outside debug mode,
     * and stores the level under a key joining word, scene id and account id, the same key
     * renderCards and onResultReceived read back.
     */
    private void saveScore(int level, float averageScore) {
        showStars( level);
        if (!AppConfig.debugMode ) {
            if(level >= 3) checkJigsaw();
        }
        
        SharedPreferencesUtils.putInt(currentQuestion.english+ sceneId + AppParams.getInstance().getAccountId(), level);
        
        // A level below 1 counts as a failed attempt on this question.
        if (level < 1) {
            currentQuestion.failNum++;
            if (currentQuestion.failNum >= 3) {
               int index = questionList.indexOf(currentQuestion);
               if(index >= 0 && index < questionList.size() - 1) {

               }
            }
        }
    }

    /**
     * Inflates one card for the question and adds it to cardLayout; position 0 is the front card
     * and 3 the backmost, each with its own margins. Because renderCards adds positions 3 down to
     * 0, the front card is added last and drawn on top.
     */
    private void addCard(int posistion, final HDQuestionModel question) {
        
        View cardView = LayoutInflaterUtils.inflate(this, R.layout.play_card_item);
        
        ImageView picture = (ImageView)cardView.findViewById(R.id.cardimg);
        
        LinearLayout starsLayout = (LinearLayout)cardView.findViewById(R.id.stars_layout);
        ImageView star1 = (ImageView)cardView.findViewById(R.id.caption_star1);
        ImageView star2 = (ImageView)cardView.findViewById(R.id.caption_star2);
        ImageView star3 = (ImageView)cardView.findViewById(R.id.caption_star3);
        ImageView star4 = (ImageView)cardView.findViewById(R.id.caption_star4);
        ImageView star5 = (ImageView)cardView.findViewById(R.id.caption_star5);        
        
        TextView word = (TextView)cardView.findViewById(R.id.word);

        LinearLayout listLayout = (LinearLayout)cardView.findViewById(R.id.readwordlayout);
        // Only the word area gets this activity as touch listener; its tag tells onTouch which
        // area was touched.
        listLayout.setOnTouchListener(this);
        listLayout.setTag("word");


        ImageProxy.displayAvatar(picture, question.picture.filePath, R.drawable.test_card_1);
        
        word.setText(question.english);
        
        SpannableString ss = new SpannableString(question.example);
        int index = question.example.indexOf(question.english);
        if(index >= 0) {
            ss.setSpan(new UnderlineSpan(), index, index + question.english.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        // Every card has the same size; only the margins below differ by position.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) this.getResources().getDimension(R.dimen.px_464), (int) this.getResources().getDimension(R.dimen.px_645));
        if(posistion == 3){//顶部 居中
            params.leftMargin = (int) this.getResources().getDimension(R.dimen.px_30);
        }else if (posistion == 2){//左二
            params.leftMargin = (int) this.getResources().getDimension(R.dimen.px_20);
            params.topMargin = (int) this.getResources().getDimension(R.dimen.px_10);
        }else if(posistion == 1){//左一
            params.leftMargin = (int) this.getResources().getDimension(R.dimen.px_10);
            params.topMargin = (int) this.getResources().getDimension(R.dimen.px_20);
        }else if(posistion == 0){//底部 居中
            params.topMargin = (int) this.getResources().getDimension(R.dimen.px_30);
        }
        cardView.setLayoutParams(params);

        cardLayout.addView(cardView);
        cardViews.add(cardView);

        // showStars works on the front card's stars, so the list is rebuilt only for position 0.
        if (posistion == 0) {
            starViews.clear();
            starViews.add(starsLayout);
            starViews.add(star1);
            starViews.add(star2);
            starViews.add(star3);
            starViews.add(star4);
            starViews.add(star5);
        }
    }

    /**
     * Passes only the scene id, as extra0, which onCreate reads; autoStart then defaults to false.
     */
    public static void launchWithResponse(Context context, long sceneId, HDSceneInfoResponse sceneInfoResponse) {
        Intent intent = new Intent(context, PlayReadActivity.class);
        intent.putExtra("extra0", sceneId);
        ViewUtils.startActivityWithAnimation(context, intent, LayoutOrientation.NONE);
    }
    
    /**
     * Also passes autoStart as extra1; when true, onDestroy posts a PlayReadFinishEvent and the
     * first recognition result may show the hint animation.
     */
    public static void launchWithAutoStart(Context context,long sceneId, boolean autoStart) {
        Intent intent = new Intent(context, PlayReadActivity.class);
        intent.putExtra("extra0", sceneId);
        intent.putExtra("extra1", autoStart);
        ViewUtils.startActivityWithAnimation(context, intent, LayoutOrientation.NONE);
    }

    /**
     * Posts a PlayReadLoadRunnable for the question's word on the activity handler after delay
     * milliseconds, first removing any word playback still pending so only the latest runs.
     */
    final void scheduleWordPlay(HDQuestionModel question, long delay) { 
        if(wordPlayTask != null) {
            getHandler().removeCallbacks(wordPlayTask);
        }
        wordPlayTask = new PlayReadLoadRunnable(this, question.english);
        getHandler().postDelayed(wordPlayTask, delay);
    }

    /**
     * Adds the win fragment over fragment_layout and onto the back stack, so back removes it;
     * commitAllowingStateLoss lets the commit go through even after the activity state was saved.
     */
    void showJigsawWin(JigsawModel jigsawModel) {
        FragmentTransaction fT = getSupportFragmentManager().beginTransaction();
        WinJigsawFragment jigsawFragment = new WinJigsawFragment();

        Bundle args = WinJigsawFragment.createArgs(jigsawModel.coverPath, -1);
        jigsawFragment.setArguments(args);

        fT.add(R.id.fragment_layout, jigsawFragment);
        fT.addToBackStack(jigsawFragment.toString());
        fT.commitAllowingStateLoss();
        SoundEffectManager.getInstance().playSound(1100);
    }
    /**
     * Marks the jigsaw piece as owned on the model before the request is sent and shows loading;
     * JigsawUnlockCallback gets the word and model to handle the reply.
     */
    private void uploadJigsaw(final String gameName, final int gameType, long sceneId, String haveletters, final JigsawModel jigsawModel) {
        showLoading(true);
        jigsawModel.isHave = 1;
        JigsawApi.saveJigsaw(sceneId, gameType, jigsawModel.jigsawCardId, haveletters, new JigsawUnlockCallback(this, gameName, jigsawModel));
    }
    
    /**
     * Like scheduleWordPlay but for the example sentence, with its own pending task so word and
     * sentence playback are cancelled independently.
     */
    final void scheduleExamplePlay(HDQuestionModel question, long delay) {
        if(examplePlayTask != null) {
            getHandler().removeCallbacks(examplePlayTask);
        }
        examplePlayTask = new PlayReadLoadRunnable(this, question.example);
        getHandler().postDelayed(examplePlayTask, delay);
    }

    private void setRecordIcon(boolean recording) {
        if (recording ) {
            picAnim.setImageResource(R.drawable.play_listen_recording);
        } else {
        	picAnim.setImageResource(R.drawable.play_listen_record);
        }
    }

    /**
     * Starting sets the frame animation as the image and keeps its drawable; stopping falls back
     * to the view's current drawable if none was kept, which must then be an AnimationDrawable for
     * the cast to hold.
     */
    private void setVoiceAnimation(boolean aniPlaying) {
        if (aniPlaying) {
            voiceAnim.setVisibility(View.VISIBLE);
            voiceAnim.setImageResource(R.drawable.ani_play_listen);
            voiceAnimation = (AnimationDrawable)voiceAnim.getDrawable();
            voiceAnimation.start();
        } else {
            if (voiceAnimation == null) {
                voiceAnimation = (AnimationDrawable)voiceAnim.getDrawable();
            }
            voiceAnimation.stop();
            voiceAnim.setVisibility(View.GONE);
        }
    }

    /**
     * Wires the close, cover, mic, hint and dictionary listeners and the playback completion
     * listener; it uses injected views, so onCreate must call Injector.inject first.
     */
    final void initViews() {
        setCompletionListener(new PlayReadCompletionListener(this));
        playTimeText.setText("2 S");

        playbackButton.setOnClickListener(new CloseClickListener(this));

        coverView.setVisibility(View.GONE);
        coverView.setOnClickListener(new EmptyClickListener(this));

        micClickListener = new StartReadClickListener(this);
        hintImageLayout.setOnClickListener(new HideViewClickListener(this));
        micLayout.setOnClickListener(micClickListener);

        //根据图片高度摆正位置
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)cardLayout.getLayoutParams();
        if(layoutParams != null) {
            // Free vertical space is measured against screenWidth, and the margin only grows:
            // screenWidth 1080 and height 800 give 280, so a top margin below 140 becomes 140.
            int paddingVer = AppEnvironment.screenWidth - layoutParams.height;
            if(paddingVer > layoutParams.topMargin * 2) {
                layoutParams.topMargin = paddingVer/2;
                cardLayout.setLayoutParams(layoutParams);
            }
        }

        //听单词
        dictionaryImage.setOnClickListener(new SpeakWordClickListener(this));
    }

    private LoadCardsTask loadDataTask;

    /**
     * Cancels any load still running before starting a new LoadCardsTask, so this method never
     * leaves two loads running.
     */
    private void loadData() { 
        cancelTask(loadDataTask);
        loadDataTask = new LoadCardsTask(this);
        loadDataTask.execute();
    }

    /**
     * Builds four displayed questions, wrapping past the end of questionList to 0 (a saved index
     * past the end also restarts at 0). The first call starts at currentIndex, e.g. size 5 and
     * index 3 give 3, 4, 0, 1; later calls take the three after currentQuestion and move the old
     * front card to the back, e.g. front 1 gives 2, 3, 4, 1. With fewer than four questions some
     * repeat, and an empty list throws on get(0).
     */
    final void fillCards() {
        if (initialLoad) {
            displayQuestions.clear();
            initialLoad = false;
            int startIdx = currentIndex;
            for (int i = 0; i < 4; i ++) {
                if(startIdx > questionList.size() - 1){
                    startIdx = 0;
                }
                displayQuestions.add(questionList.get(startIdx));
                startIdx ++;
            }
        } else {
            //保存之前的第一个;
            HDQuestionModel lastQuestion = displayQuestions.get(0);
            displayQuestions.clear();
            int startIdx = questionList.indexOf(currentQuestion) + 1;
            for (int i = 0; i < 3; i ++) {
                if(startIdx > questionList.size() - 1){
                    startIdx = 0;
                }
                displayQuestions.add(questionList.get(startIdx));
                startIdx ++;
            }
            //之前的第一个放到最后
            displayQuestions.add(lastQuestion);
        }
        renderCards();
    }

    /**
     * Stops sound and pending playback, slides the front card out while the other three shake, and
     * posts ShowCardsRunnable after 380 ms. renderCards recomputes currentIndex with indexOf
     * whenever it runs, so this increment only holds until then.
     */
    final void showNextCard() {
        stopPlayback();
        cancelScheduled();
        currentIndex ++;
        AnimUtils.slideOutIn(this, cardViews.get(3), new ViewVisibilityAnimationListener(PlayReadActivity.this));
        AnimUtils.shake(this, cardViews.get(0), null);
        AnimUtils.shake(this, cardViews.get(1), null);
        AnimUtils.shake(this, cardViews.get(2), null);
        getHandler().postDelayed(new ShowCardsRunnable(PlayReadActivity.this), 380);
    }
    
    /**
     * Makes displayQuestions[0] the current question, adds cards from back (index 3) to front
     * (index 0), shows that question's stored stars, updates the counter, e.g. index 2 of 10 shows
     * 3/10, and plays the word after 500 ms.
     */
    private void renderCards() {
        cardViews.clear();
        currentQuestion = displayQuestions.get(0);

        // add cards
        final int cardCount = displayQuestions.size();
        for (int i = cardCount - 1; i >= 0; i -- ) {
            addCard(i, displayQuestions.get(i));
        }
        //显示星星
        showStars(SharedPreferencesUtils.getInt(currentQuestion.english + sceneId + AppParams.getInstance().getAccountId(), -1));
        
        currentIndex = questionList.indexOf(currentQuestion);
        curTotalText.setText((currentIndex + 1) +"/"+ totalCount);
        scheduleWordPlay(currentQuestion, 500);
    }

    //自动开始倒计时功能
    final void startTimer() {
        // startTime is stamped before startTask is posted with no delay, so it is set before the
        // task's first run.
        startTime = System.currentTimeMillis();
        getHandler().postDelayed(startTask, 0);
    }

    /**
     * Removes both pending playback tasks and nulls them, so later scheduling does not remove
     * callbacks that already ran or were cancelled.
     */
    final void cancelScheduled() {
        if(wordPlayTask != null) {
            getHandler().removeCallbacks(wordPlayTask);
            wordPlayTask = null;
        }
        if(examplePlayTask != null) {
            getHandler().removeCallbacks(examplePlayTask);
            examplePlayTask = null;
        }
    }

    Runnable idleTask = new RefreshViewsRunnable(this);

    /**
     * Asks the cached scene response for the next jigsaw piece for the front question's word;
     * nothing is sent in debug mode, without a response, or when no piece comes back. The request
     * uses game type 3 and no letters.
     */
    private void checkJigsaw() {
    	if(!AppConfig.debugMode && sceneInfoResponse != null) {        	
    		String word = displayQuestions.get(0).english;
    		JigsawModel jigsaw = sceneInfoResponse.getNextJigsawMedel(word);
            if(jigsaw != null) {
            	uploadJigsaw(word, 3, sceneInfoResponse.getSceneInfoModel().sceneId, null, jigsaw);
            }
        }
    }

    /**
     * Switches the mic to its recording look, then collects grammar file names, one for a single
     * word when answers is null, else one per answer in order, and opens the recognition page with
     * them. Does nothing without a current question.
     */
    final void startRecognition() {
        if (currentQuestion != null) {
            setRecordIcon(true);
            setVoiceAnimation(true);
            
            String questionId = currentQuestion.id;
            
            String[] grammars = null;
            if(currentQuestion.answers == null ) {
                //单个词
                grammars = new String[]{currentQuestion.grammar.fileName};
            } else {
                int count = currentQuestion.answers.size();
                grammars = new String[count];
                for(int i = 0; i < count; i++) {
                    grammars[i] = currentQuestion.answers.get(i).grammar.fileName;
                }
            }
            
            showRecognizeSpeechPage(questionId, grammars);

        }
    }

    /**
     * Reports progress for the scene cached in LessonCacheManager, not the sceneId field;
     * AddStarCallback handles the reply.
     */
    private void addGrowCount() {
        long sceneId = LessonCacheManager.getInstance().getCurScene().getSceneId();
        RetrofitClient.getStoryApis().addGrowcount(sceneId, "06", "", -1.0F).enqueue(new AddStarCallback(this));
    }

    /**
     * If a recognition page is open, closes it and clears recognizing before the parent handles
     * the result.
     */
    @Override
    public void onRecognizeActivityResult(int requestCode, Intent data) {
        if(recognizing) {
            hideRecognizeSpeechPage(true);
        }
        super.onRecognizeActivityResult(requestCode, data);
    }

    /**
     * Sets the recording path from scene id and current word, builds recognizer arguments from the
     * grammar files and replaces fragment_layout with a new RecognizeBaseFragment. If
     * getRecognizeSpeechPageIntent returns null, no fragment is shown and recognizing stays false,
     * so a later call can try again.
     */
    public void showRecognizeSpeechPage(String questionid, final String[] grammarFiles) {
        if(recognizing) return;
        setLocalRecordFile(AppEnvironment.getVoicePcmPath(sceneId, currentQuestion.english));
        GyLog.d("showRecognizeSpeechPage:"+ Arrays.toString(grammarFiles));

        Bundle extraData = getRecognizeSpeechPageIntent(grammarFiles);
        if(extraData != null) {
            recognizeFragment = null;
            recognizeFragment = new RecognizeBaseFragment();
            recognizeFragment.setArguments(extraData);
            FragmentTransaction fT = getSupportFragmentManager().beginTransaction();
            fT.replace(R.id.fragment_layout, recognizeFragment);
            fT.commitAllowingStateLoss();

            getHandler().postDelayed(new StopPlaybackRunnable(this), 300);
            recognizing = true;
        }
    }

    /**
     * 识别完成后回调
     * @param map
     */
    @Override
    protected void onResultReceived(Map<String, String> map) {
        // A null map is ignored; any exception while parsing or scoring, including a missing items
        // entry, is caught and printed, skipping the remaining steps for this result.
        if(map != null) {
            try {
                String items = map.get("items").toString();
                GyLog.d("onRecognizeResult map items:", items);
                ArrayList<HDCaptionModel.WordScore> wordScores = SpeechScoreUtils.parseRecognizeResult(items);
                ScoreResult scoreResult = SpeechScoreUtils.scoreWords(SpeechScoreUtils.getRecognizeLevel(), wordScores);
                SoundEffectManager.getInstance().playSound(1002);

                // The audio upload is queued with the word and its average score before the score
                // is saved.
                UploadWordAudioTask uploadTask = new UploadWordAudioTask( sceneId, currentQuestion.english, scoreResult.averageScore);
                UploadTaskManager.getInstance().addTask(uploadTask);

                saveScore(scoreResult.level, scoreResult.averageScore);
                // Counts questions with any stored grade; when every question has one, the scene
                // is flagged done for this account and grow count is reported.
                int count = 0;
                for (int i=0;i<questionList.size();i++){
                    int grade = SharedPreferencesUtils.getInt(questionList.get(i).english + sceneId + AppParams.getInstance().getAccountId(), -1);
                    if(grade != -1){
                        count++;
                    }
                }
                if(count == questionList.size()){
                    SharedPreferencesUtils.putBoolean(sceneId+"-"+AppParams.getInstance().getAccountId(), true);
                    addGrowCount();
                }
                //自动开始朗读时，首次识别结束后显示提示
                if(autoStart && SharedPreferencesUtils.getBoolean("play_read_hint", true)) {
                    SharedPreferencesUtils.putBoolean("play_read_hint", false);
                    hintImageLayout.setVisibility(View.VISIBLE);
                    ((AnimationDrawable)hintImage.getDrawable()).start();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Always stops recording and resets the mic look; only with unregisterReceiver does it also
     * remove the fragment and clear recognizing, so a false call leaves recognizing set and
     * showRecognizeSpeechPage returns early.
     */
    public void hideRecognizeSpeechPage(boolean unregisterReceiver) {
        GyLog.d("hideRecognizeSpeechPage:"+unregisterReceiver);
        coverView.setVisibility(View.GONE);
        setRecordIcon(false);
        setVoiceAnimation(false);
        if(recognizeFragment != null) {
            recognizeFragment.stopRecord();
        }

        if(unregisterReceiver) {
            recognizing = false;
            FragmentTransaction fT = getSupportFragmentManager().beginTransaction();
            fT.remove(recognizeFragment);

            fT.commitAllowingStateLoss();
            recognizeFragment = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set and views injected before initViews uses them, and sceneId is read
        // before it forms the saved-index key and before loadData runs.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playread);
        Injector.inject(this);
        sceneId = getIntent().getLongExtra("extra0", 0L);
        // Restores the card index saved by onDestroy under a key from account id and scene id,
        // defaulting to 0.
        currentIndex = SharedPreferencesUtils.getInt(AppParams.getInstance().getAccountId() + sceneId,0);

        gestureDetector = new GestureDetector(this, new ReadGestureListener(this));
        sceneInfoResponse = LessonCacheManager.getInstance().getSceneInfoResponse();
        autoStart = getIntent().getBooleanExtra("extra1", false);

        initViews();
        loadData();
    }

    /**
     * Removes the countdown and pending playback tasks so none runs after destruction, saves the
     * current card index for the next visit, and posts a PlayReadFinishEvent in auto-start mode.
     */
    @Override
    protected void onDestroy() {
        getHandler().removeCallbacks(startTask);
        cancelScheduled();
        SharedPreferencesUtils.putInt(AppParams.getInstance().getAccountId() + sceneId, currentIndex);
        if(autoStart) {
        	EventBus.getDefault().post(new PlayReadFinishEvent());
        }
        super.onDestroy();

    }

    /**
     * Records in touchType whether the word (0) or sentence (1) area was touched, then hands the
     * event to the gesture detector. Returning true consumes every event, including the down, so
     * the detector receives the whole gesture. A view with no tag would throw on getTag().equals.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if(v.getTag().equals("word")){
            touchType = 0;
        }else if(v.getTag().equals("example")){
            touchType = 1;
        }

        gestureDetector.onTouchEvent(event);

        return true;
    }
}
