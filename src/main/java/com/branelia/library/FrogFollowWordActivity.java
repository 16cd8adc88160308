/*
 * Runs a word-speaking practice screen: it loads words, shows one at a time with its picture and
 * spoken prompt, and opens a speech-recognition fragment when the speak button is tapped. Each
 * recognition result is scored as a star count. The stars light up, the count is added to score,
 * and a star column grows before a delayed runnable moves on. onCreate binds the views, reads the
 * item ids passed by start, fills starViews, and only then starts LoadWordsTask. wordsList,
 * wordIndex, score, recognizing and recognizeFragment are the state shared between these steps and
 * the listener and runnable classes.
 */
package com.branelia.library;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branelia.AppEnvironment;
import com.branelia.activity.RecognizeSpeechActivity;
import com.branelia.fragment.RecognizeBaseFragment;
import com.branelia.manager.SoundEffectManager;
import com.branelia.network2.bean.WordsBean;
import com.branelia.util.LayoutOrientation;
import com.branelia.util.SpeechScoreUtils;
import com.branelia.util.ViewUtils;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.ImageProxy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

public class FrogFollowWordActivity extends RecognizeSpeechActivity implements
		View.OnClickListener {
	private final String TAG = "FrogFollowWordActivity";
	@BindView(R.id.words_show_layout)
	RelativeLayout mWordsShowLayout;
	@BindView(R.id.star1)
	ImageView mStar1;
	@BindView(R.id.star2)
	ImageView mStar2;
	@BindView(R.id.star3)
	ImageView mStar3;
	@BindView(R.id.star4)
	ImageView mStar4;
	@BindView(R.id.star5)
	ImageView mStar5;
	@BindView(R.id.iv_get_star)
	ImageView mIvGetStar;
	@BindView(R.id.iv_back)
	ImageView mIvBack;
	@BindView(R.id.iv_click_speak)
	ImageView mIvClickSpeak;
	@BindView(R.id.next_question_pic)
	ImageView mNextWordCover;
	@BindView(R.id.iv_words_cover)
	ImageView mIvWordsCover;
	@BindView(R.id.question_pic_trumpet)
	ImageView mQuestionPicTrumpet;
	@BindView(R.id.iv_mic)
	ImageView mIvMic;
	@BindView(R.id.iv_star_level_1)
	ImageView mIvStarLevel1;
	@BindView(R.id.iv_star_level_2)
	ImageView mIvStarLevel2;
	@BindView(R.id.iv_star_level_3)
	ImageView mIvStarLevel3;

	@BindView(R.id.starlayout)
	LinearLayout mStarlayout;

	@BindView(R.id.recognize_layout)
	FrameLayout recognizeLayout;

	/**
	 * Holds star1 to star5 in that order; showStars and loseStars index into it, so initViews must
	 * fill it before either runs.
	 */
	private ArrayList<ImageView> starViews = new ArrayList<ImageView>();
	private AnimationDrawable micAnimation;
	private boolean micActive = false;

	ArrayList<WordsBean> wordsList = new ArrayList<WordsBean>();
	/**
	 * Index of the word being practised; showRecognizePage reads it and showNextWord advances it.
	 */
	int wordIndex = 0;
	/**
	 * Running total of stars earned; showStarLevel compares it against its thresholds.
	 */
	private int score = 0;
	String extraData;

	/**
	 * The extra read here uses the same "extra0" key that start writes the item ids under, and
	 * fetchData only loads words when that value is non-empty.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_frog_follow_word);
		ButterKnife.bind(this);
		if (getIntent() != null) {
			extraData = getIntent().getStringExtra("extra0");
		}
		initViews();
		fetchData();

	}

	/**
	 * 展现星星个数
	 * 
	 * @param newStars
	 */
	private void showStars(int newStars) {
		mStarlayout.setVisibility(View.VISIBLE);
		// Marks the first newStars views as earned; newStars must not exceed the five views in
		// starViews, and earlier stars are reset only by loseStars.
		for (int i = 0; i < newStars; i++) {
			starViews.get(i).setImageResource(R.drawable.get_star);
		}
		// Adding the stars also starts the growth animation of the star column.
		addScore(newStars);
	}

	/**
	 * Passes the item ids under "extra0" and opens the screen with a vertical transition.
	 */
	public static void start(Context ctx,String itemIds) {
		Intent i=new Intent(ctx,FrogFollowWordActivity.class);
		i.putExtra("extra0", itemIds);
		ViewUtils.startActivityWithAnimation(ctx, i, LayoutOrientation.VERTICAL);

	}

	/**
	 * Speaks the word key and shows the word's photo, using a white round frame as the default
	 * image. The click listener captures this bean, and NextWordCoverRunnable runs 300 ms later.
	 */
	final void showWord(WordsBean wordsBean) {
		// 展示单词
		speakWord(wordsBean.getWord_key());
		ImageProxy.displayImage(mIvWordsCover, wordsBean.getPhoto(),
				R.drawable.frame_round_white);
		mIvWordsCover.setOnClickListener(new FrogFollowWordClickListener(this,wordsBean));
		getHandler().postDelayed(new NextWordCoverRunnable(this), 300);
	}

	private void addScore(int newStars) {
		score += newStars;
		animateStarGrowth(newStars);
	}

	/**
	 * When activated, the mic image's drawable must be an AnimationDrawable or the cast fails;
	 * stopping is skipped if no animation was ever started.
	 */
	private void setMicActive(boolean active) {
		mIvMic.setVisibility(active ? View.VISIBLE : View.INVISIBLE);
		this.micActive = active;
		if (active) {
			micAnimation = (AnimationDrawable) mIvMic.getDrawable();
			micAnimation.start();
		} else {
			if (micAnimation != null) {
				micAnimation.stop();
			}
		}
	}

	/**
	 * Any open recognizer is hidden with stopVoiceRecord true, so its fragment is removed. The
	 * "items" entry of the result is then parsed and scored, and the level becomes the star count.
	 */
	@Override
	protected void onResultReceived(Map<String, String> reuslt) {
		GyLog.d(TAG,"---------------onRecognizeResult-----------------");
		if (recognizing||recognizeFragment!=null) {
			hideRecognizePage(true);
		}
		if (reuslt != null) {
			try {
				String items = reuslt.get("items");
				GyLog.d(TAG,"onRecongnizeResult map items :" + items);
				int stars=SpeechScoreUtils.scoreWords(2,
						SpeechScoreUtils.parseRecognizeResult(items)).level;
                // The sound effect plays only when at least one star was earned.
                if(stars>0){
                	SoundEffectManager.getInstance().playSound(1002);
                }
				showStars(stars);
				// The page refreshes one second after the stars are shown.
				getHandler().postDelayed(new RefreshRunnable(this), 1000);
				setMicActive(false);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * 动画放大星星个数
	 * 
	 * @param newStars
	 */
	private void animateStarGrowth(int newStars) {

		// The original height and the computed growth are handed to GrowHeightListener, which
		// applies them as the animator runs.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mIvGetStar.getLayoutParams();
		int orginalHight = layoutParams.height;

		int maxHei = (int) getResources().getDimension(R.dimen.px_490);
		// The growth is one hundredth of the maximum height per star; for example, if maxHei is
		// 490, 3 stars give 4.9 × 3 = 14.7.
		final float growupHei = (maxHei / 100f) * newStars;
		GyLog.d(TAG,"---------------------growupHei = " + growupHei);

		// The 0-to-1 animator only drives the update callbacks, and it runs for the default
		// ValueAnimator duration; StarAnimatorListener receives the activity for the end of the
		// animation.
		ValueAnimator animator = ValueAnimator.ofInt(0, 1);
		animator.addUpdateListener(new GrowHeightListener(this,growupHei,layoutParams,orginalHight));
		animator.addListener(new StarAnimatorListener(this));
		animator.start();

	}

	private void initViews() {
		starViews.add(mStar1);
		starViews.add(mStar2);
		starViews.add(mStar3);
		starViews.add(mStar4);
		starViews.add(mStar5);

		mIvBack.setOnClickListener(this);
		mIvClickSpeak.setOnClickListener(this);
	}

	private void fetchData() {
		// Without item ids no words load; any running LoadWordsTask is cancelled before a new one
		// starts.
		if(!TextUtils.isEmpty(extraData)){
			if(recognizeTask!=null){
				cancelTask(recognizeTask);
			}
			recognizeTask=new LoadWordsTask(this);
			recognizeTask.execute();
		}
		
	}

	/**
	 * 展厅星星金字塔等级
	 */
	final void showStarLevel() {
		// score of 85 or more picks level 3, 70 to 84 picks level 2, 45 to 69 picks level 1, and
		// below 45 nothing animates; e.g. 72 pulses level 2, scaling 1 to 1.5 and back over 2000
		// ms.
		ImageView currentImageView = null;
		if (score >= 85) {
			currentImageView = mIvStarLevel3;
		} else if (score >= 70) {
			currentImageView = mIvStarLevel2;
		} else if (score >= 45) {
			currentImageView = mIvStarLevel1;
		}
		if (currentImageView != null) {
			AnimatorSet animatorSet = new AnimatorSet();
			ObjectAnimator animatorScalX = ObjectAnimator.ofFloat(currentImageView, "scaleX", 1f, 1.5f, 1f);
			ObjectAnimator animatorScalY = ObjectAnimator.ofFloat(currentImageView, "scaleY", 1f, 1.5f, 1f);
			animatorSet.setDuration(2000);
			animatorSet.playTogether(animatorScalX, animatorScalY);
			animatorSet.start();
		}
	}

	final void loseStars() {
		// Resets all five stars to the lost image.
		for (int i = 0; i < 5; i++) {
			starViews.get(i).setImageResource(R.drawable.lose_star);
		}
	}

	final void showNextWord() {
		if(wordsList!=null&&wordsList.size()>0){
			// The index moves before the bounds check. Only indices below size animate, so with
			// 5 words only indices 1 to 4 do.
			wordIndex++;
			if (wordIndex >= 0 && wordIndex < wordsList.size()) {
				WordsBean nextWordsBean = wordsList.get(wordIndex);
				mNextWordCover.setVisibility(View.VISIBLE);
				AnimationSet animationSet = new AnimationSet(true);
				// The next card starts offset by the sum of two dimensions horizontally and by
				// px_50 vertically, then slides to its place while turning from 330 to 360 degrees
				// about its centre over 400 ms. The listener receives the next bean.
				int orginX = (int) (getResources().getDimension(R.dimen.n_px_250) + getResources().getDimension(R.dimen.n_px_100));
				int orginY = (int) getResources().getDimension(R.dimen.px_50);
				TranslateAnimation translateAnimation = new TranslateAnimation(
						orginX, 0, orginY, 0);
				RotateAnimation rotateAnimation = new RotateAnimation(330f,
						360f, Animation.RELATIVE_TO_SELF, 0.5f,
						Animation.RELATIVE_TO_SELF, 0.5f);
				animationSet.addAnimation(rotateAnimation);
				animationSet.addAnimation(translateAnimation);
				animationSet.setDuration(400);
				animationSet.setAnimationListener(new WordAnimationListener(this,nextWordsBean));
				mNextWordCover.startAnimation(animationSet);
			}
		}
	}

	/**
	 * Uses the word at wordIndex and builds the recognizer arguments from the file name of every
	 * word's ASR path: the text after the last "/", e.g. "a/b/c.x" gives "c.x", and a path with no
	 * slash is kept whole.
	 */
	private void showRecognizePage() {
		if(wordsList!=null&&wordsList.size()>0){
			WordsBean wordsBean = wordsList.get(wordIndex);
			recognizing=true;
			setMicActive(true);
			String wordId = wordsBean.getWord_id();
			String[] extra0 = new String[wordsList.size()];
			for (int i = 0; i < wordsList.size(); i++) {
				String asr0 = wordsList.get(i).getWord_asr();
				extra0[i] = asr0.substring(asr0.lastIndexOf("/") + 1);
			}
			playMedia2(AppEnvironment.getVoicePcmPathIndexed(0l, "event"+ wordId, 0));
			// The recognizer records to this voice file, as PlayReadActivity's page does to its own.
			setLocalRecordFile(AppEnvironment.getVoicePcmPathIndexed(0l, "event"+ wordId, 0));
			GyLog.d("showRecognizeSpeechPage:"+Arrays.toString(extra0));
			Bundle args = getRecognizeSpeechPageIntent(extra0);
			if (args != null) {
				// A new fragment replaces whatever sits in recognize_layout.
				// commitAllowingStateLoss lets the commit go through even after the activity state
				// is saved, and DelayedCallRunnable runs 100 ms later.
				recognizeFragment=null;
				recognizeFragment=new RecognizeBaseFragment();
				recognizeFragment.setArguments(args);
				FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
				ft.replace(R.id.recognize_layout, recognizeFragment);
				ft.commitAllowingStateLoss();
				getHandler().postDelayed(new DelayedCallRunnable(this), 100);
			}
			
		}
		
	}
	RecognizeBaseFragment recognizeFragment=null;
	private boolean recognizing = false;
	private LoadWordsTask recognizeTask;

	/**
	 * Always clears the recognizing flag, stops the mic animation and hides the layout. The
	 * fragment is removed and dropped only when stopVoiceRecord is true; with false it is kept for
	 * reuse.
	 */
	public void hideRecognizePage(boolean stopVoiceRecord) {
		recognizing=false;
		setMicActive(false);
		GyLog.d(TAG, "hideRecognizeSpeechPage:" + stopVoiceRecord);
		if (recognizeFragment != null) {
			recognizeFragment.stopRecord();
		}
		recognizeLayout.setVisibility(View.INVISIBLE);
		if (stopVoiceRecord) {
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ft.remove(recognizeFragment);
			ft.commitAllowingStateLoss();
			recognizeFragment = null;
		}

	}

	/**
	 * The speak button toggles: it opens the recognizer when idle and otherwise hides it while
	 * keeping the fragment.
	 */
	@Override
	public void onClick(View v) {
		if (v == mIvBack) {
			finish();
		} else if (v == mIvClickSpeak) {// 展示语音识别页面
			if (!recognizing) {
				setMicActive(true);
				showRecognizePage();
			} else {
				setMicActive(false);
				hideRecognizePage(false);
			}
		}
	}
	

}
