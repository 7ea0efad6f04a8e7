package com.dalvoto.app.hxadistribution.networking;

import android.content.Context;

import com.dalvoto.app.hxadistribution.ApplicationController;
import com.dalvoto.app.hxadistribution.util.SharedPreferenceHelper;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import retrofit2.Retrofit;

/**
 * Builds the network chain on the stored company server address, so a component must be rebuilt
 * after that address changes.
 */
@Module
public class NetworkModule {
    private final Context context;

    public NetworkModule(Context context) {
        this.context = context;
    }

    @Provides
    @Singleton
    Retrofit provideCall() {
        return ApplicationController.getLocalClient(SharedPreferenceHelper.getInstance(context).getAppUrl());
    }

    @Provides
    @Singleton
    NetworkService providesNetworkService(Retrofit retrofit) {
        return retrofit.create(NetworkService.class);
    }

    @Provides
    @Singleton
    Service providesService(NetworkService networkService) {
        return new Service(networkService);
    }
}
