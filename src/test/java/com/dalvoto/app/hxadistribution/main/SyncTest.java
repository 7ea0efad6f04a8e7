/*
 * Tests the toolbar Download and Upload actions against the server and the local database.
 * Download refreshes master data such as customers, products and categories, but refuses while a
 * local record waits to go up. Upload first reports that nothing is pending. It then sends a
 * locally added customer and every downloaded document once each is marked new. Afterwards no row
 * keeps its pending flag, and the server holds one copy of each.
 */
package com.dalvoto.app.hxadistribution.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.dalvoto.app.hxadistribution.R;
import com.dalvoto.app.hxadistribution.customer.model.CustomerItems;
import com.dalvoto.app.hxadistribution.customer.model.CustomerResponse;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** Toolbar Download and toolbar Upload. */
public class SyncTest extends HomeTestBase {

    /**
     * Adds a customer on the server only, so its arrival locally shows a download ran.
     */
    private void addServerCustomer(String name) {
        JsonObject customer = new JsonObject();
        customer.addProperty("customer_name", name);
        customer.addProperty("customer_phone_number", "555");
        customer.addProperty("discount", "0");
        customer.addProperty("due_date_period", "30");
        JsonArray items = new JsonArray();
        items.add(customer);
        server.store().addCustomers(items);
    }

    /**
     * Inserts a customer locally with the new flag set, which makes it pending upload.
     */
    private void addPendingCustomer(String name) {
        CustomerItems customer = new CustomerItems();
        customer.setName(name);
        customer.setPhoneNumber("555");
        customer.setCustomerDiscount("0");
        customer.setCustomerDueDatePeriod("30");
        customer.setIsNew("1");
        CustomerResponse response = new CustomerResponse();
        response.setData(Collections.singletonList(customer));
        db().insertCustomers(response);
    }

    /**
     * True only when exactly one local row has that name.
     */
    private boolean hasCustomer(String name) {
        return count("customer", "customer_name", name) == 1;
    }

    @Test
    public void downloadRefreshesMasterDataUnlessSomethingIsPending() {
        HomeActivity home = signIn();
        addServerCustomer("Harbour Kiosk");
        // Renames the server's fourth category, to check that download updates existing rows as
        // well as adding new ones.
        server.store().table("categories").get(3).addProperty("category_name", "Fresh Juices");
        // Deletes the local products so the download has to bring all of them back.
        db().deleteAllProducts();

        shadowOf(home).clickMenuItem(R.id.get_products);
        // Waits for both the loaders to finish and the added customer to appear.
        waitUntil("the download", () -> home.loaderCount <= 0 && hasCustomer("Harbour Kiosk"));
        assertEquals(server.store().rows("products").size(), count("product"));
        assertEquals(1, count("category", "category_name", "Fresh Juices"));

        addPendingCustomer("Offline Shop");
        addServerCustomer("Late Kiosk");
        // With a customer pending, download is refused: a warning toast appears, no loader starts,
        // the newer server customer is not fetched and the pending one is kept.
        shadowOf(home).clickMenuItem(R.id.get_products);
        idle();
        assertEquals(app.getString(R.string.warning_pending_data), ShadowToast.getTextOfLatestToast());
        assertEquals(0, home.loaderCount);
        assertFalse(hasCustomer("Late Kiosk"));
        assertTrue(hasCustomer("Offline Shop"));
    }

    @Test
    public void uploadSendsPendingRecordsOfEveryKindAndMarksThemSent() {
        HomeActivity home = signIn();
        shadowOf(home).clickMenuItem(R.id.upload);
        idle();
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains(
                "No New Customer, orders, damages, invoices, payment, purchases, sales, return invoice, return purchase, visit"));

        // Every downloaded document changed on the device and waiting to go up.
        addPendingCustomer("Offline Shop");
        // Each entry gives the local table, its pending-flag column, its date column and the
        // server table; the column names differ by table.
        String[][] documents = {{"invoice", "invoice_is_new", "invoice_date", "invoices"}, {"sale", "sale_is_new", "sale_date", "sales"},
                {"request", "request_is_new", "request_date", "requests"}, {"damage", "damage_is_new", "damage_date", "damages"},
                {"visit", "is_new", "date", "visits"}, {"payment", "is_new", "payment_date", "payments"}};
        // Every local row gets one common date and the pending flag, so the server rows sent by
        // this upload can be told apart from the seeded ones by that date.
        for (String[] kind : documents) {
            set(kind[0], kind[2], "2026-12-01");
            set(kind[0], kind[1], "1");
        }

        shadowOf(home).clickMenuItem(R.id.upload);
        // Only three kinds are waited on here; the loop below checks them all.
        waitUntil("the upload", () -> home.loaderCount <= 0 && count("customer", "is_new", "1") == 0
                && count("invoice", "invoice_is_new", "1") == 0 && count("payment", "is_new", "1") == 0);

        assertTrue(server.store().rows("customers").stream()
                .anyMatch(c -> c.get("customer_name").getAsString().equals("Offline Shop")));
        for (String[] kind : documents) {
            assertEquals(kind[0] + " still pending", 0, count(kind[0], kind[1], "1"));
            // Every local row was flagged, so the server must hold exactly as many rows with the
            // stamped date as the local table has.
            long sent = server.store().rows(kind[3]).stream()
                    .filter(row -> row.get(kind[2]).getAsString().equals("2026-12-01")).count();
            assertEquals(kind[3] + " on the server", count(kind[0]), sent);
        }
    }
}
