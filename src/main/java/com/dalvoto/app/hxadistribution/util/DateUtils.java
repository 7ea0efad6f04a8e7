/*
 * Formats the current device time as a date string (yyyy-MM-dd) or a 24-hour time string
 * (HH:mm:ss).
 */
package com.dalvoto.app.hxadistribution.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DateUtils {
    public static String getCurrentDate() {
        Calendar c = Calendar.getInstance();
        // Locale.ENGLISH keeps Western digits even when the device uses an Arabic locale.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(c.getTime());
    }

    public static String getCurrentTime() {
        Calendar c = Calendar.getInstance();
        return new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH).format(c.getTime());
    }
}
