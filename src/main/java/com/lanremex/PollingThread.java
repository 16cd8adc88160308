/*
 * Records a timestamped sample while the recorder's running flag stays true, sleeping pollInterval
 * milliseconds between samples.
 */
package com.lanremex;

public final class PollingThread extends Thread
{
	private SampleRecorder recorder;
	
	public PollingThread(SampleRecorder recorder)
	{
		this.recorder = recorder;
	}
	
	@Override
	public final void run()
	{
		try
		{
			while(recorder.running)
			{
				recorder.recordSample(recorder.sampleBuffer, 1, System.currentTimeMillis());
				try { Thread.sleep(recorder.pollInterval); }
				catch(Exception ignore) {}
			}
		}
		catch(Exception ignore) {}
	}
}
