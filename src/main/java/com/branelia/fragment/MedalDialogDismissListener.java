/*
 * Dismiss handler for a medal detail popup. It logs the dismissal, clears the owning fragment's
 * loaded flag and stops the shared media player if it is still playing.
 */
package com.branelia.fragment;

import android.widget.PopupWindow;

import com.branelia.manager.GyMediaPlayManager;
import com.cyrerex.lib.utils.GyLog;

class MedalDialogDismissListener implements PopupWindow.OnDismissListener{
    final MedalFestivalItemClickListener dialog;

    MedalDialogDismissListener(MedalFestivalItemClickListener dialog){
        this.dialog=dialog;
    }

    @Override
    public void onDismiss() {
        GyLog.d("qqqqqqqq", "------------medalDetailDialog dissmiss----");
        dialog.fragment.loaded = false;
        // Stop is only called when playback is running.
        if (GyMediaPlayManager.getInstance().isPlaying()) {
            GyMediaPlayManager.getInstance().stopMedia();
        }
    }
}
