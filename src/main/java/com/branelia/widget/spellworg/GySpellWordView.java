/*
 * Runs a drag-and-drop spelling game. setDataList takes the current word from the SpellModel card
 * list, shows its cover image, places one draggable letter tile per character at shuffled preset
 * points, and builds a bottom row of slots plus a speaker icon. Each tile's touch listener calls
 * pressMedal, moveMedal and releaseMedal, which snap the tile onto a matching slot, send it back
 * to its last point, or keep it where it was dropped. When checkFinish finds a slot for every
 * tile, showFinishScreen advances wordPos: an upper-case pass comes first, then a lower-case pass,
 * then the finish step. saveProgress writes the position, case and tile points back through
 * SpellWorkManager.
 */
package com.branelia.widget.spellworg;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;

import com.branelia.AppEnvironment;
import com.branelia.activity.TtsBaseActivity;
import com.branelia.library.GameSpellWordActivity;
import com.branelia.manager.SoundEffectManager;
import com.branelia.manager.SpellWorkManager;
import com.branelia.network.model.SpellModel;
import com.branelia.network.model.SpellWordModel;
import com.branelia.util.CharTileUtils;
import com.branelia.widget.DialogGameFinish1;
import com.branelia.widget.DialogGameFinish1.GameFinishDismissInterface;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.ImageProxy;

import java.util.ArrayList;
import java.util.Collections;

public class GySpellWordView extends FrameLayout{
	private String sceneGameId;
	SpellModel spellModel;
	ArrayList<SpellWordModel> cardList = new  ArrayList<SpellWordModel>();
	/**
	 * Index into cardList; setDataList returns without changes when it is at or past the list
	 * size.
	 */
	int wordPos;  //第几个word
	/**
	 * One slot per letter in word order, rebuilt by initBottomLayout; bottonImageViews holds the
	 * same slot views at the same indexes.
	 */
	private ArrayList<TargetCharModel> targetCharModels = new ArrayList<TargetCharModel>();
	/**
	 * One entry per draggable tile in word order, each holding its last accepted point;
	 * saveProgress stores them in this order and setDataList restores them by the same index.
	 */
	private ArrayList<CharModel> charModels = new ArrayList<CharModel>();
	private LinearLayout bottomLayout;
	/**
	 * Set by pressMedal and cleared by releaseMedal; moveMedal moves a tile only while it is true.
	 */
	private boolean isMoving;
	private ArrayList<ImageView> bottonImageViews = new ArrayList<ImageView>();
	private ImageView hint,bgIv;
	private String word;
	private int itemW,itemH;
	/**
	 * Preset tile positions, shuffled on every setDataList call; tile i takes points.get(i), so a
	 * word cannot have more letters than this list has entries.
	 */
	private ArrayList<CharPoint> points = CharTileUtils.createCharPoints(getContext());
	
	/**
	 * Progress value sent to updateSeekBar. It goes up by one per finished word and is reset to 0
	 * when the finish dialog is shown.
	 */
	int index = 0;
	/**
	 * Which case pass is running; the upper-case pass comes first.
	 */
	boolean isUpper = true;
	
	public GySpellWordView(Context context) {
		this(context, null);
	}

	public GySpellWordView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public GySpellWordView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// initBottomLayout later sets itemH to px_96, so tiles built by later setDataList calls
		// use that height.
		itemH = (int) getResources().getDimension(R.dimen.px_100);
		itemW = (int) getResources().getDimension(R.dimen.px_100);
		for (int i = 0; i < points.size(); i++) {
			GyLog.e("points---X" + points.get(i).x , "points---Y" + points.get(i).y);
		}
		
	}
	
	/**  检测移动的卡片与背景图重叠
	 */
	private boolean checkCardIntersectBg(View v) {
		// getCenter gives the top-left corner, so adding half the width gives the tile's centre.
		// That centre is compared with the cover image's centre as setDataList places it: x is
		// screenHeight/2, and y is (screenWidth*4/5 - 340)/2 + 170 = screenWidth*2/5. The limits
		// are px_195 horizontally and px_150 vertically.
		if (Math.abs(getCenter(v)[0] + v.getWidth() / 2 - AppEnvironment.screenHeight /2) < (int) getResources().getDimension(R.dimen.px_195)  &&
			Math.abs(getCenter(v)[1] + v.getHeight() / 2 - AppEnvironment.screenWidth * 2 / 5 ) < (int) getResources().getDimension(R.dimen.px_150)) {
			return true;
		}
		
		
		return false;
	}

	/**  检测移动的卡片与其他卡片重叠
	 */
	private boolean checkCardIntersectCard(View v) {
		boolean intersect = false;
		for (int i = 0; i < charModels.size(); i++) {
			// Requiring both coordinates to differ skips the dragged tile itself, and also skips
			// any tile that shares exactly its x or its y. The px_100 limit equals the starting
			// tile size, so a hit means the top-left corners are less than one tile apart on both
			// axes.
			if (getCenter(v)[0] != getCenter(charModels.get(i).mView)[0] && getCenter(v)[1] != getCenter(charModels.get(i).mView)[1] &&
				Math.abs(getCenter(v)[0] - getCenter(charModels.get(i).mView)[0]) < (int) getResources().getDimension(R.dimen.px_100) &&
				Math.abs(getCenter(v)[1] - getCenter(charModels.get(i).mView)[1]) < (int) getResources().getDimension(R.dimen.px_100)) {
				intersect = true;
				break;
			}
		}
		return intersect;
	}
	
	private boolean checkCardIntersectHInt(View v) {
		// Checks whether the tile's top-left corner lies within px_100 of the speaker icon's
		// top-left corner on both axes.
		return Math.abs(getCenter(v)[0] - getCenter(hint)[0]) < (int) getResources().getDimension(R.dimen.px_100) &&
				Math.abs(getCenter(v)[1] - getCenter(hint)[1]) < (int) getResources().getDimension(R.dimen.px_100); 
		
	}
	
	/**
	 * 检测是否完成单词
	 */
	private boolean checkFinish() {
		// Stays true when charModels is empty, so a tile-less word counts as finished.
		boolean is = true;
		for (CharModel model : charModels) {
			if (CharModel.isScuess(model, targetCharModels) == null) {
				is = false;
				break;
			}
		}
		
		return is;
	}
	
	/**
	 * Returns the top-left corner in screen coordinates, not the centre; every overlap and snap
	 * check compares these corners.
	 */
	private int[] getCenter(View view) {
		int[] point = new int[2];
		view.getLocationOnScreen(point);//控件的左上座标
		return point;
	}
	
	private void initBottomLayout(final String text) {
		targetCharModels.clear();
		bottonImageViews.clear();
		bottomLayout = new LinearLayout(getContext());
		// The row's height uses itemH before the horn code below resets it.
		bottomLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, itemH));
		bottomLayout.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
		for (int i = 0; i < text.length(); i++) {
			ImageView view = new ImageView(getContext());
			view.setLayoutParams(new ViewGroup.LayoutParams(itemW, itemH));
			view.setBackgroundResource(R.drawable.char_bg);
			view.setScaleType(ScaleType.FIT_XY);
			
			View empty = new View(getContext());
			// A px_8 spacer goes before every slot, so the row alternates spacer and slot and each
			// slot's index in bottonImageViews equals its letter index.
			empty.setLayoutParams(new ViewGroup.LayoutParams((int) getResources().getDimension(R.dimen.px_8), ViewGroup.LayoutParams.MATCH_PARENT));
			bottomLayout.addView(empty);
			
			bottomLayout.addView(view);
			bottonImageViews.add(view);
			TargetCharModel model = TargetCharModel.create(view, text.charAt(i));
			targetCharModels.add(model);
		}
		
		// Added at child index 0 so the row is drawn beneath the cover image and the tiles.
		addView(bottomLayout,0);
		bottomLayout.setTranslationX(0);
		// onMeasure makes the view screenWidth tall, so this puts the row px_108 above the bottom
		// edge.
		bottomLayout.setTranslationY(AppEnvironment.screenWidth - (int)getResources().getDimension(R.dimen.px_108));
		
		hint = new ImageView(getContext());
		itemH = (int) getResources().getDimension(R.dimen.px_96);
		itemH = (int) getResources().getDimension(R.dimen.px_96);
		hint.setLayoutParams(new ViewGroup.LayoutParams(itemH, itemH));
		hint.setImageResource(R.drawable.horn1);
		hint.setScaleType(ScaleType.FIT_XY);
		addView(hint);
		// Places the speaker px_40 left of the horizontal middle and px_268 above the bottom edge.
		hint.setTranslationX(AppEnvironment.screenHeight / 2 - getResources().getDimension(R.dimen.px_40));
		hint.setTranslationY(AppEnvironment.screenWidth - (int)getResources().getDimension(R.dimen.px_268));
		hint.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				((TtsBaseActivity) getContext()).speakWord(text.toLowerCase());
			}
		});
	}
	
	final void moveMedal(View medal,CharModel charModel,MotionEvent ev) {
		// Acts only when the first pointer has id 0, so a second finger does not drag.
		if (isMoving  && ev.getPointerId(0) <= 0) {
			// Event coordinates are relative to the touched tile, so the current translation is
			// added and half the size is subtracted to keep the finger at the tile's centre.
			// Example: a 100-wide tile at translationX 300 touched at x 70 moves to 70 - 50 + 300
			// = 320.
			float x = ev.getX() - medal.getWidth()/2 + medal.getTranslationX(); 
			float y = ev.getY() - medal.getHeight()/2 + medal.getTranslationY();
			GyLog.e("newX:",String.valueOf(x), "---------newY:",String.valueOf(y));
			
			medal.setTranslationX(x);
			medal.setTranslationY(y);
		}
	}
	
	final void pressMedal(View medal,CharModel charModel,MotionEvent ev) {
		if (ev.getPointerId(0) <= 0) {
			isMoving = true;
			postInvalidate();
		}
	}
	
	final void releaseMedal(View medal,CharModel charModel,MotionEvent ev) {
		if (ev.getPointerId(0) <= 0) {
			int[] ii = getCenter(charModel.mView);
			GyLog.e(String.format("moveitem pos ( %d, %d)", ii[0], ii[1]));
			
			if (isMoving) {
				TargetCharModel model = CharModel.isScuess(charModel, targetCharModels);
				// Snaps the tile onto the slot only when the slot's letter equals the tile's
				// letter, then records the slot corner as the tile's new resting point.
				if (model != null && model.targetChar == charModel.mChar) {
					int[] point = getCenter(model.targetView);//控件的左上座标
					medal.setTranslationX(point[0]);
					medal.setTranslationY(point[1]);
					
					CharPoint p = new CharPoint();
					p.x = point[0];
					p.y = point[1];
					// Finds the tile by view identity so the stored point is updated in the list
					// that saveProgress reads.
					for (int i = 0; i < charModels.size(); i++) {
						if (charModels.get(i).mView == charModel.mView) {
							charModels.get(i).point = p;
						}
					}
					
					playGameSuccessSound();

				}else if (getCenter(medal)[1] >= (int) getResources().getDimension(R.dimen.px_460) || checkCardIntersectBg(medal) || checkCardIntersectCard(medal) || checkCardIntersectHInt(medal)) {
					playWrongSound();
					int x = 0, y = 0;
					for (int i = 0; i < charModels.size(); i++) {
						if (charModels.get(i).mView == charModel.mView) {
							x = charModel.point.x;
							y = charModel.point.y;
						}
					}
					medal.setTranslationX(x);
					medal.setTranslationY(y);
					
				}else {
					// Any other drop is accepted where it landed, and that becomes the point a
					// later rejected drop returns to.
					CharPoint p = new CharPoint();
					p.x = getCenter(medal)[0];
					p.y = getCenter(medal)[1];
					
					for (int i = 0; i < charModels.size(); i++) {
						if (charModels.get(i).mView == charModel.mView) {
							charModels.get(i).point = p;
						}
					}
				}
			}
			
			isMoving = false;
			postInvalidate();
		}
	}
	
	
	public interface OnGameFinishListener{
		void onGameFinish();
	}
	
	OnGameFinishListener onGameFinishListener;
	
	public void SetOnGameFinishListener(OnGameFinishListener listener) {
		onGameFinishListener = listener;
	}
	
	private void showFinishScreen() {
		((TtsBaseActivity) getContext()).speakWord(word.toLowerCase());
		// Waits 300 ms after speaking the word. At the last upper-case word it restarts at word 0
		// in lower case. At the last lower-case word it shows the finish dialog on first play,
		// otherwise it loads no new word but still counts one. recordAnswer runs in both
		// lower-case cases.
		getHandler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				boolean isNewWord = false;
				if (isUpper) {
					if (wordPos == cardList.size() - 1) {
						wordPos = 0;
						isUpper = false;
						setDataList(spellModel, isUpper,false);
						isNewWord = true;
					}else {
						wordPos ++;
						setDataList(spellModel, isUpper,false);
						isNewWord = true;
					}
				}else{
					if (wordPos == cardList.size() - 1) {
						playOkSound();
						
						boolean isFirst = ((TtsBaseActivity)getContext()).checkFirstPlay("spell", spellModel.spellid);
						if (isFirst) {
							SoundEffectManager.getInstance().playSound(SoundEffectManager.getRandomGameFinishMusicId());
							DialogGameFinish1 finishDialog = new DialogGameFinish1(getContext(), new GameFinishDismissInterface() {
								
								@Override
								public void gameFinishDismiss() {
									if (onGameFinishListener != null) {
										onGameFinishListener.onGameFinish();
									}
									// Dismissing the dialog resets to the first word in upper case
									// before the activity is closed.
									wordPos = 0;
									isUpper = true;
									setDataList(spellModel, isUpper,false);
									
									((TtsBaseActivity)getContext()).closeActivity();
								}
							});
							finishDialog.showAtLocation(((TtsBaseActivity)getContext()).getWindow().getDecorView().getRootView(), Gravity.NO_GRAVITY, 0, 0);
							isNewWord = false;
						}else {
							isNewWord = true;
						}
						((TtsBaseActivity)getContext()).recordAnswer(spellModel.spellid);
					}else {
						wordPos ++;
						setDataList(spellModel, isUpper,false);
						isNewWord = true;
					}
				}
				if (!isNewWord) {
					index = 0;
				}else{
					index ++;
				}
				((GameSpellWordActivity)getContext()).updateSeekBar(index);
			}
		}, 300);
	}
	
	public void hintWord(boolean isHighlight) {
		// The speak call is inside the loop, so it is issued once per letter. Passing false clears
		// every slot image with resource 0.
		for (int i = 0; i < word.length(); i++) {
			GyLog.e("使用道具——----" + word.charAt(i) + "-----" + isHighlight);
			if (isHighlight) {
				if (isUpper) {
					bottonImageViews.get(i).setImageResource(CharTileUtils.upperHighlightDrawables.get(word.charAt(i)));
				}else {
					bottonImageViews.get(i).setImageResource(CharTileUtils.lowerHighlightDrawables.get(word.charAt(i)));
				}
				((TtsBaseActivity) getContext()).speakWord(word.toLowerCase());
			}else {
			  	bottonImageViews.get(i).setImageResource(0);
			}
		}
	}

	public void loadWordMp3(String wordName){
		((TtsBaseActivity) getContext()).cacheWordMp32(wordName);
	}
	
	  @Override
	  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {  
		  // Forces an exact size of screenHeight wide by screenWidth tall whatever the parent asks
		  // for; all placement arithmetic in this class uses these two values.
		  int width = AppEnvironment.screenHeight;
		  int height = AppEnvironment.screenWidth;
		  super.onMeasure(MeasureSpec.makeMeasureSpec(width,  
	                MeasureSpec.EXACTLY),MeasureSpec.makeMeasureSpec(height,  
	                        MeasureSpec.EXACTLY));  
	    }  
	
	

	public void playGameSuccessSound() {//游戏完成和答对的时候播放
		// Called after each correct snap: it finishes the word when every tile is placed,
		// otherwise it plays the correct sound.
		if (checkFinish()) {
			showFinishScreen();
		}else {
			playOkSound();
		}
		
		
	}
	
	public void playOkSound(){
		SoundEffectManager.getInstance().playSound(1120);
	}
	
	public void playWrongSound() {//答错的时候播放
		SoundEffectManager.getInstance().playSound(1119);
	}
	
	
	public void saveProgress() {
		ArrayList<DBChartModel> centerPoints = new ArrayList<DBChartModel>();
		for (CharModel model : charModels) {
			DBChartModel point = new DBChartModel();
			point.cr = model.mChar;
			point.point = model.point;
			centerPoints.add(point);
		}
		
		spellModel.pos = wordPos;
		spellModel.curCard = centerPoints;
		spellModel.isUpper = isUpper;
		// Inserts a record when none exists for this spellid, otherwise updates it.
		SpellModel querySpellWordMessage = SpellWorkManager.getInstance().querySpellWordMessage(spellModel.spellid);
		if (querySpellWordMessage == null) {
			SpellWorkManager.getInstance().addSpellWordMessage(spellModel);
		}else{
			SpellWorkManager.getInstance().upDataMessage(spellModel);
		}
	}
	
	
	
	
	
	public void setDataList(SpellModel spellModel, boolean isUpper,boolean isReturn) {
		if (spellModel == null) {
			return;
		}
		
		this.spellModel = spellModel;
		// The null and empty checks below return before any views are removed, so the previous
		// word stays on screen.
		cardList = spellModel.cardlist;
		
		if (cardList == null || cardList.size() <= 0) {
			return;
		}
		
		if (wordPos >= cardList.size()) {
			return;
		}
		
		for (int i = 0; i < cardList.size(); i++) {
			GyLog.e("model.coverpath---------", cardList.get(i).coverpath);
		}

		this.isUpper = isUpper;
		if (isReturn) {
			// Restores the saved word index only when resuming; a normal call keeps the current
			// wordPos.
			wordPos = spellModel.pos;
		}
		GyLog.e("wordPos-----" +wordPos);
		SpellWordModel model = cardList.get(wordPos);
		word = model.wordtitle;
		// Caches audio for the word as stored, before the case change and trim.
		loadWordMp3(word);
		if (isUpper) {
			word = word.toUpperCase().trim();
		}else {
			word = word.toLowerCase().trim();
		}
		
		// Removes the old bottom row and speaker too; initBottomLayout adds them again at the end.
		removeAllViews();
		targetCharModels.clear();
		charModels.clear();
		
		
		Collections.shuffle(points);
		
		bgIv = new ImageView(getContext());
		bgIv.setLayoutParams(new ViewGroup.LayoutParams((int) getResources().getDimension(R.dimen.px_340), (int) getResources().getDimension(R.dimen.px_340)));
		bgIv.setScaleType(ScaleType.CENTER_INSIDE);
		this.addView(bgIv);
		// Centres the cover image horizontally and within the top four fifths. For example, with
		// screenHeight 1280 and a 340 image, translationX is (1280 - 340) / 2 = 470.
		bgIv.setTranslationX((AppEnvironment.screenHeight - (int) getResources().getDimension(R.dimen.px_340)) / 2);
		bgIv.setTranslationY((AppEnvironment.screenWidth * 4 / 5 - (int) getResources().getDimension(R.dimen.px_340)) / 2);
		ImageProxy.displayImage(bgIv, model.coverpath);
		
		
		for (int i = 0; i < word.length(); i++) {
			ImageView view = new ImageView(getContext());
			int x;
			int y;
			CharPoint point = points.get(i);
			// When resuming, a saved point replaces the shuffled one by index, which assumes
			// curCard has an entry for every letter.
			if (isReturn && spellModel.curCard != null) {
				if (spellModel.curCard.get(i).point != null) {
					point = spellModel.curCard.get(i).point;
				}
			}
			x = point.x;
			y = point.y;
			view.setLayoutParams(new ViewGroup.LayoutParams(itemW, itemH));
			if (!isUpper) {
				view.setImageResource(CharTileUtils.lowerCaseDrawables.get(word.charAt(i)));
			}else {
				view.setImageResource(CharTileUtils.upperCaseDrawables.get(word.charAt(i)));
			}
			
			view.setScaleType(ScaleType.FIT_XY);
			this.addView(view);
			view.setTranslationX(x);
			view.setTranslationY(y);
			
			final CharModel charModel = CharModel.create(view, word.charAt(i));
			// The tile's resting point starts as its placement point.
			charModel.point = point;
			
			charModels.add(charModel);
			
			
			view.setOnTouchListener(new OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// 不让父控件拦截触摸事件
					getParent().requestDisallowInterceptTouchEvent(true);
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						pressMedal(v, charModel, event);
					}else if (event.getAction() == MotionEvent.ACTION_MOVE) {
						moveMedal(v,  charModel, event);
					}else if (event.getAction() == MotionEvent.ACTION_UP || 
							event.getAction() == MotionEvent.ACTION_CANCEL) {
						releaseMedal(v, charModel, event);
					}
					// Consumes every event, which is needed for MOVE and UP to keep arriving after
					// DOWN.
					return true;
				}
			});
			
		}
		
		initBottomLayout(word);
	}

	public void setSceneId(long gameid) {
		// Appends the class name to the numeric id to form the scene key.
		sceneGameId = gameid + getClass().getName();
		GyLog.d("abcde setSceneId  sceneId:", gameid + ", sceneGameId:" + sceneGameId);
	}

	
}
