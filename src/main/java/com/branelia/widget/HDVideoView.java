/*
 * Stacks a VideoView, a two-line caption block at the bottom and a centred buffering spinner with
 * text in one frame, and turns the player's callbacks into this view's own listener calls. While
 * startVideo is in effect, progressTask runs every 200 ms on the main looper: it refreshes
 * captions, reports the position and pauses at the stop position. Pause, completion, error and
 * release remove the task. A wall clock, playStartedAt plus curPlayTime, adds up real elapsed time
 * between starting and stopping, buffering stalls included, regardless of seeks. The spinner shows
 * from setVideoPath until prepared or an error, and again between buffering-start and
 * buffering-end.
 */
package com.branelia.widget;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.branelia.AppConfig;
import com.branelia.network.model.HDCaptionModel;
import com.belbebex.sdk.utils.DiskCache;

import java.util.ArrayList;

/**
 * The story video of the lesson hub: a VideoView with the line captions (English and Chinese) of
 * the current position, a buffering indicator, and listeners for prepared, progress, pause,
 * completion and error. startVideo(stopAt) plays, and pauses again at stopAt ms when stopAt is not
 * negative. getCurPlayTime() is the time actually played, in ms.
 */
public class HDVideoView extends FrameLayout implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener {

    public interface OnVideoPreparedListener {
        void onVideoPrepared();
    }

    public interface OnVideoProgressListener {
        void onVideoProgress(int curPosition);
    }

    public interface OnVideoCompleteListener {
        void onVideoComplete();
    }

    public interface OnVideoPauseListener {
        void onVideoPause();
    }

    /**
     * what and extra are passed through unchanged from MediaPlayer.onError.
     */
    public interface OnVideoErrorListener {
        void onVideoError(MediaPlayer mp, int what, int extra);
    }

    /** Progress is reported this often while playing. */
    private static final int PROGRESS_INTERVAL_MS = 200;

    private final VideoView videoView;
    private final TextView englishCaption;
    private final TextView chineseCaption;
    private final LinearLayout captionLayout;
    private final ProgressBar bufferView;
    private final TextView bufferText;
    /**
     * Bound to the main looper, so progressTask always runs on the UI thread, where the VideoView
     * and caption views may be touched.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private OnVideoPreparedListener preparedListener;
    private OnVideoProgressListener progressListener;
    private OnVideoCompleteListener completeListener;
    private OnVideoPauseListener pauseListener;
    private OnVideoErrorListener errorListener;

    /**
     * May be null; it is searched linearly on each caption update.
     */
    private ArrayList<HDCaptionModel> captions;
    private boolean captionVisible = false;
    private boolean noEnglish = false;
    private boolean showPreloadProgress = false;

    /**
     * Negative means no stop point: play to the end.
     */
    private int stopPosition = -1;
    private boolean hasPlayed = false;
    /**
     * Milliseconds from closed play intervals only; the open interval is added in getCurPlayTime.
     */
    private int curPlayTime = 0;
    /**
     * -1 while the clock is not running.
     */
    private long playStartedAt = -1;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            // When not playing (before start or while stalled), the task only reschedules itself,
            // so it keeps polling until it is removed.
            if (videoView.isPlaying()) {
                int position = videoView.getCurrentPosition();
                updateCaption(position);
                if (progressListener != null) {
                    progressListener.onVideoProgress(position);
                }
                // The test is >= because ticks are 200 ms apart. With stopAt 5000 and ticks at
                // 4900 and 5100, the pause comes at 5100, so it can overshoot by up to one
                // interval.
                if (stopPosition >= 0 && position >= stopPosition) {
                    pauseVideo();
                    // Returns without reposting; pauseVideo has also removed any queued copy.
                    return;
                }
            }
            handler.postDelayed(this, PROGRESS_INTERVAL_MS);
        }
    };

    public HDVideoView(Context context) {
        this(context, null);
    }

    public HDVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        // Added first so that the captions and the buffer views, added later, are drawn on top of
        // the video.
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        captionLayout = new LinearLayout(context);
        captionLayout.setOrientation(LinearLayout.VERTICAL);
        captionLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        englishCaption = captionText(context);
        chineseCaption = captionText(context);
        captionLayout.addView(englishCaption);
        captionLayout.addView(chineseCaption);
        // Hidden until showCaption is called with visible true.
        captionLayout.setVisibility(View.GONE);
        addView(captionLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));

        LinearLayout bufferLayout = new LinearLayout(context);
        bufferLayout.setOrientation(LinearLayout.VERTICAL);
        bufferLayout.setGravity(Gravity.CENTER);
        bufferView = new ProgressBar(context);
        bufferText = captionText(context);
        bufferLayout.addView(bufferView);
        bufferLayout.addView(bufferText);
        addView(bufferLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Both stay hidden until setVideoPath or buffering-start shows them.
        bufferView.setVisibility(View.GONE);
        bufferText.setVisibility(View.GONE);

        videoView.setOnPreparedListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setOnErrorListener(this);
        videoView.setOnInfoListener(this);
    }

    /**
     * White text with a black shadow stays readable over light and dark frames alike.
     */
    private static TextView captionText(Context context) {
        TextView text = new TextView(context);
        text.setTextColor(Color.WHITE);
        text.setShadowLayer(2f, 1f, 1f, Color.BLACK);
        text.setGravity(Gravity.CENTER);
        return text;
    }

    public void setOnVideoPrerparedListener(OnVideoPreparedListener listener) {
        this.preparedListener = listener;
    }

    public void setOnVideoProgressListener(OnVideoProgressListener listener) {
        this.progressListener = listener;
    }

    public void setOnVideoCompleteListener(OnVideoCompleteListener listener) {
        this.completeListener = listener;
    }

    public void setOnVideoPauseListener(OnVideoPauseListener listener) {
        this.pauseListener = listener;
    }

    public void setOnVideoErrorListener(OnVideoErrorListener listener) {
        this.errorListener = listener;
    }

    /**
     * size is the file size the server gives (-1 when unknown); when known, and preload progress
     * is asked for, the buffering text shows too. With useCache and the app's video cache on, the
     * path goes through the caching proxy.
     */
    public void setVideoPath(String path, int size, boolean useCache) {
        // A null path is ignored: the spinner is not shown and any earlier video stays loaded.
        if (path == null) {
            return;
        }
        String source = path;
        // Both flags must be on for the proxy to be used; otherwise the path is played directly.
        if (useCache && AppConfig.useVideoCache) {
            source = DiskCache.getInstance().getProxyUrl(path);
        }
        // The spinner is shown before loading starts. The text needs both preload progress and a
        // known size: size -1 gives the spinner alone.
        showBufferWaiting(true, showPreloadProgress && size > 0);
        videoView.setVideoPath(source);
    }

    public void setCaptions(ArrayList<HDCaptionModel> captions) {
        this.captions = captions;
        // Refreshes at once, so the lines match the current position even while paused.
        updateCaption(videoView.getCurrentPosition());
    }

    /** Shows or hides the captions; noEnglish leaves out the English line. */
    public void showCaption(boolean noEnglish, boolean visible) {
        this.noEnglish = noEnglish;
        this.captionVisible = visible;
        captionLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        englishCaption.setVisibility(noEnglish ? View.GONE : View.VISIBLE);
        updateCaption(videoView.getCurrentPosition());
    }

    /**
     * The first caption whose [startTime, endTime) holds the position wins. With lines at 0–2000
     * and 2000–4000, position 2000 shows the second. Both texts are cleared when no line matches.
     */
    private void updateCaption(int position) {
        HDCaptionModel line = null;
        if (captions != null) {
            for (HDCaptionModel caption : captions) {
                if (position >= caption.startTime && position < caption.endTime) {
                    line = caption;
                    break;
                }
            }
        }
        englishCaption.setText(line == null ? "" : line.getContent());
        chineseCaption.setText(line == null ? "" : line.chineseContent);
    }

    /**
     * Takes effect at the next setVideoPath or buffering-start; the indicator already shown is not
     * changed.
     */
    public void setShowPreloadProgress(boolean show) {
        this.showPreloadProgress = show;
    }

    /** The buffering indicator; withText also shows the preload text under it. */
    public void showBufferWaiting(boolean show, boolean withText) {
        bufferView.setVisibility(show ? View.VISIBLE : View.GONE);
        bufferText.setVisibility(show && withText ? View.VISIBLE : View.GONE);
    }

    /** Starts playing; a stopAt of 0 or more pauses again at that position (ms). */
    public void startVideo(int stopAt) {
        // A negative stopAt such as -1 plays to the end.
        stopPosition = stopAt;
        videoView.start();
        hasPlayed = true;
        // The clock is started only if it is not already running, so a second startVideo neither
        // restarts nor double-counts it.
        if (playStartedAt < 0) {
            playStartedAt = System.currentTimeMillis();
        }
        // Removing before posting keeps a single copy queued; two copies would report progress
        // twice per interval.
        handler.removeCallbacks(progressTask);
        handler.post(progressTask);
    }

    public void pauseVideo() {
        videoView.pause();
        // The clock is stopped before the listener runs, so getCurPlayTime called inside
        // onVideoPause sees the final value.
        stopPlayClock();
        handler.removeCallbacks(progressTask);
        if (pauseListener != null) {
            pauseListener.onVideoPause();
        }
    }

    /**
     * Adds the open interval and marks the clock stopped, so a second call adds nothing. Started
     * at 10000 and stopped at 13500, it adds 3500.
     */
    private void stopPlayClock() {
        if (playStartedAt >= 0) {
            curPlayTime += (int) (System.currentTimeMillis() - playStartedAt);
            playStartedAt = -1;
        }
    }

    public void seekTo(int position) {
        videoView.seekTo(position);
        // Captions follow the seek without waiting for the next tick; the play clock is not
        // affected.
        updateCaption(position);
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    /**
     * Set by the first startVideo and never cleared.
     */
    public boolean isHasPlayed() {
        return hasPlayed;
    }

    /** Time played so far, in ms. */
    public int getCurPlayTime() {
        // Includes the interval still running, so the value grows while playing.
        if (playStartedAt >= 0) {
            return curPlayTime + (int) (System.currentTimeMillis() - playStartedAt);
        }
        return curPlayTime;
    }

    public void release() {
        handler.removeCallbacks(progressTask);
        // Stops the task and the clock before playback is torn down, so no tick runs against a
        // stopped player.
        stopPlayClock();
        videoView.stopPlayback();
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
        // Also set on the VideoView, so taps on the video surface reach the same listener.
        videoView.setOnClickListener(l);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        videoView.setEnabled(enabled);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Preparation only hides the spinner; playback waits for startVideo.
        showBufferWaiting(false, false);
        if (preparedListener != null) {
            preparedListener.onVideoPrepared();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Completion stops the task and the clock but does not call the pause listener.
        handler.removeCallbacks(progressTask);
        stopPlayClock();
        if (completeListener != null) {
            completeListener.onVideoComplete();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        handler.removeCallbacks(progressTask);
        stopPlayClock();
        showBufferWaiting(false, false);
        if (errorListener != null) {
            errorListener.onVideoError(mp, what, extra);
        }
        // Returning true marks the error handled, so VideoView shows no error dialog of its own
        // and the completion listener is not called.
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            // Unlike setVideoPath, buffering-start shows the text whenever preload progress is on,
            // with no size check.
            showBufferWaiting(true, showPreloadProgress);
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END || what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            showBufferWaiting(false, false);
        }
        // false marks the info event as not handled here.
        return false;
    }
}
