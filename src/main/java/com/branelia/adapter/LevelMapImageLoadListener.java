/*
 * Shows a loaded level-map image and gives it a repeating alpha pulse that runs only while the
 * view is attached to a window. A static weak-keyed map shares the pulse state across all
 * instances.
 */
package com.branelia.adapter;

import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class LevelMapImageLoadListener implements ImageLoadingListener
{
    final ImageView imageView;

    final HomeLevelMapAdapter adapter;

    /**
     * Weak keys let views be collected. The listener is kept alive by the view's own listener list
     * while it is registered.
     */
    private static final Map<View, WeakReference<View.OnAttachStateChangeListener>> PULSES =
            new WeakHashMap<>();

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

        // Uses the ImageView given to the constructor, not the view passed to the callback.
        imageView.setImageBitmap(loadedImage);

        // Alpha goes 1 to 0.5 and back to 1 over 2000 ms and repeats while the view is attached to
        // a window. A later load on the same view replaces the previous animator.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(imageView, "alpha",
                1f, 0.5f,1f);
        objectAnimator.setDuration(2000);
        objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        tieToWindow(imageView, objectAnimator);
    }

    private static void tieToWindow(View view, final ObjectAnimator animator)
    {
        WeakReference<View.OnAttachStateChangeListener> previous = PULSES.get(view);
        View.OnAttachStateChangeListener old = previous == null ? null : previous.get();
        // Calling the old listener's detach callback cancels the previous animator before it is
        // replaced.
        if (old != null)
        {
            view.removeOnAttachStateChangeListener(old);
            old.onViewDetachedFromWindow(view);
        }
        View.OnAttachStateChangeListener listener = new View.OnAttachStateChangeListener()
        {
            @Override
            public void onViewAttachedToWindow(View v)
            {
                // The isStarted check avoids restarting an animator that is already running.
                if (!animator.isStarted())
                {
                    animator.start();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v)
            {
                animator.cancel();
            }
        };
        view.addOnAttachStateChangeListener(listener);
        PULSES.put(view, new WeakReference<>(listener));
        // A view that is already attached gets no attach callback, so its animation starts here.
        if (view.getWindowToken() != null)
        {
            animator.start();
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view)
    {

    }
}
