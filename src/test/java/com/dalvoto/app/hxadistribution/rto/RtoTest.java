/*
 * Drives the transfer-request screens against the test server: sign in, open the home tile, go
 * from the list to the add form, and then check the server's stored rows and the local database.
 * The first test adds one product through the product dialog. The second test checks the
 * permission flag in the userinfo preferences and that a request with no products is refused.
 */
package com.dalvoto.app.hxadistribution.rto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvoto.app.hxadistribution.AppTestBase;
import com.dalvoto.app.hxadistribution.R;
import com.dalvoto.app.hxadistribution.main.HomeActivity;
import com.dalvoto.app.hxadistribution.rto.activity.RtoActivity;
import com.dalvoto.app.hxadistribution.rto.activity.RtoManipulateActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class RtoTest extends AppTestBase {

    /** Tile → list → add with a product → stored, sent, acknowledged and marked sent. */
    @Test
    public void aRequestIsStoredSentAndMarkedSent() {
        HomeActivity home = signIn();
        openTile(home, R.string.rto_title);
        RtoActivity list = follow(home, RtoActivity.class);
        list.onOptionsItemSelected(new RoboMenuItem(R.id.add_customer));
        RtoManipulateActivity add = follow(list, RtoManipulateActivity.class);
        // The form fills in the date itself. The value is kept so the test can check that it is
        // the one sent as request_date.
        String date = ((TextView) add.findViewById(R.id.date_picker)).getText().toString();

        click(add, R.id.add_product);
        Screens.addFirstProduct(add, "rto_product_dialog", "3");
        shadowOf(add).clickMenuItem(R.id.action_add);

        // The form finishes only after the request has gone out, so the checks below see the
        // server's rows.
        waitUntil("request sent", add::isFinishing);
        // The seed holds request 1 of this user; the new one is request 2.
        List<JsonObject> sent = server.store().rows("requests");
        assertEquals(2, sent.size());
        JsonObject request = sent.get(1);
        assertEquals("2", request.get("request_number").getAsString());
        assertEquals(date, request.get("request_date").getAsString());
        JsonObject line = request.getAsJsonObject("details").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(3.0, line.get("User_Product_Quantity").getAsDouble(), 0);
        // This query comes back empty once the server has acknowledged the request. A row left
        // here would mean the request is still waiting locally.
        assertTrue("the request is still pending", db().getAllRTOs(true, true, false, "").isEmpty());

        // The list learns of the new request only through the form's result. Once RESULT_OK is
        // handed back, the list shows both the seed's request and the new one.
        shadowOf(list).receiveResult(new Intent(list, RtoManipulateActivity.class), Activity.RESULT_OK, new Intent());
        assertEquals(2, ((RecyclerView) list.findViewById(R.id.rto_list)).getAdapter().getItemCount());
    }

    /** The tile warns when the user may not request; a request without products is refused. */
    @Test
    public void requestsNeedPermissionAndAProduct() {
        HomeActivity home = signIn();
        // With is_allowed_request set to "0", the tile shows the warning toast and starts no
        // screen.
        app.getSharedPreferences("userinfo", 0).edit().putString("is_allowed_request", "0").commit();
        openTile(home, R.string.rto_title);
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals(app.getString(R.string.warning_rto), ShadowToast.getTextOfLatestToast());

        // Setting the flag back to "1" lets the same tile open the list.
        app.getSharedPreferences("userinfo", 0).edit().putString("is_allowed_request", "1").commit();
        openTile(home, R.string.rto_title);
        RtoActivity list = follow(home, RtoActivity.class);
        list.onOptionsItemSelected(new RoboMenuItem(R.id.add_customer));
        RtoManipulateActivity add = follow(list, RtoManipulateActivity.class);
        shadowOf(add).clickMenuItem(R.id.action_add);
        assertEquals("Select at least one product", ShadowToast.getTextOfLatestToast());
        // The refused submit adds nothing: there is still one local request and one server row, as
        // before.
        assertEquals(1, db().getAllRTOs(false, true, false, "").size());
        assertEquals(1, server.store().rows("requests").size());
    }
}
