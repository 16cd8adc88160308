/*
 * Observer of string events that reads a "key,value" string and broadcasts the value to
 * IntegerObserver4 observers through NotifyManager. The key is not used.
 */
package com.branelia.library;

import android.text.TextUtils;

import com.branelia.event.IntegerObserver4;
import com.branelia.event.NotifyManager;
import com.branelia.event.StringObserver3;

class HomeEventStringListener implements StringObserver3 {
  final HomeMainActivity activity;

  HomeEventStringListener(HomeMainActivity activity) {
    this.activity = activity;
  }

  // Expects "key,value"; the value is forwarded as an integer event
  public void handleEventString(String string) {
    if (!TextUtils.isEmpty(string)) {
      String[] keyVals = string.split(",");
      // Only one comma passes: "a,5" sends 5, while "a" and "a,5,6" send nothing. "a," also yields
      // one element, because split drops trailing empty strings.
      if (keyVals.length == 2) {
        // parseInt throws NumberFormatException on a non-numeric or space-padded value such as "a,
        // 5", and nothing here catches it.
        NotifyManager.notifyObservers(IntegerObserver4.class, Integer.parseInt(keyVals[1]));
      }
    }
  }

  @Override
  public void notify(String string) {
    handleEventString(string);
  }
}
