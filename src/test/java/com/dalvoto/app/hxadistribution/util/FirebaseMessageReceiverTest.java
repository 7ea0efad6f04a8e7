/*
 * Checks that a notification payload handed to FirebaseMessageReceiver ends in exactly one posted
 * notification, and that tapping it starts NotificationActivity. Robolectric builds the service
 * and the test calls onMessageReceived itself with a RemoteMessage, so no Firebase connection is
 * used. The posted notification and the started activity are both read back through Robolectric
 * shadows of the app.
 */
package com.dalvoto.app.hxadistribution.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dalvoto.app.hxadistribution.AppTestBase;
import com.dalvoto.app.hxadistribution.notification.NotificationActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

public class FirebaseMessageReceiverTest extends AppTestBase {

    @Test
    public void aPushMessageIsPostedAndItsTapOpensTheNotificationList() throws Exception {
        // A notification message as Firebase hands it to the service.
        Bundle payload = new Bundle();
        payload.putString("gcm.n.e", "1");
        payload.putString("gcm.n.title", "New order");
        payload.putString("gcm.n.body", "Please confirm the Hilltop Grocery order");
        Robolectric.setupService(FirebaseMessageReceiver.class).onMessageReceived(new RemoteMessage(payload));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        // Exactly one: a second posting for the single message, or none, fails here.
        assertEquals(1, posted.size());
        // send() fires the PendingIntent as a tap would; Robolectric records the activity start
        // instead of launching it, so getNextStartedActivity returns it.
        posted.get(0).contentIntent.send();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(NotificationActivity.class.getName(), opened.getComponent().getClassName());
    }
}
