/*
 * Opens the class detail popup for one library item and logs an analytics event, dj_ac4, that
 * carries the item's name under the key id.
 */
package com.branelia.adapter;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import com.branelia.analytics.Analytics;
import com.branelia.network.model.LibiaryClassModel;
import com.branelia.widget.ClassDetailPopupWindowNew;

import java.util.HashMap;
import java.util.Map;

  class ClassDetailClickListener implements View.OnClickListener {
    final int position;
    final ClassViewHolder holder;
    final LibraryClassAdapter adapter;
    final LibiaryClassModel model;

    ClassDetailClickListener(LibraryClassAdapter adapter, int position, ClassViewHolder holder, LibiaryClassModel model) {
      this.adapter = adapter;
      this.position = position;
      this.holder = holder;
      this.model = model;
    }

    @Override
    public void onClick(View v) {
      Map<String, String> map = new HashMap<String, String>();
      // The name is read from the adapter's list at the position captured at bind time, not from
      // the model field.
      map.put("id", adapter.items.get(position).name);
      Analytics.getInstance().onEvent("dj_ac4", map);
      int[] location = new int[2];
      int x = 0;
      int y = 0;
      holder.itemView.getLocationInWindow(location);
      ClassDetailPopupWindowNew window = new ClassDetailPopupWindowNew(adapter.context, model);
      // The popup is centered on the activity's root view with zero offsets, so adapter.context
      // must be an Activity; the adapter's popupShowing flag is then set.
      window.showAtLocation(((Activity) adapter.context).getWindow().getDecorView().getRootView(), Gravity.CENTER, x, y);
      adapter.popupShowing = true;
    }
  }
