/*
 * Builds a QR code bitmap from the fixed prefix "showId_" plus the user's show id, with size
 * argument 400, and puts it into the screen's QR view.
 */
package com.branelia.library;

import android.graphics.Bitmap;

import com.branelia.network2.bean.UserBean;
import com.cyrerex.zxing.ZxingUtils;

class InviteQrRunnable implements Runnable {
    InviteQrRunnable(RecommendChilerenActivity activity, UserBean user) {

        this.activity = activity;
        this.user = user;

    }
    @Override
    public void run() {
        Bitmap qrcodeBitmap = ZxingUtils.createQrcodeBitmap(activity, 400, "showId_" + user.getShowid());
        // Setting the bitmap touches a view, so run() must execute on the UI thread.
        activity.qrCodeView.setImageBitmap(qrcodeBitmap);
    }

    final RecommendChilerenActivity activity;
    final UserBean user;
}
