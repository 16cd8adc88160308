// Stand-in for AndroidVideoCache's CacheListener (com.danikula.videocache), which no registry here
// serves: told, on the main thread, how much of a url's file is in the cache.
package com.danikula.videocache;

import java.io.File;

public interface CacheListener {
    void onCacheAvailable(File cacheFile, String url, int percentsAvailable);
}
