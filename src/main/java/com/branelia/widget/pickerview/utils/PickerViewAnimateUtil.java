package com.branelia.widget.pickerview.utils;

import android.view.Gravity;

import com.belbebex.guaeng.R;

public class PickerViewAnimateUtil {
    private static final int INVALID = -1;

    /**
     * Get default animation resource when not defined by the user
     *
     * @param gravity the gravity of the dialog
     * @param isInAnimation in or out animation
     * @return the animation resource ID
     */
    public static int getAnimationResource(int gravity, boolean isInAnimation) {
        // Matches exact values only, so BOTTOM combined with another flag falls to default.
        switch (gravity) {
            case Gravity.BOTTOM:
                return isInAnimation ? R.anim.slide_in_bottom : R.anim.slide_out_bottom;
            default:
                // Only BOTTOM has a default animation; callers must check for -1 before using the
                // result.
                return INVALID;
        }
    }
}
