/*
 * Completes a pending purchase when an integer status of 0 arrives. It reads the selection saved
 * on the story adapter, logs fx_ac3 with the scene id and calls purchase. It then clears the
 * selection.
 */
package com.branelia.library;

import com.branelia.analytics.Analytics;
import com.branelia.event.IntegerObserver3;
import com.branelia.network.model.HDSceneInfoModel;

import java.util.HashMap;
import java.util.Map;

class LibraryStoryStatusListener implements IntegerObserver3 {
    final LibiaryAllStoryActivity activity;

    LibraryStoryStatusListener(LibiaryAllStoryActivity libiaryAllStoryActivity) {
        activity = libiaryAllStoryActivity;
    }

    public void handleStatus(Integer status) {
        // A null status throws when it is unboxed for the comparison.
        if (status == 0 && activity.adapter != null) {
            int position = activity.adapter.getSelectedPosition();
            long id = activity.adapter.getSelectedId();
            HDSceneInfoModel model = activity.adapter.getSelectedModel();
            // The model, position and id must all be set. The reset below means a repeated 0
            // status does not buy the same scene twice.
            if (model != null && position >= 0 && id >= 0L) {
                Map<String, String> map = new HashMap<String, String>();
                map.put("id", String.valueOf(model.sceneId));
                Analytics.getInstance().logEventWithParams("fx_ac3", map);
                activity.adapter.purchase(model, id, position);
                activity.adapter.setSelectedPosition(-1);
                activity.adapter.setSelectedId(-1L);
                activity.adapter.setSelectedModel(null);
            }
        }
    }

    @Override
    public void notify(Integer o) {
        handleStatus((Integer) o);
    }
}
