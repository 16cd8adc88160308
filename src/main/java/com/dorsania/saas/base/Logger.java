package com.dorsania.saas.base;

import android.util.Log;

/**
 * Error log of the analytics agent.
 */
class Logger {
	static void log(String message) {
		Log.e("jh", String.valueOf(message));
	}
}
