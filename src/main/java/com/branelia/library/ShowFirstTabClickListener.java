/*
 * Selects the first tab of the face panel by greying its tab marker, whitening the other, showing
 * faceKeyboard and hiding trendsPager; ShowSecondTabClickListener does the reverse.
 */
package com.branelia.library;

import android.view.View;

import com.belbebex.guaeng.R;

class ShowFirstTabClickListener implements View.OnClickListener{

    final ChatActivity activity;
    ShowFirstTabClickListener(ChatActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.iconSelect.setBackgroundColor(activity.getResources().getColor(R.color.gray));
        activity.trendsSelect.setBackgroundColor(activity.getResources().getColor(R.color.white));

        activity.faceKeyboard.setVisibility(View.VISIBLE);
        activity.trendsPager.setVisibility(View.GONE);
    }
}
