/*
 * Decides what follows when the color-eggs dialog closes, based on the activity's eggsType.
 */
package com.branelia.library;

import android.content.DialogInterface;

import com.branelia.widget.WindowColorEggs;

class ColorEggsDismissListener implements DialogInterface.OnDismissListener {
    final WatchTvActivity activity;

    ColorEggsDismissListener(WatchTvActivity watchTvActivity) {
        this.activity = watchTvActivity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Type 0 goes back; type 1 shows the eggs window only when a listen model exists; any
        // other type goes to the play fragment, and only while it is the current fragment.
        if (this.activity.eggsType == 0) {
            this.activity.onBackPressed();
        } else if (this.activity.eggsType == 1) {
            if (this.activity.listenModel != null) {
                WindowColorEggs.showWindow(this.activity, this.activity.eggsType, new ColorEggsClickListener(this));
            }
        } else if (this.activity.playFragment != null && this.activity.currentFragment == this.activity.playFragment) {
            this.activity.playFragment.showColorEggs(this.activity.eggsType);
        }
    }
}
