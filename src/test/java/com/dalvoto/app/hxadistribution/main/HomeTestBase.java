/*
 * Holds helpers shared by the home-screen tests. They reseed the server with an extra restricted
 * user, read the labels the current grid's adapter would render, and wait until those labels
 * match. They also count and bulk-update rows of the local database and find a snackbar in a view
 * tree. The server field, app, db() and idle() come from AppTestBase; each database helper opens
 * its own handler and closes it when done.
 */
package com.dalvoto.app.hxadistribution.main;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvoto.app.hxadistribution.AppTestBase;
import com.dalvoto.app.hxadistribution.R;
import com.dalvoto.app.hxadistribution.util.sqlLiteUtil.SQLiteHandler;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServer;
import standin.server.Store;

/** Steps shared by the home-screen tests. */
abstract class HomeTestBase extends AppTestBase {

    /** Restarts the stand-in with one more user, "limited" / "limited123", who holds only the given keys. */
    protected void addLimitedUser(String... permissions) {
        // Reads the seed bundled with the Store class, so the new user is added to the usual seed
        // data rather than replacing it.
        JsonObject seed = JsonParser.parseReader(new InputStreamReader(
                Store.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        // The first user is deep-copied, so changing the copy leaves that user untouched while the
        // copy keeps its other user_data.
        JsonObject user = seed.getAsJsonArray("users").get(0).getAsJsonObject().deepCopy();
        user.addProperty("username", "limited");
        user.addProperty("password", "limited123");
        JsonArray keys = new JsonArray();
        for (String key : permissions) keys.add(key);
        // Overwrites the copied permission list; calling with no keys leaves it empty.
        user.getAsJsonObject("user_data").add("app_permissions", keys);
        seed.getAsJsonArray("users").add(user);
        // The running server is stopped and a new one started from the enlarged seed; the shared
        // field is reassigned so later steps reach the new one.
        server.stop();
        server = StandInServer.start(0, new Store(seed));
    }

    /** The labels of the tiles the home grid shows now, read through its own adapter. */
    protected static List<String> tiles(HomeActivity home) {
        // Reads whichever grid fragment home_frame holds now, so the result follows drawer
        // switches.
        Fragment fragment = home.getSupportFragmentManager().findFragmentById(R.id.home_frame);
        RecyclerView grid = fragment.requireView().findViewById(R.id.fragment_list);
        HomeRecyclerAdapter adapter = (HomeRecyclerAdapter) grid.getAdapter();
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A fresh holder is created and bound for each position instead of reading laid-out
            // views, so every tile is read even if it is off screen; view type 0 is passed for
            // all.
            HomeRecyclerAdapter.ViewHolder holder = adapter.createViewHolder(grid, 0);
            adapter.bindViewHolder(holder, i);
            labels.add(holder.mText.getText().toString());
        }
        return labels;
    }

    /** Waits for the grid's tiles, which are built on a worker thread, to be the given ones in that order. */
    protected void assertTiles(HomeActivity home, int... labels) {
        List<String> expected = new ArrayList<>();
        for (int label : labels) expected.add(app.getString(label));
        // Five-second wall-clock limit; on timeout the final assertEquals reports the last labels
        // against the expected ones.
        long end = System.currentTimeMillis() + 5000;
        while (!tiles(home).equals(expected) && System.currentTimeMillis() < end) idle();
        assertEquals(expected, tiles(home));
    }

    protected long count(String table) {
        try (SQLiteHandler local = db()) {
            return DatabaseUtils.queryNumEntries(local.getReadableDatabase(), table);
        }
    }

    /**
     * The column text goes into the SQL as is, so it may be an expression such as the concatenated
     * flags StartTest uses; only the value is bound.
     */
    protected long count(String table, String column, String value) {
        try (SQLiteHandler local = db()) {
            return DatabaseUtils.queryNumEntries(local.getReadableDatabase(), table, column + " = ?", new String[]{value});
        }
    }

    /** Sets a column of every row of a local table. */
    protected void set(String table, String column, String value) {
        ContentValues values = new ContentValues();
        values.put(column, value);
        try (SQLiteHandler local = db()) {
            // A null where clause updates every row.
            local.getWritableDatabase().update(table, values, null, null);
        }
    }

    /** The snackbar on the screen, if any. */
    protected static SnackbarContentLayout snackbar(View view) {
        // Depth-first search that returns the first snackbar found, or null when the tree holds
        // none.
        if (view instanceof SnackbarContentLayout) return (SnackbarContentLayout) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                SnackbarContentLayout found = snackbar(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
