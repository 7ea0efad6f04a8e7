/*
 * Wraps one app-private SharedPreferences file with string and int getters and setters, single-key
 * removal and a full clear. The public constants are key names for stored totals.
 */
package com.dalvoto.app.hxadistribution.util;

import android.content.Context;
import android.content.SharedPreferences;

public class Preferences {

    private final SharedPreferences preferences;
    public Preferences(Context context){
        // Mode 0 is MODE_PRIVATE. Every instance opens the same named file, so values written
        // through one instance are seen by all.
        preferences = context.getSharedPreferences("com.dalvoto.app.hxadistribution", 0);
    }
    public static final String VAT_Total = "pref_vat_total";
    public static final String SUB_TOTAL = "pref_sub_total";
    public static final String FORMATTED_TOTAL = "pref_formatted_total";

    public void putStringParam(String name, String value){
        // apply writes to disk in the background, but the new value is visible to reads at once.
        preferences.edit().putString(name, value).apply();
    }

    public String getStringParam(String name){
        // Returns null when the key was never stored or has been removed.
        return preferences.getString(name, null);
    }

    public void putIntParam(String name, int value){
        preferences.edit().putInt(name, value).apply();
    }

    public int getIntParam(String name, int defaultValue){
        return preferences.getInt(name, defaultValue);
    }
    public void clearPreferences(){
        // Removes every key in this file, including the total keys above.
        preferences.edit().clear().apply();
    }
    public void removeSinglePref(String name){
        preferences.edit().remove(name).apply();
    }
}
