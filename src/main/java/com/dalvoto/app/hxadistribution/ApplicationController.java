package com.dalvoto.app.hxadistribution;

import android.app.Application;

import com.google.firebase.FirebaseApp;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The application. Also builds the Retrofit clients used before a company server is stored: the
 * company lookup on BuildConfig.BASEURL and the check of a local server's address.
 */
public class ApplicationController extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Returns the existing app when the manifest's init provider has already made one.
        FirebaseApp.initializeApp(this);
    }

    public static Retrofit getClient() {
        return getLocalClient(BuildConfig.BASEURL);
    }

    /**
     * Scalars comes before Gson, so String bodies and String replies are sent and read raw.
     */
    public static Retrofit getLocalClient(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }
}
