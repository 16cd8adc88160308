/*
 * When a song starts playing, resets the play screen to the start, logs an analytics event for the
 * play and sends a grow-count request whose reply GrowCountCallback handles.
 */
package com.branelia.library;

import com.branelia.analytics.Analytics;
import com.branelia.event.SongPlayObserver;
import com.branelia.fragment.ListenHomeFragment;
import com.branelia.manager.LessonCacheManager;
import com.branelia.network.model.MooerSongModel;
import com.branelia.network2.base.RetrofitClient;

import java.util.HashMap;
import java.util.Map;

class PlaySongListener implements SongPlayObserver {
    final PeSongPlayActivity activity;

    PlaySongListener(PeSongPlayActivity peSongPlayActivity) {
        this.activity = peSongPlayActivity;
    }

    public void handlePlayStarted(Boolean bool) {
        this.activity.seekBar.setProgress(0);
        this.activity.scrollToCaption(0);
        // The shared ListenHomeFragment flag and the activity's played flag are both set before
        // the analytics map is built, so the wz entry is always 1.
        ListenHomeFragment.sNoticeShown = true;
        this.activity.played = true;
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("id", String.valueOf(LessonCacheManager.getInstance().getCurScene().sceneId));
        // sheetList must hold at least one entry, and its first entry must be a MooerSongModel, or
        // this line throws.
        hashMap.put("vid", this.activity.sheetList.get(0).songId);
        // in records whether the song was opened from a list, as 1 or 0.
        hashMap.put("in", this.activity.fromList ? "1" : "0");
        hashMap.put("wz", this.activity.played ? "1" : "0");
        Analytics.getInstance().logEvent("hb_ac6", hashMap);
        RetrofitClient.getStoryApis().addGrowcount(LessonCacheManager.getInstance().getCurScene().getSceneId(), "02", "", 0.0f).enqueue(new GrowCountCallback(this));
    }

    @Override
    public void notify(Object o) {
        handlePlayStarted((Boolean) o);
    }
}
