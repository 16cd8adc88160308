/*
 * Handles an integer notification: on 0 it tracks an analytics event with the current carousel
 * item's sceneId, unlocks that item and clears the current item.
 */
package com.branelia.library;

import com.branelia.analytics.Analytics;
import com.branelia.event.IntegerObserver3;

import java.util.HashMap;
import java.util.Map;

class BookUnlockObserver implements IntegerObserver3 {

    final NewMainActivity activity;

    BookUnlockObserver(NewMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void notify(Integer data) {
        handleResult(data);
    }

    public void handleResult(Integer data) {
        // data unboxes here, so a null notification throws NullPointerException; any nonzero value
        // is ignored.
        if (data == 0) {
            if (activity.bookCarouseAdapter != null && activity.bookCarouseAdapter.getCurItem() != null) {
                Map<String, String> hashMap = new HashMap<>();
                hashMap.put("id", String.valueOf(activity.bookCarouseAdapter.getCurItem().data.sceneId));
                Analytics.getInstance().track("fx_ac3", hashMap);
                activity.bookCarouseAdapter.unlockBook(activity.bookCarouseAdapter.getCurItem());
                // Once the current item is cleared, another 0 does nothing until a new item is
                // set.
                activity.bookCarouseAdapter.setCurItem(null);
            }
        }
    }
}
