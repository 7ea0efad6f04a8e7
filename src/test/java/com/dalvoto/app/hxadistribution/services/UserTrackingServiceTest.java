/*
 * Checks when signing in starts location tracking, and that a started tracking service reports
 * positions to the test server. signInAndCloseNotice returns the service intent the app started
 * after the notice was closed, or null if none was started. Tracking needs both the location
 * permission and a user with the tracking right; demo has that right and clerk does not.
 */
package com.dalvoto.app.hxadistribution.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.dalvoto.app.hxadistribution.AppTestBase;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class UserTrackingServiceTest extends AppTestBase {

    /** Signs in and closes the new device's notice, which is when tracking may start. */
    private Intent signInAndCloseNotice(String user, String password) {
        signIn(user, password);
        AlertDialog notice = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Notice!", shadowOf(notice).getTitle().toString());
        notice.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        return shadowOf(app).getNextStartedService();
    }

    /** A tracked user with location permission starts the service; its updates reach add_track. */
    @Test
    public void theServiceSendsLocationUpdates() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Intent started = signInAndCloseNotice("demo", "demo123");
        assertEquals(UserTrackingService.class.getName(), started.getComponent().getClassName());
        // Robolectric only records started services. The service is therefore built from the
        // recorded intent, and its start command is run by hand.
        Robolectric.buildService(UserTrackingService.class, started).create().startCommand(0, 1);

        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(33.89);
        location.setLongitude(35.5);
        location.setSpeed(4f);
        location.setTime(System.currentTimeMillis());
        // A simulated GPS fix, delivered to the running service through the shadow location
        // manager.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);

        waitUntil("track stored", () -> !server.store().rows("tracks").isEmpty());
        JsonObject track = server.store().rows("tracks").get(0);
        // The stored track belongs to user 1 and keeps the coordinates as they were given.
        assertEquals("1", track.get("app_user_id").getAsString());
        assertEquals("33.89", track.get("user_track_lat").getAsString());
        assertEquals("35.5", track.get("user_track_lng").getAsString());
    }

    /** A user without app_location_tracking is not tracked. */
    @Test
    public void noTrackingWithoutTheRight() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        assertNull(signInAndCloseNotice("clerk", "clerk123"));
    }

    /** Without location permission the service is not started. */
    @Test
    public void noTrackingWithoutLocationPermission() {
        // No permission is granted here, so even demo's sign-in starts nothing.
        assertNull(signInAndCloseNotice("demo", "demo123"));
    }
}
