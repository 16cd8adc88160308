/*
 * Selects the second tab of the face panel by greying trendsSelect, whitening iconSelect, hiding
 * faceKeyboard and showing trendsPager, the mirror of ShowFirstTabClickListener.
 */
package com.branelia.library;

import android.view.View;

import com.belbebex.guaeng.R;

class ShowSecondTabClickListener implements View.OnClickListener{

    final ChatActivity activity;
    ShowSecondTabClickListener(ChatActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.iconSelect.setBackgroundColor(activity.getResources().getColor(R.color.white));
        activity.trendsSelect.setBackgroundColor(activity.getResources().getColor(R.color.gray));

        activity.faceKeyboard.setVisibility(View.GONE);
        activity.trendsPager.setVisibility(View.VISIBLE);
    }
}
