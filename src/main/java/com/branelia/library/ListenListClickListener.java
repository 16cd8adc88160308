/*
 * Click handler for the playlist button. If ListenActivity already has a non-empty playlist, it
 * shows that list in a centered ListenListPopupwindow and sends picks to
 * ListenPopupSelectCallback. Otherwise it calls fetchFromServer(true) to load the list first.
 */
package com.branelia.library;

import android.view.Gravity;
import android.view.View;

import com.branelia.widget.ListenListPopupwindow;

/**
 * 弹出音频列表
 */
class ListenListClickListener implements View.OnClickListener {
    final ListenActivity activity;

    ListenListClickListener(ListenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.playlist != null && activity.playlist.size() > 0) {
            ListenListPopupwindow listPopup = new ListenListPopupwindow(activity, activity.playlist, new ListenPopupSelectCallback(this));
            listPopup.showAtLocation(activity.getWindow().getDecorView().getRootView(), Gravity.CENTER, 0, 0);
        } else {
            activity.fetchFromServer(true);
        }
    }


}
