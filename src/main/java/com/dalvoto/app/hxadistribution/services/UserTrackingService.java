package com.dalvoto.app.hxadistribution.services;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvoto.app.hxadistribution.ApplicationController;
import com.dalvoto.app.hxadistribution.networking.NetworkService;
import com.dalvoto.app.hxadistribution.services.modal.UserLocationItem;
import com.dalvoto.app.hxadistribution.util.DevicePermissionUtil;
import com.dalvoto.app.hxadistribution.util.SharedPreferenceHelper;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import timber.log.Timber;

/**
 * Tracks the salesman: while running it listens to the GPS and network location providers and
 * posts each update with the user and company to add_track. It keeps running after the screens
 * close and stops itself if location permission is missing.
 */
public class UserTrackingService extends Service implements LocationListener {

    /**
     * An update is delivered at most once a minute and only after moving 10 m.
     */
    private static final long MIN_TIME_MS = 60 * 1000;
    private static final float MIN_DISTANCE_M = 10;

    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private LocationManager locationManager;
    private NetworkService networkService;
    private SharedPreferenceHelper preferenceHelper;

    @Override
    public void onCreate() {
        super.onCreate();
        preferenceHelper = SharedPreferenceHelper.getInstance(this);
        // add_track needs no token, so the plain client on the company server is enough.
        networkService = ApplicationController.getLocalClient(preferenceHelper.getAppUrl()).create(NetworkService.class);
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
    }

    @SuppressLint("MissingPermission")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!DevicePermissionUtil.checkLocationPermissions(this)) {
            stopSelf();
            return START_NOT_STICKY;
        }
        // A second start re-registers the same listener, which replaces the earlier request.
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (locationManager.getAllProviders().contains(provider)) {
                locationManager.requestLocationUpdates(provider, MIN_TIME_MS, MIN_DISTANCE_M, this);
            }
        }
        return START_STICKY;
    }

    @Override
    public void onLocationChanged(@NonNull Location location) {
        UserLocationItem userLocationItem = new UserLocationItem(
                preferenceHelper.getCompanyName(),
                preferenceHelper.getUserId(),
                String.valueOf(location.getLatitude()),
                String.valueOf(location.getLongitude()),
                String.valueOf(location.getSpeed()));
        subscriptions.add(networkService.sendLocation(userLocationItem)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> Timber.d("Location sent"),
                        throwable -> Timber.e("Send location error %s", throwable.getMessage())));
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(@NonNull String provider) {
    }

    @Override
    public void onProviderDisabled(@NonNull String provider) {
    }

    @Override
    public void onDestroy() {
        locationManager.removeUpdates(this);
        subscriptions.unsubscribe();
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
