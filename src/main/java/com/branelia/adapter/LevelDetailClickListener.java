/*
 * Reports a tap on a level-detail item to the adapter's LevelDetailListener, with the position and
 * scene model captured at bind time.
 */
package com.branelia.adapter;

import android.view.View;

import com.branelia.network.model.HDSceneInfoModel;

  class LevelDetailClickListener implements View.OnClickListener {
    final int position;
    final HDSceneInfoModel model;
    final LevelDetailAdapter adapter;

    LevelDetailClickListener(LevelDetailAdapter adapter, int position, HDSceneInfoModel model) {
      this.adapter = adapter;
      this.position = position;
      this.model = model;
    }

    @Override
    public void onClick(View v) {
      // The listener is read when the click happens, so a click while none is set does nothing.
      if (adapter.clickListener != null) {
        adapter.clickListener.onSceneSelected(position, model);
      }
    }
  }
