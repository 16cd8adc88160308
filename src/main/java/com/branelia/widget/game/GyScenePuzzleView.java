/*
 * Scene puzzle view whose stage layout matches the other large-image puzzles. Each piece's target
 * comes from its "x,y" location in reference units, mapped onto the scaled stage. Pieces are fixed
 * squares, success is the item's own check, the game index is 0 and finishing does nothing.
 */
package com.branelia.widget.game;

import android.content.Context;
import android.util.AttributeSet;

import com.branelia.AppEnvironment;
import com.branelia.util.ScaleUtils;
import com.branelia.network.model.JigsawModel;

import java.util.ArrayList;

public class GyScenePuzzleView extends GyGameBaseView {

	public GyScenePuzzleView(Context context) {
		super(context);
	}

	public GyScenePuzzleView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GyScenePuzzleView(Context context, AttributeSet attrs, int defStyle) {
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
			// Entries with fewer than two comma parts are skipped, so the result can be shorter
			// than models; parts beyond the second are ignored.
			String[] points = model.location.split(",");
			if(points == null || points.length < 2) {
				continue;
			}
			PlaceItem desPlace = new PlaceItem();
			// Example: location "100,50" with stage scale 0.5 gives left = stage left + 50 and top
			// = stage top + 25. A non-integer part throws NumberFormatException.
			desPlace.left = stagePlace.left + Integer.parseInt(points[0]) * stagePlace.scale;
			desPlace.top = stagePlace.top + Integer.parseInt(points[1]) * stagePlace.scale;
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
		return medalItem.isSuccess();
	}

}
