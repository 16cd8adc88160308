/*
 * Collects app, device, screen and distribution-channel facts into static fields once, then sets
 * up the cache folder layout that the rest of the app reads through path getters. init must run
 * before anything reads these fields or calls a getter, because every path is built by string
 * concatenation on cachePath, which stays null until initCachePaths sets it. Most directory
 * getters create their folder on demand and return the path with a trailing slash, so callers can
 * append file names directly. Per-user folders sit under cachePath, named by the account id taken
 * from AppParams.
 */
package com.branelia;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.branelia.util.ScaleUtils;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.AppEnvironmentUtils;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.MacAddressUtils;
import com.cyrerex.lib.utils.Md5Utils;
import com.meituan.android.walle.ChannelInfo;
import com.meituan.android.walle.WalleChannelReader;

import java.io.File;
import java.io.IOException;

public class AppEnvironment {

    /**
     * Filled only by init. Reads before that see null, zero or the default given below.
     */
    public static String versionName;
    public static int versionCode;
    public static String packageName;

    public static String macAddress;
    public static String deviceId;
    public static int screenWidth;
    public static int screenHeight;
    public static float density;
    public static int densityDpi;
    public static float scaledDensity;

    public static String channel;
    /**
     * Stays 1 until init replaces it with the pixel size of the px_1 dimension resource.
     */
    public static float onePixel = 1;//最小单位

    /**
     * Evaluated once at class load, independent of init.
     */
    public static final String deviceName = AppEnvironmentUtils.getDeviceName();

    /**
     * Fills the fields in a fixed order: version and package, device identifiers, screen metrics,
     * pixel unit, channel, then cache paths. The verbose dump at the end logs all of them, so it
     * has to stay last.
     */
    public static void init(Context context) {
        versionName = AppEnvironmentUtils.getVersionName(context);
        versionCode = AppEnvironmentUtils.getVersionCode(context);
        packageName = AppEnvironmentUtils.getPackageName(context);

        macAddress = MacAddressUtils.getMacAddress(context);
        deviceId = AppEnvironmentUtils.getDeviceId(context);

        screenWidth = AppEnvironmentUtils.getScreenWidth(context);
        screenHeight = AppEnvironmentUtils.getScreenHeight(context);

        density = AppEnvironmentUtils.getDensity(context);
        densityDpi = AppEnvironmentUtils.getDensityDpi(context);
        scaledDensity = AppEnvironmentUtils.getScaleDensity(context);

        onePixel = context.getResources().getDimension(R.dimen.px_1);

        // Normalizes to portrait so screenWidth holds the shorter side. A reported 1920 by 1080
        // becomes width 1080 and height 1920, whatever the orientation at startup.
        if (screenWidth > screenHeight) {
            int temp = screenWidth;
            screenWidth = screenHeight;
            screenHeight = temp;
        }

        // Reads the channel written into the installed package by the Walle packaging tool. The
        // result is null when the package carries none.
        ChannelInfo channelInfo = WalleChannelReader.getChannelInfo(context.getApplicationContext());
        GyLog.e("---------------------ChannelInfo:" + channelInfo);
        if (channelInfo != null) {
            channel = channelInfo.getChannel();
            if (channelInfo.getExtraInfo() != null) {

            }
            GyLog.e("---------------------ChannelInfo CHANNEL:" + channel);
        }

        // Covers both a missing channel block and an empty channel value, so channel is never
        // empty after init and callers can compare it without a null check.
        if (TextUtils.isEmpty(channel)) {
            channel = "5";
        }

        // Runs before the verbose dump so cachePath and sdPath are already set when they are
        // logged.
        initCachePaths(context);


        if (AppConfig.verboseLog) {
            GyLog.d("------------------------------- initEnvironment -------------------------------");
            GyLog.d("----------VERSION_NAME:" + versionName);
            GyLog.d("----------VERSION_CODE:" + versionCode);
            GyLog.d("----------PACKAGE_NAME:" + packageName);

            GyLog.d("----------MAC_ADDRESS:" + macAddress);
            GyLog.d("----------DEVICEID:" + deviceId);
            GyLog.d("----------CHANNEL:" + channel);

            GyLog.d("----------SCREEN_WIDTH:" + screenWidth);
            GyLog.d("----------SCREEN_HEIGHT:" + screenHeight);
            GyLog.d("----------SCREEN_DENSITY:" + density);
            GyLog.d("----------SCREEN_DENSITY_DPI:" + densityDpi);
            GyLog.d("----------SCREEN_SCALE_DENSITY:" + scaledDensity);

            GyLog.d("----------Build.MANUFACTURER:" + Build.MANUFACTURER);
            GyLog.d("----------Build.MODEL:" + Build.MODEL);
            GyLog.d("----------Build.VERSION.RELEASE:" + Build.VERSION.RELEASE);
            GyLog.d("----------GeituiAppID:" + AppEnvironmentUtils.getMetaData(context, "PUSH_APPID"));

            // Width in dp is computed here from raw pixels and logged next to the system's
            // smallest-width value for comparison.
            GyLog.d("----------swdp:" + screenWidth / density);
            int smallestScreenWidthDp = context.getResources().getConfiguration().smallestScreenWidthDp;
            GyLog.d("----------SWDP:" + smallestScreenWidthDp);

            GyLog.d("----------dimen_type:" + context.getResources().getDimension(R.dimen.dimen_type));
            GyLog.d("----------1px model link:" + context.getResources().getDimension(R.dimen.px_1));
            GyLog.d("----------HDViewAdaptUtils.getScaleX()=" + ScaleUtils.getMaxScale());
            GyLog.d("----------HDViewAdaptUtils.getScaleY()=" + ScaleUtils.getMinScale());

            GyLog.d("CACHE_PATH=" + cachePath);
            GyLog.d("SD_PATH   =" + sdPath);
            GyLog.d("------------------------------- initEnvironment END!---------------------------");
        }
    }


    public static boolean isHdApp() {
        // packageName is null before init, so this returns false until then and every HD-specific
        // choice falls back to the phone variant.
        return "com.belbebex.guaenghd".equals(packageName);
    }

    /**
     * 缓存相关
     **/

    public static String cachePath;
    /**
     * cachePath is the root for every directory getter. sdPath points at a data folder on shared
     * external storage, or equals cachePath when external storage is not used.
     */
    public static String sdPath;
    public static String reservedPath;

    /**
     * 视频路径
     */
    public static String getVideosDir() {
        // Each directory getter rebuilds its path and calls ensureDir on every call, so a folder
        // deleted at run time is recreated on the next request.
        String videoPath = cachePath + "/videos/";
        ensureDir(videoPath);
        return videoPath;
    }


    /**
     * 歌曲的路径
     */
    public static String getSongsDir() {
        String songsPath = cachePath + "/songs/";
        ensureDir(songsPath);
        return songsPath;
    }

    /**
     * mp3路径
     */
    public static String getMp3Dir() {
        String mp3Path = cachePath + "/mp3/";
        ensureDir(mp3Path);
        return mp3Path;
    }


    public static String getWordMp3Dir() {
        String wordMp3Path = cachePath + "/wordMp3/";
        ensureDir(wordMp3Path);
        return wordMp3Path;
    }

    public static String getStudyRecordVoiceDir() {
        String srvPath = cachePath + "/studyRecordVoice/";
        ensureDir(srvPath);
        return srvPath;
    }

    // 获取私有文件存储路径
    public static String getFilesDir() {
        String filePath = cachePath + "/files/";
        ensureDir(filePath);
        return filePath;
    }


    public static String getGrammarDbPath() {
        String dbPath = cachePath + "/db/" + "grammars_db";
        ensureDir(dbPath);
        return dbPath;
    }

    public static String getGramsDir() {
        String gramsPath = cachePath + "/grams/";
        ensureDir(gramsPath);
        return gramsPath;
    }

    public static String getMyVideoDir() {
        // Per-account getters like this one go through getUserDir, which keeps each account's
        // content in its own folder.
        String videoPath = getUserDir() + "/myvideo/";
        ensureDir(videoPath);
        return videoPath;

    }


    public static String getJsonDir() {
        String jsonsPath = getUserDir() + "/json/";
        ensureDir(jsonsPath);
        return jsonsPath;
    }

    public static String getLessonDir() {
        String dirPath = getUserDir() + "/lesson/";
        ensureDir(dirPath);
        return dirPath;
    }

    public static String getLessonDataPath(long lessonId, String userId) {
        // Builds the lesson data file name from the lesson and user ids. For example, lessonId 12
        // and userId "u7" give a file named 12-u7.dat inside the lesson folder. The file itself is
        // not created here.
        StringBuffer buffer = new StringBuffer();
        buffer.append(getLessonDir());
        buffer.append("/");
        buffer.append(String.valueOf(lessonId)).append("-");
        buffer.append(String.valueOf(userId)).append(".dat");
        return buffer.toString();
    }

    public static String getVoiceDir() {
        String voicePath = getUserDir() + "/voice/";
        ensureDir(voicePath);
        return voicePath;
    }

    public static String getVoicePcmPath(long lessonId, String senId) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(getVoiceDir());
        buffer.append(String.valueOf(lessonId)).append("-");
        // Hashing the sentence id with MD5 gives a file name of fixed form whatever characters
        // senId holds. Lesson 3 yields "3-" followed by the hash and then ".pcm".
        buffer.append(Md5Utils.getMd5(senId)).append(".pcm");
        return buffer.toString();
    }

    public static String getVoicePcmPathIndexed(long lessonId, String senId, int index) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(getVoiceDir());
        buffer.append(String.valueOf(lessonId)).append("-");
        // Unlike getVoicePcmPath, the sentence id goes in unhashed and an index is appended, so
        // one sentence can have several recordings. Lesson 3, senId "s1" and index 2 give
        // 3-s1-2.pcm.
        buffer.append(String.valueOf(senId)).append("-");
        buffer.append(index).append(".pcm");
        return buffer.toString();
    }

    private static String getUserDir() {
        // The first call to AppParams.getInstance loads the saved params from shared preferences.
        // With no account the id is empty, so the path becomes cachePath plus a slash, which is
        // the cache root itself.
        String userPath = cachePath + "/" + AppParams.getInstance().getAccountId();
        ensureDir(userPath);
        return userPath;
    }

    private static void initCachePaths(Context context) {
        // External storage counts only in the read-write MEDIA_MOUNTED state. Read-only or removed
        // media fall through to the internal cache.
        boolean sdcardExist = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);// 判断sd卡是否存在

        // Both conditions must hold. getExternalCacheDirectory returns null when it cannot create
        // the folder, and that also sends control to the internal cache.
        if (sdcardExist && getExternalCacheDirectory(context) != null) {
            cachePath = getExternalCacheDirectory(context).getAbsolutePath();

            // sdPath names a data folder inside a guagua directory at the external storage root.
            // It is only a path here and is not created.
            File guagua = new File(Environment
                    .getExternalStorageDirectory(), "guagua");

            File externalStorageDirectory = new File(guagua, "data");
            if (externalStorageDirectory != null) {
                sdPath = externalStorageDirectory.getAbsolutePath();
            }

            File cacheFile = new File(cachePath);
            if (!cacheFile.exists()) {
                cacheFile.mkdirs();
            }
        } else {
            // Internal cache fallback. sdPath is left unset on this branch and is picked up by the
            // check below.
            cachePath = context.getCacheDir().getAbsolutePath();
        }
        // sdPath is a static that keeps any earlier value, so this fallback applies only when no
        // external path was ever set.
        if (sdPath == null) {
            sdPath = cachePath;
        }
    }

    /**
     * Returns a usable external cache folder or null. It prefers the platform's own external cache
     * dir. When that is unavailable, it builds the conventional Android/data/<package>/cache path
     * under external storage and tries to create it.
     */
    protected static File getExternalCacheDirectory(Context context) {
        File dataDir;
        // Get cache directory on external device storage
        File appCacheDir = context.getExternalCacheDir();
        if (appCacheDir == null) {
            // Alternative cache directory
            dataDir = new File(new File(Environment
                    .getExternalStorageDirectory(), "Android"), "data");
            appCacheDir = new File(new File(dataDir, context.getPackageName()),
                    "cache");

            GyLog.d("AppEnvironment getExternalCacheDir:"
                    + appCacheDir.getAbsolutePath());
            if (!ensureCacheDir(appCacheDir)) {
                appCacheDir = null;
            }
        } else {
            if (!ensureCacheDir(appCacheDir)) {
                appCacheDir = null;
            }
        }
        return appCacheDir;
    }

    /**
     * Returns true when the folder already exists or was just created. Only a failed mkdirs yields
     * false.
     */
    protected static boolean ensureCacheDir(File cacheDir) {
        if (!cacheDir.exists()) {
            if (!cacheDir.mkdirs()) {
                GyLog.d("Unable to create external cache directory");
                return false;
            }
            // A .nomedia file keeps the media scanner from indexing cached audio and video. It is
            // written only when the folder is newly created, and a failure to write it is logged
            // without failing the call.
            try {
                new File(cacheDir, ".nomedia").createNewFile();
            } catch (IOException e) {
                GyLog
                        .d("Can't create \".nomedia\" file in application external cache directory");
            }
        }
        return true;
    }

    private static void ensureDir(String path) {
        // Creates the folder along with any missing parents. An existing folder is left untouched.
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

}
