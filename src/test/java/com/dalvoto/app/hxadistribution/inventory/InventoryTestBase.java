package com.dalvoto.app.hxadistribution.inventory;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.database.Cursor;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvoto.app.hxadistribution.AppTestBase;
import com.dalvoto.app.hxadistribution.R;
import com.dalvoto.app.hxadistribution.main.HomeActivity;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/**
 * Screen steps shared by the product, invoice and inventory tests: home tiles, list rows, the
 * picker dialogs, the product dialog, option menus and a paired printer.
 */
public abstract class InventoryTestBase extends AppTestBase {

    /** Taps the home grid tile with this label and starts the screen it opens. */
    protected static <T extends Activity> T openTile(HomeActivity home, int label, Class<T> expected) {
        openTile(home, label);
        return follow(home, expected);
    }

    /** Taps the row of a list that shows this text, where the row listens for taps. */
    protected static void tapRow(RecyclerView list, String text) {
        View view = row(list, text);
        while (!view.hasOnClickListeners() && view.getParent() != list) view = (View) view.getParent();
        tap(view);
    }

    /** The row of a list that shows this text; views that are not visible show nothing. */
    protected static View row(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            View found = withText(child, text);
            if (found != null) return found;
        }
        throw new AssertionError("no row showing " + text);
    }

    private static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The row view holding this text, up to the list's direct child. */
    protected static View rowItem(RecyclerView list, String text) {
        View view = row(list, text);
        while (view.getParent() != list) view = (View) view.getParent();
        return view;
    }

    /** The dialog fragment shown under this tag. */
    protected static DialogFragment dialog(FragmentActivity activity, String tag) {
        idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull("no dialog " + tag, dialog);
        return dialog;
    }

    /** Opens a picker and taps the entry with this name (customer, supplier, person, currency). */
    protected static void pick(FragmentActivity activity, int pickerId, String tag, String name) {
        tap(activity.findViewById(pickerId));
        DialogFragment dialog = dialog(activity, tag);
        int listId = tag.equals("dialog_currency") ? R.id.currency_recycler : R.id.customer_recycler;
        tapRow(dialog.requireView().findViewById(listId), name);
    }

    /**
     * Opens the product dialog, searches, types the quantity into the first row showing
     * productAndUnit (e.g. "Rice (") and taps its add button.
     */
    protected static DialogFragment addProduct(FragmentActivity activity, String search, String productAndUnit, String quantity) {
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog_product");
        if (dialog == null) {
            tap(activity.findViewById(R.id.add_product));
            dialog = dialog(activity, "dialog_product");
        }
        RecyclerView products = dialog.requireView().findViewById(R.id.product_recycler);
        waitUntil("products", () -> products.getAdapter() != null && products.getAdapter().getItemCount() > 0);
        ((TextView) dialog.requireView().findViewById(R.id.search_product)).setText(search);
        idle();
        View item = rowItem(products, productAndUnit);
        ((TextView) item.findViewById(R.id.quantity)).setText(quantity);
        tap(item.findViewById(R.id.add_product_button));
        return dialog;
    }

    /** Adds a product line to the form and waits until the form has counted it in. */
    protected static void addLine(FragmentActivity form, String search, String productAndUnit, String quantity) {
        ShadowToast.reset();
        addProduct(form, search, productAndUnit, quantity);
        waitForToast(form.getString(R.string.warning_added_product));
    }

    /** The screen's option menu, built the way the action bar builds it. */
    protected static Menu menu(Activity activity) {
        MenuBuilder menu = new MenuBuilder(activity);
        activity.onCreateOptionsMenu(menu);
        return menu;
    }

    /** Selects an option menu item of the screen. */
    protected static void select(Activity activity, Menu menu, int id) {
        activity.onOptionsItemSelected(menu.findItem(id));
        idle();
    }

    protected static void select(Activity activity, int id) {
        select(activity, menu(activity), id);
    }

    /** Turns Bluetooth on with one paired printer of this name. */
    protected static void pairPrinter(String name, String mac) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        shadowOf(device).setName(name);
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits for a toast that work off the main thread leads to. */
    protected static void waitForToast(String expected) {
        waitUntil("toast " + expected, () -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static void assertShows(String expected, String actual) {
        assertTrue("expected \"" + expected + "\" in \"" + actual + "\"", actual != null && actual.contains(expected));
    }

    /** Waits until the stand-in server holds the demo user's invoice with this id. */
    protected JsonObject waitForInvoice(String id) {
        JsonObject[] found = new JsonObject[1];
        waitUntil("upload of invoice " + id, () -> {
            for (JsonObject row : server.store().rows("invoices")) {
                if ("1".equals(row.get("_user").getAsString()) && id.equals(row.get("invoice_id").getAsString())) {
                    found[0] = row;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** A product's stock in the app's database, in its smallest unit. */
    protected int stock(int product) {
        return Integer.parseInt(local("select cast(product_quantity as int) from product where product_id = " + product));
    }

    /** One value read from the app's database. */
    protected String local(String sql) {
        try (Cursor cursor = db().getReadableDatabase().rawQuery(sql, null)) {
            assertTrue(cursor.moveToFirst());
            return cursor.getString(0);
        }
    }
}
