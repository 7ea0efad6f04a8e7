/*
 * Runs whole invoice and purchase flows from the invoices list: sign in, open the form from the
 * list's menu, pick the parties, add lines and save. Each save is checked where it ends up: the
 * record the server stores, the local invoice and stock rows, and the Bluetooth printout recorded
 * for the paired address. The first test also checks the list after the form's result is handed
 * back. Two tests cut the network by setting the active network info to null. One shows an invoice
 * kept locally as new; the other shows a customer saved offline reaching the server along with an
 * invoice that names it.
 */
package com.dalvoto.app.hxadistribution.invoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvoto.app.hxadistribution.R;
import com.dalvoto.app.hxadistribution.customer.activity.CustomerAEActivity;
import com.dalvoto.app.hxadistribution.customer.activity.CustomerActivity;
import com.dalvoto.app.hxadistribution.inventory.InventoryTestBase;
import com.dalvoto.app.hxadistribution.invoice.activity.InvoiceAEActivity;
import com.dalvoto.app.hxadistribution.invoice.activity.InvoiceActivity;
import com.dalvoto.app.hxadistribution.main.HomeActivity;
import com.dantsu.escposprinter.connection.bluetooth.BluetoothConnection;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A new invoice or purchase from the list's menu, saved, sent and printed. */
public class AddInvoiceTest extends InventoryTestBase {

    /**
     * The paired printer's address, used both to pair it and to read back what was printed to it.
     */
    private static final String PRINTER = "00:11:22:33:44:55";

    @Test
    public void newInvoiceIsStoredMovesStockUploadsAndPrints() {
        // The printer is paired before the form opens, so printing after the save finds a bonded
        // device.
        pairPrinter("XP-80", PRINTER);
        InvoiceActivity list = openTile(signIn(), R.string.invoices, InvoiceActivity.class);
        select(list, R.id.add_customer);
        InvoiceAEActivity form = follow(list, InvoiceAEActivity.class);

        pick(form, R.id.customer_picker, "dialog_customer", "Corner Market");
        addLine(form, "water", "Box", "2");
        // Closing the product dialog returns to the form before its total is read.
        tap(dialog(form, "dialog_product").requireView().findViewById(R.id.close_list));
        // 2 boxes at 10 with 11% VAT.
        assertEquals("$ 22.2", text(form, R.id.total));
        // Stock is read just before saving, in the product's smallest unit, so the drop after the
        // save is counted in single units.
        int water = stock(1);
        type(form, R.id.cash_amount, "5");
        select(form, R.id.action_add);

        // The upload carries the customer, the 22.2 total and only the 5 paid in cash, which
        // leaves the rest unpaid.
        JsonObject sent = waitForInvoice("6");
        assertEquals("1", sent.get("customer_id").getAsString());
        assertEquals(22.2, sent.get("invoice_net_total").getAsDouble(), 1e-9);
        assertEquals(5, sent.get("invoice_cash_paid_amount").getAsDouble(), 1e-9);
        // The local row is marked as sent separately from the server receiving it, so the flag is
        // polled instead of read once.
        waitUntil("marked as sent", () -> "0".equals(local("select invoice_is_new from invoice where invoice_id = 6")));
        // Two boxes of twelve leave the stock.
        assertEquals(water - 24, stock(1));

        // The test waits for the form to finish before reading the printout recorded for the
        // printer's address.
        waitUntil("printout", () -> form.isFinishing());
        String printout = BluetoothConnection.getLastPrintout(PRINTER);
        assertShows("Customer: Corner Market", printout);
        assertShows("Mineral Water 1.5L", printout);
        assertShows("Total:[R]$ 22.2", printout);

        // The list started the form for a result. Handing the form's result code and intent back
        // to the list makes its subtitle count 2 items: the invoice downloaded at sign-in and the
        // new one.
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent,
                shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        idle();
        assertEquals("2 items", list.getSupportActionBar().getSubtitle().toString());
    }

    @Test
    public void newPurchaseWithSupplierAndPersonIsUploadedAndAddsStock() {
        pairPrinter("XP-80", "00:11:22:33:44:66");
        // The purchase tile opens the same list and form screens, and here the customer picker
        // opens the supplier dialog.
        InvoiceActivity list = openTile(signIn(), R.string.purchase_invoice, InvoiceActivity.class);
        select(list, R.id.add_customer);
        InvoiceAEActivity form = follow(list, InvoiceAEActivity.class);

        pick(form, R.id.customer_picker, "dialog_supplier", "Valley Farms");
        pick(form, R.id.person_picker, "dialog_person", "Nadia Driver");
        addLine(form, "rice", "Rice (", "10");
        RecyclerView lines = form.findViewById(R.id.product_list);
        // Purchases start at price 0; the buyer types the price paid.
        ((TextView) rowItem(lines, "Rice").findViewById(R.id.product_edit_price)).setText("1.5");
        // 10 at the typed price of 1.5 gives 15.0, and no VAT is added to this total.
        assertEquals("$ 15.0", text(form, R.id.total));
        int rice = stock(4);
        select(form, R.id.action_add);

        JsonObject sent = waitForInvoice("6");
        assertEquals("1", sent.get("invoice_is_purchase").getAsString());
        assertEquals("1", sent.get("supplier_id").getAsString());
        assertEquals("1", sent.get("person_id").getAsString());
        assertEquals(15, sent.get("invoice_net_total").getAsDouble(), 1e-9);
        // A purchase adds its quantity to stock, the opposite of the sale above.
        assertEquals(rice + 10, stock(4));
        waitUntil("printout", () -> form.isFinishing());
        // The printout names the supplier and the person, where a sale's printout names the
        // customer.
        assertShows("Supplier: Valley Farms", BluetoothConnection.getLastPrintout("00:11:22:33:44:66"));
        assertShows("Person: Nadia Driver", BluetoothConnection.getLastPrintout("00:11:22:33:44:66"));
    }

    @Test
    public void offlineInvoiceStaysNewUntilTheNextSync() {
        InvoiceActivity list = openTile(signIn(), R.string.invoices, InvoiceActivity.class);
        select(list, R.id.add_customer);
        InvoiceAEActivity form = follow(list, InvoiceAEActivity.class);
        pick(form, R.id.customer_picker, "dialog_customer", "Blue Cafe");
        addLine(form, "juice", "Orange Juice 1L (", "4");
        // Clearing the active network info makes the save take the offline path.
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        select(form, R.id.action_add);

        // The invoice is kept locally with invoice_is_new at 1, and no server row carries its id.
        assertEquals("Added successfully for offline usage", ShadowToast.getTextOfLatestToast());
        assertEquals("1", local("select invoice_is_new from invoice where invoice_id = 6"));
        assertTrue(server.store().rows("invoices").stream().noneMatch(row -> "6".equals(row.get("invoice_id").getAsString())));
        // The list's sync toggle shows it among the invoices not sent yet.
        select(list, R.id.is_sync);
        // The single row is the offline invoice. The invoice downloaded at sign-in counts as sent,
        // so the toggle hides it.
        RecyclerView rows = list.findViewById(R.id.invoice_list);
        assertEquals(1, rows.getAdapter().getItemCount());
        row(rows, "Blue Cafe");
    }

    @Test
    public void aCustomerAddedOfflineIsSentBeforeTheInvoiceThatNamesIt() {
        HomeActivity home = signIn();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The working network info is kept so it can be restored after the offline customer save.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        CustomerActivity customers = openTile(home, R.string.customers, CustomerActivity.class);
        select(customers, R.id.add_customer);
        CustomerAEActivity newCustomer = follow(customers, CustomerAEActivity.class);
        type(newCustomer, R.id.cust_name, "Dune Kiosk");
        type(newCustomer, R.id.company_name, "Dune Kiosk LLC");
        type(newCustomer, R.id.address, "1 Dune Road");
        type(newCustomer, R.id.phone_number, "+1 555 0299");
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Submitting opens a confirmation dialog, and its positive button saves the customer while
        // offline.
        tap(newCustomer.findViewById(R.id.submit_customer));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Customer added successfully for offline usage", ShadowToast.getTextOfLatestToast());

        // Back online, the new invoice names the customer that so far exists only locally.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        InvoiceActivity list = openTile(home, R.string.invoices, InvoiceActivity.class);
        select(list, R.id.add_customer);
        InvoiceAEActivity form = follow(list, InvoiceAEActivity.class);
        pick(form, R.id.customer_picker, "dialog_customer", "Dune Kiosk");
        addLine(form, "rice", "Rice (", "5");
        select(form, R.id.action_add);

        // The server holds a customer under the id the uploaded invoice names, and the local
        // customer row is no longer new, so the customer was sent along with the invoice.
        JsonObject sent = waitForInvoice("6");
        String customerId = sent.get("customer_id").getAsString();
        assertTrue(server.store().rows("customers").stream().anyMatch(row ->
                customerId.equals(row.get("customer_id").getAsString()) && "Dune Kiosk".equals(row.get("customer_name").getAsString())));
        assertEquals("0", local("select is_new from customer where customer_name = 'Dune Kiosk'"));
    }
}
