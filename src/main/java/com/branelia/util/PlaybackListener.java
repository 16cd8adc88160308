package com.branelia.util;

//  on Playback listener
public interface PlaybackListener {
    /**
     * Called from playPcmAudio's finally block, after the track is released.
     */
    void onFinished();
}
