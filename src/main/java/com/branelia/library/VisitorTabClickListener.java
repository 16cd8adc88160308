/*
 * Visitor tab handler. It shows the VISITOR focus list in MassageCenterActivity, resets
 * GexinPushReceiver through setFk(false) and hides the newFkFlag badge, which
 * MessageCenterNotifyListener shows on code 501.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.fragment.FocusListType;
import com.branelia.receiver.GexinPushReceiver;

class VisitorTabClickListener implements View.OnClickListener {
    final MassageCenterActivity activity;

    VisitorTabClickListener(MassageCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showFocusList(FocusListType.VISITOR);
        GexinPushReceiver.setFk(false);
        activity.newFkFlag.setVisibility(View.INVISIBLE);
    }
}
