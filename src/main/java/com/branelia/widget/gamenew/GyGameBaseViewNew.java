/*
 * Runs a drag-and-drop puzzle where pieces are scattered around a stage image and the player drags
 * each one onto its target spot. setData builds the stage, nine scatter slots and per-piece target
 * rects, with the stage, the targets and the slot size coming from subclass hooks. It then adds
 * one ImageView per piece and calls replay, which gives each piece a shuffled slot or restores a
 * saved record and positions it through placeItem. A touch goes press, move, release: press starts
 * an animation and locks the piece as pressedMedalItem, move drags it by translation, and release
 * asks the subclass isPlaceSuccess, then animates the piece onto its target or back to its slot.
 * Progress is saved to and loaded from the object database under a key built from scene id, class
 * name, map id and game index.
 */
package com.branelia.widget.gamenew;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.branelia.AppEnvironment;
import com.branelia.activity.TtsBaseActivity;
import com.branelia.db.GyObjectDbManger;
import com.branelia.manager.SoundEffectManager;
import com.branelia.network.model.JigsawModel;
import com.branelia.util.DateUtils;
import com.branelia.util.ImageSaveUtil;
import com.branelia.util.StringUtils;
import com.branelia.widget.DialogGameFinish;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.ToastUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * The piece list and the deduplicated target list are static, so every instance shares them, and
 * setData or replay on any instance resets them for all.
 */
public abstract class GyGameBaseViewNew extends FrameLayout {
	// 图片对象(含位置、缩放、旋转)
	public static ArrayList<MedalItemNew> medalItems = new ArrayList<MedalItemNew>();
	// 实际所匹配的像放置的区域
	public static ArrayList<PlaceItemNew> actualPlace = new ArrayList<PlaceItemNew>();

	// 完成监听
	OnGameFinishListener onGameFinishListener;

	/**
	 * Invoked only when the finish dialog is dismissed, just before the hosting activity is
	 * closed.
	 */
	public interface OnGameFinishListener {
		void onGameFinish();
	}

	public void SetOnGameFinishListener(OnGameFinishListener onGameFinishListener) {
		this.onGameFinishListener = onGameFinishListener;
	}

	// 记录数据
	private GameRecordDataNew recordData;
	// 场景对象Id
	private long sceneId;
	// 场景中游戏id
	private String sceneGameId;

	// 地图id
	private String circleMapId;

	// 背景
	private ImageView bgIv;
	// 背景图url
	private String bgUrl;
	// 合成图显示区域（要遵循原图比例）
	private PlaceItemNew stageRect = new PlaceItemNew();
	// 目标位置（现在其实就是合成图位置）
	private ArrayList<PlaceItemMulti> dstRects = new ArrayList<PlaceItemMulti>();
	// 源位置（备选图位置）
	private ArrayList<PlaceItemNew> srcRects = new ArrayList<PlaceItemNew>();
	// 数据列表
	private ArrayList<JigsawModel> dataList = new ArrayList<JigsawModel>();

	// 移动中
	boolean isMoving;
	// 显示启动动画中
	boolean showingStartAnimation;
	// 选中的图片
	MedalItemNew pressedMedalItem;

	// 完成
	private boolean finished = false;

	public GyGameBaseViewNew(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public GyGameBaseViewNew(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GyGameBaseViewNew(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Width is taken from screenHeight and height from screenWidth, both exact, so parent
		// constraints are ignored; createSrcPlace likewise treats screenWidth as the vertical
		// extent when placing the bottom row.
		int heightSpec = AppEnvironment.screenHeight;
		int widthSpec = AppEnvironment.screenWidth;
		super.onMeasure(MeasureSpec.makeMeasureSpec(heightSpec, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(widthSpec, MeasureSpec.EXACTLY));
	}

	// 设置背景和拼图数据
	public void setData(String bgUrl, ArrayList<JigsawModel> dataList) {
		// Everything from a previous call is dropped first, including the shared static lists, so
		// setData can be called again to load a new puzzle.
		removeAllViews();
		this.dataList.clear();
		medalItems.clear();
		dstRects.clear();
		srcRects.clear();
		actualPlace.clear();

		this.bgUrl = bgUrl;
		// The stage must exist before the scatter and target rects because both are laid out
		// relative to it; its scale is captured in hbl for the image-load callback below.
		stageRect = createStagePlace();
		final float hbl = stageRect.scale;
		srcRects.addAll(createSrcPlace(stageRect, this.dataList));
		// 设置jigsawModel数据
		this.dataList.addAll(dataList);
		// createDstPlace must return at least as many entries as pieces created below, each with a
		// non-empty placeItemNews list, since entry i and its first rect are read directly.
		dstRects.addAll(createDstPlace(stageRect, this.dataList));

		// 添加背景
		bgIv = new ImageView(getContext());
		// The background view is sized and offset to cover exactly the stage rect.
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.leftMargin = (int) stageRect.left;
		lp.topMargin = (int) stageRect.top;
		lp.width = (int) stageRect.width();
		lp.height = (int) stageRect.height();
		addView(bgIv, lp);
		ImageProxy.displayImage(bgIv, bgUrl);

		// 添加所有图片对象
		final int size = Math.min(this.dataList.size(), srcRects.size());
		// size is the smaller of model count and slot count, e.g. twelve models and nine slots
		// give nine pieces; the extra models get no view.
		for (int i = 0; i < size; i++) {
			final MedalItemNew medalItem = new MedalItemNew();
			medalItems.add(medalItem);
			if (i < this.dataList.size()) {
				// Only models with isHave 1 get an image url; the others keep a null url, which
				// later selects the transparent placeholder and leaves the piece without a touch
				// listener.
				if (this.dataList.get(i).isHave == 1) {
					// 已收集
					medalItem.url = this.dataList.get(i).coverPath;
				} else if (i < this.dataList.size() - 2) {
				}

				medalItem.title = this.dataList.get(i).title;

				// A location containing "-" marks the piece as outside the group, so checkFinish
				// does not wait for it.
				if (this.dataList.get(i).location.contains("-")) {
					medalItem.isNotGroup = true;
				}
			}
			medalItem.dstPos = dstRects.get(i);
			// A target with no height yet cannot be used for placement, so the piece is positioned
			// only once its bitmap arrives.
			if (medalItem.dstPos.placeItemNews.get(0).bottom <= 0)// 目标位置尚无尺寸，等图片加载完成后再计算
			{
				medalItem.initDstPos = false;
			} else {
				medalItem.initDstPos = true;
			}
			medalItem.iv = new ImageView(getContext());
			medalItem.iv.setScaleType(ImageView.ScaleType.FIT_XY);
			addView(medalItem.iv);

			// 加载图片
			if (!TextUtils.isEmpty(medalItem.url)) {
				ImageProxy.displayImage(medalItem.iv, medalItem.url, new ImageLoadingListener() {

					@Override
					public void onLoadingStarted(String imageUri, View view) {
					}

					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
					}

					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

						// 加载完成回调更新bitmap信息，重放显示位置
						if (!medalItem.initDstPos && loadedImage != null && !loadedImage.isRecycled()) {
							if (medalItem.dstPos.placeItemNews == null) {
								return;
							}
							// Setting the flag first makes this run once; each target rect is then
							// sized from the bitmap times the stage scale, e.g. a 200×100 bitmap
							// with hbl 0.5 gives 100×50 rects from each rect's top-left, and
							// placeItem repositions the view.
							medalItem.initDstPos = true;
							for (int i = 0; i < medalItem.dstPos.placeItemNews.size(); i++) {
								medalItem.dstPos.placeItemNews.get(i).right = medalItem.dstPos.placeItemNews.get(i).left
										+ loadedImage.getWidth() * hbl;
								medalItem.dstPos.placeItemNews.get(i).bottom = medalItem.dstPos.placeItemNews.get(i).top
										+ loadedImage.getHeight() * hbl;
							}

							placeItem(medalItem);
						}
					}

					@Override
					public void onLoadingCancelled(String imageUri, View view) {
					}
				});
			} else {
				// 加载空位置透明图
				ImageProxy.displayResImage(medalItem.iv, R.drawable.game_invisible_item, false);
				// Placeholders count as ready at once, since they have no bitmap to wait for.
				medalItem.initDstPos = true;
			}

			if (!TextUtils.isEmpty(medalItem.url)) {
				medalItem.iv.setOnTouchListener(new OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						// Stops ancestors from intercepting the gesture while a piece is being
						// dragged.
						getParent().requestDisallowInterceptTouchEvent(true);
						// 正在加载（未获得初始位置信息）的不能拖动，其它随便拖动
						if (!medalItem.initDstPos) {
							// Returning false leaves the gesture unconsumed, so a piece whose
							// image is still loading cannot be dragged.
							return false;
						} else {
							// The subclass hook sees every event first; the action then routes to
							// press, move or release, each of which acts only when the first
							// pointer id is zero or less.
							onTouchMedalItem(event, medalItem);
							if (event.getAction() == MotionEvent.ACTION_DOWN) {
								pressMedal(v, medalItem, event);
							} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
								moveMedal(v, medalItem, event);
							} else if (event.getAction() == MotionEvent.ACTION_UP
									|| event.getAction() == MotionEvent.ACTION_CANCEL
									|| event.getAction() == MotionEvent.ACTION_POINTER_UP) {
								releaseMedal(v, medalItem, event);
							}
							return true;
						}
					}
				});
			}
		}

		// replay assigns slots and places every piece, so setData leaves the board ready to play.
		replay();
	}

	// 触摸图片时的回调，子类可重写
	public void onTouchMedalItem(MotionEvent event, MedalItemNew medalItem) {
	}

	// 分散片创建放置位置（舞台左侧、下方、右侧各三个）
	public ArrayList<PlaceItemNew> createSrcPlace(PlaceItemNew stageRect, ArrayList<JigsawModel> dataList) {
		// Nine slots, three per side: left column, row below, right column. Example: stage left
		// 300, width 600 and a 100×100 piece give left-column lefts of 300 − 100 − 50 = 150, so
		// slot centers sit one sixth of the stage width outside the edge. Edges come from the
		// field stageRect and sizes from the argument; setData passes the field, so they agree.
		float width = stageRect.width();
		float height = stageRect.height();
		int[] jigsawSize = createJigsawSize(stageRect);
		int jigsawWidth = jigsawSize[0];
		int jigsawHeight = jigsawSize[1];
		// 舞台下方剩余空间
		float bottomSpace = AppEnvironment.screenWidth - stageRect.bottom;
		Random random = new Random();
		ArrayList<PlaceItemNew> out = new ArrayList<PlaceItemNew>();
		for (int i = 0; i < 9; i++) {
			PlaceItemNew place = new PlaceItemNew();
			out.add(place);
			if (i < 3) {
				// 左侧
				place.left = this.stageRect.left - width / 6f - jigsawWidth / 2;
				place.top = this.stageRect.top + height / 3f * (i + 0.5f) - jigsawHeight / 2;
			} else if (i < 6) {
				// 下方
				place.left = this.stageRect.left + width / 3f * (i - 3 + 0.5f) - jigsawWidth / 2;
				// The bottom row is centered vertically in the gap between the stage bottom and
				// screenWidth.
				place.top = this.stageRect.bottom + bottomSpace / 2f - jigsawHeight / 2;
			} else {
				// 右侧
				place.left = this.stageRect.right + width / 6f - jigsawWidth / 2;
				place.top = this.stageRect.top + height / 3f * (i - 6 + 0.5f) - jigsawHeight / 2;
			}
			// nextInt(7) yields 0 to 6, so the rotation is one of −90, −60, … 90 degrees;
			// placeItem uses it for image pieces only when placeJigsawRotate returns true.
			place.rotate = random.nextInt(7) * 30 - 90;
			place.right = place.left + jigsawWidth;
			place.bottom = place.top + jigsawHeight;
		}
		return out;
	}

	// 分散片是否放置有角度
	public boolean placeJigsawRotate() {
		// Subclasses return true to keep the random slot rotation on pieces; with false every
		// image piece rests upright.
		return false;
	}

	// 分散片创建放置图片大小
	public abstract int[] createJigsawSize(PlaceItemNew stageRect);

	// 创建舞台放置位置
	public abstract PlaceItemNew createStagePlace();

	// 创建合图放置位置
	public abstract ArrayList<PlaceItemMulti> createDstPlace(PlaceItemNew stageRect, ArrayList<JigsawModel> dataList);

	// 获取素材位置
	public ArrayList<PlaceItemNew> getRandomSrcRect(ArrayList<PlaceItemNew> src) {
		// Copies before shuffling, so the slot list itself keeps its order.
		ArrayList<PlaceItemNew> out = new ArrayList<PlaceItemNew>();
		out.addAll(src);
		Collections.shuffle(out);
		return out;
	}

	// 获取图片对应原位置
	public PlaceItemMulti getDstRect(MedalItemNew medalItem) {
		return medalItem.dstPos;
	}

	// 重新开始
	public void replay() {
		// Rebuilds the shared actualPlace as the union of all target rects, deduplicated by
		// equals, so a rect shared by several pieces appears once.
		actualPlace.clear();
		for (PlaceItemMulti pnm : getDstRects()) {
			if (pnm.placeItemNews != null) {
				for (PlaceItemNew water : pnm.placeItemNews) {
					boolean isSame = false;
					for (PlaceItemNew placeItem : actualPlace) {
						if (placeItem.equals(water)) {
							isSame = true;
							break;
						}
					}
					if (!isSame) {
						actualPlace.add(water);
					}
				}
			}
		}

		// A loaded record, if any, supplies the finished flag; otherwise the game starts
		// unfinished.
		if (recordData == null) {
			finished = false;
		} else {
			finished = recordData.finished;
		}

		// 重新加载背景图
		ImageProxy.displayImage(bgIv, bgUrl);

		// Piece i takes shuffled slot i; setData creates no more pieces than there are slots, so
		// the index stays in range.
		ArrayList<PlaceItemNew> randomSrc = getRandomSrcRect(srcRects);
		final int size = medalItems.size();
		for (int i = 0; i < size; i++) {
			// 原分散图片
			MedalItemNew medalItem = medalItems.get(i);
			// 源位置
			medalItem.srcPos = randomSrc.get(i);
			// The record is applied only when its piece count matches, piece by piece in index
			// order, and its saved slot replaces the shuffled one; otherwise each piece starts
			// fresh and unfinished.
			if (recordData != null && recordData.medalDataList.size() == size) {
				MedalRecordItemNew mediRItem = recordData.medalDataList.get(i);
				medalItem.recordItem = mediRItem;
				medalItem.srcPos = mediRItem.srcPos;
				medalItem.finished = mediRItem.finished;
				medalItem.currentPos = mediRItem.currentPos;
				medalItem.isNotGroup = mediRItem.isNotGroup;
			} else {
				medalItem.recordItem = null;
				medalItem.finished = false;
			}

			placeItem(medalItem);
		}

		// The record is consumed once, so a later replay, e.g. from clickReplay, reshuffles
		// instead of restoring.
		recordData = null;
	}

	// 合成图定位
	final synchronized void placeItem(MedalItemNew item) {
		// source
		if (item.srcPos != null && item.recordItem == null) {
			// A piece without a record defaults to its slot at full scale; a restored piece keeps
			// its saved currentPos.
			item.currentPos = PlaceItemNew.create(item.srcPos);
			item.currentPos.scale = 1.0f;
		}

		// target
		if (item.initDstPos && item.srcPos != null) {
			// Restored pieces whose record has a url keep the saved position; all others are
			// recomputed here.
			if (item.recordItem == null || TextUtils.isEmpty(item.recordItem.url)) {
				if (!TextUtils.isEmpty(item.url)) {
					// The full-size target rect is moved so its center matches the slot center and
					// scaled to fit inside the slot, e.g. a 100×100 slot and a 200×400 target give
					// scale min(0.5, 0.25) = 0.25, a 50×100 image centered on the slot. The layout
					// keeps the target size and setScale shrinks it about the center.
					item.currentPos = PlaceItemNew.create(item.dstPos.placeItemNews.get(0));
					item.currentPos.scale = Math.min(item.srcPos.width() / item.dstPos.placeItemNews.get(0).width(),
							item.srcPos.height() / item.dstPos.placeItemNews.get(0).height());
					item.currentPos.offset(item.srcPos.centerX() - item.dstPos.placeItemNews.get(0).centerX(),
							item.srcPos.centerY() - item.dstPos.placeItemNews.get(0).centerY());
					if (placeJigsawRotate()) {
						item.currentPos.rotate = item.srcPos.rotate;
					} else {
						item.currentPos.rotate = 0;
					}
				} else {
					// Placeholders sit on their slot at 0.7 scale, upright.
					item.currentPos = PlaceItemNew.create(item.srcPos);
					item.currentPos.scale = 0.7f;
					item.currentPos.rotate = 0;
				}
			}

			// 定位
			LayoutParams lp = (LayoutParams) item.iv.getLayoutParams();
			if (lp == null) {
				lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			}
			// Layout margins hold the resting position; drags and animations move the view by
			// translation, so translation is reset here.
			lp.leftMargin = (int) item.currentPos.left;
			lp.topMargin = (int) item.currentPos.top;
			lp.width = (int) item.currentPos.width();
			lp.height = (int) item.currentPos.height();

			item.iv.setLayoutParams(lp);
			// Finished pieces draw upright at their full layout size instead of the resting scale
			// and angle.
			item.iv.setRotation(item.finished ? 0 : item.currentPos.rotate);
			item.iv.setTranslationX(0);
			item.iv.setTranslationY(0);
			item.iv.setScaleX(item.finished ? 1.0f : item.currentPos.scale);
			item.iv.setScaleY(item.finished ? 1.0f : item.currentPos.scale);
		}
	}

	// 判断图片是不是在目标位置，由子类判断
	public abstract boolean isPlaceSuccess(MedalItemNew item);

	// 拖拽
	final void moveMedal(final View view, final MedalItemNew item, MotionEvent event) {
		// Runs only while a press is active and its start animation has ended.
		if (isMoving && !showingStartAnimation && event.getPointerId(0) <= 0) {
			item.reset();
			// Event coordinates are local to the view, so subtracting half the size and adding the
			// current translation centers the view under the finger, e.g. a 100-wide view touched
			// at x 80 with translation 20 gets 80 − 50 + 20 = 50.
			float translationX = event.getX() - (view.getWidth() / 2) + view.getTranslationX();
			float translationY = event.getY() - (view.getHeight() / 2) + view.getTranslationY();
			view.setTranslationX(translationX);
			view.setTranslationY(translationY);
		}
	}

	// 拖拽开始
	final void pressMedal(View v, MedalItemNew item, MotionEvent event) {
		// Only one piece can be held: pressedMedalItem stays set until the end or finish animation
		// completes, so presses on other pieces are ignored meanwhile.
		if (!isMoving && pressedMedalItem == null && event.getPointerId(0) <= 0) {
			isMoving = true;
			showingStartAnimation = true;
			showStartAnimation(v, item);
			pressedMedalItem = item;
			postInvalidate();
		}
	}

	// 拖拽结束（放回源位置或者合图位置）
	final void releaseMedal(final View v, final MedalItemNew item, MotionEvent event) {
		if (event.getPointerId(0) <= 0) {
			// A release during the start animation skips judging the drop; clearing isMoving below
			// makes that animation's end handler send the piece back to its slot.
			if (isMoving && !showingStartAnimation) {

				if (isPlaceSuccess(item)) {
					showFinishAnimation(v, item);

					// When the puzzle already reads as complete, the word sound is skipped and the
					// finish sequence follows the landing animation.
					if (!checkFinish()) {
						playOkSound(item.title);
					}
				} else {
					showEndAnimation(v, item);
					playWrongSound();
				}

			}

			// isMoving is cleared on every primary-pointer release, while pressedMedalItem stays
			// set until an animation ends.
			isMoving = false;
			postInvalidate();
		}
	}

	// 检查是否完成(拼图是否完成)
	final boolean checkFinish() {
		// Pieces flagged isNotGroup are skipped, and an empty piece list counts as complete.
		for (MedalItemNew item : medalItems) {
			if (!item.isNotGroup && !isPlaceSuccess(item)) {
				return false;
			}
		}
		return true;
	}

	// 是否正在匹配
	public boolean isMoving() {
		return isMoving;
	}

	// 显示成功动画
	public void showFinishAnimation(final View v, final MedalItemNew item) {
		// The destination is read from dstPla, not dstPos; when it is null the piece is not
		// animated.
		PlaceItemNew dstPlace = item.dstPla;
		if (dstPlace == null) {
			GyLog.e("placeItemNew-------==null---------1111111");
			return;
		}
		// Targets are translations from the view's layout position that move its current center
		// onto the destination center.
		float targetX = dstPlace.centerX() - item.getCurrentCenterX();
		float targetY = dstPlace.centerY() - item.getCurrentCenterY();

		float distanceX = targetX - v.getTranslationX();
		float distanceY = targetY - v.getTranslationY();
		// The duration in milliseconds equals the remaining distance in pixels, e.g. 300 by 400
		// gives 500 ms.
		int time = (int) (Math.sqrt(Math.abs(distanceX * distanceX + distanceY * distanceY)) * 1000 / 1000);
		ObjectAnimator animXFor1 = ObjectAnimator.ofFloat(v, "translationX", v.getTranslationX(), targetX)
				.setDuration(time);
		ObjectAnimator animYFor1 = ObjectAnimator.ofFloat(v, "translationY", v.getTranslationY(), targetY)
				.setDuration(time);

		AnimatorSet animSetFor = new AnimatorSet();
		animSetFor.play(animXFor1).with(animYFor1);

		animSetFor.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator arg0) {
			}

			@Override
			public void onAnimationRepeat(Animator arg0) {
			}

			@Override
			public void onAnimationEnd(Animator arg0) {

				// Releasing the lock on landing lets the next piece be pressed; the completion
				// check runs only after the piece has landed.
				pressedMedalItem = null;
				postInvalidate();

				if (checkFinish()) {
					// The subclass is notified before the finish screen appears.
					onGameFinish();
					showFinishScreen();
				}
			}

			@Override
			public void onAnimationCancel(Animator arg0) {
			}
		});
		animSetFor.start();

	}

	// 游戏结束后展示完成弹窗及音频
	final void showFinishScreen() {
		//界面完成监听
		( (TtsBaseActivity) getContext()).recordAnswer(circleMapId);
		
		// recordAnswer runs on every finish; the finish music and dialog come only when
		// checkFirstPlay returns true for this map id. The context must be a TtsBaseActivity, or
		// these casts throw ClassCastException.
		if (((TtsBaseActivity) getContext()).checkFirstPlay("circleMap", circleMapId)) {
			// 游戏完成回调
			SoundEffectManager.getInstance().playSound(SoundEffectManager.getRandomGameFinishMusicId());
			
			new DialogGameFinish(getContext(), new DialogGameFinish.CameraInterface() {
				
				@Override
				public void saveIcon() {
					// The dialog's save action captures the stage area through screenshot.
					screenshot(((TtsBaseActivity) getContext()));
				
				}
			}, new DialogGameFinish.GameFinishDismissInterface() {
				
				@Override
				public void gameFinishDismiss() {
					// 回调
					if (onGameFinishListener != null) {
						// The listener runs before the activity is closed.
						onGameFinishListener.onGameFinish();
					}
					((TtsBaseActivity) getContext()).closeActivity();
				}
			}).showAtLocation(((TtsBaseActivity) getContext()).getWindow().getDecorView().getRootView(), 0,
					0, 0);
		}
	}

	// 展示结束定位
	public void showEndAnimation(final View v, final MedalItemNew item) {
		// Sends the piece back to its slot: translate first, then scale from 1 to its resting
		// scale, then rotate from 0 to its resting angle.
		float targetX = item.srcPos.centerX() - item.getCurrentCenterX();
		float targetY = item.srcPos.centerY() - item.getCurrentCenterY();

		float distanceX = targetX - v.getTranslationX();
		float distanceY = targetY - v.getTranslationY();
		int time = (int) (Math.sqrt(Math.abs(distanceX * distanceX + distanceY * distanceY)) * 1000 / 1000);
		ObjectAnimator animXFor1 = ObjectAnimator.ofFloat(v, "translationX", v.getTranslationX(), targetX)
				.setDuration(time);
		ObjectAnimator animYFor1 = ObjectAnimator.ofFloat(v, "translationY", v.getTranslationY(), targetY)
				.setDuration(time);

		ObjectAnimator animRotateFor1 = null;
		if (item.currentPos.rotate != 0) {
			// time is reassigned after the move animators got their durations, so it sets only the
			// rotation: 200 ms per 90 degrees, e.g. −60 gives 133 ms.
			time = Math.abs(item.currentPos.rotate) * 200 / 90;
			animRotateFor1 = ObjectAnimator.ofFloat(v, "rotation", 0, item.currentPos.rotate).setDuration(time);
		}

		ObjectAnimator animScaleXFor1 =
				ObjectAnimator.ofFloat(v, "scaleX", 1, item.currentPos.scale).setDuration(300);
		ObjectAnimator animScaleYFor1 =
				ObjectAnimator.ofFloat(v, "scaleY", 1, item.currentPos.scale).setDuration(300);

		AnimatorSet animSetFor = new AnimatorSet();
		animSetFor.play(animXFor1).with(animYFor1);
		animSetFor.play(animScaleXFor1).with(animScaleYFor1).after(animXFor1);
		if (animRotateFor1 != null)
			animSetFor.play(animRotateFor1).after(animScaleXFor1);
		animSetFor.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator arg0) {
			}

			@Override
			public void onAnimationRepeat(Animator arg0) {
			}

			@Override
			public void onAnimationEnd(Animator arg0) {
				// Another piece can be pressed only once the return has finished.
				pressedMedalItem = null;
				postInvalidate();
			}

			@Override
			public void onAnimationCancel(Animator arg0) {
			}
		});
		animSetFor.start();
	}

	// 拖拽开始缩放(图片放大效果)
	public void showStartAnimation(final View v, final MedalItemNew item) {
		// 缩放不为1时恢复原大小
		if (v.getScaleX() != 1f) {
			// Rotation back to 0 plays before the 300 ms scale to 1; both scale animators start
			// from getScaleX, since placeItem sets X and Y alike.
			int time = 300;
			ObjectAnimator animScaleXFor1 =
					ObjectAnimator.ofFloat(v, "scaleX", v.getScaleX(), 1f).setDuration(time);
			ObjectAnimator animScaleYFor1 =
					ObjectAnimator.ofFloat(v, "scaleY", v.getScaleX(), 1f).setDuration(time);

			ObjectAnimator animRotateFor1 = null;
			if (item.currentPos.rotate != 0) {
				time = Math.abs(item.currentPos.rotate) * 200 / 90;
				animRotateFor1 = ObjectAnimator.ofFloat(v, "rotation", item.currentPos.rotate, 0).setDuration(time);
			}

			AnimatorSet animSetFor = new AnimatorSet();
			animSetFor.play(animScaleXFor1).with(animScaleYFor1);
			if (animRotateFor1 != null)
				animSetFor.play(animRotateFor1).before(animScaleXFor1);
			animSetFor.addListener(new Animator.AnimatorListener() {
				@Override
				public void onAnimationStart(Animator animation) {
				}

				@Override
				public void onAnimationRepeat(Animator animation) {
				}

				@Override
				public void onAnimationEnd(Animator animation) {
					// Dragging is enabled only now; if the finger lifted meanwhile, the piece goes
					// straight back to its slot.
					showingStartAnimation = false;

					if (!isMoving) {
						showEndAnimation(v, item);
					}
				}

				@Override
				public void onAnimationCancel(Animator animation) {
				}
			});
			animSetFor.start();

		} else {
			// A piece already at scale 1, such as a finished one, needs no animation and can be
			// dragged at once.
			showingStartAnimation = false;
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// Each piece view is drawn again after the normal children, and the pressed piece last, so
		// the held piece appears above all others.
		super.dispatchDraw(canvas);
		for (MedalItemNew item : medalItems) {
			drawChild(canvas, item.iv, getDrawingTime());
		}
		if (pressedMedalItem != null) {
			drawChild(canvas, pressedMedalItem.iv, getDrawingTime());
		}
	}

	public ImageView getBgIv() {
		return bgIv;
	}

	public ArrayList<PlaceItemMulti> getDstRects() {
		// These getters return the live lists, not copies.
		return dstRects;
	}

	public ArrayList<MedalItemNew> getMedalItems() {
		return medalItems;
	}

	public MedalItemNew getPressedMedalItem() {
		return pressedMedalItem;
	}

	public void setFinished(boolean finished) {
		this.finished = finished;
	}

	public boolean isFinished() {
		return finished;
	}

	public PlaceItemNew getStageRect() {
		return stageRect;
	}

	// 点击重玩
	public void clickReplay() {
		replay();
	}

	// 加载用于回放的记录
	public GameRecordDataNew loadProgress() {
		// The loaded record is kept until the next replay applies it, so it must be loaded before
		// setData or replay to restore a game.
		recordData = GyObjectDbManger.query(GameRecordDataNew.class, getSceneGameId());
		return recordData;
	}

	// 保存用于回放的记录
	public void saveProgress() {
		// Snapshots every piece, folding the view translation into currentPos so dragged positions
		// survive; any exception drops the whole snapshot and nothing is written.
		GameRecordDataNew entity = new GameRecordDataNew();
		entity.finished = isFinished();
		entity.sceneGameId = getSceneGameId();
		try {
			for (MedalItemNew mini : medalItems) {
				MedalRecordItemNew item = MedalRecordItemNew.create(mini);
				item.currentPos.offset(mini.iv.getTranslationX(), mini.iv.getTranslationY());
				entity.medalDataList.add(item);
			}
		} catch (Exception e) {
			entity = null;
		}

		if (entity != null) {
			GyObjectDbManger.addAsync(entity);
		}
	}

	/**
	 * 游戏完成回调
	 */
	public abstract void onGameFinish();

	public void setSceneId(long cosmosObjectId) {
		this.sceneId = cosmosObjectId;
		// Example: id 42 in class com.x.Game gives "42com.x.Game"; getSceneGameId then appends the
		// map id and game index.
		this.sceneGameId = cosmosObjectId + getClass().getName();
		 GyLog.d("abcde setSceneId  sceneId:",cosmosObjectId+", sceneGameId:"+sceneGameId);
	}
	
	public void setCircleMapId(String circleMapId) {
		this.circleMapId = circleMapId;
	}

	public abstract int getGameIndex();

	public String getSceneGameId() {
		
		// e.g. "42com.x.Game_m1_3"; an unset circleMapId is appended as "null". Saving and loading
		// use this key, so the map id and index must be set the same way before both.
		String sceneGameId = this.sceneGameId + "_" + circleMapId + "_" + getGameIndex();
		// 加上地图id和游戏index
		GyLog.d("abcde getSceneGameId:", sceneGameId);
		return sceneGameId;
	}

	public ArrayList<JigsawModel> getDataList() {
		return dataList;
	}

	/**
	 * 播放正确音效并加载单词音频
	 */
	public void playOkSound(final String path) {
		SoundEffectManager.getInstance().playSound(1007);
		// The argument receives the piece title from releaseMedal and is handed to the activity
		// for audio caching.
		loadWordMp3(path);
	}

	/**
	 * 播放错误音频
	 */
	public void playWrongSound() {
		SoundEffectManager.getInstance().playSound(1008);
	}

	/**
	 * 加载音频到内存
	 */
	public void loadWordMp3(String soundUrl) {
		((TtsBaseActivity) getContext()).cacheWordMp32(soundUrl);
	}

	/**
	 * 截屏并保存,并提示
	 */
	public void screenshot(Activity activity) {

		// Captures the stage rect region, saves it under a time-based file name, then shows a
		// toast and plays a sound.
		int[] locations = {(int) stageRect.left, (int) stageRect.top};

		Bitmap bitmap = ImageSaveUtil.captureRegion(activity, locations,
				(int) (stageRect.right - stageRect.left), (int) (stageRect.bottom - stageRect.top));

		// 保存图片
		String fileName = DateUtils.getNowCompact();
		ImageSaveUtil.saveBitmap(activity, bitmap, fileName);

		ToastUtils.showToast(activity, StringUtils.getStringRes(R.string.app_str1120));
		SoundEffectManager.getInstance().playSound(1009);
	}

	/**
	 * 截屏保存并分享图片
	 */
	private void shareSaveImg(Activity activity) {
		
		int[] locations = {(int) stageRect.left, (int) stageRect.top};
		String fileName = DateUtils.getNowCompact();
		Bitmap bitmap = ImageSaveUtil.captureRegion(activity, locations,
				(int) (stageRect.right - stageRect.left), (int) (stageRect.bottom - stageRect.top));
		// 保存图片
		ImageSaveUtil.saveBitmap(activity, bitmap, fileName);
		SoundEffectManager.getInstance().playSound(1009);
		String title = getContext().getResources().getString(R.string.share_native_img_tital);
		String content = getContext().getResources().getString(R.string.share_native_img_content);
		// The path is rebuilt from the same fileName given to saveBitmap, so it must stay in step
		// with where saveBitmap writes.
		String picture = fileName + ".jpg";
		String filePath = AppEnvironment.getFilesDir() + "guaguascreenshot/" + picture;
		final File file = new File(filePath);
		((TtsBaseActivity) getContext()).shareNativeImage(title, content,file,null);
	}

}
