/*
 * Drives the sales order screens against the test server through the helpers of ScreenTestBase.
 * The list opens from the home tile. The add form is filled through its customer and product
 * dialogs, and its result is handed back to the list by hand. openList waits for the seed's single
 * order, so every count here starts at one. addOrder leaves a second order, which is sent at once
 * when online and kept locally when the network is off.
 */
package com.dalvoto.app.hxadistribution.sale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvoto.app.hxadistribution.R;
import com.dalvoto.app.hxadistribution.customer.dialog.CustomerDialog;
import com.dalvoto.app.hxadistribution.main.HomeActivity;
import com.dalvoto.app.hxadistribution.sale.activity.SaleAEActivity;
import com.dalvoto.app.hxadistribution.sale.activity.SaleActivity;
import com.dalvoto.app.hxadistribution.sale.activity.details.SaleDetailsActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The sales order list, the add form and the details screen. */
public class SalesOrderTest extends ScreenTestBase {

    private SaleActivity openList() {
        HomeActivity home = signIn();
        openTile(home, R.string.sales_order);
        SaleActivity list = follow(home, SaleActivity.class);
        // Waiting for the one seeded row keeps the later counts from racing the list's loading.
        waitUntil("list", () -> rows(list).getAdapter().getItemCount() == 1);
        return list;
    }

    private static RecyclerView rows(SaleActivity list) {
        return list.findViewById(R.id.invoice_list);
    }

    private SaleAEActivity openForm(SaleActivity list) {
        menu(list, R.id.add_customer);
        return follow(list, SaleAEActivity.class);
    }

    private static void addProduct(SaleAEActivity form, String quantity) {
        tap(form, R.id.add_product);
        RecyclerView products = dialog(form, "dialog_product").requireView().findViewById(R.id.product_recycler);
        // The dialog fills its list after it opens. The first row is used only once products are
        // there, and the quantity is typed into that row before its add button is tapped.
        waitUntil("products", () -> products.getAdapter().getItemCount() > 0);
        View product = row(products, 0);
        ((EditText) product.findViewById(R.id.quantity)).setText(quantity);
        tap(product.findViewById(R.id.add_product_button));
    }

    /** Fills the form with a customer and one product line, then submits it. */
    private static SaleAEActivity addOrder(SaleActivity list, SaleAEActivity form) {
        pickCustomer(form, "Corner Market");
        addProduct(form, "2");
        RecyclerView lines = form.findViewById(R.id.product_list);
        // The line reaches the form only after the dialog's background check, so submitting
        // earlier would hit the no-product warning.
        waitUntil("line", () -> lines.getAdapter().getItemCount() == 1);
        menu(form, R.id.action_add);
        waitUntil("saved", form::isFinishing);
        // Robolectric does not pass the finished form's result back by itself. returnTo delivers
        // it so the list can show the new order.
        returnTo(list, form);
        return form;
    }

    @Test
    public void addingAnOrderStoresItSendsAddSalesAndShowsItsDetails() {
        SaleActivity list = openList();
        SaleAEActivity form = addOrder(list, openForm(list));

        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        List<JsonObject> sent = server.store().rows("sales");
        assertEquals(2, sent.size());
        JsonObject order = sent.get(1);
        // Customer "1" is the Corner Market picked above. The quantity typed as "2" is stored as
        // the text of a number, "2.0".
        assertEquals("1", order.get("customer_id").getAsString());
        assertEquals("2.0", order.getAsJsonObject("details").getAsJsonArray("data").get(0).getAsJsonObject()
                .get("User_Product_Quantity").getAsString());
        assertTrue("acknowledged", db().enhancedGetAllSales(true, "").isEmpty());

        assertEquals(2, rows(list).getAdapter().getItemCount());
        // Row 0 is the new order, since its details show Corner Market, number 2 and the one line.
        tap(row(rows(list), 0).findViewById(R.id.invoice_main_layout));
        SaleDetailsActivity details = follow(list, SaleDetailsActivity.class);
        assertEquals("Corner Market", ((TextView) details.findViewById(R.id.invoice_customer)).getText().toString());
        assertEquals(" # 2", ((TextView) details.findViewById(R.id.invoice_number)).getText().toString());
        assertEquals(1, ((RecyclerView) details.findViewById(R.id.product_list)).getAdapter().getItemCount());
    }

    @Test
    public void listSearchesFiltersByDateResetsAndTogglesUnsentOrders() {
        SaleActivity list = openList();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the order is saved locally instead of sent. The server therefore
        // keeps only the seed order, while the list still shows two.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        addOrder(list, openForm(list));
        assertEquals("Added successfully for offline usage", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.store().rows("sales").size());
        assertEquals(2, rows(list).getAdapter().getItemCount());

        SearchView search = (SearchView) menuItem(list, R.id.search).getActionView();
        // "corner" matches Corner Market although the case differs. Clearing the query brings both
        // orders back.
        search.setQuery("corner", false);
        assertEquals(1, rows(list).getAdapter().getItemCount());
        search.setQuery("", false);
        assertEquals(2, rows(list).getAdapter().getItemCount());

        menu(list, R.id.filter_date);
        // pickDate subtracts one from the month for the picker, so 11 here becomes the picker's
        // 10. Only one of the two orders is on that day.
        pickDate(2026, 11, 18);
        assertEquals(1, rows(list).getAdapter().getItemCount());
        menu(list, R.id.reset_filter);
        assertEquals(2, rows(list).getAdapter().getItemCount());

        // is_sync limits the list to the unsent offline order. Choosing it again shows all orders.
        menu(list, R.id.is_sync);
        assertEquals(1, rows(list).getAdapter().getItemCount());
        assertEquals("Corner Market", ((TextView) row(rows(list), 0).findViewById(R.id.customer)).getText().toString());
        menu(list, R.id.is_sync);
        assertEquals(2, rows(list).getAdapter().getItemCount());
    }

    @Test
    public void anOrderNeedsACustomerAndAProduct() {
        SaleActivity list = openList();
        SaleAEActivity form = openForm(list);

        menu(form, R.id.action_add);
        assertEquals("Select Customer", ShadowToast.getTextOfLatestToast());

        // Adding a product before a customer is chosen raises the customer warning and opens the
        // customer dialog, which is then closed without a pick.
        addProduct(form, "1");
        // The product dialog checks the line on a background task before it calls the form.
        waitUntil("the warning", () -> form.getString(R.string.warning_customer).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(form.getSupportFragmentManager().findFragmentByTag("dialog_customer") instanceof CustomerDialog);
        tap(dialog(form, "dialog_customer").requireView().findViewById(R.id.close_list));

        pickCustomer(form, "Corner Market");
        menu(form, R.id.action_add);
        // With a customer but no line, the form stays open, stores nothing and sends nothing.
        assertEquals("Please add at least one product", ShadowToast.getTextOfLatestToast());
        assertTrue(!form.isFinishing() && db().enhancedGetAllSales(true, "").isEmpty());
        assertEquals(1, server.store().rows("sales").size());
    }
}
