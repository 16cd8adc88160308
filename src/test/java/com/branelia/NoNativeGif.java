package com.branelia;

import android.widget.ImageView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * android-gif-drawable's native library does not load on the JVM: a GIF-capable view given a
 * resource shows it as a plain image instead (the library's own fallback when a resource is no
 * GIF). Registered for every test in robolectric.properties.
 */
@Implements(className = "pl.droidsonroids.gif.GifViewUtils")
public class NoNativeGif {
    @Implementation
    protected static boolean setResource(ImageView view, boolean isSrc, int resId) {
        return false;
    }
}
