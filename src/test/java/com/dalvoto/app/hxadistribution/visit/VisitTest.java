/*
 * Drives the visit screens end to end. Each test signs in, opens the Visit tile and its list, and
 * presses add. It feeds a QR code to the add screen by reaching its barcode processor through
 * reflection, gives a location through onLocationChanged, and submits. The first test checks the
 * server's stored rows, the local pending queue and the reloaded list. The second checks the
 * refusals and the order of their toasts. openAdd keeps the list screen in a field, so the first
 * test can hand the add screen's result back to it.
 */
package com.dalvoto.app.hxadistribution.visit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.util.SparseArray;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvoto.app.hxadistribution.AppTestBase;
import com.dalvoto.app.hxadistribution.R;
import com.dalvoto.app.hxadistribution.main.HomeActivity;
import com.dalvoto.app.hxadistribution.rto.Screens;
import com.dalvoto.app.hxadistribution.visit.activity.VisitAEActivity;
import com.dalvoto.app.hxadistribution.visit.activity.VisitActivity;
import com.dalvoto.app.hxadistribution.visit.model.VisitItems;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

public class VisitTest extends AppTestBase {

    /**
     * Set by openAdd; the first test delivers the add screen's result to this screen to check that
     * it reloads.
     */
    private VisitActivity list;

    private VisitAEActivity openAdd() {
        // No location permission: Play services cannot connect here, so the location comes in
        // through the screen's LocationListener callback alone.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        HomeActivity home = signIn();
        openTile(home, R.string.visit);
        list = follow(home, VisitActivity.class);
        // RoboMenuItem stands in for a tap on the add_customer action; the add screen is then
        // taken from what the list screen started.
        list.onOptionsItemSelected(new RoboMenuItem(R.id.add_customer));
        VisitAEActivity add = follow(list, VisitAEActivity.class);
        Screens.pause();
        return add;
    }

    /**
     * Hands a decoded QR code to the processor the screen set on its barcode detector, as the
     * camera's frame thread would; the detector is reached through the screen's CameraSource.
     */
    @SuppressWarnings("unchecked")
    private static void scan(VisitAEActivity add, String code) throws Exception {
        // The chain is found by type, not by name: the CameraSource's frame Runnable, then its
        // Detector, then the Processor set on it.
        Object source = field(add, VisitAEActivity.class, "cameraSource");
        Object frames = fieldOfType(source, Runnable.class);
        Detector<Barcode> detector = (Detector<Barcode>) fieldOfType(frames, Detector.class);
        Detector.Processor<Barcode> processor =
                (Detector.Processor<Barcode>) fieldOfType(detector, Detector.Processor.class);
        Barcode barcode = new Barcode();
        barcode.displayValue = code;
        SparseArray<Barcode> found = new SparseArray<>();
        found.put(0, barcode);
        TextView name = add.findViewById(R.id.cust_name);
        // The name and the toast count are taken before the detection, so the wait ends on
        // whichever comes first: a toast for a failed lookup or a changed name field for a match.
        String before = name.getText().toString();
        int toasts = ShadowToast.shownToastCount();
        processor.receiveDetections(new Detector.Detections<>(found, new Frame.Metadata(), true));
        waitUntil("customer lookup", () -> ShadowToast.shownToastCount() > toasts
                || !before.equals(name.getText().toString()));
    }

    /**
     * Reads a field declared by cls itself, not by a superclass; throws NoSuchFieldException if
     * cls does not declare it.
     */
    private static Object field(Object owner, Class<?> cls, String name) throws Exception {
        Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /**
     * Walks owner's class and then each superclass, returning the first field whose type is type
     * or a subtype and whose value is not null. A null field of the right type is passed over, so
     * a later one can still match.
     */
    private static Object fieldOfType(Object owner, Class<?> type) throws Exception {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                f.setAccessible(true);
                if (type.isAssignableFrom(f.getType()) && f.get(owner) != null) {
                    return f.get(owner);
                }
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " in " + owner.getClass());
    }

    /**
     * A Location carrying only coordinates; the tests pass it straight to the screen's
     * onLocationChanged.
     */
    private static Location location(double lat, double lng) {
        Location location = new Location("fused");
        location.setLatitude(lat);
        location.setLongitude(lng);
        return location;
    }

    /** Tile → list → add → scanned customer and location → stored, sent, marked sent. */
    @Test
    public void aScannedVisitIsStoredAndSent() throws Exception {
        VisitAEActivity add = openAdd();
        scan(add, "2");
        // The expected name is read from the local database instead of being written out.
        String name = db().getCustomerById("2").getName();
        assertEquals(name, ((TextView) add.findViewById(R.id.cust_name)).getText().toString());
        // The location has to arrive before detect_loc is pressed, since that button saves the
        // location; the toast confirms the save.
        add.onLocationChanged(location(33.9, 35.5));
        click(add, R.id.detect_loc);
        assertEquals(app.getString(R.string.location_saved), ShadowToast.getTextOfLatestToast());
        Screens.pause();
        click(add, R.id.submit_visit);

        // The test waits for the add screen to finish before it reads the server's rows.
        waitUntil("visit sent", add::isFinishing);
        // The seed holds visit 1 of this user; the new one is visit 2.
        List<JsonObject> sent = server.store().rows("visits");
        assertEquals(2, sent.size());
        // Index 1 is the new row, after the seeded visit; the coordinates are compared as strings,
        // so 33.9 is checked as "33.9".
        JsonObject visit = sent.get(1);
        assertEquals("2", visit.get("customer_id").getAsString());
        assertEquals("33.9", visit.get("latitude").getAsString());
        assertEquals("35.5", visit.get("longitude").getAsString());
        // An empty result shows the sent visit is no longer pending.
        List<VisitItems> pending = db().getPendingVisit(true);
        assertTrue("the visit is still pending", pending.isEmpty());

        // Robolectric does not deliver activity results by itself; receiveResult hands RESULT_OK
        // to the list as if the add screen had returned it.
        shadowOf(list).receiveResult(new Intent(list, VisitAEActivity.class), Activity.RESULT_OK, new Intent());
        RecyclerView rows = list.findViewById(R.id.visit_list);
        assertEquals(2, rows.getAdapter().getItemCount());
        // The scanned customer's name is expected on the first row.
        assertEquals(name, ((TextView) Screens.row(rows, 0).findViewById(R.id.customer_name)).getText().toString());
    }

    /** The screen refuses an empty name, a missing location, a typed name and an unknown code. */
    @Test
    public void aVisitNeedsANameALocationAndAScannedCustomer() throws Exception {
        // Each submit gets past one more check, and the toasts show the order: name first, then
        // location, then a scanned customer.
        VisitAEActivity add = openAdd();
        click(add, R.id.submit_visit);
        assertEquals("Name can not be empty", ShadowToast.getTextOfLatestToast());

        // A typed name passes the empty check, but with no scan it leaves no customer chosen.
        type(add, R.id.cust_name, "Walk-in");
        Screens.pause();
        click(add, R.id.submit_visit);
        assertEquals("Location Can't be empty", ShadowToast.getTextOfLatestToast());

        add.onLocationChanged(location(33.9, 35.5));
        click(add, R.id.detect_loc);
        Screens.pause();
        click(add, R.id.submit_visit);
        assertEquals("You haven't choose any customer", ShadowToast.getTextOfLatestToast());

        // An unknown code gives the no_customer_detected toast and clears the name field, so the
        // typed "Walk-in" is gone.
        scan(add, "999");
        assertEquals(app.getString(R.string.no_customer_detected), ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) add.findViewById(R.id.cust_name)).getText().toString());
        // Nothing was saved: the local table and the server each still hold one visit.
        assertEquals(1, db().getAllVisit(true).size());
        assertEquals(1, server.store().rows("visits").size());
    }
}
