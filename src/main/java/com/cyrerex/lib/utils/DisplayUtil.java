package com.cyrerex.lib.utils;

import android.content.Context;

/**
 * dp to pixel conversion at the context's display density.
 */
public class DisplayUtil {

    /** Rounded to the nearest pixel, e.g. 55 dp at density 2.0 gives 110. */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
