/*
 * Handles a click on a locked map point that has goods attached. It opens the unlock dialog for
 * the point's level, and its fields carry the views and positions that PayResultHandler needs
 * after payment.
 */
package com.branelia.adapter;

import android.view.View;
import android.widget.ImageView;

import com.branelia.network.model.LevelMapModel;
import com.branelia.network.model.LevelMapModel.PointBean;
import com.branelia.util.DialogFactory;

class LockedPointClickListener implements View.OnClickListener
{
    final HomeLevelMapAdapter adapter;
    final PointBean point;
    final ImageView lockImage,unlockImage,glowImage;
    final int position,column;
    final LevelMapModel levelModel;

    LockedPointClickListener(HomeLevelMapAdapter adapter, PointBean point, ImageView lockImage, ImageView unlockImage, ImageView glowImage, int position, int column, LevelMapModel levelModel)
    {
        this.adapter = adapter;
        this.point = point;
        this.lockImage = lockImage;
        this.unlockImage = unlockImage;
        this.glowImage = glowImage;
        this.position = position;
        this.column = column;
        this.levelModel = levelModel;
    }

    @Override
    public void onClick(View v)
    {
        // A point with no goods does nothing when clicked.
        if(point.getGood()!= null) {
            DialogFactory.showUnlockLevel(adapter.context, point.getLlevelid(), point.getGood(), new PayResultHandler(this));
        }
    }
}
