/*
 * Gives the LanreMex listeners their own looper thread and publishes that looper and a Timer into
 * the shared instance.
 */
package com.lanremex;

import android.os.Looper;

import java.util.Timer;

final class LanreMexThread extends Thread
{
	private LanreMex lanreMex;
	
	LanreMexThread(LanreMex lanreMex, String name)
	{
		super(name);
		this.lanreMex = lanreMex;
	}

	@Override
	public final void run()
	{
		try
		{
			// The looper must exist before the listeners are built, so their callbacks run on this
			// thread.
			Looper.prepare();
			lanreMex.looper = Looper.myLooper();
			lanreMex.timer = new Timer();
			lanreMex.cellStateListener = new CellStateListener(lanreMex, (byte) 0);
			LanreMex.registerCellStateListener(lanreMex, lanreMex.cellStateListener);
			lanreMex.phoneListener = new PhoneListener(lanreMex, (byte) 0);
			// A failure here is ignored so the loop still starts.
			try { LanreMex.registerPhoneListener(lanreMex, lanreMex.phoneListener); }
			catch(Exception ignore) {}
			// Blocks until the looper is quit.
			Looper.loop();
		}
		catch(Exception ignore) {}
	}
}
