/*
 * Receives the commands sent by AmiMediaButtonIntentReceiver and acts through the controller:
 * MEDIA_PLAY_PAUSE and MEDIA_STOP both stop recognition, while next and previous are ignored.
 */
package com.peldato.standalone.mobiletoolkit;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AmiMediaButtonLocalReceiver extends BroadcastReceiver {
	
	private AmiAgencyViewController mController;

	public AmiMediaButtonLocalReceiver(AmiAgencyViewController controller) {
		mController = controller;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		int mediacommand = intent.getIntExtra(AmiMediaButtonIntentReceiver.EXTRA_MEDIA_COMMAND, -1);
		// -1 marks a missing extra, which is ignored without aborting.
		if (mediacommand < 0) return;
		switch (mediacommand)
		{
		case AmiMediaButtonIntentReceiver.MEDIA_PLAY_PAUSE:
			stop();
			break;
		case AmiMediaButtonIntentReceiver.MEDIA_STOP:
			// できることはないので、STOPにCANCEL割り当て
			stop();
			break;
		default:
			break;
		}
		if (isOrderedBroadcast()) {
			abortBroadcast();
		}
		return;
	}
	// AmiVoice停止
	private void stop() {
		// After the utterance has ended, or before it started, the session is canceled; during an
		// utterance it is paused instead.
		if (mController.isUtteranceEnd()) {
			mController.cancelPeldaTo();
		} else if (mController.isUtteranceStarted()) {
			mController.pausePeldaTo();
		} else {
			mController.cancelPeldaTo();
		}
	}
}
