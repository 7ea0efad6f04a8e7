/*
 * Covers sign-in and the first download on a new device. A good sign-in stores the user and opens
 * the grid, while empty or wrong credentials keep the login screen. The first download fills each
 * local table to match the server and stores the year start. A company with no financial year
 * still finishes the download. Losing the server mid-download signs the user out and marks the
 * device as new again.
 */
package com.dalvoto.app.hxadistribution.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.dalvoto.app.hxadistribution.R;
import com.dalvoto.app.hxadistribution.login.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Log in and the first-device download. */
public class StartTest extends HomeTestBase {

    @Test
    public void signInStoresTheUserAndOpensTheHomeGrid() {
        HomeActivity home = signIn();

        assertEquals("Sam Seller", prefs().getUserName());
        assertFalse(prefs().getUserAccessToken().isEmpty());
        assertFalse(prefs().getUID().isEmpty());
        assertTrue(tiles(home).contains(app.getString(R.string.customers)));
    }

    @Test
    public void missingOrWrongCredentialsKeepTheLoginScreen() {
        useServer();
        LoginActivity login = start(LoginActivity.class, new Intent(app, LoginActivity.class));

        // With both fields empty, a tap only marks each as required.
        click(login, R.id.login_button);
        assertEquals(app.getString(R.string.required_field), ((EditText) login.findViewById(R.id.username)).getError());
        assertEquals(app.getString(R.string.required_field), ((EditText) login.findViewById(R.id.password)).getError());

        type(login, R.id.username, "demo");
        type(login, R.id.password, "wrong");
        click(login, R.id.login_button);
        // The login request is asynchronous, so the test waits for its toast.
        waitUntil("the error", () -> ShadowToast.getTextOfLatestToast() != null);

        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Server error 401"));
        // Typing cleared the earlier required-field error, and the server's rejection sets none.
        assertNull(((EditText) login.findViewById(R.id.username)).getError());
        assertEquals("", prefs().getUserAccessToken());
        // Nothing is started and the activity stays open, so the user remains on login.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void aNewDeviceFillsEveryLocalTableFromTheServer() {
        signIn();

        // Each pair is a local table and the server table it is downloaded from; their row counts
        // must match.
        for (String[] table : new String[][]{{"customer", "customers"}, {"supplier", "suppliers"}, {"person", "persons"},
                {"product", "products"}, {"product_price", "product_prices"}, {"uom", "uoms"}, {"product_uom", "product_uoms"},
                {"currency", "currencies"}, {"category", "categories"}, {"payment_account", "payment_accounts"}}) {
            assertEquals(table[0], server.store().rows(table[1]).size(), count(table[0]));
        }
        // The demo user's own documents: two invoices and one of every other kind.
        assertEquals(2, count("invoice", "invoice_is_return || invoice_is_purchase", "00"));
        assertEquals(1, count("invoice", "invoice_is_return || invoice_is_purchase", "10"));
        assertEquals(1, count("invoice", "invoice_is_return || invoice_is_purchase", "01"));
        assertEquals(1, count("invoice", "invoice_is_return || invoice_is_purchase", "11"));
        for (String table : new String[]{"invoice_detail", "sale", "sale_detail", "request", "request_detail", "damage",
                "damage_detail", "visit", "payment", "payment_details", "payment_invoice"}) {
            assertTrue(table, count(table) > 0);
        }
        // The stored start date is the first row of the server's current-year list.
        assertEquals(server.store().currentYear().get(0).getAsJsonObject().get("start_date").getAsString(),
                prefs().getStartYearDate());
        // Once the download completes, the new-device flag becomes "0".
        assertEquals("0", prefs().getDefaultIsNewDevice());
    }

    @Test
    public void aCompanyWithNoFinancialYearStillFinishesTheFirstDownload() {
        // Emptying the years table leaves no financial year to download.
        server.store().table("years").clear();
        signIn();

        assertFalse(prefs().getUserAccessToken().isEmpty());
        assertEquals(server.store().rows("customers").size(), count("customer"));
    }

    @Test
    public void aFailedFirstDownloadSignsTheUserOutAgain() {
        useServer();
        LoginActivity login = start(LoginActivity.class, new Intent(app, LoginActivity.class));
        type(login, R.id.username, "demo");
        type(login, R.id.password, "demo123");
        click(login, R.id.login_button);
        waitUntil("login", () -> !prefs().getUserAccessToken().isEmpty());
        // Stopped once the token is saved, so sign-in succeeded but the download the home screen
        // starts cannot reach the server.
        server.stop();

        HomeActivity home = follow(login, HomeActivity.class);
        // Waits until the loaders have finished and the token has been cleared.
        waitUntil("the download to give up", () -> home.loaderCount <= 0 && prefs().getUserAccessToken().isEmpty());

        assertEquals("", prefs().getUID());
        // The UID is cleared too, and the device is flagged as new again.
        assertEquals("1", prefs().getDefaultIsNewDevice());
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
