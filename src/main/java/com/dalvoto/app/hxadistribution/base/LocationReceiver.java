package com.dalvoto.app.hxadistribution.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import timber.log.Timber;

@SuppressWarnings("SpellCheckingInspection")
public class LocationReceiver extends BroadcastReceiver {

    /**
     * Only logs on receipt; the broadcast triggers no other action here.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        Timber.d("test");
    }
}
