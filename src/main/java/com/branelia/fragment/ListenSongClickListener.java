/*
 * On click, logs an analytics event, then opens ListenActivity with the fragment's listenModel, or
 * shows a fixed toast while that model is null.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.analytics.Analytics;
import com.branelia.library.ListenActivity;

class ListenSongClickListener implements View.OnClickListener {

    final ListenHomeFragment fragment;

    ListenSongClickListener(ListenHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Analytics.getInstance().onEvent("hb_ac13");
        if(fragment.listenModel != null) {
            ListenActivity.start(fragment.getActivity(), fragment.listenModel);
        } else {
            fragment.showToast("老师正在努力录制中");
        }
    }
}
