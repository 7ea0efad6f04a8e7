/*
 * Tests adding a customer from the customer list's menu. openForm signs in, opens the list and
 * then the form, and keeps the list in a field so a later step can hand the form's result back to
 * it. A located fix is fed to the form's listener before "detect location" is tapped. Each test
 * then checks toasts, the row the fake server stored, the local database row and, in the first
 * test, the refreshed list. Going offline makes the form keep the customer locally and send
 * nothing.
 */
package com.dalvoto.app.hxadistribution.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.net.ConnectivityManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvoto.app.hxadistribution.R;
import com.dalvoto.app.hxadistribution.customer.activity.CustomerAEActivity;
import com.dalvoto.app.hxadistribution.customer.activity.CustomerActivity;
import com.dalvoto.app.hxadistribution.customer.model.CustomerItems;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** A new customer from the customer list's menu. */
public class CustomerAddTest extends ScreenTestBase {

    /**
     * Set only by openForm, so each test must call openForm before using it.
     */
    private CustomerActivity customers;

    private CustomerAEActivity openForm() {
        Activity home = signIn();
        openTile(home, R.string.customers);
        customers = follow(home, CustomerActivity.class);
        customers.onOptionsItemSelected(menu(customers).findItem(R.id.add_customer));
        return follow(customers, CustomerAEActivity.class);
    }

    private static void fill(CustomerAEActivity form, String name) {
        type(form, R.id.cust_name, name);
        type(form, R.id.company_name, name + " LLC");
        type(form, R.id.address, "1 Dune Road");
        type(form, R.id.phone_number, "+1 555 0299");
    }

    /** Play services deliver a fix to the screen's LocationListener; the user then taps "detect location". */
    private static void locate(CustomerAEActivity form, double lat, double lng) {
        Location fix = new Location("fused");
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        // The fix must reach the listener before the tap. Without one, submitting brings up the
        // "location has not been detected" confirmation seen in the second test.
        form.onLocationChanged(fix);
        tap(form.findViewById(R.id.detect_loc));
    }

    private static JsonObject serverCustomer(List<JsonObject> rows, String name) {
        // Null when the server stored no customer of that name, which the offline test asserts.
        return rows.stream().filter(r -> r.get("customer_name").getAsString().equals(name)).findFirst().orElse(null);
    }

    private CustomerItems localCustomer(String name) {
        // The first locally stored customer with exactly that name, or null.
        return db().enhancedGetAllCustomers(false).stream().filter(c -> c.getName().equals(name)).findFirst().orElse(null);
    }

    @Test
    public void aCustomerWithItsLocationIsStoredAndSent() {
        CustomerAEActivity form = openForm();
        fill(form, "Dune Kiosk");
        locate(form, 33.9, 35.5);
        assertEquals("Location saved", ShadowToast.getTextOfLatestToast());

        tap(form.findViewById(R.id.submit_customer));
        // The upload runs off the click, so the test waits until the form finishes, which happens
        // after the server answers.
        waitUntil("upload", form::isFinishing);
        assertEquals("Customer is sent successfully", ShadowToast.getTextOfLatestToast());
        JsonObject sent = serverCustomer(server.store().rows("customers"), "Dune Kiosk");
        assertEquals("33.9", sent.get("customer_lat").getAsString());
        assertEquals("35.5", sent.get("customer_lng").getAsString());
        // The form has no limit, so none is sent.
        assertFalse(sent.has("limit_balance"));
        CustomerItems local = localCustomer("Dune Kiosk");
        // The local row takes the customer_id the server assigned, so both copies refer to the
        // same customer.
        assertEquals(sent.get("customer_id").getAsString(), local.getId());

        // Robolectric does not return results by itself. The list's start-for-result intent and
        // the form's result intent are handed back by hand, which makes the list reload and show
        // the new customer.
        shadowOf(customers).receiveResult(shadowOf(customers).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, shadowOf(form).getResultIntent());
        RecyclerView list = customers.findViewById(R.id.customer_list);
        assertTrue(names(list, R.id.customer_name).contains("Dune Kiosk"));
    }

    @Test
    public void theFormRefusesAnEmptyOrKnownNameAndAsksBeforeSavingNoLocation() {
        CustomerAEActivity form = openForm();
        // An empty name is refused with a toast before any location prompt.
        tap(form.findViewById(R.id.submit_customer));
        assertEquals("name can not be empty", ShadowToast.getTextOfLatestToast());

        fill(form, "Blue Cafe");
        tap(form.findViewById(R.id.submit_customer));
        // After the missing-location prompt is confirmed, the duplicate-name check still refuses
        // "Blue Cafe", and the form stays open.
        confirm("The customer's location has not been detected yet.");
        assertEquals("Customer already exists", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());

        fill(form, "Dune Kiosk");
        tap(form.findViewById(R.id.submit_customer));
        confirm("The customer's location has not been detected yet.");
        waitUntil("upload", form::isFinishing);
        JsonObject sent = serverCustomer(server.store().rows("customers"), "Dune Kiosk");
        // With no fix, the customer is sent and stored with coordinates "0.0".
        assertEquals("0.0", sent.get("customer_lat").getAsString());
        assertEquals("0.0", localCustomer("Dune Kiosk").getLng());
    }

    @Test
    public void offlineTheCustomerIsKeptForALaterUpload() {
        CustomerAEActivity form = openForm();
        fill(form, "Dune Kiosk");
        locate(form, 33.9, 35.5);
        // A null active network makes the app treat the device as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        tap(form.findViewById(R.id.submit_customer));

        assertEquals("Customer added successfully for offline usage", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
        assertNull(serverCustomer(server.store().rows("customers"), "Dune Kiosk"));
        // The customer is finished locally with isNew "1", which marks it for a later upload,
        // while the server received nothing.
        assertEquals("1", localCustomer("Dune Kiosk").getIsNew());
    }

    /**
     * Asserts that the latest dialog shows the given message, presses its positive button and
     * idles so the click's work runs before the next assertion.
     */
    private static void confirm(String message) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }
}
