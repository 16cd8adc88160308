/*
 * Tracks one draggable medal: its start, current and target places, and the image view that shows
 * it. The success checks add the view's translation to its laid-out position and keep the result
 * in finished, which reset clears.
 */
package com.branelia.widget.game;

import android.widget.ImageView;

import com.branelia.util.ScaleUtils;
import com.google.gson.annotations.Expose;

public class MedalItem {
	public PlaceItem currentPos;
	public PlaceItem dstPos;
	public PlaceItem srcPos;
	public boolean initDstPos = false;

	public boolean finished = false;

	@Expose(serialize = false)
	public ImageView iv;
	@Expose(serialize = false)
	public MedalRecordItem recordItem;
	@Expose(serialize = false)
	public String url;

	public float getCurrentCenterX() {
		// Uses the view's laid-out left plus half its width, so translation is not included; with
		// no view the result is 0.
		return iv==null?0:iv.getLeft()+iv.getWidth()/2;
	}

	public float getCurrentCenterY() {
		return iv==null?0:iv.getTop()+iv.getHeight()/2;
	}

	public boolean isSuccess() {
		if (currentPos == null || iv == null || dstPos == null) {
			finished = false;
		} else {
			float px = getCurrentCenterX()+iv.getTranslationX();
			float py = getCurrentCenterY()+iv.getTranslationY();
			float spanCx = px-dstPos.centerX();
			float spanCy = py-dstPos.centerY();
			// The tolerance grows with the scale factor. If the factor were 1, a center offset of
			// (30, 40) counts as placed and (30, 60) does not.
			float distance = 50* ScaleUtils.getMaxScale();
			finished = Math.abs(spanCx)<distance && Math.abs(spanCy)<distance;
		}
		return finished;
	}

	public boolean isSuccess(PlaceItem controller) {
		if (currentPos == null || iv == null || dstPos == null) {
			finished = false;
		} else {
			PlaceItem place = PlaceItem.create(currentPos);
			place.offset(iv.getTranslationX(), iv.getTranslationY());

			// Once finished is set it stays set until the shifted place leaves controller. It is
			// set only when the whole place fits inside controller.
			if (finished) {
				if(!controller.contains(place)){ //离开
					finished = false;
				}
			} else{
				finished = controller.contains(place); //进入
			}
		}
		return finished;
	}

	public void reset() {
		finished = false;
	}
}
