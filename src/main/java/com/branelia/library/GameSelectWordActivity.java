/*
 * Runs a listen-and-choose word game in which each question from the launching model offers up to
 * four shuffled picture choices that the player drags onto a target image. setupViews wires the
 * listeners and loads question 0. Touches on a choice pass through handleWordTouch to a shared
 * GestureDetector, while dragView, handleDrop and clearTouched use the touchedView field to tell a
 * real drag from a tap. A drop near the target animates the choice onto it and reports whether its
 * word matches the question title; a drop elsewhere plays a sound and slides the choice back. When
 * loadQuestion gets an index past the last question, it shows a result dialog over the whole
 * question list instead.
 */
package com.branelia.library;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.branelia.activity.TtsBaseActivity;
import com.branelia.manager.SoundEffectManager;
import com.branelia.network.model.ListenChooseChildrenModel;
import com.branelia.network.model.ListenChooseModel;
import com.branelia.network.model.ListenChooseWordModel;
import com.branelia.util.LayoutOrientation;
import com.branelia.util.ScaleUtils;
import com.branelia.util.ViewUtils;
import com.branelia.widget.DialogGameSelectWordResult;
import com.branelia.widget.DialogGameShowImg;
import com.branelia.widget.GifView;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.util.ArrayList;
import java.util.Collections;

public class GameSelectWordActivity extends TtsBaseActivity {

	/**
	 * Model passed in by launch under the "listen_choose_model" extra; its lclist supplies the
	 * questions.
	 */
	ListenChooseModel chooseModel;

	@ResId(R.id.btn_back)
	private ImageView backButton;

	@ResId(R.id.worditem_01)
	private ImageView wordItem1;

	@ResId(R.id.worditem_02)
	private ImageView wordItem2;

	@ResId(R.id.worditem_03)
	private ImageView wordItem3;

	@ResId(R.id.worditem_04)
	private ImageView wordItem4;

	@ResId(R.id.worditem_target)
	private ImageView targetItem;
	
	@ResId(R.id.game_selectword_play)
	private GifView playView;
	
	@ResId(R.id.success_tag)
	ImageView successTag;
	
	/**
	 * Position in childrenList of the question on screen; loadQuestion sets it only for an index
	 * that exists.
	 */
	int currentIndex;

	private ArrayList<ListenChooseWordModel> wordList;

	ArrayList<ListenChooseChildrenModel> childrenList;
	ListenChooseChildrenModel currentChild;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_word);

		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			// The model and first question are read before Injector.inject and setupViews, and
			// setupViews walks childrenList straight away.
			chooseModel = (ListenChooseModel) intent.getSerializableExtra("listen_choose_model");
			if (chooseModel != null) {
				childrenList = chooseModel.lclist;
				if (childrenList != null && childrenList.size() > 0) {
					currentChild = childrenList.get(0);
				}
			}
		}

		// Fills the @ResId fields, so it must run before setupViews sets listeners on those views.
		Injector.inject(this);

		setupViews();
	}

	private GestureDetector gestureDetector;

	public static void launch(Context activity, ListenChooseModel chooseModel) {
		Intent intent = new Intent(activity, GameSelectWordActivity.class);
		intent.putExtra("listen_choose_model", chooseModel);

		ViewUtils.startActivityWithAnimation(activity, intent, LayoutOrientation.HORIZONTAL);
	}

	private void setupViews() {
		// Each question title is passed to cacheWordMp32 up front, before any question is shown.
		for (ListenChooseChildrenModel model : childrenList) {
			cacheWordMp32(model.title);
		}
		
		backButton.setOnClickListener(new SelectWordCloseClickListener(this));
		
		playView.setOnClickListener(new SelectWordTitleClickListener(this));
		
		// All four choices share one listener instance.
		wordItem1.setOnTouchListener(touchListener);
		wordItem2.setOnTouchListener(touchListener);
		wordItem3.setOnTouchListener(touchListener);
		wordItem4.setOnTouchListener(touchListener);
		
		loadQuestion(0);
	}

	ListenChooseWordModel currentWord;

	void loadQuestion(int index) {
		// An index past the end, for example 5 with five questions (last index 4), shows the
		// result dialog and leaves currentIndex and the choices unchanged.
		if(index > childrenList.size() - 1){
			showResultDialog();
		} else{
			currentIndex = index;
			currentChild = childrenList.get(index);
			// A fresh list is copied from choicelist, so shuffling never reorders the model's own
			// list; a null choicelist leaves it empty and hides all four slots.
			wordList = new ArrayList<ListenChooseWordModel>();
			if (currentChild.choicelist != null) {
				wordList.addAll(currentChild.choicelist);
				Collections.shuffle(wordList);
			}
			
			// Slots are filled in shuffled order and any slot without a choice is hidden; with
			// three choices, wordItem4 becomes invisible.
			if(wordList.size() > 0){
				bindWordView(wordItem1, wordList.get(0));
			} else{
				bindWordView(wordItem1, null);
			}
			
			if(wordList.size() > 1){
				bindWordView(wordItem2, wordList.get(1));
			} else{
				bindWordView(wordItem2, null);
			}
			
			if(wordList.size() > 2){
				bindWordView(wordItem3, wordList.get(2));
			} else{
				bindWordView(wordItem3, null);
			}
			
			if(wordList.size() > 3){
				bindWordView(wordItem4, wordList.get(3));
			} else{
				bindWordView(wordItem4, null);
			}
			
			// Drops every pending post on the handler, including the delayed runnable that
			// showResult schedules, so nothing left over from the last question fires on this one.
			getHandler().removeCallbacksAndMessages(null);
		}

	}
	
	private void showResultDialog() {

		// The dialog gets the whole question list and a restart listener; dismissing it goes to
		// SelectWordPopupDismissListener.
		DialogGameSelectWordResult dialog = new DialogGameSelectWordResult(this, childrenList, new SelectWordRestartClickListener(this));
		dialog.setOnDismissListener(new SelectWordPopupDismissListener(this));
		dialog.showAtLocation(getWindow().getDecorView().getRootView(), Gravity.CENTER, 0, 0);
	
	}

	/**
	 * Screen x of the view's center: its on-screen left edge, which includes any current
	 * translation, plus half its measured width.
	 */
	private int viewCenterX(View target) {
		int[] viewOnScreenLoc = new int[2];
		target.getLocationOnScreen(viewOnScreenLoc);
		return viewOnScreenLoc[0] + target.getMeasuredWidth() / 2;
	}

	private int viewCenterY(View target) {
		int[] viewOnScreenLoc = new int[2];
		target.getLocationOnScreen(viewOnScreenLoc);
		return viewOnScreenLoc[1] + target.getMeasuredHeight() / 2;
	}

	/**
	 * Forgets the dragged view so that a following handleDrop returns early; the view and event
	 * arguments are ignored.
	 */
	void clearTouched(View view, MotionEvent event) {
		touchedView = null;
	}

	private void animateToTarget(final View source, final boolean rightAnswer){
		animating = true;

		int centerx1 = viewCenterX(source);
		int centery1 = viewCenterY(source);
		int centerx2 = viewCenterX(targetItem);
		int centery2 = viewCenterY(targetItem);

		// These are the offsets between the two centers; subtracting them from the current
		// translation lands the source's center on the target's center.
		int difx = centerx1 - centerx2;
		int dify = centery1 - centery2;

		double dis = Math.sqrt(Math.abs(difx * difx + dify * dify));

		float speed = getResources().getDimension(R.dimen.px_1300);
		// Duration keeps a constant speed of px_1300 pixels per second: a 650-pixel distance at a
		// speed of 1300 gives 650*1000/1300 = 500 ms.
		int during = (int) (dis * 1000.0 / speed);

		ObjectAnimator animation = ObjectAnimator.ofFloat(source, "translationX", source.getTranslationX(), source.getTranslationX() - difx).setDuration(during);
		ObjectAnimator animation2 = ObjectAnimator.ofFloat(source, "translationY", source.getTranslationY(), source.getTranslationY() - dify).setDuration(during);

		AnimatorSet transformAnimation = new AnimatorSet();
		transformAnimation.play(animation).with(animation2);

		// The listener receives rightAnswer, so the outcome is handled only after the move ends.
		transformAnimation.addListener(new SelectWordAnswerAnimationListener(this, rightAnswer));
		
		transformAnimation.start();
	}

	private void animateToOrigin(final View source) {
		animating = true;

		float x = source.getTranslationX();
		float y = source.getTranslationY();

		// The current translation is the view's offset from its laid-out position, so its length
		// is the distance home, timed at the same speed as animateToTarget.
		double dis = Math.sqrt(Math.abs(x * x + y * y));

		float speed = getResources().getDimension(R.dimen.px_1300);
		int during = (int) (dis * 1000.0 / speed);

		ObjectAnimator animation = ObjectAnimator.ofFloat(source, "translationX", source.getTranslationX(), 0).setDuration(during);
		ObjectAnimator animation2 = ObjectAnimator.ofFloat(source, "translationY", source.getTranslationY(), 0).setDuration(during);

		AnimatorSet transformAnimation = new AnimatorSet();
		transformAnimation.play(animation).with(animation2);
		transformAnimation.addListener(new SelectWordAnimationResetListener(this));
		transformAnimation.start();
	}

	final void dragView(View source, MotionEvent event){
		// Event coordinates are relative to the view, so moving it by the touch point minus half
		// its size keeps its center under the finger: a touch at (80, 20) on a 100x100 view shifts
		// it by (30, -30).
		float dx = event.getX() - source.getWidth() / 2;
		float dy = event.getY() - source.getHeight() / 2;

		float current_X = source.getTranslationX() + dx;
		float current_Y = source.getTranslationY() + dy;

		source.setTranslationX(current_X);
		source.setTranslationY(current_Y);

		// Marks that a real drag happened, which handleDrop requires.
		touchedView = source;
	}
	
	boolean animating = false;
	
	private View touchedView;
	
	private View.OnTouchListener touchListener = new SelectWordTouchListener(this);

	final void handleDrop(final View source, MotionEvent event) {
		if (touchedView == null) {
			return;
		} else {
			// A drop counts as hitting the target when both center offsets are below this distance
			int offset = (int) (30.0f * ScaleUtils.getMaxScale());

			int centerx1 = viewCenterX(source);
			int centerx2 = viewCenterX(targetItem);
			int diffx = centerx1 - centerx2;

			int centery1 = viewCenterY(source);
			int centery2 = viewCenterY(targetItem);
			int diffy = centery1 - centery2;

			// Both axes must fall inside the offset, which makes the hit area a square: with a max
			// scale of 1.5 the limit is 45, so a drop 40 pixels right and 40 down still hits.
			if (Math.abs(diffx) < offset && Math.abs(diffy) < offset) {
				// The tag set by bindWordView holds this choice's model, and the answer counts as
				// right only when its word equals the question title exactly.
				ListenChooseWordModel model = (ListenChooseWordModel) source.getTag();
				String rightAnswer = currentChild.title; 
				boolean success = rightAnswer.equals(model.word);
				// A drop on the target always moves the choice onto it, right or wrong; only the
				// flag passed along differs.
				animateToTarget(source, success);
			} else {
				// Missing the target plays sound 1008 and slides the choice back.
				playWrongSound();
				animateToOrigin(source);
			}
		}
	}

	private void bindWordView(ImageView imageView, ListenChooseWordModel word) {
		if(word == null){
			imageView.setVisibility(View.INVISIBLE);
		} else{
			imageView.setVisibility(View.VISIBLE);
			
			ImageProxy.displayImage(imageView, word.filepath);
			// handleDrop reads this tag back to learn which choice was dropped.
			imageView.setTag(word);
		}
		// Resetting translation returns a choice dragged or animated during the last question to
		// its layout position, whether it is shown or hidden.
		imageView.setTranslationX(0);
		imageView.setTranslationY(0);
	}

	public void handleWordTouch(MotionEvent event, ListenChooseWordModel model) {
		// The chosen model is kept in currentWord before the event reaches the detector.
		currentWord = model;
		// One GestureDetector, created on the first touch, serves all four choices.
		if (gestureDetector == null) {
			gestureDetector = new GestureDetector(this, new SelectWordGestureListener(this));
		}
		gestureDetector.onTouchEvent(event);
	}
	
	void showResult(boolean rightAnswer){
		// Right answers play sound 1007 through stopMediaPlayer; wrong ones play sound 1008.
		if(rightAnswer){
			stopMediaPlayer();
		} else{
			playWrongSound();
		}
		final int resId = rightAnswer ? R.drawable.game_choose_success : R.drawable.game_choose_failed;

		final DialogGameShowImg dialog = new DialogGameShowImg(this, null, resId, -1, 720);
		// When the image dialog is dismissed, SelectWordNextPageDismissListener takes over.
		dialog.setOnDismissListener(new SelectWordNextPageDismissListener(this));
		dialog.showAtLocation(getWindow().getDecorView().getRootView(), Gravity.CENTER, 0, 0);

		// Clearing the handler first leaves a single pending runnable, which receives the dialog
		// after 2000 ms.
		getHandler().removeCallbacksAndMessages(null);
		getHandler().postDelayed(new SelectWordDismissImgRunnable(this, dialog), 2000);
	}

	public void stopMediaPlayer() {
		SoundEffectManager.getInstance().playSound(1007);
	}
	
	public void playWrongSound() {
		SoundEffectManager.getInstance().playSound(1008);
	}
}
