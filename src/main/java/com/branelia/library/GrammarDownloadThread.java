/*
 * Background thread that plays PCM audio from url with AudioUtils.playPcmAudio, passing a listener
 * that stops playback when it is done and a condition that halts it once the activity stops
 * playing.
 */
package com.branelia.library;

import com.branelia.util.AudioUtils;

class GrammarDownloadThread extends Thread {

    final HDTVConnectActivity activity;
    final String url;

    GrammarDownloadThread(HDTVConnectActivity activity, String url){
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        AudioUtils.playPcmAudio(activity, url,
                new GrammarDownloadListener(this), new GrammarDownloadCondition(this));
    }
}
