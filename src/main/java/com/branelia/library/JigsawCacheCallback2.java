/*
 * HTTP callback that stores a jigsaw game response in the lesson cache and passes it to the word
 * MP3 cache. Failures are received but nothing is done with them.
 */
package com.branelia.library;

import com.branelia.manager.LessonCacheManager;
import com.branelia.manager.WordMp3CacheManager;
import com.branelia.network.response.JigsawGameResponse;
import com.cyrerex.lib.http.HttpCallback;

class JigsawCacheCallback2 extends HttpCallback {

    final WatchTvActivityDemo demo;

    JigsawCacheCallback2(WatchTvActivityDemo demo) {
        this.demo = demo;
    }

    @Override
    public void onSuccess(Object response) {
        cacheJigsaw((JigsawGameResponse) response);
    }

    @Override
    public void onFailed(Object response, Throwable error) {
        onJigsawError((JigsawGameResponse) response, error);
    }

    public void cacheJigsaw(JigsawGameResponse response) {
        // Only a response flagged successful is cached, so an unsuccessful one leaves the
        // previously cached jigsaw response in place.
        if (response.isSuccess()) {
            LessonCacheManager.getInstance().setJigsawGameResponse(response);
            WordMp3CacheManager.getInstance().cacheWordMp3(response);
        }
    }

    public void onJigsawError(JigsawGameResponse response, Throwable error) {

    }

}
