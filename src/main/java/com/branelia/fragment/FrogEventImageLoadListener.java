package com.branelia.fragment;

import android.graphics.Bitmap;

import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.ImageProxy;

/**
 * Used while FrogEventDataTask preloads question pictures: loading puts the picture in the image
 * cache, so nothing more is done with the result.
 */
class FrogEventImageLoadListener implements ImageProxy.ImageLoadListener {
    final FrogEventDataTask task;

    FrogEventImageLoadListener(FrogEventDataTask task) {
        this.task = task;
    }

    @Override
    public void onImageLoaded(String imageUrl, Bitmap bitmap, Exception exception) {
        GyLog.d("frog event picture cached:" + imageUrl);
    }
}
