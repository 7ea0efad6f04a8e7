/*
 * Drives both return kinds from their home tiles. The list must load one existing return. The add
 * form is then filled with a counterparty and a product line and saved. The test checks the
 * invoice the server received (its return and purchase flags and its net total) and the change in
 * local stock. A sales return adds the quantity back to stock and a purchase return takes it out;
 * the purchase test also filters the list through the toolbar search first.
 */
package com.dalvoto.app.hxadistribution.invoice;

import static org.junit.Assert.assertEquals;

import android.view.Menu;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvoto.app.hxadistribution.R;
import com.dalvoto.app.hxadistribution.inventory.InventoryTestBase;
import com.dalvoto.app.hxadistribution.invoice.activity.InvoiceAEActivity;
import com.dalvoto.app.hxadistribution.invoice.activity.returnInvoice.ReturnInvoiceActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

/** Sales and purchase returns from their home tiles. */
public class ReturnInvoiceTest extends InventoryTestBase {

    @Test
    public void salesReturnIsUploadedAndPutsStockBack() {
        // The same activity class serves both tiles; this test reaches it through the sales-return
        // label.
        ReturnInvoiceActivity list = openTile(signIn(), R.string.invoice_return, ReturnInvoiceActivity.class);
        RecyclerView rows = list.findViewById(R.id.return_invoice_list);
        // The list fills asynchronously, so the test waits for the one return the server data
        // holds.
        waitUntil("returns", () -> rows.getAdapter().getItemCount() == 1);
        row(rows, "Corner Market");
        select(list, R.id.add_customer);
        InvoiceAEActivity form = follow(list, InvoiceAEActivity.class);

        pick(form, R.id.customer_picker, "dialog_customer", "Corner Market");
        addLine(form, "juice", "Orange Juice 1L (", "3");
        // Stock is read just before saving, so the later comparison isolates this return's effect.
        int juice = stock(2);
        select(form, R.id.action_add);

        JsonObject sent = waitForInvoice("6");
        assertEquals("1", sent.get("invoice_is_return").getAsString());
        assertEquals("0", sent.get("invoice_is_purchase").getAsString());
        // 3 at 2.5 with 11% VAT.
        assertEquals(8.325, sent.get("invoice_net_total").getAsDouble(), 1e-9);
        // A sales return puts the 3 returned units back.
        assertEquals(juice + 3, stock(2));
    }

    @Test
    public void purchaseReturnsAreFoundBySupplierAndANewOneTakesStockOut() {
        ReturnInvoiceActivity list = openTile(signIn(), R.string.purchase_return, ReturnInvoiceActivity.class);
        RecyclerView rows = list.findViewById(R.id.return_invoice_list);
        waitUntil("returns", () -> rows.getAdapter().getItemCount() == 1);
        Menu menu = menu(list);
        SearchView search = (SearchView) menu.findItem(R.id.search).getActionView();
        // Submit is false, yet the count below is checked with no idle, so the filter applies as
        // the text changes; lowercase "valley" still matches, so matching ignores case.
        search.setQuery("valley", false);
        assertEquals(1, rows.getAdapter().getItemCount());
        row(rows, "Valley Farms");
        search.setQuery("clean", false);
        assertEquals(0, rows.getAdapter().getItemCount());

        select(list, menu, R.id.add_customer);
        InvoiceAEActivity form = follow(list, InvoiceAEActivity.class);

        pick(form, R.id.customer_picker, "dialog_supplier", "Valley Farms");
        pick(form, R.id.person_picker, "dialog_person", "Nadia Driver");
        addLine(form, "rice", "Rice (", "2");
        RecyclerView lines = form.findViewById(R.id.product_list);
        ((TextView) rowItem(lines, "Rice").findViewById(R.id.product_edit_price)).setText("1.2");
        int rice = stock(4);
        select(form, R.id.action_add);

        JsonObject sent = waitForInvoice("6");
        assertEquals("1", sent.get("invoice_is_return").getAsString());
        assertEquals("1", sent.get("invoice_is_purchase").getAsString());
        assertEquals(2.4, sent.get("invoice_net_total").getAsDouble(), 1e-9);
        // A purchase return removes the 2 units from stock.
        assertEquals(rice - 2, stock(4));
    }
}
