/*
 * Speaks a word by playing its cached MP3 through the shared media player, and stops playback when
 * the fragment is destroyed.
 */
package com.branelia.fragment;

import android.text.TextUtils;

import com.branelia.manager.GyMediaPlayManager;
import com.branelia.manager.WordMp3CacheManager;
import com.branelia.util.FileUtils;
import com.cyrerex.lib.ui.BaseFragment;
import com.cyrerex.lib.utils.GyLog;

public class GtlBaseFragment extends BaseFragment {
    private void stopMedia() {
        GyMediaPlayManager.getInstance().stopMedia();
    }

    private void playWordAudio(String text, String url) {
        if (!TextUtils.isEmpty(url)) {
            String path = WordMp3CacheManager.getInstance().getLocalPath(url);
            // Playback happens only when the URL maps to a local file that exists and is
            // non-empty; otherwise speak stays silent.
            if (!TextUtils.isEmpty(path) && FileUtils.isNonEmptyFile(path)) {
                playLocalFile(path);
            }
        }
    }

    private void playLocalFile(String path){
        GyMediaPlayManager.getInstance().playMedia(getActivity(), path, null, null);
    }

    public void speak(String text){
        GyLog.d("GtlBaseFragment", "speak:", text);
        String url = WordMp3CacheManager.getInstance().getUrl(text);
        playWordAudio(text, url);
    }

    public void stopSpeaking(){
        stopMedia();
    }

    @Override
    public void onDestroy() {
        // Playback stops before the base class tears the fragment down.
        stopSpeaking();
        super.onDestroy();
    }
}
