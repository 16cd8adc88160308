/*
 * Keeps one process-wide memory cache split by runtime class. Each class name maps to its own
 * LruCache, which is created on the first put of an object of that class. get and remove pick the
 * bucket from the Class argument, so an object stored as a subclass is found only under that exact
 * class. An empty key or a null class or value throws RuntimeException.
 */
package com.belbebex.sdk.utils;

import android.annotation.TargetApi;
import android.text.TextUtils;
import android.util.LruCache;

import java.util.HashMap;

public class MemoryCache {
    private static MemoryCache instance = new MemoryCache();
    private HashMap<String, Object> caches = new HashMap<>();

    private MemoryCache() {
    }

    public static MemoryCache getInstance() {
        return instance;
    }


    @SuppressWarnings("unchecked")
    @TargetApi(12)
    public <T> T get(Class<T> cls, String key) {
        if (cls == null) {
            throw new RuntimeException("memorycache get() cls is null!");
        }

        if (TextUtils.isEmpty(key)) {
            throw new RuntimeException("memorycache get() key is null!");
        }

        String clsName = cls.getName();
        LruCache<String, T> lruCache = (LruCache<String, T>) caches.get(clsName);

        // A class that has never been put has no bucket, so the result is null; a hit also marks
        // the key as most recently used.
        return lruCache == null ? null : lruCache.get(key);
    }


    @SuppressWarnings("unchecked")
    @TargetApi(12)
    public <T> void put(String key, T data) {
        if (TextUtils.isEmpty(key)) {
            throw new RuntimeException("memorycache cache() key is null!");
        }

        if (data == null) {
            throw new RuntimeException("memorycache cache() data is null!");
        }

        String clsName = data.getClass().getName();
        LruCache<String, T> lruCache = (LruCache<String, T>) caches.get(clsName);

        if (lruCache == null) {
            // 50 counts entries, since sizeOf is not overridden; the 51st distinct key of a class
            // evicts that class's least recently used entry and leaves other classes untouched.
            lruCache = new LruCache<String, T>(50);
            caches.put(clsName, lruCache);
        }

        lruCache.put(key, data);
    }

    @SuppressWarnings("unchecked")
    @TargetApi(12)
    public <T> void remove(Class<T> cls, String key) {
        if (cls == null) {
            throw new RuntimeException("memorycache get() cls is null!");
        }

        if (TextUtils.isEmpty(key)) {
            throw new RuntimeException("memorycache get() key is null!");
        }

        String clsName = cls.getName();
        LruCache<String, T> lruCache = (LruCache<String, T>) caches.get(clsName);

        // Removing from a class that has no bucket does nothing.
        if (lruCache != null) lruCache.remove(key);
    }

}
