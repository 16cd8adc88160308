/*
 * Supplies the video cache proxy with file names by sending each URL through the shared key
 * function in DiskCache.
 */
package com.belbebex.sdk.utils;

import com.danikula.videocache.file.FileNameGenerator;

// 将url转换为缓存key
class CacheKeyAdapter implements FileNameGenerator {
    final DiskCache owner;

    CacheKeyAdapter(DiskCache owner) {
        this.owner = owner;
    }

    @Override
    public String generate(String s) {
        return DiskCache.toCacheKey(s);
    }
}
