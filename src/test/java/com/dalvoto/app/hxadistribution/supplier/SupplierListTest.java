/*
 * Drives the supplier list opened from the home grid, using the helpers of the customer package's
 * ScreenTestBase. It checks that the seed's two suppliers are listed in order and that the menu
 * hides the add and unsent items. It then checks that a search narrows the list. Finally, each
 * row's two purchase buttons must open the invoice form, titled for a purchase or a purchase
 * return, with that supplier already picked.
 */
package com.dalvoto.app.hxadistribution.supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.Menu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvoto.app.hxadistribution.R;
import com.dalvoto.app.hxadistribution.customer.ScreenTestBase;
import com.dalvoto.app.hxadistribution.invoice.activity.InvoiceAEActivity;
import com.dalvoto.app.hxadistribution.supplier.activity.SupplierActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

/** The supplier list of the home grid, its search and the purchase buttons of a row. */
public class SupplierListTest extends ScreenTestBase {

    @Test
    public void listsSearchesAndOpensPurchaseScreensForASupplier() {
        Activity home = signIn();
        openTile(home, R.string.supplier);
        SupplierActivity suppliers = follow(home, SupplierActivity.class);
        RecyclerView list = suppliers.findViewById(R.id.supplier_list);
        // The list fills after the screen opens, so names are read only once rows exist.
        waitUntil("suppliers", () -> list.getAdapter().getItemCount() > 0);
        assertEquals(Arrays.asList("Valley Farms", "Clean Co"), names(list, R.id.supplier_name));

        Menu menu = menu(suppliers);
        assertFalse(menu.findItem(R.id.add_customer).isVisible());
        assertFalse(menu.findItem(R.id.is_sync).isVisible());
        // The lowercase query still keeps Clean Co, so the match ignores case.
        search(menu, "clean");
        assertEquals(Collections.singletonList("Clean Co"), names(list, R.id.supplier_name));

        tap(row(list, "Clean Co").findViewById(R.id.create_invoice));
        InvoiceAEActivity purchase = follow(suppliers, InvoiceAEActivity.class);
        assertEquals("New Official Purchase", purchase.getSupportActionBar().getTitle());
        assertEquals("Clean Co", ((TextView) purchase.findViewById(R.id.customer_picker)).getText().toString());

        // The filtered list still shows Clean Co after the first form opens, so the same row
        // serves for the return button.
        tap(row(list, "Clean Co").findViewById(R.id.create_invoice_return));
        InvoiceAEActivity purchaseReturn = follow(suppliers, InvoiceAEActivity.class);
        assertEquals("New Official Purchase Return", purchaseReturn.getSupportActionBar().getTitle());
        assertEquals("Clean Co", ((TextView) purchaseReturn.findViewById(R.id.customer_picker)).getText().toString());
    }
}
