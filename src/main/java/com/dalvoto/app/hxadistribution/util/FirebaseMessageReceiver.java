/*
 * Receives Firebase Cloud Messaging callbacks and turns notification payloads into a system
 * notification. onMessageReceived takes the title and body and passes them to showNotification.
 * That method builds a custom-layout notification that opens NotificationActivity when tapped,
 * creates its channel on Android O and later, and posts it under a fixed ID. onNewToken logs each
 * refreshed token and hands it to sendRegistrationToServer.
 */
package com.dalvoto.app.hxadistribution.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.dalvoto.app.hxadistribution.R;
import com.dalvoto.app.hxadistribution.main.HomeActivity;
import com.dalvoto.app.hxadistribution.notification.NotificationActivity;

public class FirebaseMessageReceiver extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        // Only notification payloads are handled; they are shown with a custom layout.
        if (remoteMessage.getNotification() != null) {
            // The title or body can be null when the payload leaves them out; they are passed on
            // unchanged.
            String title = remoteMessage.getNotification().getTitle();
            String message = remoteMessage.getNotification().getBody();
            showNotification(title, message);
        }
    }

    private RemoteViews getCustomDesign(String title, String message) {
        // RemoteViews records the layout ID and the setter calls below, and the system applies
        // them when it renders the notification. The title, message and icon IDs must therefore
        // exist in R.layout.notification.
        RemoteViews remoteViews = new RemoteViews(getApplicationContext().getPackageName(), R.layout.notification);
        remoteViews.setTextViewText(R.id.title, title);
        remoteViews.setTextViewText(R.id.message, message);
        remoteViews.setImageViewResource(R.id.icon, R.drawable.ic_stat_ic_notification);
        return remoteViews;
    }

    public void showNotification(String title, String message) {
        Intent intent = new Intent(this, NotificationActivity.class);
        String channel_id = "notification_channel";
        // Needed because a Service has no task of its own to start an activity into.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Request code 1 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every message and
        // replaces its intent extras. FLAG_IMMUTABLE is required when targeting Android 12 or
        // later.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // The pattern alternates off and on durations in milliseconds: wait 1 s, vibrate 1 s,
        // pause 1 s, vibrate 1 s, pause 1 s. On Android O and later the channel's settings govern
        // vibration instead.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(
                getApplicationContext(), channel_id)
                .setSmallIcon(R.drawable.ic_stat_ic_notification)
                .setAutoCancel(true)
                .setVibrate(new long[]{1000, 1000, 1000, 1000, 1000})
                .setOnlyAlertOnce(true)
                .setContentIntent(pendingIntent);

        // On API 16 and up, the custom RemoteViews replace the standard title and text. The else
        // branch keeps a plain title and body for older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            builder = builder.setContent(getCustomDesign(title, message));
        } else {
            builder = builder.setContentTitle(title)
                    .setContentText(message)
                    .setSmallIcon(R.drawable.ic_stat_ic_notification);
        }
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists does not change its importance, so
            // IMPORTANCE_HIGH only takes effect the first time.
            NotificationChannel notificationChannel = new NotificationChannel(channel_id, "web_app", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // Because the ID is fixed at 0, each new message replaces the one before instead of
        // stacking. Together with setOnlyAlertOnce, a notification that is already showing is
        // updated without alerting again.
        notificationManager.notify(0, builder.build());
    }


    /**
     * Called when FCM issues a new registration token; the token is logged at debug level and
     * passed on.
     */
    @Override
    public void onNewToken(@NonNull String s) {
        Log.d(TAG, "Refreshed token: " + s);
        sendRegistrationToServer(s);
    }

    private void sendRegistrationToServer(String token) {
        // TODO: Implement this method to send token to your app server.
    }


    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param messageBody FCM message body received.
     */
    private void sendNotification(String messageBody) {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets this PendingIntent fire only once. CLEAR_TOP brings an existing
        // HomeActivity forward by clearing activities above it.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);

        // The channel ID comes from a string resource rather than showNotification's literal
        // notification_channel. The two methods share a channel only if that resource holds the
        // same text.
        String channelId = getString(R.string.default_notification_channel_id);
        // This is the default notification sound; on Android O and later the channel's sound is
        // used instead of setSound.
        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.ic_notification_black)
                        .setContentTitle(getString(R.string.app_name))
                        .setContentText(messageBody)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Created with default importance, and like any channel its importance is fixed after
            // the first creation.
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        // Uses the same ID 0 as showNotification, so each method's notification replaces the
        // other's.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }
}
