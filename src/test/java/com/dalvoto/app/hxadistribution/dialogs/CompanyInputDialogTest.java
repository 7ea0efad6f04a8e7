/*
 * Tests the company dialog that the login screen shows on a fresh install before any server is
 * known. A local address is checked against the fake server and saved with "app/distribution/"
 * appended, and a login then succeeds against it. Empty text, text that is not an IP address and
 * an address whose server is stopped keep the dialog open with the app URL still empty. An online
 * company lookup fails both offline and when the lookup host cannot be reached.
 */
package com.dalvoto.app.hxadistribution.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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

/** The company dialog sets the server address before the first login. */
public class CompanyInputDialogTest extends AppTestBase {

    /** Starts the launcher on a fresh install: it hands over to the login screen, which asks for the server. */
    private LoginActivity loginScreenAskingForTheServer() {
        // Starting at the home screen on a fresh install makes it hand over to the login screen,
        // which then shows the company dialog.
        HomeActivity home = start(HomeActivity.class, new Intent(app, HomeActivity.class));
        LoginActivity login = follow(home, LoginActivity.class);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        return login;
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void enter(AlertDialog dialog, String text) {
        ((EditText) dialog.findViewById(R.id.edittext)).setText(text);
        // Pressing the positive button submits the entered text. Idling lets the click's work run.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Drops the last character, the trailing slash of the base URL, so "host:8080/" becomes
     * "host:8080".
     */
    private static String address(String url) {
        return url.substring(0, url.length() - 1);
    }

    @Test
    public void aLocalServerAddressIsCheckedSavedAndLeadsToTheLoginScreen() {
        LoginActivity login = loginScreenAskingForTheServer();
        AlertDialog dialog = dialog();
        dialog.findViewById(R.id.local).performClick();
        // The local option is chosen first, so the text is treated as a server address rather than
        // a company name.
        enter(dialog, address(server.baseUrl()));
        waitUntil("the check", () -> !dialog.isShowing());

        // The saved URL is the entered address with "app/distribution/" appended.
        assertEquals(server.baseUrl() + "app/distribution/", prefs().getAppUrl());
        assertEquals("local", prefs().getAppType());
        assertEquals("App is ready to be used.", ShadowToast.getTextOfLatestToast());
        LoginActivity next = follow(login, LoginActivity.class);
        type(next, R.id.username, "demo");
        type(next, R.id.password, "demo123");
        click(next, R.id.login_button);
        // A non-empty access token shows that the login reached the server just saved.
        waitUntil("login on the saved server", () -> !prefs().getUserAccessToken().isEmpty());
    }

    @Test
    public void anEmptyABadOrADeadAddressKeepsTheDialogOpen() {
        // The address is taken before stopping, so it is well formed but nothing answers there.
        String deadServer = server.baseUrl();
        server.stop();
        loginScreenAskingForTheServer();
        AlertDialog dialog = dialog();
        dialog.findViewById(R.id.local).performClick();
        EditText field = dialog.findViewById(R.id.edittext);

        enter(dialog, "");
        // Empty input is marked on the field itself with the required-field error.
        assertEquals(app.getString(R.string.required_field), field.getError());

        enter(dialog, "my server");
        // Non-empty text clears the field error. The address check then refuses it with a toast.
        assertNull(field.getError());
        assertEquals("Not valid IP Address!", ShadowToast.getTextOfLatestToast());

        enter(dialog, address(deadServer));
        // The toast is matched only by its prefix, since its ending may carry more text.
        waitUntil("the failed check", () -> ShadowToast.getTextOfLatestToast().startsWith("Request Error, Not valid HXA URL!"));

        assertTrue(dialog.isShowing());
        assertEquals("", prefs().getAppUrl());
    }

    @Test
    public void anOnlineCompanyThatCannotBeLookedUpKeepsTheDialogOpen() {
        loginScreenAskingForTheServer();
        AlertDialog dialog = dialog();
        // The online option is checked by default, so the text is looked up as a company name.
        assertTrue(((RadioButton) dialog.findViewById(R.id.online)).isChecked());

        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be restored after the offline attempt.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        enter(dialog, "Demo Trading");
        assertEquals(app.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        // No other dialog replaced this one, so the same dialog stays the latest while the lookup
        // is refused.
        assertSame("a lookup started", dialog, ShadowDialog.getLatestDialog());

        // BuildConfig.BASEURL names a host that does not resolve, so the lookup fails.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        enter(dialog, "Demo Trading");
        waitUntil("the failed lookup", () -> "Company name not found".equals(ShadowToast.getTextOfLatestToast()));

        assertTrue(dialog.isShowing());
        // Every failed attempt leaves the app URL empty.
        assertEquals("", prefs().getAppUrl());
    }
}
