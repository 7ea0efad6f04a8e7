/*
 * Tests the customer list reached from the home grid. A customer inserted only into the local
 * database with isNew "1" stands for one not yet uploaded. The first test checks that it appears
 * after the downloaded ones, and that search and the Sync toggle filter the rows. The second test
 * taps each row button in turn and checks that the opened screen is pre-filled with that row's
 * customer. The third test switches the home drawer to actual mode and checks the extras the
 * invoice button sends.
 */
package com.dalvoto.app.hxadistribution.customer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvoto.app.hxadistribution.R;
import com.dalvoto.app.hxadistribution.customer.activity.CustomerActivity;
import com.dalvoto.app.hxadistribution.customer.model.CustomerItems;
import com.dalvoto.app.hxadistribution.customer.model.CustomerResponse;
import com.dalvoto.app.hxadistribution.invoice.activity.InvoiceAEActivity;
import com.dalvoto.app.hxadistribution.main.HomeActivity;
import com.dalvoto.app.hxadistribution.payment.activity.PaymentManipulateActivity;
import com.dalvoto.app.hxadistribution.sale.activity.SaleAEActivity;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

/** The customer list of the home grid, its search, Sync toggle and row buttons. */
public class CustomerListTest extends ScreenTestBase {

    /**
     * Waits for at least one adapter item, because the customers arrive asynchronously after the
     * screen opens.
     */
    private CustomerActivity openCustomers(HomeActivity home) {
        openTile(home, R.string.customers);
        CustomerActivity customers = follow(home, CustomerActivity.class);
        RecyclerView list = customers.findViewById(R.id.customer_list);
        waitUntil("customers", () -> list.getAdapter().getItemCount() > 0);
        return customers;
    }

    @Test
    public void listsTheDownloadedCustomersSearchesAndShowsPendingOnes() {
        HomeActivity home = signIn();
        CustomerItems pending = new CustomerItems();
        pending.setName("Dune Kiosk");
        pending.setPhoneNumber("");
        pending.setCustomerDiscount("0");
        pending.setCustomerDueDatePeriod("0");
        pending.setIsNew("1");
        CustomerResponse response = new CustomerResponse();
        response.setData(Collections.singletonList(pending));
        // Inserted after sign-in so the list shows it alongside the downloaded customers.
        db().insertCustomers(response);

        CustomerActivity customers = openCustomers(home);
        RecyclerView list = customers.findViewById(R.id.customer_list);
        // The three downloaded customers come first, in server order, then the local pending one.
        assertEquals(Arrays.asList("Corner Market", "Blue Cafe", "Hilltop Grocery", "Dune Kiosk"),
                names(list, R.id.customer_name));
        assertEquals("4 items", customers.getSupportActionBar().getSubtitle());

        Menu menu = menu(customers);
        // "CAFE" matches "Blue Cafe", so the search ignores case. Clearing the query restores all
        // four rows.
        search(menu, "CAFE");
        assertEquals(Collections.singletonList("Blue Cafe"), names(list, R.id.customer_name));
        search(menu, "");

        // The first toggle narrows the list to the pending customer, and the second brings all
        // four back.
        customers.onOptionsItemSelected(menu.findItem(R.id.is_sync));
        idle();
        assertEquals(Collections.singletonList("Dune Kiosk"), names(list, R.id.customer_name));
        customers.onOptionsItemSelected(menu.findItem(R.id.is_sync));
        idle();
        assertEquals(4, names(list, R.id.customer_name).size());
    }

    @Test
    public void rowButtonsOpenTheDocumentScreensWithTheCustomer() {
        CustomerActivity customers = openCustomers(signIn());
        RecyclerView list = customers.findViewById(R.id.customer_list);
        // Pairs of row button id and the screen it opens. Both invoice buttons lead to the invoice
        // screen.
        Object[][] buttons = {{R.id.create_invoice, InvoiceAEActivity.class}, {R.id.create_invoice_return, InvoiceAEActivity.class},
                {R.id.create_payment, PaymentManipulateActivity.class}, {R.id.create_sale, SaleAEActivity.class}};
        for (Object[] button : buttons) {
            tap(row(list, "Blue Cafe").findViewById((Integer) button[0]));
            @SuppressWarnings("unchecked")
            Activity screen = follow(customers, (Class<? extends Activity>) button[1]);
            assertEquals("Blue Cafe", ((TextView) screen.findViewById(R.id.customer_picker)).getText().toString());
        }
    }

    @Test
    public void inActualModeTheInvoiceButtonOpensASalesInvoice() {
        HomeActivity home = signIn();
        NavigationView drawer = home.findViewById(R.id.nav_view);
        // Selecting the drawer item directly switches the app to actual mode before the list
        // opens.
        home.onNavigationItemSelected(drawer.getMenu().findItem(R.id.nav_actual));
        idle();
        CustomerActivity customers = openCustomers(home);
        tap(row(customers.findViewById(R.id.customer_list), "Corner Market").findViewById(R.id.create_invoice));
        // peek leaves the intent queued, so follow can still start the same screen afterwards.
        Intent next = shadowOf(customers).peekNextStartedActivity();
        // The invoice screen is told, as string extras, that it is in actual mode ("1") and is a
        // sales invoice, not a purchase ("0").
        assertEquals("1", next.getStringExtra("is_actual_or_official"));
        assertEquals("0", next.getStringExtra("is_purchase_invoice"));
        InvoiceAEActivity invoice = follow(customers, InvoiceAEActivity.class);
        assertEquals("Corner Market", ((TextView) invoice.findViewById(R.id.customer_picker)).getText().toString());
    }
}
