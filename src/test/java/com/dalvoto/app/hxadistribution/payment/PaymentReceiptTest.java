/*
 * Exercises payment receipts end to end. The list opens from the home tile. The add form has a
 * customer picker, an invoice picker dialog, and payment lines entered on a separate method
 * screen. Saving prints to a paired Bluetooth printer and uploads. The details screen offers a
 * reprint. Other tests cover a customer created offline, the list's search, date filter and unsent
 * toggle, and the validation messages. Pairing is set up through Robolectric shadows, and
 * printouts are read back per printer address, so each test pairs its own address. The server
 * starts with one payment, so a new upload becomes its second row.
 */
package com.dalvoto.app.hxadistribution.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvoto.app.hxadistribution.R;
import com.dalvoto.app.hxadistribution.customer.model.CustomerItems;
import com.dalvoto.app.hxadistribution.customer.model.CustomerResponse;
import com.dalvoto.app.hxadistribution.main.HomeActivity;
import com.dalvoto.app.hxadistribution.payment.activity.PaymentActivity;
import com.dalvoto.app.hxadistribution.payment.activity.PaymentManipulateActivity;
import com.dalvoto.app.hxadistribution.payment.activity.details.PaymentDetailsActivity;
import com.dalvoto.app.hxadistribution.payment.activity.paymentmethod.RpActivity;
import com.dalvoto.app.hxadistribution.sale.ScreenTestBase;
import com.dantsu.escposprinter.connection.bluetooth.BluetoothConnection;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** The payment receipt list, the add form with its invoice and payment-line pickers, details. */
public class PaymentReceiptTest extends ScreenTestBase {

    /**
     * Signs in, opens the payments tile and waits until the list shows the one payment the server
     * starts with.
     */
    private PaymentActivity openList() {
        HomeActivity home = signIn();
        openTile(home, R.string.payment);
        PaymentActivity list = follow(home, PaymentActivity.class);
        waitUntil("list", () -> rows(list).getAdapter().getItemCount() == 1);
        return list;
    }

    private static RecyclerView rows(PaymentActivity list) {
        return list.findViewById(R.id.payment_list);
    }

    /**
     * The add entry in the list's menu opens an empty form.
     */
    private PaymentManipulateActivity openForm(PaymentActivity list) {
        menu(list, R.id.add_customer);
        return follow(list, PaymentManipulateActivity.class);
    }

    /**
     * A method below zero leaves the picker on its prompt, which the validation test needs.
     * Otherwise, for example, method 1 (cheque) selects position 2, and idle() lets the screen
     * show that method's fields.
     */
    private static RpActivity openMethod(PaymentManipulateActivity form, int method) {
        tap(form, R.id.add_received_payment);
        RpActivity rp = follow(form, RpActivity.class);
        if (method >= 0) {
            // The method picker's first row is its empty prompt.
            ((Spinner) rp.findViewById(R.id.method_picker)).setSelection(method + 1);
            idle();
        }
        return rp;
    }

    /** Adds one payment line through the payment method screen; method 0 is cash, 1 cheque. */
    private static void addLine(PaymentManipulateActivity form, int method, String amount, String chequeNumber) {
        // Chooses position 1 in the account picker that belongs to the method; the upload check
        // later expects account id 1 for the cash line and 2 for the cheque line.
        RpActivity rp = openMethod(form, method);
        ((Spinner) rp.findViewById(method == 0 ? R.id.pay_cash_account_id : R.id.pay_cheque_account_id)).setSelection(1);
        idle();
        if (method == 0) {
            type(rp, R.id.cash_amount, amount);
        } else {
            type(rp, R.id.cheque_number, chequeNumber);
            type(rp, R.id.cheque_amount, amount);
        }
        // Applying closes the method screen, and the test resumes on the form.
        tap(rp, R.id.apply_payment_btn);
        returnTo(form, rp);
    }

    /** Saves the form and waits until the printout has gone out and the form has closed. */
    private static void save(PaymentActivity list, PaymentManipulateActivity form, String printer) {
        menu(form, R.id.action_add);
        // Waiting for both the printout at that address and the form's finish makes sure the save
        // has completed before the list is resumed.
        waitUntil("printed", () -> BluetoothConnection.getLastPrintout(printer) != null && form.isFinishing());
        returnTo(list, form);
    }

    private static void pairPrinter(String mac) {
        // Makes the named device the only bonded device of an enabled default adapter, so it is
        // the one the app can pick as printer.
        BluetoothDevice printer = ShadowBluetoothDevice.newInstance(mac);
        shadowOf(printer).setName("XP-80");
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf(adapter).setBondedDevices(Collections.singleton(printer));
    }

    private static int count(PaymentActivity activity, int list) {
        return ((RecyclerView) activity.findViewById(list)).getAdapter().getItemCount();
    }

    @Test
    public void receivingAPaymentStoresItLowersTheBalancePrintsSendsItAndReprints() {
        pairPrinter("00:11:22:33:44:01");
        PaymentActivity list = openList();
        PaymentManipulateActivity form = openForm(list);
        pickCustomer(form, "Corner Market");
        // Read before saving so the balance check below can be relative.
        double balance = db().getCustomerById("1").getCustomerBalance();

        tap(form, R.id.add_invoice);
        // The invoice picker is a dialog fragment tagged invoice_dialog; tapping its first row and
        // then submit puts one invoice on the form.
        RecyclerView invoices = dialog(form, "invoice_dialog").requireView().findViewById(R.id.payment_invoice_recycler);
        tap(row(invoices, 0));
        tap(dialog(form, "invoice_dialog").requireView().findViewById(R.id.submit));
        assertEquals(1, ((RecyclerView) form.findViewById(R.id.invoices_list)).getAdapter().getItemCount());
        addLine(form, 0, "4", null);
        addLine(form, 1, "3", "778");
        // Cash 4 plus cheque 3 gives 7, shown with two decimals.
        assertEquals("7.00", ((TextView) form.findViewById(R.id.total)).getText().toString());

        save(list, form, "00:11:22:33:44:01");
        String printout = BluetoothConnection.getLastPrintout("00:11:22:33:44:01");
        // The printout names the customer and carries the cheque number of the second line.
        assertTrue(printout, printout.contains("Customer: Corner Market") && printout.contains("Cheque Number:[R]778"));
        // Saving lowers the local balance by the 7 paid.
        assertEquals(balance - 7, db().getCustomerById("1").getCustomerBalance(), 0.001);
        waitUntil("sent", () -> server.store().rows("payments").size() == 2);
        // Index 1 is the upload from this test; index 0 is the seeded payment.
        JsonObject sent = server.store().rows("payments").get(1);
        assertEquals("7.0", sent.get("payment_total_paid_amount").getAsString());
        // The account pickers list the downloaded cash and bank accounts by type.
        JsonArray lines = sent.getAsJsonObject("details").getAsJsonArray("data");
        // Lines keep their entry order: cash first, then cheque.
        assertEquals("1", lines.get(0).getAsJsonObject().get("payment_account_id").getAsString());
        assertEquals("2", lines.get(1).getAsJsonObject().get("payment_account_id").getAsString());
        assertEquals("1", sent.getAsJsonObject("invoices").getAsJsonArray("invoices").get(0).getAsJsonObject()
                .get("invoice_id").getAsString());

        // The new payment is first in the list; its details show number 2, two lines and one
        // invoice.
        assertEquals(2, rows(list).getAdapter().getItemCount());
        tap(row(rows(list), 0));
        PaymentDetailsActivity details = follow(list, PaymentDetailsActivity.class);
        waitUntil("details", () -> ((RecyclerView) details.findViewById(R.id.payment_list)).getAdapter().getItemCount() == 2);
        assertEquals(" # 2", ((TextView) details.findViewById(R.id.payment_number)).getText().toString());
        assertEquals(1, ((RecyclerView) details.findViewById(R.id.invoice_list)).getAdapter().getItemCount());
        // A second address is paired, replacing the first in the bonded set, so the reprint cannot
        // be confused with the printout from saving.
        pairPrinter("00:11:22:33:44:02");
        menu(details, R.id.print);
        // The reprint is recognised by the payment number in its text.
        waitUntil("reprinted", () -> BluetoothConnection.getLastPrintout("00:11:22:33:44:02") != null
                && BluetoothConnection.getLastPrintout("00:11:22:33:44:02").contains("Payment:  #2"));
    }

    @Test
    public void aCustomerAddedOfflineIsSentBeforeItsPayment() {
        pairPrinter("00:11:22:33:44:03");
        PaymentActivity list = openList();
        // Builds a customer flagged new and inserts it locally, as if added while offline.
        CustomerItems kiosk = new CustomerItems();
        kiosk.setIsNew("1");
        kiosk.setName("Harbour Kiosk");
        kiosk.setPhoneNumber("+1 555 0299");
        kiosk.setCustomerDiscount("0");
        kiosk.setCustomerDueDatePeriod("0");
        CustomerResponse pending = new CustomerResponse();
        pending.setData(Collections.singletonList(kiosk));
        db().insertCustomers(pending);

        PaymentManipulateActivity form = openForm(list);
        pickCustomer(form, "Harbour Kiosk");
        addLine(form, 0, "5", null);
        save(list, form, "00:11:22:33:44:03");

        waitUntil("sent", () -> server.store().rows("payments").size() == 2);
        // The server gives the uploaded customer its own id; the payment must carry that id, which
        // shows the customer went up first and the payment was pointed at it.
        String serverId = server.store().rows("customers").stream()
                .filter(c -> "Harbour Kiosk".equals(c.get("customer_name").getAsString()))
                .findFirst().orElseThrow().get("customer_id").getAsString();
        assertEquals(serverId, server.store().rows("payments").get(1).get("payment_customer_id").getAsString());
        assertTrue(db().enhancedGetAllCustomers(true).isEmpty());
    }

    @Test
    public void listSearchesFiltersByDateResetsAndTogglesUnsentPayments() {
        pairPrinter("00:11:22:33:44:04");
        PaymentActivity list = openList();
        // Removing the active network keeps the next payment local: the server still has one
        // payment while the list shows two.
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        PaymentManipulateActivity form = openForm(list);
        pickCustomer(form, "Blue Cafe");
        addLine(form, 0, "2", null);
        save(list, form, "00:11:22:33:44:04");
        assertEquals(1, server.store().rows("payments").size());
        assertEquals(2, rows(list).getAdapter().getItemCount());

        SearchView search = (SearchView) menuItem(list, R.id.search).getActionView();
        // The search narrows the list to the payment whose customer matches "blue"; an empty query
        // restores both.
        search.setQuery("blue", false);
        assertEquals(1, rows(list).getAdapter().getItemCount());
        search.setQuery("", false);
        assertEquals(2, rows(list).getAdapter().getItemCount());

        menu(list, R.id.filter_date);
        // Filtering by the picked day leaves one payment, and reset brings both back.
        pickDate(2026, 11, 20);
        assertEquals(1, rows(list).getAdapter().getItemCount());
        menu(list, R.id.reset_filter);
        assertEquals(2, rows(list).getAdapter().getItemCount());

        // The sync toggle shows only payments not yet sent, here the offline one; a second tap
        // shows all again.
        menu(list, R.id.is_sync);
        assertEquals(1, rows(list).getAdapter().getItemCount());
        assertEquals("Blue Cafe", ((TextView) row(rows(list), 0).findViewById(R.id.customer_name)).getText().toString());
        menu(list, R.id.is_sync);
        assertEquals(2, rows(list).getAdapter().getItemCount());
    }

    @Test
    public void aPaymentNeedsACustomerInvoicesPickedAndAPaymentLine() {
        PaymentActivity list = openList();
        PaymentManipulateActivity form = openForm(list);
        String warning = form.getString(R.string.warning_customer);

        // Without a customer, asking for invoices shows the warning and opens the customer picker
        // instead, which the next step closes.
        tap(form, R.id.add_invoice);
        assertEquals(warning, ShadowToast.getTextOfLatestToast());
        tap(dialog(form, "dialog_customer").requireView().findViewById(R.id.close_list));
        // Saving without a customer gives the same warning.
        menu(form, R.id.action_add);
        assertEquals(warning, ShadowToast.getTextOfLatestToast());

        pickCustomer(form, "Corner Market");
        tap(form, R.id.add_invoice);
        // Submitting the invoice dialog with nothing ticked adds no invoice.
        tap(dialog(form, "invoice_dialog").requireView().findViewById(R.id.submit));
        assertEquals("No invoices were selected", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RecyclerView) form.findViewById(R.id.invoices_list)).getAdapter().getItemCount());
        tap(dialog(form, "invoice_dialog").requireView().findViewById(R.id.close_list));

        // Saving with a customer but no payment line is refused; the form stays open and the local
        // payments query still returns one row.
        menu(form, R.id.action_add);
        assertEquals("Make at least one payment", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        assertEquals(1, db().getAllPayments(false, true, "0", false).size());
    }

    @Test
    public void aPaymentLineNeedsAMethodAndItsFields() {
        PaymentActivity list = openList();
        PaymentManipulateActivity form = openForm(list);

        // Opens the method screen with the picker left on its prompt.
        RpActivity rp = openMethod(form, -1);
        tap(rp, R.id.apply_payment_btn);
        assertEquals(" Select a payment method ", ShadowToast.getTextOfLatestToast());

        ((Spinner) rp.findViewById(R.id.method_picker)).setSelection(1);
        idle();
        tap(rp, R.id.apply_payment_btn);
        assertEquals("Cash amount can not be empty", ShadowToast.getTextOfLatestToast());

        ((Spinner) rp.findViewById(R.id.method_picker)).setSelection(2);
        idle();
        type(rp, R.id.cheque_amount, "3");
        tap(rp, R.id.apply_payment_btn);
        assertEquals("Cheque number can not be empty", ShadowToast.getTextOfLatestToast());
        type(rp, R.id.cheque_number, "778");
        type(rp, R.id.cheque_amount, "");
        tap(rp, R.id.apply_payment_btn);
        assertEquals("Cheque amount can not be empty", ShadowToast.getTextOfLatestToast());
        // Each refusal keeps the method screen open.
        assertFalse(rp.isFinishing());
    }
}
