/*
 * Opens the invoices tile and tries each filter in the list's option menu on the one invoice
 * downloaded at sign-in, reading the adapter's item count after each. The same menu object is
 * reused so the search view and the sync item's title can be checked on it. pickDate opens the
 * date filter's picker and confirms a day.
 */
package com.dalvoto.app.hxadistribution.invoice;

import static org.junit.Assert.assertEquals;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.Menu;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvoto.app.hxadistribution.R;
import com.dalvoto.app.hxadistribution.inventory.InventoryTestBase;
import com.dalvoto.app.hxadistribution.invoice.activity.InvoiceActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The invoice list and its filters. */
public class InvoiceListTest extends InventoryTestBase {

    @Test
    public void invoicesTileFiltersByPaymentDateNameAndSyncState() {
        InvoiceActivity list = openTile(signIn(), R.string.invoices, InvoiceActivity.class);
        RecyclerView rows = list.findViewById(R.id.invoice_list);
        waitUntil("invoices", () -> rows.getAdapter().getItemCount() > 0);
        // The official sales invoice downloaded at sign-in: 22.2, of which 10 paid in cash.
        assertEquals(1, rows.getAdapter().getItemCount());
        row(rows, "Corner Market");
        Menu menu = menu(list);

        // The invoice is partly paid, so only the partially paid filter keeps it.
        select(list, menu, R.id.invoice_paid);
        assertEquals(0, rows.getAdapter().getItemCount());
        select(list, menu, R.id.invoice_partially_paid);
        assertEquals(1, rows.getAdapter().getItemCount());
        select(list, menu, R.id.invoice_not_paid);
        assertEquals(0, rows.getAdapter().getItemCount());

        // updateDate takes a zero-based month, so 10 is the eleventh month. The invoice's own day
        // keeps it in the list, and the next day hides it.
        pickDate(list, menu, 2026, 10, 3);
        assertEquals(1, rows.getAdapter().getItemCount());
        pickDate(list, menu, 2026, 10, 4);
        assertEquals(0, rows.getAdapter().getItemCount());
        // Reset clears every filter, and the subtitle counts the full list again.
        select(list, menu, R.id.reset_filter);
        assertEquals("1 items", list.getSupportActionBar().getSubtitle().toString());

        SearchView search = (SearchView) menu.findItem(R.id.search).getActionView();
        // Search matches the customer name without regard to case.
        search.setQuery("blue", false);
        assertEquals(0, rows.getAdapter().getItemCount());
        search.setQuery("CORNER", false);
        assertEquals(1, rows.getAdapter().getItemCount());

        // Sync toggle: only invoices not yet sent, then all again.
        select(list, menu, R.id.is_sync);
        assertEquals(0, rows.getAdapter().getItemCount());
        // While only unsent invoices show, the toggled item's title reads not_sync, and the
        // downloaded invoice is not among them.
        assertEquals("not_sync", menu.findItem(R.id.is_sync).getTitle().toString());
        select(list, menu, R.id.is_sync);
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    /**
     * Confirms the picked day with the positive button. idle lets the list refilter before its
     * count is read.
     */
    private static void pickDate(InvoiceActivity list, Menu menu, int year, int month, int day) {
        select(list, menu, R.id.filter_date);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }
}
