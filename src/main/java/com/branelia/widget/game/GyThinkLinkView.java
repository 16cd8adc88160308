/*
 * Card-linking game view where each target carries a title that is spoken through the host
 * TtsBaseActivity. The title is spoken when a piece first lands successfully, when a piece is
 * tapped (which also shows a card dialog for two seconds), and when the background is touched
 * inside a target. Source slots are eleven fixed spots around the stage with a random tilt, kept
 * in order rather than shuffled. The view listens to its own touches only to stop its parent from
 * intercepting them.
 */
package com.branelia.widget.game;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.branelia.activity.TtsBaseActivity;
import com.branelia.AppEnvironment;
import com.branelia.util.ScaleUtils;
import com.branelia.network.model.JigsawModel;
import com.branelia.network.model.ThinkCardModel;
import com.branelia.widget.GameCardItemDialog;
import com.cyrerex.lib.utils.GyLog;

import java.util.ArrayList;
import java.util.Random;

public class GyThinkLinkView extends GyGameBaseView implements View.OnTouchListener{
    
	/**
	 * Only the two-argument constructor sets this; the other constructors leave it at 0, which
	 * getGameIndex then returns.
	 */
	private int gameIndex;
	
	public GyThinkLinkView(Context context) {
		super(context);
		setOnTouchListener(this);
	}
	
	public GyThinkLinkView(Context context, int gameIndex) {
		super(context);
		this.gameIndex = gameIndex;
		setOnTouchListener(this);
	}

	public GyThinkLinkView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnTouchListener(this);
	}

	public GyThinkLinkView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setOnTouchListener(this);
	}

	@Override
	public int getGameIndex() {
		return gameIndex;
	}

	@Override
	public PlaceItem createStagePlace() {
		PlaceItem place = new PlaceItem();
		
		place.top = ScaleUtils.getMaxScale() * 28;		
		
		float tempHeight = ScaleUtils.getMaxScale() * 160;
		float imgHeight = (AppEnvironment.screenWidth - place.top -tempHeight) * (720 / 1280f) / (AppEnvironment.screenWidth/(float)AppEnvironment.screenHeight);
		// This uses the same split as the other stage layouts: the space left after the image is
		// shared above and below in the ratio 28:160.
		place.top = ((AppEnvironment.screenWidth - imgHeight) * place.top) / (place.top + tempHeight);			

		float imgScale = imgHeight /765;
		float imgWidth = imgScale * 1097;
		place.left = (AppEnvironment.screenHeight - imgWidth) / 2; 
		place.right = place.left + imgWidth;
		place.bottom = place.top + imgHeight;
		place.scale = imgScale;
		return place;
	}

	@Override
	public ArrayList<PlaceItem> createDstPlace(PlaceItem stagePlace, ArrayList<JigsawModel> models) {
		ArrayList<PlaceItem> dstPlaces = new ArrayList<PlaceItem>();	
		for(JigsawModel model : models)
		{
			String[] points = model.location.split(",");
			if(points == null || points.length < 2) {
				continue;
			}
			PlaceItem desPlace = new PlaceItem();
			desPlace.left = stagePlace.left + Integer.parseInt(points[0]) * stagePlace.scale;
			desPlace.top = stagePlace.top + Integer.parseInt(points[1]) * stagePlace.scale;
			// The cast requires every model to be a ThinkCardModel, and its title becomes the text
			// spoken for this target.
			desPlace.extra = ((ThinkCardModel)model).title;
			dstPlaces.add(desPlace);
		}
		
		return dstPlaces;
	}

	@Override
	public int[] createJigsawSize(PlaceItem stagePlace) {
		// 碎片始终保持最大图拼合后碎片的大小不变（这里用开发机分辨率最大720*1280, 720上是125个像素）
		return new int[]{(int)(125 * ScaleUtils.getMaxScale()), (int)(125 * ScaleUtils.getMaxScale())};
	}

	@Override
	public void onGameFinish() {
		
	}

	@Override
	public boolean isPlaceSuccess(MedalItem medalItem) {
		// finished is read before isSuccess runs. The word is spoken only for an item that was not
		// yet finished and now succeeds, and only when the host is a TtsBaseActivity.
		boolean finished = medalItem.finished;
		boolean success = medalItem.isSuccess();
		if (!finished && success && getContext() instanceof TtsBaseActivity) {
			((TtsBaseActivity) getContext()).speakWord(medalItem.dstPos.extra);
		}
		return success;
	}
	
	@Override
	public ArrayList<PlaceItem> getRandomSrcRect(
			ArrayList<PlaceItem> srcRects) {
		ArrayList<PlaceItem> randomPlaces = new ArrayList<PlaceItem>();	
		// The list is copied without shuffling, so the slots keep the order createSrcPlace built.
		randomPlaces.addAll(srcRects);
		return randomPlaces;
	}
	
	@Override
	public ArrayList<PlaceItem> createSrcPlace(PlaceItem stagePlace,
			ArrayList<JigsawModel> medalItems) {
		// 创建原始位置
		// 第一步：计算舞台下方留白
		// 碎片尺寸固定，只计算一块
		float stageWidth = stagePlace.width();
		float stageHeight = stagePlace.height();
		
		int[] itemSize = createJigsawSize(stagePlace);
		int jw = itemSize[0];
		int jh = itemSize[1];
		
		// This is the space between the stage bottom and the screen edge along screenWidth; the
		// bottom slots are centred in it.
		float margin = AppEnvironment.screenWidth - stagePlace.bottom;
		Random random = new Random();
		PlaceItem stageRect = getStageRect();
		// 第二步：源位置位置紧贴舞台边界摆放
		ArrayList<PlaceItem> srcPlaces = new ArrayList<PlaceItem>();	
		// There are always eleven slots, whatever the number of pieces. For the side slots, i 5
		// and 6 share the first row (left, right), 7 and 8 the second, and 9 and 10 the third,
		// each a sixth of the stage width outside its edge.
		for(int i=0; i<11; ++i) {  // 下面摆5个，左右各摆3个，奇数放左边，偶数放右边
			PlaceItem desPlace = new PlaceItem();
			srcPlaces.add(desPlace);
			if(i < 5) {
				desPlace.left = stageRect.left + stageWidth / 5 * (0.5f + i) - jw/2;
				desPlace.top = stageRect.bottom + margin / 2 - jh / 2;
			}      
			else {
				if(i % 2 == 1) {
					desPlace.left = stageRect.left - stageWidth/6 - jw / 2;
					desPlace.top = stageRect.top + stageHeight / 3 * (0.5f + ((i - 5) / 2)) - jh / 2;
				}
				else {
					desPlace.left = stageRect.right + stageWidth/6 - jw / 2;
					desPlace.top = stageRect.top + stageHeight / 3 * (0.5f + ((i - 6) / 2)) - jh / 2;
				}
			}

			// nextInt(7) yields 0 to 6, so the tilt is one of -90, -60, ..., 90 degrees.
			desPlace.rotate = (random.nextInt(7) * 30 - 90);
			desPlace.right = desPlace.left + jw;
			desPlace.bottom = desPlace.top + jh;
		}
		
		return srcPlaces;
	}

	/**
	 * 触摸事件处理
	 */
	private GestureDetector gestureDetector;
	@Override
	public void onTouchMedalItem(MotionEvent event, MedalItem medalItem) {
		super.onTouchMedalItem(event, medalItem);
		// The detector is created once, on the first touch, and is then fed every event for
		// pressed pieces.
		if (gestureDetector == null) {
			gestureDetector = new GestureDetector(getContext(),  new GestureDetector.OnGestureListener() {
				
				@Override
				public boolean onSingleTapUp(MotionEvent e) {
					// A tap speaks the pressed piece's target text, logs its url and opens a card
					// dialog for that url; the posted runnable closes the dialog after 2000 ms if
					// it is still open.
					if (getPressedMedalItem() != null && getContext() instanceof TtsBaseActivity) {
						((TtsBaseActivity) getContext()).speakWord(getPressedMedalItem().dstPos.extra);
					}
					GyLog.e("思维导图碎片点击", getPressedMedalItem().url);
					final GameCardItemDialog dialog = new GameCardItemDialog((TtsBaseActivity)getContext(), getPressedMedalItem().url);
					dialog.show();
					getHandler().postDelayed(new Runnable() {
						
						@Override
						public void run() {
							if (dialog.isShowing()) {
								dialog.dismiss();
							}							
						}
					}, 2000);
					// These return values have no effect, because the result of onTouchEvent is
					// ignored below.
					return false;
				}	
				
				@Override
				public void onShowPress(MotionEvent e) {
				}		
				@Override
				public void onLongPress(MotionEvent e) {		
				}
				@Override
				public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
					return false;
				}
				@Override
				public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
					return false;
				}
				@Override
				public boolean onDown(MotionEvent e) {
					return false;
				}
			});
		}	
		gestureDetector.onTouchEvent(event);	
	}

	@Override
	public void setData(String sceneGameId, ArrayList<JigsawModel> medalItemDatas) {
		super.setData(sceneGameId, medalItemDatas);
		getBgIv().setOnTouchListener(new View.OnTouchListener() {	
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				final int action = event.getAction();
				switch (action) {
				case MotionEvent.ACTION_DOWN:
					// 碎片移动中不处理
					if (isMoving) {
						return false;
					}
					
					// Every target rect with positive width and height that contains the raw
					// screen point speaks its text, so overlapping targets all speak. Returning
					// false leaves the touch to other handlers.
					for (PlaceItem place : getDstRects()) {
						// 如果当前点在文字区域，则发音
						if (place.right > place.left && place.bottom > place.top && place.contains(event.getRawX(), event.getRawY())) {
							if (getContext() instanceof TtsBaseActivity) {
								((TtsBaseActivity) getContext()).speakWord(place.extra);
							}
						}
					}
					break;
				}
				return false;
			}
		});
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// This stops ancestors from taking over the gesture, and returning false lets normal touch
		// handling continue.
		getParent().requestDisallowInterceptTouchEvent(true);   
		return false;
	}
}
