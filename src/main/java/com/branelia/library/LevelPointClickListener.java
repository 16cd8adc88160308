/*
 * Handles a tap on a point in the level map. It records the chosen level group and sub-level on
 * the activity and its adapter, redraws the affected map items, and stores the type and level ids
 * in LevelCacheManager. It then schedules a scroll to the group and opens the level detail screen.
 * Nothing happens until the activity's levelMapModels has been loaded.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.listener.LevelMapPointListener;
import com.branelia.manager.LevelCacheManager;
import com.branelia.network.model.LevelMapModel;
import com.cyrerex.lib.utils.GyLog;

class LevelPointClickListener implements LevelMapPointListener {
  final HomeMainActivity activity;

  LevelPointClickListener(HomeMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPointClick(View rootView, int bigINdex, int smallIndex, LevelMapModel.PointBean levelInfo) {
    if (activity.levelMapModels != null && activity.levelMapModels.size() > 0) {
      // Flags a data reload; RefreshRequestListener sets the same flag when the activity is not in
      // front.
      activity.needRefreshData = true;
      this.activity.currentLevelIndex = bigINdex;
      this.activity.currentSubLevelIndex = smallIndex;
      this.activity.levelMapAdapter.setCurrentLevel(bigINdex);
      this.activity.levelMapAdapter.setLastSubLevel(smallIndex);
      int oldBigIndex = this.activity.levelMapAdapter.getLastLevel();
      int oldSmallIndex = this.activity.levelMapAdapter.getLastSubLevel();
      // A value of -1 marks no earlier selection. Otherwise the previously selected group item is
      // redrawn as well as the current one.
      if (oldBigIndex != -1 && oldSmallIndex != -1) {
        this.activity.levelMapAdapter.notifyItemChanged(oldBigIndex);
      }
      this.activity.levelMapAdapter.notifyItemChanged(this.activity.currentLevelIndex);
      String typeId = activity.levelMapModels.get(bigINdex).getTypeid();
      GyLog.d("HomeMainActivity", "bigIndex == " + bigINdex + "的typeid == " + typeId);
      LevelCacheManager.getInstance().setCurTypeid(typeId);
      // Both indexes must lie inside the loaded lists, or get throws IndexOutOfBoundsException.
      String levelId = activity.levelMapModels.get(bigINdex).getLlevellist().get(smallIndex).getLlevelid();
      GyLog.d("HomeMainActivity", "bigIndex == " + bigINdex + ", smallIndex == " + smallIndex + "的levelId == " + levelId);
      LevelCacheManager.getInstance().setLevelIdByTypeId(typeId, levelId);
      // The scroll runs half a second later, after LevelDetailActivity.start below has already
      // been called on this pass.
      activity.getHandler().postDelayed(new DelayedTypeRunnable(this, typeId), 500);
      LevelDetailActivity.start(activity, levelInfo.getLlevelid());
    }
  }
}
