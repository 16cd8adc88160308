/*
 * Recording operations shaped after AudioRecord's methods, letting AmiAudioRecord and the
 * stream-backed AmiAdcReader be used interchangeably.
 */
package com.peldato.standalone.mobiletoolkit;

import android.media.AudioRecord;

public interface AmiAudioRecordIf {

	int getRecordingState();

	int read(byte[] audioData, int offsetInBytes, int sizeInBytes);

	void startRecording();
	
	void stop();
	
	void release();

	void setRecordPositionUpdateListener(AudioRecord.OnRecordPositionUpdateListener listener);

	int setPositionNotificationPeriod(int periodInFrames);
	
	int getMinBufferSize();
}
