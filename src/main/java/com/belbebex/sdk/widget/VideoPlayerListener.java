package com.belbebex.sdk.widget;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Callbacks from QmVideoPlayerView. onPause also fires on completion, error, release and every
 * setDataSource.
 */
public interface VideoPlayerListener {
    /**
     * 开始播放
     */
    void onStart();

    /**
     * 停止播放
     */
    void onPause();

    /**
     * 播放完成回调
     */
    void onCompleted();

    /**
     * 缓冲进度回调
     */
    void onBuffering(int percent);

    /*
     * 播放异常回调
     */
    void onError(int what, int extra);


    /*
     * 播放信息回调
     */
    void onInfo(int what, int extra);

    /**
     * 播放进度回调
     * @param duration
     * @param position
     */
    void onProgress(long duration, long position);

    /**
     * 播放准备完毕回调
     * @param iMediaPlayer
     */
    void onVideoPrepared(IMediaPlayer iMediaPlayer);
}
