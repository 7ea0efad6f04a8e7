/*
 * Covers three drawer paths on the home screen. Confirming logout clears the access token, keeps
 * the device UID and starts the login screen. A user with no permission keys gets an empty grid
 * and a snackbar whose action logs out the same way. The support entry first requests the
 * phone-call permission and only dials once it is granted. Robolectric shadows supply the started
 * intents, the latest dialog and the last permission request.
 */
package com.dalvoto.app.hxadistribution.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dalvoto.app.hxadistribution.R;
import com.dalvoto.app.hxadistribution.login.LoginActivity;
import com.dalvoto.app.hxadistribution.util.AppPermissionHandler;
import com.google.android.material.snackbar.SnackbarContentLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Log out (drawer and the empty-permissions snackbar) and call support. */
public class DrawerTest extends HomeTestBase {

    /**
     * Takes the next intent from the activity's started queue, so each call consumes one; it fails
     * unless that intent targets LoginActivity.
     */
    private static void assertLoginStarted(HomeActivity home) {
        Intent next = shadowOf(home).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void logoutFromTheDrawerAsksThenReturnsToTheLoginScreen() {
        HomeActivity home = signIn();
        String uid = prefs().getUID();

        // Runs the drawer item as if tapped; idle() then lets the confirmation dialog show.
        home.mNavigationView.getMenu().performIdentifierAction(R.id.nav_logout, 0);
        idle();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.log_out), ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertEquals("", prefs().getUserAccessToken());
        // Logout empties the token but leaves the UID in place.
        assertEquals(uid, prefs().getUID());
        assertLoginStarted(home);
    }

    @Test
    public void aUserWithoutPermissionsIsToldSoAndItsOkLogsOut() {
        // No keys are given, so the new user's permission list is empty.
        addLimitedUser();
        HomeActivity home = signIn("limited", "limited123");
        assertTrue(tiles(home).isEmpty());

        // Each permission check shows the snackbar again; let the queued ones come in. Material's
        // SnackbarManager holds one that waits behind another only weakly, so a garbage collection
        // can drop the last; one more check, with none left on screen, shows it for good.
        SnackbarContentLayout snackbar = waitForSnackbar(home);
        if (snackbar == null) {
            AppPermissionHandler.getInstance().isUserAppPermissionEmpty(home);
            snackbar = waitForSnackbar(home);
        }
        assertNotNull("no snackbar", snackbar);
        assertEquals(app.getString(R.string.admin_permission), snackbar.getMessageView().getText().toString());
        // The snackbar's action logs out just as the drawer entry does.
        snackbar.getActionView().performClick();
        idle();

        assertEquals("", prefs().getUserAccessToken());
        assertLoginStarted(home);
    }

    /**
     * Advances the main looper in 100 ms steps, at most 50 times (about 5 s of looper time), so
     * delayed snackbars get their turn; returns null if none appears.
     */
    private static SnackbarContentLayout waitForSnackbar(HomeActivity home) {
        for (int i = 0; i < 50 && snackbar(home.getWindow().getDecorView()) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return snackbar(home.getWindow().getDecorView());
    }

    @Test
    public void callSupportDialsOnlyOnceThePhonePermissionIsGranted() {
        HomeActivity home = signIn();
        // Empties the started-activity queue so the checks below see only what the support entry
        // starts.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // drops what the sign-in started
        }

        home.mNavigationView.getMenu().performIdentifierAction(R.id.nav_support, 0);
        idle();
        // Without the permission no started intent may be a dial; the loop drains every queued
        // one.
        for (Intent next; (next = shadowOf(home).getNextStartedActivity()) != null; ) {
            assertNotEquals(Intent.ACTION_DIAL, next.getAction());
        }
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);

        // Grants the permission on the application shadow, so the second tap finds it held and
        // dials.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        home.mNavigationView.getMenu().performIdentifierAction(R.id.nav_support, 0);
        idle();
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0015550100", dial.getDataString());
    }
}
