/*
 * Checks for a usable network connection and shows a no-internet Toast when there is none, so
 * callers need not show their own. Each of the three private checks queries the active network
 * from ConnectivityManager.
 */
package com.dalvoto.app.hxadistribution.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.dalvoto.app.hxadistribution.R;

public class ConnectivityUtil {

    private static boolean isDataConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and no active network both count as not connected.
        NetworkInfo activeNetwork = cm != null ? cm.getActiveNetworkInfo() : null;
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    private static boolean isWiFiConnection(Context context) {
        ConnectivityManager cm = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm != null ? cm.getActiveNetworkInfo() : null;
        return activeNetwork != null && activeNetwork.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static boolean isMobileDataConnection(Context context) {
        ConnectivityManager cm = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm != null ? cm.getActiveNetworkInfo() : null;
        return activeNetwork != null && activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    public static boolean isConnectionAvailable(Context context) {
        // Only Wi-Fi or mobile networks qualify; another type, such as Ethernet, returns false and
        // shows the Toast. A Wi-Fi network that is still connecting passes, because
        // isConnectedOrConnecting accepts it.
        boolean available = isDataConnected(context) && (isWiFiConnection(context) || isMobileDataConnection(context));
        if(!available)
            Toast.makeText(context, context.getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        return available;
    }
}
