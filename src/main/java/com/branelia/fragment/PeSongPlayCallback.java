/*
 * Runs when playback completes. It rewinds the seek bar and captions to the start, and sets the
 * pass status when listening is not yet unlocked or the check is skipped. It then records an
 * hb_ac6 analytics event and shows the overlay.
 */
package com.branelia.fragment;

import com.branelia.AppConfig;
import com.branelia.analytics.Analytics;
import com.branelia.event.BooleanObserver2;
import com.branelia.library.WatchTvActivity;
import com.branelia.manager.LessonCacheManager;

import java.util.HashMap;
import java.util.Map;

class PeSongPlayCallback implements BooleanObserver2 {
  final PeSongPlayFragment fragment;
  
  PeSongPlayCallback(PeSongPlayFragment fragment) {
    this.fragment = fragment;
  }
  public void onCompleted(Boolean info) {
    fragment.seekBar.setProgress(0);
    fragment.scrollToCaption(0);
    if(!((WatchTvActivity) fragment.getActivity()).isListenUnlocked() || AppConfig.skipUnlockCheck){
      ((WatchTvActivity) fragment.getActivity()).updatePassStatus(1);
    }

    // hasInteracted is set before the map is built, so the wz entry is 1 here.
    fragment.hasInteracted = true;
    // 埋点

    Map<String, String> maps = new HashMap<String, String>();
    // Needs a current scene and a non-empty songList; vid is always the first song's id.
    maps.put("id", String.valueOf(LessonCacheManager.getInstance().getCurScene().sceneId));// 绘本ID
    maps.put("vid", fragment.songList.get(0).songId);
    maps.put("in", fragment.isFromList ? "1" : "0");
    maps.put("wz", fragment.hasInteracted ? "1" : "0");
    Analytics.getInstance().onEvent("hb_ac6", maps);
    // 然后显示弹层
    fragment.showOverlay();
  }
  
  @Override
  public void notify(Object info) {
    onCompleted((Boolean) info);
  }
}
