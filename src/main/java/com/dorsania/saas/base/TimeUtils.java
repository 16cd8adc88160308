package com.dorsania.saas.base;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Event times as "yyyy-MM-dd HH:mm:ss" text, and the network type.
 */
class TimeUtils {
	private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

	static String formatTime(long millis) {
		return new SimpleDateFormat(PATTERN, Locale.US).format(new Date(millis));
	}

	/** 0 for empty or unreadable text. */
	static long parseTime(String time) {
		if (time == null || time.length() == 0) {
			return 0;
		}
		try {
			return new SimpleDateFormat(PATTERN, Locale.US).parse(time).getTime();
		} catch (ParseException e) {
			Logger.log(e.getMessage());
			return 0;
		}
	}

	static String currentTime() {
		return formatTime(System.currentTimeMillis());
	}

	/** Whole seconds from start to end, e.g. 10:00:00 to 10:01:30 gives 90. */
	static long intervalBetween(String start, String end) {
		return (parseTime(end) - parseTime(start)) / 1000;
	}

	/** "wifi", "mobile", another network's type name in lower case, or "none". */
	static String getNetworkType(Context context) {
		try {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
			if (info == null || !info.isConnected()) {
				return "none";
			}
			if (info.getType() == ConnectivityManager.TYPE_WIFI) {
				return "wifi";
			}
			if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
				return "mobile";
			}
			return info.getTypeName().toLowerCase(Locale.US);
		} catch (Exception e) {
			Logger.log(e.getMessage());
			return "none";
		}
	}
}
