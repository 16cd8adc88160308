/*
 * Click handler that asks MassageCenterActivity to show its focus list with FocusListType.FOCUS;
 * unlike the fans and visitor tabs, it clears no notification flag.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.fragment.FocusListType;

class FocusTabClickListener2 implements View.OnClickListener {
    final MassageCenterActivity activity;

    FocusTabClickListener2(MassageCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showFocusList(FocusListType.FOCUS);
    }
}
