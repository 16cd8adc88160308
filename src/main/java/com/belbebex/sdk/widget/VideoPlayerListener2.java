package com.belbebex.sdk.widget;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * VideoPlayerListener under the other version's names for the info, prepared and error callbacks;
 * QmVideoPlayerView's calls reach them through the defaults below.
 */
public interface VideoPlayerListener2 extends VideoPlayerListener {

    void onInfo2(int what, int extra);

    void onPrepared2(IMediaPlayer iMediaPlayer);

    void onError2(int what, int extra);

    @Override
    default void onInfo(int what, int extra) {
        onInfo2(what, extra);
    }

    @Override
    default void onVideoPrepared(IMediaPlayer iMediaPlayer) {
        onPrepared2(iMediaPlayer);
    }

    @Override
    default void onError(int what, int extra) {
        onError2(what, extra);
    }
}
