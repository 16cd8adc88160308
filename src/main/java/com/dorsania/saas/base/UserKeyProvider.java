package com.dorsania.saas.base;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The install's user key: a random id made on first use and kept in preferences.
 */
public class UserKeyProvider {
	private static final String PREFS = "jh_user";
	private static final String KEY = "user_key";
	private final Context context;

	public UserKeyProvider(Context context) {
		this.context = context.getApplicationContext();
	}

	public synchronized String getUserKey() {
		SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		String key = sp.getString(KEY, null);
		if (key == null) {
			key = UUID.randomUUID().toString().replace("-", "");
			sp.edit().putString(KEY, key).apply();
		}
		return key;
	}
}
