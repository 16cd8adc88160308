/*
 * Puzzle view that gives the base game view its layout hooks. It centres a stage rectangle scaled
 * from fixed reference dimensions, puts one target per piece at the stage corner, uses fixed
 * square pieces, and tests each item against the stage rectangle. Its game index is 0 and
 * finishing does nothing.
 */
package com.branelia.widget.game;

import android.content.Context;
import android.util.AttributeSet;

import com.branelia.AppEnvironment;
import com.branelia.util.ScaleUtils;
import com.branelia.network.model.JigsawModel;

import java.util.ArrayList;

public class GyIdeaPuzzleView extends GyGameBaseView {

	public GyIdeaPuzzleView(Context context) {
		super(context);
	}

	public GyIdeaPuzzleView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GyIdeaPuzzleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public int getGameIndex() {
		return 0;
	}

	@Override
	public PlaceItem createStagePlace() {
		PlaceItem place = new PlaceItem();
		
		place.top = ScaleUtils.getMaxScale() * 28;		
		
		float tempHeight = ScaleUtils.getMaxScale() * 160;
		float imgHeight = (AppEnvironment.screenWidth - place.top -tempHeight) * (720 / 1280f) / (AppEnvironment.screenWidth/(float)AppEnvironment.screenHeight);
		// The space left after the image (screenWidth minus imgHeight) is split above and below in
		// the ratio top:tempHeight; with maxScale 1, screenWidth 1280 and screenHeight 720 this
		// gives imgHeight about 345.5 and top about 139.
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
		// 创建目标位置
		ArrayList<PlaceItem> dstPlaces = new ArrayList<PlaceItem>();	
		
		for(JigsawModel m : models)
		{
			PlaceItem desPlace = new PlaceItem();
			// Every target sits at the stage's top-left corner, and right and bottom stay at their
			// defaults.
			desPlace.left = stagePlace.left + 0;
			desPlace.top = stagePlace.top + 0;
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
		return medalItem.isSuccess(getStageRect());
	}
	
	@Override
	public PlaceItem getDstRect(MedalItem item) {
		PlaceItem place = PlaceItem.create(item.currentPos);
		// Adding the image view's translation makes the rect follow where the piece is actually
		// drawn.
		place.offset(item.iv.getTranslationX(), item.iv.getTranslationY());
		return place;
	}
}
