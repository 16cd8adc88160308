/*
 * Turns the system's audio-becoming-noisy broadcast and media-button presses into an app broadcast
 * with action ACTION_MEDIA_RECEIVER, whose EXTRA_MEDIA_COMMAND holds one of the four MEDIA_
 * constants for AmiMediaButtonLocalReceiver to act on.
 */
package com.peldato.standalone.mobiletoolkit;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;

/**
 * メディアボタンとAUDIO_BECOMING_NOISYのブロードキャストインテントを受信するReceiver。
 */
// ハードウェアキーを受信すると、ACTION_MEDIA_RECEIVERのインテントをブロードキャストする
// どのハードウェアキーが押されたかはEXTRA_MEDIA_COMMANDでputExtraする
public class AmiMediaButtonIntentReceiver extends BroadcastReceiver {
	public static final String ACTION_MEDIA_RECEIVER = "com.peldato.AmiMediaButtonIntentReceiver.ACTION_MEDIA_RECEIVER";
	public static final String EXTRA_MEDIA_COMMAND = "com.peldato.AmiMediaButtonIntentReceiver.EXTRA_MEDIA_COMMAND";
	public static final int MEDIA_STOP = 0;
	public static final int MEDIA_PLAY_PAUSE = 1;
	public static final int MEDIA_NEXT = 2;
	public static final int MEDIA_PREVIOUS = 3;

	@Override
	public void onReceive(Context context, Intent intent) {
		String intentAction = intent.getAction();
		// Losing the audio output route, such as unplugged headphones, is treated as a stop.
		if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intentAction)) {
			// NOISYアクションのとき
			Intent answer = new Intent(ACTION_MEDIA_RECEIVER);
			answer.putExtra(EXTRA_MEDIA_COMMAND, MEDIA_STOP);
			context.sendBroadcast(answer);
		} else if (Intent.ACTION_MEDIA_BUTTON.equals(intentAction)) {
			// メディアボタンのとき
			KeyEvent event = (KeyEvent) intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
			if (event == null) {
				// イベントが取れなかったときはなにもしない
				return;
			}

			int keycode = event.getKeyCode();
			int action = event.getAction();
			// Only key-down events are handled, so one press sends one broadcast; key-up events
			// fall through without broadcasting or aborting.
			if (action == KeyEvent.ACTION_DOWN) {
				Intent answer = new Intent(ACTION_MEDIA_RECEIVER);
				switch (keycode) {
				case KeyEvent.KEYCODE_MEDIA_STOP:
					// STOPキーが押されたとき
					answer.putExtra(EXTRA_MEDIA_COMMAND, MEDIA_STOP);
					context.sendBroadcast(answer);
					break;
				// Headset hook, play/pause and play all map to MEDIA_PLAY_PAUSE.
				case KeyEvent.KEYCODE_HEADSETHOOK:
				case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
				case KeyEvent.KEYCODE_MEDIA_PLAY:
					// 決定ボタンが押されたとき
					answer.putExtra(EXTRA_MEDIA_COMMAND, MEDIA_PLAY_PAUSE);
					context.sendBroadcast(answer);
					break;
				case KeyEvent.KEYCODE_MEDIA_NEXT:
					// NEXTボタンが押されたとき
					answer.putExtra(EXTRA_MEDIA_COMMAND, MEDIA_NEXT);
					context.sendBroadcast(answer);
					break;
				case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
					// Prevボタンが押されたとき
					answer.putExtra(EXTRA_MEDIA_COMMAND, MEDIA_PREVIOUS);
					context.sendBroadcast(answer);
					break;
				// Other keys send nothing but still reach the abort below.
				default:
					break;
				}
				// When delivered as an ordered broadcast, the down event is stopped here so
				// lower-priority receivers do not also act on it.
				if (isOrderedBroadcast()) {
					abortBroadcast();
				}
			}
		}
	}
}
