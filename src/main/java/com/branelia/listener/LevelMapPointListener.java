/*
 * Callback reporting a clicked point's view, column, row and its PointBean data.
 */
package com.branelia.listener;

import android.view.View;

import com.branelia.network.model.LevelMapModel.PointBean;

public interface LevelMapPointListener {
  public void onPointClick(View pointView, int column, int row, PointBean point);
}
