/*
 * Task that shows the rank icon hint popup over the root of the fragment activity's decor view at
 * offset 0,0, then saves rank_hint as false in shared preferences.
 */
package com.branelia.fragment;

import android.view.Gravity;
import android.view.View;

import com.branelia.widget.swipelayout.RankClickIconPopupWindow;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.SharedPreferencesUtils;

class MedalRankHintPopupTask implements Runnable{
    final MedalRankFragment fragment;

    MedalRankHintPopupTask(MedalRankFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void run() {
        GyLog.d("getActivity---" + fragment.getActivity());
        RankClickIconPopupWindow rankPopupWindow = new RankClickIconPopupWindow(fragment.getActivity());
        // The fragment must still be attached, because getActivity() is used directly here.
        View rootview = fragment.getActivity().getWindow().getDecorView().getRootView();
        rankPopupWindow.showAtLocation(rootview, Gravity.NO_GRAVITY, 0, 0);

        // The flag is written only once the popup has been shown.
        SharedPreferencesUtils.putBoolean("rank_hint", false);
    }
}
