/*
 * Reacts to connectivity broadcasts: when the system reports an active network, it asks the shared
 * UploadTaskManager to resume uploading.
 */
package com.branelia.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.branelia.upload.UploadTaskManager;
import com.cyrerex.lib.utils.GyLog;

/**
 * 网络状态 接收器
 */
public class ConnectionStateListener extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo activeInfo = cm.getActiveNetworkInfo();

            GyLog.d("ConnectionStateListener onReceive: activeInfo:" + activeInfo);

            // A null active network means no connection, so uploads stay as they are until a later
            // broadcast reports one.
            if (activeInfo != null) {
                UploadTaskManager.getInstance().resumeUpload();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
