/*
 * Lets an InputStream stand in for the microphone behind AmiAudioRecordIf: reads and the recording
 * state both come from the stream's available() count, while start, stop, release and the listener
 * calls do nothing.
 */
package com.peldato.standalone.mobiletoolkit;

import android.media.AudioRecord;

import java.io.IOException;
import java.io.InputStream;

public class AmiAdcReader implements AmiAudioRecordIf
{
	private final static int mFrameSizeInBytes = 2560;
	
	private InputStream mInputStream;
	
	public AmiAdcReader( InputStream inputStream )
	{
		mInputStream = inputStream;
	}

	@Override
	public int getRecordingState()
	{
		int available = 0;
		try {
			available = mInputStream.available();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Reports recording while unread bytes remain, and stopped once drained or when
		// available() fails.
		return (available > 0 ? AudioRecord.RECORDSTATE_RECORDING : AudioRecord.RECORDSTATE_STOPPED);
	}

	@Override
	public int read(byte[] audioData, int offsetInBytes, int sizeInBytes)
	{
		try {
			int available = mInputStream.available();
			// Returns -1 when nothing is buffered, else reads at most what is available, so a
			// request for 2560 with 1000 available reads 1000; an IOException yields 0.
			if (available == 0)
			{
				return -1;
			}
			else if (available < sizeInBytes)
			{
				return mInputStream.read(audioData, offsetInBytes, available);
			}
			return mInputStream.read(audioData, offsetInBytes, sizeInBytes);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return 0;
	}

	@Override
	public void startRecording()
	{
		// 何もしない
	}

	@Override
	public void stop()
	{
		// 何もしない
	}

	@Override
	public void release()
	{
		// 何もしない
	}

	@Override
	public void setRecordPositionUpdateListener(AudioRecord.OnRecordPositionUpdateListener listener)
	{
		// 何もしない
	}

	@Override
	public int setPositionNotificationPeriod(int periodInFrames)
	{
		return 0;
	}

	@Override
	public int getMinBufferSize() {
		// A fixed 2560-byte frame, independent of any sampling rate.
		return mFrameSizeInBytes;
	}
}
