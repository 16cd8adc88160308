/*
 * Handles a tap on an unlocked map point. It plays sound 3007, then passes the image, row
 * position, sub-position and point to the adapter's listener, which must be non-null.
 */
package com.branelia.adapter;

import android.view.View;
import android.widget.ImageView;

import com.branelia.manager.SoundEffectManager;
import com.branelia.network.model.LevelMapModel.PointBean;

class PointClickListener implements View.OnClickListener
{
    final ImageView view;
    final HomeLevelMapAdapter adapter;
    final int position;
    final int subPosition;
    final PointBean point;

    PointClickListener(HomeLevelMapAdapter adapter, ImageView view, int position, int subPosition, PointBean point)
    {
        this.adapter = adapter;
        this.view = view;
        this.position = position;
        this.subPosition = subPosition;
        this.point = point;
    }

    @Override
    public void onClick(View v)
    {
        SoundEffectManager.getInstance().playSound(3007);
        adapter.listener.onPointClick(view, position,subPosition,point);
    }
}
