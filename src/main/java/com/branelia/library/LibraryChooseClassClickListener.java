/*
 * Handles a pick in the class list. The chosen entry's typeid becomes the cache manager's current
 * type, and a LevelClickEvent carrying it as text is posted on the default EventBus. The class
 * guide flag is then saved, the class name is logged as dj_ac1, and the choose activity finishes.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.adapter.ClassItemListener;
import com.branelia.analytics.Analytics;
import com.branelia.model.LevelClickEvent;
import com.branelia.manager.LibiaryCacheManager;
import com.cyrerex.lib.utils.SharedPreferencesUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

class LibraryChooseClassClickListener implements ClassItemListener {
    final LibraryChooseActivity activity;

    LibraryChooseClassClickListener(LibraryChooseActivity libraryChooseActivity) {
        activity = libraryChooseActivity;
    }

    @Override
    public void onItemClick(View view, int i) {
        // Index i must be valid for classModels, or get throws before anything is posted.
        int typeid = activity.classModels.get(i).typeid;
        LibiaryCacheManager.getInstance().setCurTypeId(typeid);
        EventBus.getDefault().post(new LevelClickEvent(typeid + ""));
        SharedPreferencesUtils.putBoolean("first_show_guide_class", true);
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", activity.classModels.get(i).name);
        Analytics.getInstance().logEventWithParams("dj_ac1", map);

        activity.finish();
    }
}
