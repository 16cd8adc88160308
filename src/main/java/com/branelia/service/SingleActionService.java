package com.branelia.service;

import android.view.View;

import com.branelia.AppParams;
import com.branelia.library.ListenActivity;
import com.branelia.network.model.ListenModel;
import com.branelia.util.AppActivityManager;
import com.branelia.widget.DialogNotifyBuyVip;
import com.cyrerex.lib.ui.BaseFragmentActivity;

/**
 * Single user actions that a view starts without a screen of its own at hand; each runs on the
 * resumed screen.
 */
public class SingleActionService {

    /**
     * Opens the teacher's listening screen for listenModel, as the lesson hub's radio button does:
     * songs pause first, and a child without VIP gets the buy-VIP prompt instead. Does nothing
     * when no screen is resumed.
     */
    public static void doListen(ListenModel listenModel) {
        final BaseFragmentActivity activity = AppActivityManager.getInstance().getResumedActivity();
        if (activity == null) {
            return;
        }
        MooerService.start3(activity);
        if (AppParams.getInstance().getAccount().getViplevel() <= 0) {
            DialogNotifyBuyVip buyVipDlg = new DialogNotifyBuyVip(activity);
            buyVipDlg.setOnBuyBtnClickLisetner(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.showBuyPage(null);
                }
            });
            activity.displayPopupWindow(buyVipDlg, 0);
        } else {
            ListenActivity.start(activity, listenModel);
        }
    }
}
