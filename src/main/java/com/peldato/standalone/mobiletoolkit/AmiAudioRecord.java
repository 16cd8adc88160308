/*
 * Live microphone recorder behind AmiAudioRecordIf: opens the voice-recognition source as mono
 * 16-bit PCM at the given rate with the platform's minimum buffer size.
 */
package com.peldato.standalone.mobiletoolkit;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

public class AmiAudioRecord extends AudioRecord implements AmiAudioRecordIf {
	/**
	 * 音声のサンプリングレート
	 */
	private int mSamplingRate;

	public AmiAudioRecord(int samplingRate) {
		super(MediaRecorder.AudioSource.VOICE_RECOGNITION, samplingRate, AudioFormat.CHANNEL_IN_MONO,
				AudioFormat.ENCODING_PCM_16BIT, AudioRecord.getMinBufferSize(samplingRate,
						AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT));
		mSamplingRate = samplingRate;
	}

	@Override
	public int getMinBufferSize() {
		// Same arguments as the constructor, so this matches the buffer allocated there; the
		// platform returns a negative error code for unsupported settings.
		return AudioRecord.getMinBufferSize(mSamplingRate, AudioFormat.CHANNEL_IN_MONO,
				AudioFormat.ENCODING_PCM_16BIT);
	}

}
