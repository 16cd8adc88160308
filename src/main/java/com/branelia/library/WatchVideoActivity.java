/*
 * Plays one video whose path arrives in the launch intent, with a control bar that a delayed task
 * can slide away after five seconds. onCreate reads the path and a completion flag from the
 * intent, and initPlayer then wires listener objects that each receive this activity. initPlayer
 * starts the path in both a VideoView and a QmVideoPlayerView, then hides the VideoView.
 * hideRunnable, delayedRunnable and animateControls share the autoHideEnabled, controlsVisible and
 * interactive flags through the base activity's handler. onPause and onResume pause and restart
 * the player around backgrounding, and onDestroy stops and releases both views.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.branelia.util.AnimUtils;
import com.branelia.util.FileUtils;
import com.branelia.util.LayoutOrientation;
import com.branelia.util.StringUtils;
import com.branelia.util.ViewUtils;
import com.belbebex.guaeng.R;
import com.belbebex.sdk.widget.QmVideoPlayerView;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

public class WatchVideoActivity extends BaseFragmentActivity {
    @ResId(R.id.videoview)
	VideoView videoView;
    @ResId(value= R.id.video_progress)
    SeekBar progressBar;
    @ResId(value= R.id.video_videotime)
    TextView timeText;
    @ResId(value= R.id.video_play_img)
    ImageView playImage;
    @ResId(R.id.videoview2)
    QmVideoPlayerView videoPlayer;
    @ResId(R.id.watch_video_back_img)
	private ImageView backImage;
    @ResId(R.id.video_control_layout)
	private LinearLayout controlLayout;
    
	/**
	 * Read from the "extra0" extra; a null or empty value makes initPlayer show a toast instead of
	 * starting playback.
	 */
	private String videoPath;
	/**
	 * Read from "extra1" with a default of false; the completion listener is attached only when
	 * this is true.
	 */
	private boolean completionEnabled;
	/**
	 * Set only when onPause paused a videoPlayer that was actually playing, so onResume restarts
	 * that case and leaves a user-paused video paused.
	 */
	private boolean pausedInBackground;

	/**
	 * Must run after Injector.inject in onCreate, because every line here dereferences an injected
	 * view.
	 */
	private void initPlayer() {
		MediaController mediaController = new MediaController(this);
		videoView.setMediaController(mediaController);
		mediaController.setAnchorView(videoView);
		
		playImage.setOnClickListener(new PlayPauseClickListener(this));
		backImage.setOnClickListener(new CloseClickListener2(this));
		if(completionEnabled){
		    videoView.setOnCompletionListener(new PlaybackCompletionListener(this));
		}

		videoView.setOnPreparedListener(new WatchVideoPreparedListener(this));
		videoView.setOnErrorListener(new WatchVideoErrorListener(this));
		progressBar.setOnSeekBarChangeListener(new WatchVideoSeekListener(this));
		
		videoPlayer.setVideoPlayerListener(new WatchVideoPlayerListener(this));
		
		// Queues the first hide five seconds out; it does nothing unless autoHideEnabled is true
		// and the bar is still visible when it runs.
		scheduleHide();
		videoPlayer.setOnClickListener(new WatchVideoToggleListener(this));

		FileUtils.isNonEmptyFile(videoPath);
		GyLog.e("WatchVideoActivity", "watch video:", videoPath);
		if (TextUtils.isEmpty(videoPath)) {
			showToast(StringUtils.getStringRes(R.string.app_str1084));
		} else {
			// The VideoView is started and then hidden at once, leaving the QmVideoPlayerView as
			// the visible player for the same path.
			videoView.setVideoPath(videoPath);
			videoView.start();
			
			videoView.setVisibility(View.GONE);
			videoPlayer.setDataSource(videoPath);
			videoPlayer.start();
		}
	}

	/**
	 * Posts delayedRunnable on the activity handler, so interactive turns true again after delay
	 * milliseconds.
	 */
	void postDelayedShow(int delay) {
	    getHandler().postDelayed(delayedRunnable, delay);
    }

    /**
     * Defaults to false, so hideRunnable stays inert until something sets it; controlsVisible
     * starts true because the bar is shown at launch.
     */
    boolean autoHideEnabled;
	boolean controlsVisible = true;
	// 一段时间无操作后隐藏控制栏
	private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            // Clearing controlsVisible first makes a second queued run a no-op; the same step also
            // re-arms interactive 200 ms later and slides the bar out.
            if(autoHideEnabled && controlsVisible){
                controlsVisible = false;
                postDelayedShow(200);
                animateControls(controlsVisible);
            }
        }
    };
	
	/**
	 * The extra keys here must match the ones onCreate reads.
	 */
	public static void start(Context context, String videoPath,
            boolean completionEnabled) {
        Intent intent = new Intent(context, WatchVideoActivity.class);
        intent.putExtra("extra0", videoPath);
        intent.putExtra("extra1", completionEnabled);
        ViewUtils.startActivityWithAnimation(context, intent, LayoutOrientation.HORIZONTAL);
    }
	
    boolean interactive = true;
    private Runnable delayedRunnable = new Runnable() {
        @Override
        public void run() {
            interactive = true;
        }
    };
    
    boolean hidden = false;
    
    /**
     * Both directions run for 500 ms and use the px_66 dimension as the vertical travel, with
     * start and end swapped between show and hide; each direction reports to its own animation
     * listener.
     */
    void animateControls(boolean show){
        if(show){
            AnimUtils.translate(500, controlLayout, 0, 0,
                    (int) getResources().getDimension(R.dimen.px_66), 0,  new VideoShowAnimationListener(this));
        }else{
            AnimUtils.translate(500, controlLayout, 0, 0,
                    0, (int) getResources().getDimension(R.dimen.px_66), new VideoResetAnimationListener(this));
        }
    }
	

    /**
     * Each call queues another run five seconds ahead without removing an earlier one; use
     * cancelHide to drop pending runs.
     */
    final void scheduleHide() {
        getHandler().postDelayed(hideRunnable, 5000);
    }
    
    /**
     * Removes every pending run of hideRunnable from the handler, so the bar stays visible until
     * scheduleHide is called again.
     */
    final void cancelHide(){
        if(hideRunnable != null){
            getHandler().removeCallbacks(hideRunnable);
        }
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_view_video);
		Injector.inject(this);
		videoPath = getIntent().getStringExtra("extra0");
		completionEnabled = getIntent().getBooleanExtra("extra1", false);
		initPlayer();
	}

	@Override
	protected void onDestroy() {
		// Any exception here is swallowed so super.onDestroy always runs; nulling videoPlayer
		// makes the null checks in onResume and onPause skip the released player.
		try {
			videoView.stopPlayback();
			videoView = null;

			videoPlayer.release();
			videoPlayer = null;
		} catch (Exception e) {}
		
		super.onDestroy();
	}

	@Override
	protected void onResume() {
	    super.onResume();
		// The null check covers a player already cleared by onDestroy.
		if (pausedInBackground && videoPlayer != null) {
			pausedInBackground = false;
			videoPlayer.start();
		}
	}

	@Override
	protected void onPause() {
	    super.onPause();
		// Both the VideoView and videoPlayer are paused here; videoPlayer restarts in onResume only
		// if it was playing.
		videoView.pause();
		if (videoPlayer != null && videoPlayer.isPlaying()) {
			videoPlayer.pause();
			pausedInBackground = true;
		}
	}
}
