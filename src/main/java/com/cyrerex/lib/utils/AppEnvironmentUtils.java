/*
 * Static lookups of the running app's package data, the device's id and model, and the screen's
 * metrics and size class, each read fresh from the given context on every call. The package
 * readers log a missing package and fall back to an empty string, 0 or null instead of throwing,
 * so callers never handle NameNotFoundException themselves.
 */
package com.cyrerex.lib.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

/**
 * Reads facts about the installed app, the device and its screen.
 */
public class AppEnvironmentUtils {

    /**
     * Asks for the app's own package with no extra flags; null comes back only when the package
     * manager reports the name as not found, and getVersionName and getVersionCode turn that null
     * into their defaults.
     */
    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            GyLog.e("AppEnvironmentUtils", "getPackageInfo() " + e);
            return null;
        }
    }

    /** "" when the package can't be read. */
    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /** 0 when the package can't be read. */
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /** The device's Android id, or "" when there is none. */
    public static String getDeviceId(Context context) {
        // ANDROID_ID is read as text from secure settings, and a null result becomes an empty
        // string so callers can compare or append it without a null check.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getDeviceName() {
        return Build.MODEL;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int getDensityDpi(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    public static float getScaleDensity(Context context) {
        return context.getResources().getDisplayMetrics().scaledDensity;
    }

    /** A manifest meta-data value of the application as text, or null when it is absent. */
    public static String getMetaData(Context context, String key) {
        try {
            // GET_META_DATA is needed here, since without that flag the returned info carries no
            // metaData bundle.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null && metaData.get(key) != null) {
                // String.valueOf turns any stored type into text, so an integer meta-data value 5
                // comes back as "5"; a key that is missing or maps to null falls through to return
                // null.
                return String.valueOf(metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            GyLog.e("AppEnvironmentUtils", "getMetaData() " + e);
        }
        return null;
    }

    /** A large or extra-large screen counts as a pad. */
    public static boolean isPad(Context context) {
        // The size bits are masked out and compared as numbers, so large (3) and extra-large (4)
        // give true while undefined (0), small (1) and normal (2) give false.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
