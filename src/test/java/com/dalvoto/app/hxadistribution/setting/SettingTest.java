/*
 * Drives the settings screen reached through the home drawer. Rows of its list are found by their
 * text, and each row opens a dialog. The test reads the outcome from the preferences, the started
 * activities and the files written. It covers the language as home applies it, the server dialog
 * with its forced new login, and the database backup, which is guarded by a password that changes
 * each day.
 */
package com.dalvoto.app.hxadistribution.setting;

import static com.dalvoto.app.hxadistribution.reports.Screens.drawer;
import static com.dalvoto.app.hxadistribution.reports.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.appcompat.app.AlertDialog;

import com.dalvoto.app.hxadistribution.AppTestBase;
import com.dalvoto.app.hxadistribution.R;
import com.dalvoto.app.hxadistribution.login.LoginActivity;
import com.dalvoto.app.hxadistribution.main.HomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

public class SettingTest extends AppTestBase {

    private SettingActivity openSettings() {
        HomeActivity home = signIn();
        drawer(home, R.id.nav_setting);
        return follow(home, SettingActivity.class);
    }

    private static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void languageChosenInSettingsIsTheLocaleOfHomeFromThenOn() {
        SettingActivity settings = openSettings();
        tap(row(settings.mListView, "Language"));
        latestDialog().getListView().performItemClick(null, 2, 2); // Français
        idle();
        assertEquals("fr", prefs().getLanguage());

        // As after a restart: the process starts in the device locale, home applies the chosen one.
        app.getResources().getConfiguration().setLocale(Locale.ENGLISH);
        // The home screen started from settings must apply the stored language to its own
        // resources. That way the customers string reads "Clients" even though the configuration
        // was just set to English.
        HomeActivity home = follow(settings, HomeActivity.class);
        assertEquals("fr", home.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("Clients", home.getString(R.string.customers));
    }

    @Test
    public void companyDialogReopensWithTheServerItStored() {
        SettingActivity settings = openSettings();
        // Drops the base URL's trailing slash to get the address as a user would type it.
        String address = server.baseUrl().substring(0, server.baseUrl().length() - 1);
        tap(row(settings.mListView, "Company / Server"));
        AlertDialog dialog = latestDialog();
        // The sign-in chose the local server, so the online choice stays off.
        assertFalse(((RadioButton) dialog.findViewById(R.id.online)).isEnabled());
        ((EditText) dialog.findViewById(R.id.edittext)).setText(address);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog checks the server before it closes, so the test waits for it to disappear.
        waitUntil("server check", () -> !dialog.isShowing());
        // A changed server needs a new login.
        assertEquals(server.baseUrl().replaceAll("/$", "") + "/app/distribution/", prefs().getAppUrl());
        assertEquals("", prefs().getUserAccessToken());
        follow(settings, LoginActivity.class);

        tap(row(settings.mListView, "Company / Server"));
        // The dialog reopens with the address as typed, not with /app/distribution/ appended.
        assertEquals(address, ((EditText) latestDialog().findViewById(R.id.edittext)).getText().toString());
    }

    @Test
    public void databaseBackupAsksForTheAdminPasswordOfTheDay() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SettingActivity settings = openSettings();
        tap(row(settings.mListView, "Database Backup"));
        // Share too asks for the password first.
        latestDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        assertEquals("Incorrect Admin Password", ShadowToast.getTextOfLatestToast());
        // An empty password is refused for sharing as well, and no share screen starts.
        assertNull(shadowOf(settings).getNextStartedActivity());

        tap(row(settings.mListView, "Database Backup"));
        AlertDialog dialog = latestDialog();
        EditText password = dialog.findViewById(R.id.edittext);

        password.setText("1");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("Incorrect Admin Password", ShadowToast.getTextOfLatestToast());

        // The month squared plus the day of the month.
        Calendar today = Calendar.getInstance();
        // Calendar.MONTH counts from zero, hence the + 1. In March, month is 3, so on the 5th the
        // password is 3 × 3 + 5 = 14.
        int month = today.get(Calendar.MONTH) + 1;
        password.setText(String.valueOf(month * month + today.get(Calendar.DAY_OF_MONTH)));
        // Where the copy cannot be written the user is told so.
        File copy = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "database_copy.db");
        // A directory under the copy's name makes the file impossible to write, so even the right
        // password ends in the failure toast.
        assertTrue(copy.mkdirs());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("Backup Failed", ShadowToast.getTextOfLatestToast());

        // Removing that directory lets the same dialog, still open, write the copy.
        assertTrue(copy.delete());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("Backup Successfully", ShadowToast.getTextOfLatestToast());
        // The copy stays in the app's own files, out of the shared Documents folder.
        assertFalse(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "database_copy.db").exists());
        assertTrue(copy.length() > 0);
        assertEquals(app.getDatabasePath("hxa_distribution.db").length(), copy.length());

        // With the right password still entered, the neutral button starts a send intent that
        // carries the copy as a stream.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        Intent share = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class));
    }
}
