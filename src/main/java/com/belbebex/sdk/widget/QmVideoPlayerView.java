/*
 * Wraps an IjkMediaPlayer in a FrameLayout that renders through an inflated TextureView and
 * forwards player events to one VideoPlayerListener. Until setDataSource runs, player is null, so
 * start, pause and seekTo only print the caught exception. setDataSource releases any previous
 * player, builds and wires a new one, and starts async preparation; onPrepared later reaches the
 * listener. The Surface follows the TextureView's SurfaceTexture and is handed to the current
 * player each time either one changes. The playing flag drives a Handler loop of ProgressTicker
 * that reports progress.
 */
package com.belbebex.sdk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import com.belbebex.sdk.LayoutIds;
import com.belbebex.sdk.ResourceIds;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class QmVideoPlayerView extends FrameLayout implements TextureView.SurfaceTextureListener, IMediaPlayer.OnBufferingUpdateListener, IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnInfoListener, IMediaPlayer.OnPreparedListener {
    /**
     * Package-private so ProgressTicker can read the player, listener, flag and handler directly.
     */
    IjkMediaPlayer player;

    private Surface surface;
    private String dataSource;
    private TextureView textureView;

    VideoPlayerListener listener;
    boolean playing = false;


    /**
     * Bound to the Looper of the thread that constructs the view, so ticks run on that thread.
     */
    Handler handler = new Handler();
    /**
     * 50 ms gives about 20 onProgress calls per second while playing.
     */
    int progressIntervalMs = 50;
    Runnable progressTicker = new ProgressTicker(this);
    private boolean roundCorner = false;

    public QmVideoPlayerView(Context context) {
        super(context);
        initView(context);
    }

    public QmVideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public QmVideoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View.inflate(context, LayoutIds.view_custom_player_view, this);
        textureView = findViewById(ResourceIds.textureview);

        textureView.setSurfaceTextureListener(this);
    }

    private static void log(String s) {
        Log.e("BDVideoPlayerView", s);
    }

    private void updateSurface() {
        log("updateSurface()" + surface);
        try {
            // This is called both when the surface changes and after a new player is made, so
            // whichever happens second attaches the output. A null surface detaches it, and a null
            // player only prints the caught exception.
            player.setSurface(surface);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void start() {
        log("start()");
        try {
            player.start();
            // The flag is set only after player.start returns, so if start throws, the ticker does
            // not run and onStart is not sent.
            setIsPlaying(true);

            if (listener != null) listener.onStart();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void seekTo(long pos) {
        try {
            player.seekTo(pos);
            // Reapplying the current flag restarts the ticker if playing, and the extra post sends
            // one progress update with the new position even while paused.
            setIsPlaying(playing);
            handler.post(progressTicker);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void pause() {
        // The flag is cleared and the listener told before the player call, so the ticker stops
        // even if pause throws.
        setIsPlaying(false);
        if (listener != null) listener.onPause();
        try {
            player.pause();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void release() {
        // setDataSource calls this for every new source, so the listener also gets onPause then.
        setIsPlaying(false);
        if (listener != null) listener.onPause();
        try {
            player.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public boolean isPlaying() {
        return playing;
    }

    public long getPlayerDuration() {
        return player != null ? player.getDuration() : 0;
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int percent) {
        if (listener != null) listener.onBuffering(percent);
    }

    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {
        // Pausing first stops the progress ticker before onCompleted is delivered.
        pause();
        if (listener != null) listener.onCompleted();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops pending ticks so ProgressTicker stops touching the player once the view leaves the
        // window.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Clips drawing to a rectangle with 25-pixel corners covering the view's full size.
        if (roundCorner) {
            float roundRadius = 25F;
            Path path = new Path();
            RectF rectf = new RectF(0, 0, getWidth(), getHeight());
            path.addRoundRect(rectf, roundRadius, roundRadius, Path.Direction.CCW);
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }

    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
        pause();
        if (listener != null) listener.onError(what, extra);

        return false;
    }

    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
        if (listener != null) listener.onInfo(what, extra);
        return false;
    }

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        if (listener != null) listener.onVideoPrepared(iMediaPlayer);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // Wraps the new texture in a Surface and hands it to the player if one already exists.
        surface = new Surface(surfaceTexture);
        updateSurface();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        surface = null;
        updateSurface();
        // Returning true tells the TextureView to release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {

    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

    }




    public void setDataSource(String uri) {
        log("setDataSource()" + uri);
        dataSource = uri;
        // On the first call player is still null, so release only prints the caught exception.
        release();
        player = new IjkMediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setScreenOnWhilePlaying(true);
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnInfoListener(this);
        player.setOnErrorListener(this);
        player.setOnBufferingUpdateListener(this);

        try {
            player.setDataSource(uri);
            // Attaches the surface right away if the TextureView already has one.
            updateSurface();
            // Returns at once; onPrepared arrives later through the listener set above.
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setIsPlaying(boolean isPlaying) {
        this.playing = isPlaying;

        // Removing first means repeated true calls still leave only one tick queued from this
        // call.
        handler.removeCallbacks(progressTicker);

        if(isPlaying) {
            handler.post(progressTicker);
        }
    }

    public void setRoundCorner(boolean roundCorner) {
        this.roundCorner = roundCorner;
        // postInvalidate can be called from any thread and redraws with the new clip setting.
        postInvalidate();
    }

    public void setVideoPlayerListener(VideoPlayerListener listener) {
        this.listener = listener;
    }
}
