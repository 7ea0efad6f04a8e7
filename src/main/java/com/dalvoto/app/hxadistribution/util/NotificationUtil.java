/*
 * Extends the Firebase messaging service without overriding any of its callbacks and declares only
 * an Activity field.
 */
package com.dalvoto.app.hxadistribution.util;

import android.app.Activity;

import com.google.firebase.messaging.FirebaseMessagingService;

public class NotificationUtil extends FirebaseMessagingService {

    private Activity activity;
}
