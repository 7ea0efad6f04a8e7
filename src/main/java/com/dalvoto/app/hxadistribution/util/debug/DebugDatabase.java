/*
 * Groups static database debugging helpers; setCustomDatabaseFiles builds a path to a copy file in
 * a databases folder under the external storage root.
 */
package com.dalvoto.app.hxadistribution.util.debug;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class DebugDatabase {

    public static void showDebugDBAddressLogToast(Context context) {
    }

    public static void setCustomDatabaseFiles() {
        String currentDBPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "databases" + File.separator + "dev---database_copy.db";
    }
}
