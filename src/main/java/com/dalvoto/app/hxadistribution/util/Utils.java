package com.dalvoto.app.hxadistribution.util;

import android.net.Uri;

/**
 * Small URL helpers.
 */
public class Utils {

    /**
     * True when both URLs name the same host, ignoring case, for example
     * "http://a.example/x" and "https://A.example/y". A URL without a host never matches.
     */
    public static boolean isSameDomain(String url1, String url2) {
        if (url1 == null || url2 == null)
            return false;
        String host1 = Uri.parse(url1).getHost();
        String host2 = Uri.parse(url2).getHost();
        return host1 != null && host1.equalsIgnoreCase(host2);
    }
}
