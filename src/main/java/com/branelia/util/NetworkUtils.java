package com.branelia.util;

import android.content.Context;
import android.net.ConnectivityManager;

public class NetworkUtils {

    /**
     * Returns true if there is network connectivity (or if the context is null).
     * 
     * @param context
     *            the context
     * @return true if there is network connectivity
     */
    public static boolean isNetworkAvailable(Context context) {
        // A null context reports the network as available.
        boolean ret = true;
        if (context != null) {
            Context c = context.getApplicationContext();
            ConnectivityManager connectivityManager = null;
            try {
                connectivityManager = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
                // getActiveNetworkInfo returns null when there is no active network. The resulting
                // NullPointerException is caught and gives false.
                ret = connectivityManager.getActiveNetworkInfo().isAvailable();
            } catch (Exception e) {
                e.printStackTrace();
                ret = false;
            }
        }

        return ret;
    }

}
