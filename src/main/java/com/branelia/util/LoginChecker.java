package com.branelia.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.branelia.AppParams;

/**
 * 登录与网络状态
 */
public class LoginChecker {

	/**
	 * The type name of the active network ("WIFI", "MOBILE", ...), or "" when there is none.
	 */
	public static String getNetworkType(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return "";
		}
		return info.getTypeName();
	}

	public static boolean isNetworkConnected(Context context) {
		return NetworkUtils.isNetworkAvailable(context);
	}

	/**
	 * Logged in means not a guest.
	 */
	public static boolean isLoggedIn(Context context) {
		return !AppParams.getInstance().isGuest();
	}
}
