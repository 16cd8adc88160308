/*
 * Finishes the unlock animation on a map point. It disables the animated view while the animation
 * runs, then swaps the images, records the new current level on the adapter, refreshes the
 * affected rows, updates LevelCacheManager and opens LevelDetailActivity for the point's level.
 */
package com.branelia.adapter;

import android.animation.Animator;
import android.view.View;
import android.widget.ImageView;

import com.branelia.library.LevelDetailActivity;
import com.branelia.manager.LevelCacheManager;
import com.branelia.network.model.LevelMapModel;
import com.branelia.network.model.LevelMapModel.PointBean;

class UnlockAnimatorListener implements Animator.AnimatorListener
{
    final ImageView view,lockedView,openedView;
    final HomeLevelMapAdapter adapter;
    final int position,subPosition;
    final LevelMapModel levelModel;
    final PointBean pointBean;

    UnlockAnimatorListener(HomeLevelMapAdapter adapter, ImageView view, ImageView lockedView, ImageView openedView, int position, int subPosition, LevelMapModel levelModel, PointBean pointBean)
    {
        this.adapter = adapter;
        this.view = view;
        this.lockedView = lockedView;
        this.openedView = openedView;
        this.position = position;
        this.subPosition = subPosition;
        this.levelModel = levelModel;
        this.pointBean = pointBean;
    }

    @Override
    public void onAnimationStart(Animator animation)
    {
        // Disabling the view blocks repeated taps while the animation runs.
        view.setEnabled(false);
    }

    @Override
    public void onAnimationEnd(Animator animation)
    {
        view.setEnabled(true);
        lockedView.setVisibility(View.VISIBLE);
        openedView.setVisibility(View.GONE);
        view.setVisibility(View.GONE);


        adapter.setCurrentLevel(position);
        adapter.setLastSubLevel(subPosition);
        // The previous level's row is refreshed only when both last indices are not -1.
        if(adapter.lastLevel !=-1 && adapter.lastSubLevel!=-1) {
            adapter.notifyItemChanged(adapter.lastLevel);
        }
        adapter.notifyItemChanged(position);
        // The type id is set before the level id stored under it, and both are written before the
        // detail screen starts.
        LevelCacheManager.getInstance().setCurTypeid(levelModel.getTypeid());
        LevelCacheManager.getInstance().setLevelIdByTypeId(levelModel.getTypeid(), pointBean.getLlevelid());
        LevelDetailActivity.start(adapter.context, pointBean.getLlevelid());
    }

    @Override
    public void onAnimationCancel(Animator animation)
    {

    }

    @Override
    public void onAnimationRepeat(Animator animation)
    {

    }
}
