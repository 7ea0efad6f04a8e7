/*
 * Tests the notification list reached from the drawer. It loads the server's notifications with
 * their statuses, and a pull-to-refresh reloads them after a change made on the server. Accepting
 * or rejecting one sends the chosen status with a comment. A failed update only shows an error,
 * and a user whose version field is set lower does not see the drawer entry. Rows are found by
 * their message text through the Screens helpers.
 */
package com.dalvoto.app.hxadistribution.notification;

import static com.dalvoto.app.hxadistribution.reports.Screens.drawer;
import static com.dalvoto.app.hxadistribution.reports.Screens.row;
import static com.dalvoto.app.hxadistribution.reports.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalvoto.app.hxadistribution.AppTestBase;
import com.dalvoto.app.hxadistribution.R;
import com.dalvoto.app.hxadistribution.main.HomeActivity;
import com.dalvoto.app.hxadistribution.reports.Screens;
import com.google.gson.JsonObject;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import standin.server.StandInServer;

public class NotificationTest extends AppTestBase {

    private NotificationActivity openNotifications(HomeActivity home) {
        drawer(home, R.id.nav_notification);
        NotificationActivity list = follow(home, NotificationActivity.class);
        // The list loads asynchronously; the wait ends once loading is off and at least one row
        // has arrived.
        waitUntil("notifications", () -> !list.isLoading && list.arrayList.size() > 0);
        return list;
    }

    /**
     * Answers a notification from its row: the accept or reject button, a comment, OK, and waits
     * for the reply.
     */
    private static void answer(NotificationActivity list, String message, int button, String comment) {
        // Taps the accept or reject button inside the row found by its message.
        tap(row(list.listView, message).findViewById(button));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.notification_comment)).setText(comment);
        // Counting toasts, not reading the text, lets the wait notice a reply whose toast repeats
        // an earlier message.
        int toasts = ShadowToast.shownToastCount();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the status reply", () -> ShadowToast.shownToastCount() > toasts);
    }

    /**
     * Looks up the server copy of a notification by id; orElseThrow fails the test if it is
     * absent.
     */
    private JsonObject stored(String id) {
        return server.store().rows("notifications").stream()
                .filter(n -> n.get("notification_id").getAsString().equals(id)).findFirst().orElseThrow();
    }

    @Test
    public void notificationsAreListedRefreshedAndAcceptedWithAComment() throws Exception {
        NotificationActivity list = openNotifications(signIn());
        assertEquals(3, list.arrayList.size());
        assertTrue(text(row(list.listView, "Price list updated")).contains("Accepted"));
        assertTrue(text(row(list.listView, "Stock count on Friday")).contains("Received"));

        // Answered elsewhere meanwhile; pulling down reloads the list from its first page.
        server.store().answerNotification("1", "3", "3", "Done by the office");
        // The refresh listener is read from SwipeRefreshLayout's private field by reflection and
        // called directly, in place of a pull gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(list.swipeRefresh)).onRefresh();
        // Still three rows after the reload, so the refresh replaces the list rather than
        // appending to it.
        waitUntil("refresh", () -> !list.isLoading && list.arrayList.size() == 3);
        String refreshed = text(row(list.listView, "Stock count on Friday"));
        assertTrue(refreshed, refreshed.contains("Rejected") && refreshed.contains("Done by the office"));

        answer(list, "Please confirm the Hilltop Grocery order", R.id.accept_button, "Confirmed & sent");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Status Updated Successfully"));
        // The server now holds the reply's status and the comment exactly as typed, ampersand
        // included.
        assertEquals("2", stored("2").get("status").getAsString());
        assertEquals("Confirmed & sent", stored("2").get("comment").getAsString());
        // After a successful reply the screen moves on to the home activity.
        follow(list, HomeActivity.class);
    }

    @Test
    public void aStatusUpdateThatFailsShowsTheError() {
        NotificationActivity list = openNotifications(signIn());
        // Stopped after the list has loaded, so only the status request fails.
        server.stop();
        answer(list, "Please confirm the Hilltop Grocery order", R.id.reject_button, "No");
        assertEquals("error", ShadowToast.getTextOfLatestToast());
        // A failed reply leaves the list in place.
        assertEquals(null, shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void theDrawerOffersNotificationsFromVersion18_4() throws Exception {
        server.stop();
        // Restarted with seeded users given a lower version value, whose drawer then hides the
        // notification entry.
        server = StandInServer.start(0, Screens.seedWithUsers(user -> user.addProperty("cms__hxa_version", "18.3")));
        HomeActivity home = signIn();
        NavigationView nav = home.findViewById(R.id.nav_view);
        assertFalse(nav.getMenu().findItem(R.id.nav_notification).isVisible());
    }
}
