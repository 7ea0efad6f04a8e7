/*
 * Opens the customer list from the home grid and waits for the three seeded customers. It taps the
 * "Corner Market" row and checks that the details screen shows the customer's title, company,
 * phone, address, latitude, balance and due-date period. The balance is read from the list row
 * rather than fixed, so both screens must format it the same way.
 */
package com.dalvoto.app.hxadistribution.customer;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.dalvoto.app.hxadistribution.R;
import com.dalvoto.app.hxadistribution.customer.activity.CustomerActivity;
import com.dalvoto.app.hxadistribution.customer.activity.CustomerDetailsActivity;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import org.junit.Test;

/** A customer row opens the customer's details. */
public class CustomerDetailsTest extends ScreenTestBase {

    @Test
    public void aRowShowsTheCustomersDetails() {
        Activity home = signIn();
        openTile(home, R.string.customers);
        CustomerActivity customers = follow(home, CustomerActivity.class);
        // The list fills asynchronously from the download, so the test waits until exactly three
        // rows are laid out.
        waitUntil("customers", () -> rows(customers.findViewById(R.id.customer_list)).size() == 3);
        View row = row(customers.findViewById(R.id.customer_list), "Corner Market");
        // Read before tapping, because the details screen replaces this row as the focus of the
        // checks.
        String balance = ((TextView) row.findViewById(R.id.customer_balance)).getText().toString();
        tap(row);

        CustomerDetailsActivity details = follow(customers, CustomerDetailsActivity.class);
        CollapsingToolbarLayout bar = details.findViewById(R.id.collapsing_toolbar);
        assertEquals("Corner Market", bar.getTitle().toString());
        assertEquals("Corner Market LLC", text(details, R.id.company_name));
        assertEquals("+1 555 0201", text(details, R.id.mobile_numb));
        assertEquals("3 Main Street", text(details, R.id.address));
        assertEquals("33.8938", text(details, R.id.lat));
        // Both screens must render the same balance string.
        assertEquals(balance, text(details, R.id.customer_balance));
        assertEquals("30", text(details, R.id.due_date_period));
    }

    /**
     * The text currently shown by the TextView with the given id.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
