/*
 * Drives the invoice form to check what it refuses to save, the totals it shows, and what an
 * accepted save sends to the server and changes in the local database. Each test gets a fresh form
 * from newInvoice, which signs in, opens the invoices tile and selects the list's add item. Saving
 * always goes through the form's action_add menu item. Refused saves are read from the latest
 * toast. Accepted saves are confirmed when waitForInvoice finds the upload, and then local stock
 * or balance is compared with values read just before the save.
 */
package com.dalvoto.app.hxadistribution.inventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvoto.app.hxadistribution.R;
import com.dalvoto.app.hxadistribution.invoice.activity.InvoiceAEActivity;
import com.dalvoto.app.hxadistribution.invoice.activity.InvoiceActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import standin.server.StandInServer;
import standin.server.Store;

/** The rules the invoice form enforces before it saves, and the totals it works out. */
public class InvoiceFormRulesTest extends InventoryTestBase {

    @Test
    public void formRefusesTheHarmlessMistakes() {
        InvoiceAEActivity form = newInvoice();
        // The invoice count is read before any save so the end of the test can show that none of
        // the refused saves stored a row.
        String invoices = local("select count(*) from invoice");

        // An empty form is refused for the missing customer first, before its empty product list
        // is checked.
        save(form);
        assertEquals("Select Customer", ShadowToast.getTextOfLatestToast());
        // Nothing to pay yet: the fill button writes a zero total.
        tap(form.findViewById(R.id.fill_cash_amount));
        assertEquals("0.0", text(form, R.id.cash_amount));

        // A product before a customer: the form asks for the customer first.
        addProduct(form, "water", "Box", "2");
        // The product dialog does not take the line without a customer. The form warns and opens
        // the customer picker on its own, so the dialog is found by its tag instead of going
        // through pick.
        waitForToast(form.getString(R.string.warning_customer));
        tapRow(dialog(form, "dialog_customer").requireView().findViewById(R.id.customer_recycler), "Corner Market");
        // Choosing the customer afterwards does not bring back the refused line, so the form still
        // has no product lines.
        assertEquals(0, lines(form).getAdapter().getItemCount());
        save(form);
        assertEquals("Please add at least one product", ShadowToast.getTextOfLatestToast());

        // A zero quantity is refused inside the product dialog. addProduct is used here instead of
        // addLine because addLine would wait for an added-product toast that never comes.
        addProduct(form, "water", "Box", "0");
        assertEquals("Please enter a valid product quantity.", ShadowToast.getTextOfLatestToast());
        // Two boxes make the total 22.2, which the over-payment and fill checks below rely on.
        addLine(form, "water", "Box", "2");

        type(form, R.id.cash_amount, "20");
        type(form, R.id.cheque_amount, "2.5");
        // 20 in cash plus 2.5 by cheque is 22.5, which is more than the 22.2 total, so the save is
        // refused.
        save(form);
        assertEquals("Paid amount can not be greater than invoice total", ShadowToast.getTextOfLatestToast());

        // The fill button pays the whole total in cash.
        type(form, R.id.cheque_amount, "");
        tap(form.findViewById(R.id.fill_cash_amount));
        assertEquals("22.2", text(form, R.id.cash_amount));
        // DatePicker months count from zero, so month 11 is the last month of the year. The form
        // refuses this date with the outside-current-year toast.
        pickDate(form, 2025, 11, 31);
        save(form);
        assertEquals("Date outside current year.", ShadowToast.getTextOfLatestToast());
        // The count still matches the one read at the start, so none of the refused saves stored
        // an invoice.
        assertEquals(invoices, local("select count(*) from invoice"));

        // Leaving with unsaved lines asks first.
        form.onBackPressed();
        idle();
        // Back with unsaved lines shows the data-lost dialog and keeps the form open. Only the
        // dialog's positive button finishes the form.
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals(form.getString(R.string.data_lost), ((TextView) notice.findViewById(android.R.id.message)).getText().toString());
        assertFalse(form.isFinishing());
        ((AlertDialog) notice).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(form.isFinishing());
    }

    @Test
    public void discountsTakeVatDownWithTheLines() {
        InvoiceAEActivity form = newInvoice();
        pick(form, R.id.customer_picker, "dialog_customer", "Corner Market");
        // Found by the box's barcode: 2 boxes at 10, 11% VAT.
        addLine(form, "5290001000028", "Box", "2");
        // 2 boxes at 10 make 20, plus 11% VAT of 2.2, so the sub total and the total both show
        // 22.2.
        assertEquals(22.2, amount(form, R.id.sub_total), 1e-9);
        assertEquals(2.2, amount(form, R.id.vat_total), 1e-9);
        assertEquals(22.2, amount(form, R.id.total), 1e-9);

        // 10% off the invoice: VAT is charged on what is left.
        type(form, R.id.discount_percentage, "10");
        // 10% of 22.2 is 2.22. VAT falls to 2.2 × 0.9 = 1.98 and the total to 22.2 × 0.9 = 19.98.
        assertEquals("2.22", text(form, R.id.discount_value));
        assertEquals(1.98, amount(form, R.id.vat_total), 1e-9);
        assertEquals(19.98, amount(form, R.id.total), 1e-9);

        // Half off the line as well.
        View line = rowItem(lines(form), "Mineral Water");
        ((TextView) line.findViewById(R.id.product_discount)).setText("50");
        // The 50% line discount halves the line to 11.1. The 10% invoice discount then leaves VAT
        // at 1.1 × 0.9 = 0.99 and the total at 11.1 × 0.9 = 9.99.
        assertEquals(11.1, amount(form, R.id.sub_total), 1e-9);
        assertEquals(0.99, amount(form, R.id.vat_total), 1e-9);
        assertEquals(9.99, amount(form, R.id.total), 1e-9);

        // A 120% discount is refused as soon as it is typed and again on save. The toast is reset
        // in between so the second check sees the save's own toast and not the earlier one.
        type(form, R.id.discount_percentage, "120");
        assertEquals("Discount cannot be greater than initial price", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        save(form);
        assertEquals("Discount cannot be greater than initial price", ShadowToast.getTextOfLatestToast());

        type(form, R.id.discount_percentage, "10");
        save(form);
        // With the discount back at 10% the save goes through, and the upload carries the same
        // discount, VAT and net total the form showed.
        JsonObject sent = waitForInvoice("6");
        assertEquals(10, sent.get("invoice_discount_percentage").getAsDouble(), 1e-9);
        assertEquals(0.99, sent.get("invoice_vat_total").getAsDouble(), 1e-9);
        assertEquals(9.99, sent.get("invoice_net_total").getAsDouble(), 1e-9);
    }

    @Test
    public void anotherCurrencyConvertsPricesAndTheBalanceAtItsRate() {
        InvoiceAEActivity form = newInvoice();
        pick(form, R.id.customer_picker, "dialog_customer", "Corner Market");
        // The currency is picked before the line is added, so the line's price is converted at the
        // euro rate.
        pick(form, R.id.currency_picker, "dialog_currency", "Euro");
        // The balance is read before the save so the amount the save adds to it can be checked
        // afterwards.
        double balance = Double.parseDouble(local("select customer_balance from customer where customer_id = 1"));
        // Ten bottles at $1 are 10 / 1.08 euro before VAT.
        addLine(form, "water", "Piece", "10");
        // 10 / 1.08 is about 9.26 euro, and adding 11% VAT gives about 10.28. The result is
        // compared to within 1e-4.
        assertEquals(10 / 1.08 * 1.11, amount(form, R.id.total), 1e-4);
        save(form);

        // The upload keeps the currency, its rate and the converted total together. Nothing is
        // paid, so converting the whole total back gives 10.28 × 1.08 = 11.1, and that is what the
        // balance grows by.
        JsonObject sent = waitForInvoice("6");
        assertEquals("2", sent.get("currency_id").getAsString());
        assertEquals(1.08, sent.get("currency_rate").getAsDouble(), 1e-9);
        assertEquals(10 / 1.08 * 1.11, sent.get("invoice_net_total").getAsDouble(), 1e-4);
        // The unpaid amount goes on the balance in the default currency.
        assertEquals(balance + 11.1, Double.parseDouble(local("select customer_balance from customer where customer_id = 1")), 1e-4);
    }

    @Test
    public void aRequiredRelatedProductNeedsAQuantityAndMovesItsStockToo() {
        // The seed is changed before the server is restarted with it. The fifth product, the soap,
        // gets product 4 as a required related product, and the user's invoice_show_related_qty
        // setting becomes 1.
        JsonObject seed = seed();
        seed.getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonObject("user_data").addProperty("invoice_show_related_qty", "1");
        JsonObject soap = seed.getAsJsonArray("products").get(4).getAsJsonObject();
        soap.addProperty("related_product_id", "4");
        soap.addProperty("required_related_prod", "1");
        // The server is restarted with the changed store before newInvoice signs in, so the app
        // loads the changed data.
        server.stop();
        server = StandInServer.start(0, new Store(seed));

        InvoiceAEActivity form = newInvoice();
        pick(form, R.id.customer_picker, "dialog_customer", "Corner Market");
        addLine(form, "soap", "Dish Soap", "2");
        save(form);
        // A required related product with no related quantity is refused on save, and the toast
        // names the product.
        assertEquals("Product Dish Soap 750ml, Related Qty cannot be Zero", ShadowToast.getTextOfLatestToast());

        // Stock is read after the refused save and before the accepted one, so the differences
        // count only the accepted save. 2 soap leave product 5, and the related quantity of 3
        // leaves product 4.
        int soapStock = stock(5), riceStock = stock(4);
        ((TextView) rowItem(lines(form), "Dish Soap").findViewById(R.id.product_related_qty)).setText("3");
        save(form);
        waitForInvoice("6");
        assertEquals(soapStock - 2, stock(5));
        assertEquals(riceStock - 3, stock(4));
    }

    /**
     * Signs in, opens the invoices tile and starts the form from the list's add item. The returned
     * form is the screen the list started.
     */
    private InvoiceAEActivity newInvoice() {
        InvoiceActivity list = openTile(signIn(), R.string.invoices, InvoiceActivity.class);
        select(list, R.id.add_customer);
        return follow(list, InvoiceAEActivity.class);
    }

    private static RecyclerView lines(InvoiceAEActivity form) {
        return form.findViewById(R.id.product_list);
    }

    /**
     * Saves through the form's action_add menu item. A refused save shows up only as a toast.
     */
    private static void save(InvoiceAEActivity form) {
        select(form, R.id.action_add);
    }

    /** The number a total shows after its currency symbol. */
    private static double amount(InvoiceAEActivity form, int id) {
        // Everything up to the first space is dropped and thousands commas are removed, so "$
        // 22.2" reads as 22.2. With no space, indexOf gives -1, the substring starts at 0, and the
        // whole text is parsed.
        String shown = text(form, id);
        return Double.parseDouble(shown.substring(shown.indexOf(' ') + 1).replace(",", ""));
    }

    /**
     * Opens the form's date picker, sets the date and confirms it with the positive button. idle
     * lets the form take the picked date before the next step.
     */
    private static void pickDate(InvoiceAEActivity form, int year, int month, int day) {
        form.findViewById(R.id.date_picker).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Reads the /seed.json resource found beside Store as a JsonObject that a test can change
     * before starting a server with it.
     */
    private static JsonObject seed() {
        return JsonParser.parseReader(new InputStreamReader(Store.class.getResourceAsStream("/seed.json"),
                StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
