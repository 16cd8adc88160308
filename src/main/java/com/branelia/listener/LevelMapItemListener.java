/*
 * Callback reporting a clicked item's index, its view and a view id.
 */
package com.branelia.listener;

import android.view.View;

public interface LevelMapItemListener {
  public void onItemClick(int index, View itemView, int viewId);
}
