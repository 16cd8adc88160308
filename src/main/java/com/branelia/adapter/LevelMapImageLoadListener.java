package com.branelia.adapter;

import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Sets the loaded image and then pulses it. Failure and cancellation leave the view untouched.
 */
class LevelMapImageLoadListener implements ImageLoadingListener
{
    final ImageView imageView;

    final HomeLevelMapAdapter adapter;

    LevelMapImageLoadListener(HomeLevelMapAdapter adapter, ImageView imageView)
    {
        this.adapter = adapter;
        this.imageView = imageView;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view)
    {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason)
    {

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
    {

        imageView.setImageBitmap(loadedImage);

        // Alpha goes 1 to 0.5 and back to 1 over 2000 ms and repeats forever. No reference to the
        // animator is kept here to stop it.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(imageView, "alpha",
                1f, 0.5f,1f);
        objectAnimator.setDuration(2000);
        objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        objectAnimator.start();
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view)
    {

    }
}
