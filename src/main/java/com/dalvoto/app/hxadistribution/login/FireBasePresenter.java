/*
 * Wraps the messaging token in a FireBaseResponse, turns it into a JSON string with Gson, and
 * passes it with the access token to Service.updateFireBaseToken. Each call's subscription is
 * added to this presenter's CompositeSubscription. Both callbacks only write to the Timber log.
 */
package com.dalvoto.app.hxadistribution.login;

import com.dalvoto.app.hxadistribution.login.model.FireBaseResponse;
import com.dalvoto.app.hxadistribution.networking.NetworkError;
import com.dalvoto.app.hxadistribution.networking.Service;
import com.google.gson.Gson;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;
import timber.log.Timber;

/**
 * Sends the device's messaging token to the server. The outcome is only logged.
 */
public class FireBasePresenter {
    private final Service service;
    /**
     * Gathers the subscription of each update call, so one presenter can hold several requests at
     * once.
     */
    private final CompositeSubscription subscriptions;

    public FireBasePresenter(Service service) {
        this.service = service;
        this.subscriptions = new CompositeSubscription();
    }

    public void updateFireBaseToken(String accessToken, String token) {
        // The body is handed over as an already serialized String, not as an object.
        Subscription subscription = service.updateFireBaseToken(new Service.FireBaseCallBack() {
            @Override
            public void onSuccess(FireBaseResponse fireBaseResponse) {
                Timber.d("FireBase token updated");
            }

            @Override
            public void onError(NetworkError networkError) {
                Timber.e(networkError.getAppErrorMessage());
            }
        }, accessToken, new Gson().toJson(new FireBaseResponse(token)));
        subscriptions.add(subscription);
    }
}
