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
    // Clicks are ignored until level maps are loaded.
    if (activity.levelMaps != null && activity.levelMaps.size() > 0) {
      activity.pendingReload = true;
      this.activity.bigIndex = bigINdex;
      this.activity.smallIndex = smallIndex;
      this.activity.levelAdapter.setBigIndex(bigINdex);
      this.activity.levelAdapter.setSmallIndex(smallIndex);
      int oldBigIndex = this.activity.levelAdapter.getLastBigIndex();
      int oldSmallIndex = this.activity.levelAdapter.getLastSmallIndex();
      // An index of -1 on either side skips redrawing an earlier item.
      if (oldBigIndex != -1 && oldSmallIndex != -1) {
        this.activity.levelAdapter.notifyItemChanged(oldBigIndex);
      }
      this.activity.levelAdapter.notifyItemChanged(this.activity.bigIndex);
      String typeId = activity.levelMaps.get(bigINdex).getTypeid();
      GyLog.d("HomeMainActivity", "bigIndex == " + bigINdex + "的typeid == " + typeId);
      LevelCacheManager.getInstance().setCurTypeid(typeId);
      // smallIndex must index that type's level list. An out-of-range value throws before any
      // navigation.
      String levelId = activity.levelMaps.get(bigINdex).getLlevellist().get(smallIndex).getLlevelid();
      GyLog.d("HomeMainActivity", "bigIndex == " + bigINdex + ", smallIndex == " + smallIndex + "的levelId == " + levelId);
      LevelCacheManager.getInstance().setLevelIdByTypeId(typeId, levelId);
      // Type data loads 500 ms later. The detail screen opens now, using the point's own level id.
      activity.getHandler().postDelayed(new DelayedTypeRunnable(this, typeId), 500);
      LevelDetailActivity.start(activity, levelInfo.getLlevelid());
    }
  }
}
