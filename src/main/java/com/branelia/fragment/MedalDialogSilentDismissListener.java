/*
 * Popup dismiss handler that, without logging, sets the owning fragment's loaded flag to false and
 * stops the shared media player if it is playing.
 */
package com.branelia.fragment;

import android.widget.PopupWindow;

import com.branelia.manager.GyMediaPlayManager;

class MedalDialogSilentDismissListener implements PopupWindow.OnDismissListener{
    final MedalFestivalItemClickListener dialog;

    MedalDialogSilentDismissListener(MedalFestivalItemClickListener dialog){
        this.dialog=dialog;
    }

    @Override
    public void onDismiss() {
        dialog.fragment.loaded = false;
        // The isPlaying check skips the stop call when nothing plays.
        if (GyMediaPlayManager.getInstance().isPlaying()) {
            GyMediaPlayManager.getInstance().stopMedia();
        }
    }
}
