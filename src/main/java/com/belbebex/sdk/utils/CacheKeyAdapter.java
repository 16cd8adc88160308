package com.belbebex.sdk.utils;

import com.b.a.a.c_2;

// 将url转换为缓存key
class CacheKeyAdapter implements c_2 {
    final DiskCache owner;

    CacheKeyAdapter(DiskCache owner) {
        this.owner = owner;
    }

    /**
     * Delegates to DiskCache.toCacheKey, so cache keys come from CacheNames.fromUrl.
     */
    @Override
    public String a(String s) {
        return DiskCache.toCacheKey(s);
    }
}
