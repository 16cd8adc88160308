/*
 * Builds one HttpProxyCacheServer on demand and keeps it in static fields, then offers proxy URLs,
 * listener registration, cache checks, and size and clear operations on its directory. init has to
 * run first because initProxy reads the static context. The instance methods other than release
 * build the proxy the first time they get usable input, and that step also sets cachePath.
 * getCacheSize and clearCache read cachePath only after that has happened. Files go in an
 * app-named folder under external storage, or in the internal files directory if that folder
 * cannot be created.
 */
package com.belbebex.sdk.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.danikula.videocache.CacheListener;
import com.danikula.videocache.HttpProxyCacheServer;
import com.danikula.videocache.HttpProxyCacheServer.Builder;

import java.io.File;

public class DiskCache {
    private static Context context;
    private static HttpProxyCacheServer cacheServer;
    private static String appDirName = "belbebex";
    private static String subDirName = "video";
    /**
     * 1024 * 1024 * 1024 = 1,073,741,824 bytes (1 GiB); the product is computed in int and fits
     * below Integer.MAX_VALUE before it widens to long.
     */
    private static long maxCacheBytes = 1024 * 1024 * 1024;

    private String cachePath;   // 缓存文件目录

    private static DiskCache instance;


    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from each creating an instance.
     */
    public static DiskCache getInstance() {
        if (instance == null) {
            synchronized (DiskCache.class) {
                if (instance == null) {
                    instance = new DiskCache();
                }
            }
        }

        return instance;
    }


    @SuppressWarnings("all")
    public static void init(Context context) {
        // Stores the application context instead of the caller's, so this static field does not
        // keep an Activity alive.
        DiskCache.context = context.getApplicationContext();
    }

    /**
     * CacheKeyAdapter calls this, so every cache file name is derived from its URL by
     * CacheNames.fromUrl.
     */
    static String toCacheKey(String url) {
        return CacheNames.fromUrl(url);
    }

    /**
     * Resolves to <external storage>/belbebex/video.
     */
    private static String defaultCacheDir() {
        // 优先外部内存，其次内存
        File appDir = new File(Environment.getExternalStorageDirectory(), appDirName);
        File cacheDir = new File(appDir, subDirName);

        return cacheDir != null ? cacheDir.getAbsolutePath() :
                new File(context.getExternalCacheDir(), subDirName).getAbsolutePath();
    }

    private DiskCache() {
    }

    @SuppressWarnings("all")
    private void initProxy() {
        String defaultCachePath = defaultCacheDir();
        File defaultCacheDir = new File(defaultCachePath);
        // If the directory is missing and mkdirs fails, the cache moves to the app's internal
        // files directory and cachePath follows it.
        if (!defaultCacheDir.exists() && !defaultCacheDir.mkdirs()) { // 创建目录失败，改用内存文件
            defaultCacheDir = context.getFilesDir();
        }

        // cachePath is set only here. Callers that read it build the proxy first.
        cachePath = defaultCacheDir.getAbsolutePath();
        // The builder receives the chosen directory, the URL-to-file-name adapter and the 1 GiB
        // cap.
        cacheServer = new Builder(context).cacheDirectory(defaultCacheDir).fileNameGenerator(new CacheKeyAdapter(this)).maxCacheSize(maxCacheBytes).build();
    }

    public String getProxyUrl(String raw) {
        String proxy = null;
        if (!TextUtils.isEmpty(raw)) {
            if (cacheServer == null) {
                initProxy();
            }
            if (raw.startsWith("http")) {
                proxy = raw.contains("127.0.0.1") ? raw : cacheServer.getProxyUrl(raw);
            } else {
                proxy = raw;
            }
        }

        return proxy;
    }

    public void registerGlobalListener(CacheListener listener) {
        if (cacheServer == null) {
            initProxy();
        }
        cacheServer.unregisterCacheListener(listener);
    }

    /**
     * A null url does nothing and does not build the proxy; a null listener still builds it but
     * registers nothing.
     */
    public void registerUrlListener(CacheListener listener, String url) {
        if (url != null) {
            if (cacheServer == null) {
                initProxy();
            }
            if (listener != null) {
                cacheServer.registerCacheListener(listener, url);
            }
        }
    }

    public void release() {
    }

    /**
     * An empty url returns false without building the proxy.
     */
    public boolean isCached(String url) {
        boolean isCached = false;

        if (!TextUtils.isEmpty(url)) {
            if (cacheServer == null) {
                initProxy();
            }

            isCached = cacheServer.isCached(url);
        }

        return isCached;
    }


    /**
     * 获取缓存总大小
     */
    public long getCacheSize() {
        // Sums the lengths of plain files directly inside cachePath, without descending into
        // subdirectories. A missing directory makes listFiles return null, so the result is 0, and
        // an exception returns whatever had been summed so far.
        long cacheSize = 0L;
        if (cacheServer == null) {
            initProxy();
        }
        try {
            File[] cacheFiles = new File(cachePath).listFiles();
            if (cacheFiles != null) {
                for (File cacheFile : cacheFiles) {
                    if (cacheFile != null && cacheFile.isFile() && cacheFile.exists()) {
                        cacheSize += cacheFile.length();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cacheSize;
    }

    /**
     * 清除缓存文件夹下的所有文件，文件夹不删除
     * @return 清除缓存的大小
     */
    public int clearCache() {
        int cacheSize = 0;
        if (cacheServer == null) {
            initProxy();
        }

        try {
            File[] cacheFiles = new File(cachePath).listFiles();
            if (cacheFiles != null) {
                for (File cacheFile : cacheFiles) {
                    if (cacheFile != null && cacheFile.isFile() && cacheFile.exists()) {
                        // The length is read before delete() because afterwards the file is gone;
                        // the delete result is not checked, so the total covers every file
                        // attempted.
                        cacheSize += cacheFile.length();
                        cacheFile.delete();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return cacheSize;
    }
}
