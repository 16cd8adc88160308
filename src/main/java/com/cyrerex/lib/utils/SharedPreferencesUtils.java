/*
 * Wraps one SharedPreferences file for typed reads and writes, held in a static field and shared
 * by the whole process. initPreferences must run before any other call, because every method reads
 * the field it sets. Keys can be made per-account by appending AppParams' account id. The generic
 * get and put dispatch on the runtime type of the default or the value. getArray and putArray
 * store a list of longs as one comma-joined string. Most methods catch exceptions and return a
 * fallback instead of throwing.
 */
package com.cyrerex.lib.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.branelia.AppParams;

import java.util.ArrayList;
import java.util.Set;

/** SharedPreferences的工具 */

public final  class SharedPreferencesUtils {
	/**
	 * Set once by initPreferences and used by every method.
	 */
	private static SharedPreferences preferences;

	private SharedPreferencesUtils() {

	}

	 public static void clear(){
	    try{
	      // commit writes synchronously, and any failure here is swallowed.
	      preferences.edit().clear().commit();
	    }catch(Exception e){}
	  }


	/** 根据key获取到value */
	@SuppressWarnings("unchecked")
	public static <T> T get(String key, @Nullable T defaultValue) {
		return get(key, defaultValue, false);
	}

	/** 根据key获取到value */
	@SuppressWarnings("unchecked")
    	public static <T> T get(String key, @Nullable T defaultValue, boolean isUsePrivateKey) {
    		// The private key is the key plus the account id, so "token" with an account id of 42
    		// becomes "token42". This is the same form that getPrivateKey builds.
    		if(isUsePrivateKey){
    			key = key + AppParams.getInstance().getAccountId();
    		}
    		T result;
		// The runtime type of defaultValue picks the typed getter. If the stored value has a
		// different type, SharedPreferences throws ClassCastException, and this method does not
		// catch it.
		if (defaultValue instanceof Integer)
			result = (T) Integer.valueOf(preferences.getInt(key, (Integer) defaultValue));
		else if (defaultValue instanceof String)
			result = (T) preferences.getString(key, (String) defaultValue);
		else if (defaultValue instanceof Boolean)
			result = (T) Boolean.valueOf(preferences.getBoolean(key, (Boolean) defaultValue));
		else if (defaultValue instanceof Long)
			result = (T) Long.valueOf(preferences.getLong(key, (Long) defaultValue));
		else if (defaultValue instanceof Float)
			result = (T) Float.valueOf(preferences.getFloat(key, (Float) defaultValue));
		else if(defaultValue instanceof Set)
			result = (T) preferences.getStringSet(key, (Set<String>) defaultValue);
		else if (defaultValue == null) {
			// A null default has no type, so it cannot select a getter.
			throw new NullPointerException("defalultValue is null");
		} else {
			throw new ClassCastException("value can not cast to some Class!!!");
		}
		return result;
	}

	/** 根据key获取到value */
      	public static ArrayList<Long> getArray(String key, boolean isUsePrivateKey) {

        	ArrayList<Long> array = new ArrayList<Long>();
        	// A missing key reads as "", which splits into one empty piece and gives an empty
        	// list.
        	String val = getString(isUsePrivateKey ? getPrivateKey(key) : key, "");
        	// For example, "3,,7,x" splits into "3", "", "7" and "x". The blank piece is skipped
        	// and "x" fails to parse and is dropped, which gives [3, 7].
        	String[] vals = val.split(",");
        	for (String valSub : vals) {
          		if (!TextUtils.isEmpty(valSub)) {
            			try {
              				array.add(Long.parseLong(valSub));
            			}catch (Exception e) {}
         		}
        	}
        	return array;
      	}

	/** 根据key获取到value */
	public static boolean getBoolean(String key, boolean defaultValue) {
		// If the read throws, this returns false, not defaultValue; getInt, getLong and getString
		// likewise fall back to 0, 0 and "".
		boolean result = false;
		try {
			result = preferences.getBoolean(key, defaultValue);
		} catch (Exception e) {
		}
		return result;
	}

	/** 根据key获取到value */
	public static int getInt(String key, int defaultValue) {
		int result = 0;
		try {
			result = preferences.getInt(key, defaultValue);
		} catch (Exception e) {
		}
		return result;
	}

	/** 根据key获取到value */
	public static long getLong(String key, long defaultValue) {
		long result = 0;
		try {
			result = preferences.getLong(key, defaultValue);
		} catch (Exception e) {
		}
		return result;
	}

	public static String getPrivateKey(String key){
		return key + AppParams.getInstance().getAccountId();
	}

	public static String getPrivateKey2(String key){
            // Appends both the account id and the user id, unlike getPrivateKey. The private-key
            // get and put use only the account-id form.
            return key + AppParams.getInstance().getAccountId() + AppParams.getInstance().getUserId();
        }

	public static SharedPreferences getSharedPreferences() {
		return preferences;
	}

	/** 根据key获取到value */
	public static String getString(String key, String defaultValue) {
		String result = "";
		try {
			result = preferences.getString(key, defaultValue);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

    	/** 初始化参数 */
	public static void initPreferences(Context context, String sharePreName) {
		// Only the first call opens a file; a later call with another name keeps the first file.
		if (preferences == null) {
			preferences = context.getSharedPreferences(sharePreName, Context.MODE_PRIVATE);
		}
	}

	/** 将key-value保存到配置中 */
	public static boolean put(String key, Object value) {
		return put(key, value, false);
	}

	/** 将key-value保存到配置中  */
	@SuppressWarnings("unchecked")
	public static boolean put(String key, Object value, boolean usePrivateKey) {
		boolean isSuccess = false;
	    if(usePrivateKey){
	        key = key + AppParams.getInstance().getAccountId();
	    }
	    try {
			SharedPreferences.Editor editor = preferences.edit();
			if (value instanceof Integer) {
				editor.putInt(key, (Integer) value);
			} else if (value instanceof String) {
				editor.putString(key, (String) value);
			} else if (value instanceof Boolean) {
				editor.putBoolean(key, (Boolean) value);
			} else if (value instanceof Long) {
				editor.putLong(key, (Long) value);
			} else if (value instanceof Float) {
				editor.putFloat(key, (Float) value);
			} else if (value instanceof Set) {
				editor.putStringSet(key, (Set<String>) value);
			} else {
				throw new ClassCastException("value can not cast to some Class!!!");
			}
			// Returns commit's result, so a failed disk write reports false. An unsupported type
			// throws into the catch and also returns false.
			isSuccess = editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isSuccess;
	}

	/** 将key-ArrayList<Long>保存到配置中 */
      	public static void putArray(String key, boolean usePrivateKey, ArrayList<Long> array) {
	        // Joins the items with commas and no trailing separator, so [3, 7] becomes "3,7". An
	        // empty list stores "", which getArray reads back as an empty list.
	        StringBuffer buffer = new StringBuffer();
	        for (Long item : array) {
	          	if (buffer.length() > 0)
		            buffer.append(",");
	          	buffer.append(item);
	        }
	        putString(usePrivateKey ? getPrivateKey(key) : key, buffer.toString());
      	}

	/** 将key-boolean 保存到配置中 */
	public static boolean putBoolean(String key, boolean value) {
		boolean isSuccess = false;
		try {
			// commit's return value is dropped, so true only means no exception was thrown;
			// putFloat, putInt, putLong and putString behave the same way.
			preferences.edit().putBoolean(key, value).commit();
			isSuccess = true;
		} catch (Exception e) {
		}
		return isSuccess;
	}

	/** 将key-Float保存到配置中 */
	public static boolean putFloat(String key, float value) {
		boolean isSuccess = false;
		try {
			preferences.edit().putFloat(key, value).commit();
			isSuccess = true;
		} catch (Exception e) {
		}
		return isSuccess;
	}

	/** 将key-Integer保存到配置中 */
	public static boolean putInt(String key, int value) {
		boolean isSuccess = false;
		try {
			preferences.edit().putInt(key, value).commit();
			isSuccess = true;
		} catch (Exception e) {
		}
		return isSuccess;
	}

	/** 将key-Long保存到配置中 */
	public static boolean putLong(String key, long value) {
		boolean isSuccess = false;
		try {
			preferences.edit().putLong(key, value).commit();
			isSuccess = true;
		} catch (Exception e) {
		}
		return isSuccess;
	}

	/** 将key-String保存到配置中 */
	public static boolean putString(String key, String value) {
		boolean isSuccess = false;
		try {
			preferences.edit().putString(key, value).commit();
			isSuccess = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isSuccess;
	}

	/** 根据key删除对应的配置 */
	public static void remove(String key) {
		try {
			// Removing a key that is not present changes nothing.
			preferences.edit().remove(key).commit();
		} catch (Exception e) {
		}
	}
}
