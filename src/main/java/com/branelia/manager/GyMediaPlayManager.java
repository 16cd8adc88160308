/*
 * Singleton that plays one sound at a time, either a bundled resource or a URL, through a single
 * MediaPlayer. Every play call first releases the current player, so starting a sound stops the
 * previous one. When a GyMediaListener is given, the manager itself handles completion and errors,
 * releasing the player before forwarding the outcome. Without one, the URL variant hands those
 * callbacks to the caller's listeners, and the player is released only by the next play call or
 * stopMedia.
 */
package com.branelia.manager;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.net.Uri;

import com.branelia.util.FileUtils;
import com.cyrerex.lib.utils.GyLog;

import java.io.IOException;

public class GyMediaPlayManager implements OnCompletionListener, OnErrorListener {

	/**
	 * onFinish gets true after a playback error and false after normal completion; the player is
	 * already released when it runs.
	 */
	public static interface GyMediaListener {
		public void onFinish(boolean isError);
	}

	private static GyMediaPlayManager instance = null;

	public static synchronized GyMediaPlayManager getInstance() {
		if (instance == null) {
			instance = new GyMediaPlayManager();
		}
		return instance;
	}

	/**
	 * Null when idle; every release sets it back to null so isPlaying and later plays never see a
	 * released player.
	 */
	private MediaPlayer mMediaPlayer = null;

	public boolean isPlaying(){
		return mMediaPlayer == null ? false : mMediaPlayer.isPlaying();
	}
	
	private GyMediaListener mediaListener;

	@Override
	public void onCompletion(MediaPlayer mp) {
		// Releases before notifying, so a listener that starts another sound gets a fresh player.
		stopMedia();
		if (mediaListener != null) {
			mediaListener.onFinish(false);
		}
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		stopMedia();
		if (mediaListener != null) {
			mediaListener.onFinish(true);
		}
		return false;
	}

	/**
	 * The default listener only calls stopMedia again, which does nothing once the player has been
	 * released.
	 */
	public void playMedia(Context context, int resId, boolean looping) {
		playMedia(context, resId, looping, new GyMediaListener() {

			@Override
			public void onFinish(boolean isError) {
				stopMedia();
			}
		});
	}
	
	public void playMedia(Context context, int resId, boolean looping, GyMediaListener mediaListener) {
		GyLog.d("playMedia()" + resId);
		stopMedia();
		// Stored before the new player exists, so this player's callbacks reach the new listener.
		this.mediaListener = mediaListener;
		try {

			// MediaPlayer.create returns null when the resource cannot be prepared; the call below
			// then throws into the general catch, which stops playback.
			mMediaPlayer = MediaPlayer.create(context, resId);

			mMediaPlayer.setLooping(looping);

			// 绑定播放完成回调
			mMediaPlayer.setOnCompletionListener(this);

			// 绑定错误回调
			mMediaPlayer.setOnErrorListener(this);

			mMediaPlayer.start();

		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			GyLog.d("playMedia() error:" + e.toString());
			stopMedia();
		} catch (IllegalStateException e) {
			e.printStackTrace();
			GyLog.d("playMedia() error:" + e.toString());
			stopMedia();
		} catch (Exception e) {
			e.printStackTrace();
			GyLog.d("playMedia() error:" + e.toString());
			stopMedia();
		}
	}
	
	public void playMedia(Context context, String url) {
		playMedia(context, url, null);
	}
	
	public void playMedia(Context context, String url, OnCompletionListener onCompletionListener, OnErrorListener onErrorListener){
		playMedia(context, url, null, onCompletionListener, onErrorListener);
	}
	
	public void playMedia(Context context, String url, GyMediaListener mediaListener) {
		playMedia(context, url, mediaListener, null, null);
	}
	
	public void playMedia(Context context, String url, GyMediaListener mediaListener, OnCompletionListener onCompletionListener, OnErrorListener onErrorListener) {
		GyLog.d("playMedia()" + url);
		stopMedia();
		this.mediaListener = mediaListener;
		try {

			// Always true right after stopMedia, so each call builds a new player before start
			// runs.
			if (mMediaPlayer == null) {
				mMediaPlayer = new MediaPlayer();

				if (mediaListener != null) {
					// 绑定播放完成回调
					mMediaPlayer.setOnCompletionListener(this);

					// 绑定错误回调
					mMediaPlayer.setOnErrorListener(this);
				} else {
					mMediaPlayer.setOnCompletionListener(onCompletionListener);
					mMediaPlayer.setOnErrorListener(onErrorListener);
				}

				// Prefers the local file StudyRecordVoiceManager maps the URL to; if that file is
				// missing the URL is streamed.
				String path = StudyRecordVoiceManager.getInstance()
						.getStudyRecordVoiceFilePath(url);

				boolean existFile = FileUtils.fileExists(path);
				GyLog.d("existFile:" + existFile + ", " + path);

				if (existFile) {
					GyLog.d("playMedia() path:" + path);
					mMediaPlayer.setDataSource(path);
				} else {
					GyLog.d("playMedia() url:" + url);
					mMediaPlayer.setDataSource(context, Uri.parse(url));
				}

				// The synchronous prepare blocks the calling thread until the source is ready,
				// including network buffering for a streamed URL.
				mMediaPlayer.prepare();
				mMediaPlayer.setVolume(1.0f, 1.0f);

				
			}
			mMediaPlayer.start();
			
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			GyLog.d("playMedia() error:" + e.toString());
			stopMedia();
		} catch (IllegalStateException e) {
			e.printStackTrace();
			GyLog.d("playMedia() error:" + e.toString());
			stopMedia();
		} catch (IOException e) {
			e.printStackTrace();
			GyLog.d("playMedia() error:" + e.toString());
			stopMedia();
		} catch (Exception e) {
			e.printStackTrace();
			GyLog.d("playMedia() error:" + e.toString());
			stopMedia();
		}

	}

	/**
	 * A second call finds a null player and only logs.
	 */
	public void stopMedia() {
		GyLog.d("stopMedia()");
		if (mMediaPlayer != null) {
			mMediaPlayer.release();
			mMediaPlayer = null;
		}
	}
}
