/*
 * Handles the unlock dialog's payment result for a locked point. It uses the views and positions
 * stored in the LockedPointClickListener.
 */
package com.branelia.adapter;

import android.view.View;

import com.branelia.widget.DialogUnlockLevel.IPayResultListener;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.GyLog;

class PayResultHandler implements IPayResultListener
{
    final LockedPointClickListener clickHandler;

    PayResultHandler(LockedPointClickListener clickHandler)
    {
        this.clickHandler = clickHandler;
    }

    @Override
    public void onPayResult(int status)
    {
        GyLog.d("HTTP", "支付结果出来了 ： onPayReult --------- " + status);
        // Only status 1 changes anything; every status is logged. The adapter's context must be a
        // BaseFragmentActivity for the casts below.
        if (status == 1) {
            ((BaseFragmentActivity) clickHandler.adapter.context).showToast("支付成功");
            clickHandler.lockImage.setVisibility(View.VISIBLE);
            clickHandler.unlockImage.setVisibility(View.VISIBLE);
            // The point is set to lock 1 after the unlock animation starts, and the sound follows
            // 300 ms later on the activity's handler.
            clickHandler.adapter.playUnlockAnimation(clickHandler.lockImage, clickHandler.unlockImage, clickHandler.glowImage, clickHandler.position, clickHandler.column, clickHandler.point, clickHandler.levelModel);
            clickHandler.point.setLock(1);
            ((BaseFragmentActivity) clickHandler.adapter.context).getHandler().postDelayed(new UnlockSoundRunnable(this), 300);
        }
    }
}
