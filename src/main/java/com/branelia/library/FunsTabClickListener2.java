/*
 * Click handler for the fans tab. It shows the FUNS focus list in MassageCenterActivity, resets
 * GexinPushReceiver's new-fans flag and hides the fansNewFlag badge, which
 * MessageCenterNotifyListener shows again on code 502.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.fragment.FocusListType;
import com.branelia.receiver.GexinPushReceiver;

/**
 * 粉丝列表
 */
class FunsTabClickListener2 implements View.OnClickListener {

    final MassageCenterActivity activity;

    FunsTabClickListener2(MassageCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showFocusList(FocusListType.FUNS);
        GexinPushReceiver.setNewFuns(false);
        activity.fansNewFlag.setVisibility(View.INVISIBLE);
    }
}
