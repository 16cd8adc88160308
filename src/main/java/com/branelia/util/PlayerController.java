/*
 * Wraps one MediaPlayer that plays a sound from a path or URL and keeps a SeekBar in step with it.
 * A Timer started in the constructor runs ProgressTimerTask every second. While the player is
 * playing and the bar is not pressed, that task posts to ProgressHandler, which moves the bar.
 */
package com.branelia.util;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.SeekBar;

import java.util.Timer;
import java.util.TimerTask;

public class PlayerController implements MediaPlayer.OnBufferingUpdateListener,
		MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {
	public MediaPlayer mediaPlayer;
	private Timer timer = new Timer();
	SeekBar seekBar;

	public PlayerController(SeekBar seekBar) {
		this.seekBar = seekBar;
		try {
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnBufferingUpdateListener(this);
			mediaPlayer.setOnPreparedListener(this);
		} catch (Exception e) {
			Log.e("mediaPlayer", "error", e);
		}
		// progressTask is already set here because field initializers run before the constructor
		// body, whatever their place in the class.
		timer.schedule(progressTask, 0, 1000);
	}

	TimerTask progressTask = new ProgressTimerTask(this);
	
	/**
	 * Created on the thread that builds the controller, so that thread needs a Looper and the bar
	 * updates run on it.
	 */
	Handler progressHandler = new ProgressHandler(this);
	
	public void setSource(String soundUrl) {
		if (!TextUtils.isEmpty(soundUrl)) {
			try {
				// reset lets the same player take a new source; prepare blocks until the source is
				// ready.
				mediaPlayer.reset();
				mediaPlayer.setDataSource(soundUrl);
				mediaPlayer.prepare();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public boolean isPlaying() {
		boolean retVal = false;
		try {
			retVal = mediaPlayer.isPlaying();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return retVal;
	}

	public void play() {
		try {
			mediaPlayer.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void pause() {
		try {
			mediaPlayer.pause();
		} catch (Exception e) {
			e.printStackTrace();
		}
	} 

	@Override
	public void onBufferingUpdate(MediaPlayer arg0, int percent) {
	}

	@Override
	public void onCompletion(MediaPlayer arg0) {
		Log.e("mediaPlayer", "onCompletion");
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		mp.start();
		Log.e("mediaPlayer", "onPrepared");
	}

	public void release() {
		// The timer is cancelled first; nulling mediaPlayer then makes the task and handler return
		// early.
		timer.cancel();
		if (mediaPlayer != null) {
			try {
				mediaPlayer.release();
				mediaPlayer = null;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
