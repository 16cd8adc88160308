package com.branelia.library;

import android.widget.PopupWindow;

import com.branelia.network.model.ListenChooseChildrenModel;

class SelectWordPopupDismissListener implements PopupWindow.OnDismissListener {
    final GameSelectWordActivity activity;

    SelectWordPopupDismissListener(GameSelectWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        // A pass is recorded only when every child has state 1. An empty childrenList also counts
        // as a pass.
        boolean anyWrong = false;
        for (ListenChooseChildrenModel child : activity.childrenList) {
            if (child.state != 1) {
                anyWrong = true;
                break;
            }
        }
        if (!anyWrong) {
            activity.recordAnswer(activity.chooseModel.gameid);
            if (activity.checkFirstPlay("selectword", activity.chooseModel.gameid)) {
                activity.closeActivity();
            }
        }
    }
}
