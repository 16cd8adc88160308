/*
 * Popup dismiss handler that writes a log line, resets the owning fragment's loaded flag to false
 * and stops the shared media player when it reports it is playing.
 */
package com.branelia.fragment;

import android.widget.PopupWindow;

import com.branelia.manager.GyMediaPlayManager;
import com.cyrerex.lib.utils.GyLog;

class MedalDialogDismissLogListener implements PopupWindow.OnDismissListener{
    final MedalFestivalItemClickListener dialog;

    MedalDialogDismissLogListener(MedalFestivalItemClickListener dialog){
        this.dialog=dialog;
    }

    @Override
    public void onDismiss() {
        GyLog.d("qqqqqqqq", "------------medalDetailDialog dissmiss----");
        dialog.fragment.loaded = false;
        // Without this, audio started for the medal would keep playing after the popup closes.
        if (GyMediaPlayManager.getInstance().isPlaying()) {
            GyMediaPlayManager.getInstance().stopMedia();
        }
    }
}
