/*
 * Reports whether the device has a network connection. It treats a null active network as offline
 * and otherwise returns that network's connected state.
 */
package com.pellenix.gifsearch.util;

import android.content.Context;
import android.net.ConnectivityManager;

public class NetworkUtils {
    public static boolean isOnline(Context context) {
        ConnectivityManager
                cm = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return (cm.getActiveNetworkInfo() != null &&
                cm.getActiveNetworkInfo().isConnected());
    }
}
