/*
 * Card placement game view: it places the stage, spreads eleven tray slots around it, parses
 * target points from card and location-group strings, and speaks titles through a hosting
 * TtsBaseActivity. createStagePlace produces the stage rectangle and scale that the other create
 * methods receive as stageRect. Placement checks go through isPlaceSuccess to
 * MedalItemTree.isSuccess, and a tap on a card shows its picture in a dialog.
 */
package com.branelia.widget.gametree;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.branelia.AppEnvironment;
import com.branelia.activity.TtsBaseActivity;
import com.branelia.network.model.JigsawModel;
import com.branelia.util.ScaleUtils;
import com.branelia.widget.GameCardItemDialog;

import java.util.ArrayList;
import java.util.Random;

public class GyTreeView extends GyGameBaseViewTree implements android.view.View.OnTouchListener {
	/**
	 * Stays 0 unless the two-argument constructor sets it.
	 */
	private int gameIndex;
	/**
	 * Built on the first medal touch and reused afterwards.
	 */
	private GestureDetector gestureDetector;
	
	public GyTreeView(Context context) {
		super(context);
		setOnTouchListener(this);
	}
	
	public GyTreeView(Context context,int gameIndex) {
		super(context);
		this.gameIndex = gameIndex;
		setOnTouchListener(this);
	}
	
	public GyTreeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setOnTouchListener(this);
	}
	
	public GyTreeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnTouchListener(this);
	}
	
	/**
	 * Each card's location is split on underscores into points, and each point on commas into
	 * design-unit x and y, which are then scaled and offset into the stage. Example: "100,50" with
	 * stage left 321.5, top 28 and scale 1.02 gives left 423.5 and top 79. Only left and top are
	 * set. Pairs with fewer than two parts are dropped, and non-integers make parseInt throw
	 * NumberFormatException.
	 */
	@Override
	public ArrayList<PlaceItemMultiTree> createDstPlace(PlaceItemTree stageRect,ArrayList<JigsawModel> jigsawList) { 
		ArrayList<PlaceItemMultiTree> dstPlaceRects = new ArrayList<PlaceItemMultiTree>();
		for (JigsawModel model : jigsawList) {
			String []childParams = model.location.split("_");
			if(childParams!=null){
				PlaceItemMultiTree pos = new PlaceItemMultiTree();
				ArrayList<PlaceItemTree> placeItemTrees = new ArrayList<PlaceItemTree>();
				for(int i=0;i<childParams.length;i++){
					String strRect[] = childParams[i].split(",");		// left,top
					if (strRect != null && strRect.length >= 2){
						PlaceItemTree rect = new PlaceItemTree();
						rect.left = stageRect.left + Integer.parseInt(strRect[0]) * stageRect.scale;
						rect.top = stageRect.top + Integer.parseInt(strRect[1]) * stageRect.scale;
						placeItemTrees.add(rect);
					}
				}
				// Each group carries its card's title, which isPlaceSuccess and background taps
				// speak.
				pos.extra = model.title;
				pos.placeItemTrees = placeItemTrees;
				dstPlaceRects.add(pos);
			}
		}
		return dstPlaceRects;
	}
 
	/**
	 * Parses each location group's children string exactly as createDstPlace parses a card's
	 * location.
	 */
	@Override
	public ArrayList<PlaceItemMultiTree> createGroupPoints(PlaceItemTree stageRect,
			ArrayList<TreeLoactionsGroupModel> jigsawList) {
		ArrayList<PlaceItemMultiTree> dstPlaceRects = new ArrayList<PlaceItemMultiTree>();
		for (TreeLoactionsGroupModel model : jigsawList) {
			String []childParams = model.children.split("_");
			if(childParams!=null){
				PlaceItemMultiTree pos = new PlaceItemMultiTree();
				ArrayList<PlaceItemTree> placeItemTrees = new ArrayList<PlaceItemTree>();
				for(int i=0;i<childParams.length;i++){
					String strRect[] = childParams[i].split(",");		// left,top
					if (strRect != null && strRect.length >= 2){
						PlaceItemTree rect = new PlaceItemTree();
						rect.left = stageRect.left + Integer.parseInt(strRect[0]) * stageRect.scale;
						rect.top = stageRect.top + Integer.parseInt(strRect[1]) * stageRect.scale;
						placeItemTrees.add(rect);
					}
				}
				pos.extra = "abcde";
				pos.placeItemTrees = placeItemTrees;
				dstPlaceRects.add(pos);
			}
		}
		return dstPlaceRects;
	}
	@Override
	public int[] createJigsawSize(PlaceItemTree stageRect){
		return new int[]{ (int)(125*ScaleUtils.getMaxScale()), (int)(125*ScaleUtils.getMaxScale()) };
	}
	/**
	 * Eleven slots: indices 0 to 4 sit under the stage, centred in the strip below it; odd indices
	 * 5 to 9 go on the left and even 6 to 10 on the right. Sizes come from stageRect, positions
	 * from getStageRect().
	 */
	@Override
	public ArrayList<PlaceItemTree> createSrcPlace(PlaceItemTree stageRect,ArrayList<JigsawModel> jigsawList) {
		float stageWidth = stageRect.width();
		float stageHeight = stageRect.height();
		int[] itemSize = createJigsawSize(stageRect);
		int jigsawWidth = itemSize[0];
		int jigsawHeight = itemSize[1];
		// screenWidth is used as the vertical extent here, as in createStagePlace.
		float bottomBlankHeight = AppEnvironment.screenWidth - stageRect.bottom;	//底部空白区域
		
		Random random = new Random();
		PlaceItemTree modelRect = getStageRect();
		
		ArrayList<PlaceItemTree> srcPlaceRects = new ArrayList<PlaceItemTree>();
		for (int i = 0; i < 11; i++) {
			PlaceItemTree rect = new PlaceItemTree();
			srcPlaceRects.add(rect);  
			if(i<5){
				rect.left = modelRect.left + stageWidth/5*(0.5f+i) - jigsawWidth/2;
				rect.top = modelRect.bottom + bottomBlankHeight/2 - jigsawHeight/2;
			}else{
				// Integer division puts 5 and 6 in row 0, 7 and 8 in row 1, and 9 and 10 in row 2,
				// each centred in a third of the stage height.
				if(i%2==1){
					rect.left = modelRect.left - stageWidth/6 - jigsawWidth/2;
					rect.top = modelRect.top + stageHeight/3*(0.5f+(i-5)/2) - jigsawHeight/2;
				}else{
					rect.left = modelRect.right + stageWidth/6 - jigsawWidth/2; 
					rect.top = modelRect.top + stageHeight/3*(0.5f+(i-6)/2) - jigsawHeight/2;
				}
			}
			// nextInt(7) gives 0 to 6, so the tilt is one of seven angles from -90 to 90 in steps
			// of 30.
			rect.rotate = random.nextInt(7)*30-90;
			rect.right = rect.left+jigsawWidth;
			rect.bottom = rect.top+jigsawHeight;
		}
		return srcPlaceRects;
	}

	/**
	 * Fits a 1250 by 873 design stage, with screenWidth as the vertical extent and screenHeight as
	 * the horizontal; the leftover height is then split 28:160 between top and bottom. Example at
	 * scale 1 with screenWidth 1080 and screenHeight 1920: height 892, top 28, scale about 1.022,
	 * width about 1277, left about 321.
	 */
	@Override
	public PlaceItemTree createStagePlace() {
		PlaceItemTree stageRect = new PlaceItemTree();
		stageRect.top = 28*ScaleUtils.getMaxScale();
		float bottomMargin = 160*ScaleUtils.getMaxScale();
		float stageHeight = (AppEnvironment.screenWidth - stageRect.top - bottomMargin)*0.5625f/((float)AppEnvironment.screenWidth/(float)AppEnvironment.screenHeight);
		stageRect.top = (AppEnvironment.screenWidth - stageHeight)*stageRect.top/(stageRect.top + bottomMargin);	// 减小顶部空白
		float scale = stageHeight/873;
		float stageWidth = 1250*scale;
		stageRect.left = (AppEnvironment.screenHeight-stageWidth)/2;
		stageRect.right = stageRect.left+stageWidth;
		stageRect.bottom = stageRect.top + stageHeight;
		stageRect.scale = scale;
		return stageRect;
	}

	/**
	 * Returns a new list of the same rect objects in the same order, so the list can change
	 * without touching srcRects, but the rects themselves are shared.
	 */
	@Override
	public ArrayList<PlaceItemTree> getRandomSrcRect(
			ArrayList<PlaceItemTree> srcRects) {
		ArrayList<PlaceItemTree> copyRects = new ArrayList<PlaceItemTree>();
		copyRects.addAll(srcRects);
		return copyRects;
	}

	@Override
	public int getGameIndex() {
		return gameIndex;
	}

	/**
	 * Keeps ancestors from intercepting the gesture; returning false leaves the event to normal
	 * handling.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		getParent().requestDisallowInterceptTouchEvent(true);
		return false;
	}
	
	/**
	 * After the base handling, a single tap speaks the pressed card's title if it is non-empty and
	 * shows its picture in a dialog that is closed after 2000 ms if still open; this only happens
	 * with a TtsBaseActivity context.
	 */
	@Override
	public void onTouchMedalItem(MotionEvent event, final MedalItemTree medalItem) {
		super.onTouchMedalItem(event, medalItem);
		if(gestureDetector==null){
			gestureDetector = new GestureDetector(getContext(), new GestureDetector.OnGestureListener() {
				
				@Override
				public boolean onSingleTapUp(MotionEvent e) {
					if(getPressedMedalItem()!=null && getContext() instanceof TtsBaseActivity){
						if(!TextUtils.isEmpty(getPressedMedalItem().title))
							((TtsBaseActivity) getContext()).speakWord(getPressedMedalItem().title);
						final GameCardItemDialog d = new GameCardItemDialog((TtsBaseActivity) getContext(), getPressedMedalItem().url);
						d.show();
						getHandler().postDelayed(new Runnable() {
							public void run() { if(d.isShowing()) d.dismiss();}
						}, 2000);
					}
					return false;
				}
				
				@Override
				public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
						float distanceY) {
					return false;
				}
				
				@Override
				public void onShowPress(MotionEvent e) {
				}
				
				@Override
				public void onLongPress(MotionEvent e) {
				}
				
				@Override
				public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
						float velocityY) {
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
	
	/**
	 * finished is read before isSuccess overwrites it, so the group's extra is spoken only when a
	 * card becomes placed.
	 */
	@Override
	public boolean isPlaceSuccess(MedalItemTree medalItem) {
		boolean finished = medalItem.finished;
		boolean success = medalItem.isSuccess();
		if(!finished && success){
			if(getContext() instanceof TtsBaseActivity){
				((TtsBaseActivity) getContext()).speakWord(medalItem.dstPos.extra);
			}
		}
		return success;
	}
	
	@Override
	public void onGameFinish() {
	}
	
	@Override
	public void setData(String coverUrl, ArrayList<JigsawModel> jigsawList, ArrayList<TreeLoactionsGroupModel> loactionsGroups) {
		super.setData(coverUrl, jigsawList, loactionsGroups);
		// A press on the background while isMoving() is false speaks every target group's extra in
		// list order; returning false lets the background keep the touch.
		getBgIv().setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction()==MotionEvent.ACTION_DOWN && !isMoving()){
					ArrayList<PlaceItemMultiTree> dstRects = getDstRects();
					for(PlaceItemMultiTree rect : dstRects){
						if(getContext() instanceof TtsBaseActivity){
							((TtsBaseActivity) getContext()).speakWord(rect.extra);
						}
					}
				}
				return false;
			}
		});
	}
}
