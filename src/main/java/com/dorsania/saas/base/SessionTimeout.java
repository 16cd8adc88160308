package com.dorsania.saas.base;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Calls the callback once, the given number of seconds after it is made, on a timer thread.
 */
class SessionTimeout {
	SessionTimeout(int seconds, final Callback callback) {
		final Timer timer = new Timer(true);
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				timer.cancel();
				callback.onTimeout();
			}
		}, seconds * 1000L);
	}
}
