/*
 * Tests the damage screens: the list from the home grid, the add form reached through the list's
 * menu, and the details opened from a row. The first test picks a customer and one product,
 * submits, and checks the damage stored by the fake server and the details screen. The second test
 * checks that a damage with no products is refused and that an offline damage stays on the device.
 * It also checks the pending toggle, the date filter and the filter reset by counting adapter
 * items. Results from the form are handed back to the list by hand so it reloads.
 */
package com.dalvoto.app.hxadistribution.damage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvoto.app.hxadistribution.AppTestBase;
import com.dalvoto.app.hxadistribution.R;
import com.dalvoto.app.hxadistribution.damage.activity.DamageAEActivity;
import com.dalvoto.app.hxadistribution.damage.activity.DamageActivity;
import com.dalvoto.app.hxadistribution.damage.activity.details.DamageDetailsActivity;
import com.dalvoto.app.hxadistribution.main.HomeActivity;
import com.dalvoto.app.hxadistribution.rto.Screens;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class DamageTest extends AppTestBase {

    private DamageAEActivity openAdd(DamageActivity list) {
        // The add action of the damage list uses the add_customer menu id. A fake menu item with
        // that id is selected directly.
        list.onOptionsItemSelected(new RoboMenuItem(R.id.add_customer));
        return follow(list, DamageAEActivity.class);
    }

    /**
     * Counts adapter items rather than laid-out rows, so it does not depend on the list's layout.
     */
    private static int rows(DamageActivity list) {
        return ((RecyclerView) list.findViewById(R.id.damage_list)).getAdapter().getItemCount();
    }

    /** Tile → list → add with a customer and a product → sent and acknowledged → details. */
    @Test
    public void aDamageWithACustomerIsSentAndShownInDetails() {
        HomeActivity home = signIn();
        openTile(home, R.string.damage);
        DamageActivity list = follow(home, DamageActivity.class);
        DamageAEActivity add = openAdd(list);

        click(add, R.id.customer_picker);
        // The customer picker is a DialogFragment found by its tag. Its list fills asynchronously,
        // hence the wait below.
        DialogFragment customers = (DialogFragment) add.getSupportFragmentManager().findFragmentByTag("dialog_customer");
        RecyclerView customerList = customers.requireView().findViewById(R.id.customer_recycler);
        waitUntil("customers", () -> customerList.getAdapter().getItemCount() > 0);
        TextView customer = Screens.row(customerList, 0).findViewById(R.id.customer_title);
        // The chosen name is kept to compare with the details screen later.
        String customerName = customer.getText().toString();
        Screens.pause();
        customer.performClick();
        idle();
        click(add, R.id.add_product);
        Screens.addFirstProduct(add, "damage_product_dialog", "2");
        shadowOf(add).clickMenuItem(R.id.action_add);

        waitUntil("damage sent", add::isFinishing);
        // The seed holds damage 1 of this user; the new one is damage 2.
        List<JsonObject> sent = server.store().rows("damages");
        // Seed damage plus the new one gives two server rows. The new one is second and numbered
        // "2".
        assertEquals(2, sent.size());
        JsonObject damage = sent.get(1);
        assertEquals("2", damage.get("damage_number").getAsString());
        assertTrue(damage.has("customer_id"));
        // The single product picked above is sent as one row of details.data.
        assertEquals(1, damage.getAsJsonObject("details").getAsJsonArray("data").size());
        assertTrue("the damage is still pending", db().getAllDamages(true, true, false, "").isEmpty());

        // The form's result is handed back by hand. The list then reloads and shows both damages.
        shadowOf(list).receiveResult(new Intent(list, DamageAEActivity.class), Activity.RESULT_OK, new Intent());
        assertEquals(2, rows(list));
        Screens.pause();
        Screens.row(list.findViewById(R.id.damage_list), 0).performClick();
        DamageDetailsActivity details = follow(list, DamageDetailsActivity.class);
        // Details load asynchronously, so the test waits for the one product row before checking
        // the customer.
        waitUntil("details", () -> ((RecyclerView) details.findViewById(R.id.product_list)).getAdapter().getItemCount() == 1);
        assertEquals(customerName, ((TextView) details.findViewById(R.id.request_customer)).getText().toString());
    }

    /** A damage without products is refused; the list filters by date, by pending state and resets. */
    @Test
    public void theListFiltersAndADamageNeedsAProduct() {
        HomeActivity home = signIn();
        openTile(home, R.string.damage);
        DamageActivity list = follow(home, DamageActivity.class);
        // Only the seeded damage is listed at first.
        assertEquals(1, rows(list));

        DamageAEActivity add = openAdd(list);
        shadowOf(add).clickMenuItem(R.id.action_add);
        // Submitting with no products is refused, and the local count stays at one.
        assertEquals("Select at least one product", ShadowToast.getTextOfLatestToast());
        assertEquals(1, db().getAllDamages(false, true, false, "").size());

        // Offline the damage stays pending on the device.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(add, R.id.add_product);
        Screens.addFirstProduct(add, "damage_product_dialog", "1");
        shadowOf(add).clickMenuItem(R.id.action_add);
        // Offline, the form finishes at once instead of waiting for an upload.
        assertTrue(add.isFinishing());
        shadowOf(list).receiveResult(new Intent(list, DamageAEActivity.class), Activity.RESULT_OK, new Intent());
        assertEquals(2, rows(list));

        RoboMenuItem sync = new RoboMenuItem(R.id.is_sync);
        sync.setTitle(app.getString(R.string.sync_state_sync));
        // The first selection narrows the list to one row and the second restores two.
        list.onOptionsItemSelected(sync);
        idle();
        assertEquals(1, rows(list));
        list.onOptionsItemSelected(sync);
        idle();
        assertEquals(2, rows(list));

        list.onOptionsItemSelected(new RoboMenuItem(R.id.filter_date));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2026, 10, 21);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The chosen date leaves one of the two damages listed, and reset shows both again.
        assertEquals(1, rows(list));
        list.onOptionsItemSelected(new RoboMenuItem(R.id.reset_filter));
        idle();
        assertEquals(2, rows(list));
        // The offline damage never reached the server, which still holds only the seed.
        assertEquals(1, server.store().rows("damages").size());
    }
}
