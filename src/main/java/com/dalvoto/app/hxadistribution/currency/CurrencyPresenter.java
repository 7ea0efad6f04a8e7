/*
 * Fetches currencies through Service using the given auth token and drives a CurrencyView around
 * the request. The view shows a wait state first. On success it clears stored currencies, receives
 * the response, shows the caller's msg and removes the wait. On error it shows the NetworkError's
 * message and removes the wait. Each request's Subscription is added to one CompositeSubscription
 * held for the presenter's lifetime.
 */
package com.dalvoto.app.hxadistribution.currency;

import com.dalvoto.app.hxadistribution.currency.model.CurrencyResponse;
import com.dalvoto.app.hxadistribution.networking.NetworkError;
import com.dalvoto.app.hxadistribution.networking.Service;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class CurrencyPresenter {
    private final Service service;
    private final CurrencyView currencyView;
    private final CompositeSubscription subscriptions;

    public CurrencyPresenter(Service service, CurrencyView currencyView) {
        this.service = service;
        this.currencyView = currencyView;
        this.subscriptions = new CompositeSubscription();
    }

    public void getCurrency(String auth, String msg) {
        currencyView.showAndWait();
        Service.GetCurrencyCallBack callBack = new Service.GetCurrencyCallBack() {
            @Override
            public void onSuccess(CurrencyResponse response) {
                // Clearing comes before getCurrencies so the view handles a fresh response after
                // the old data is gone.
                currencyView.deleteAllCurrencies();
                currencyView.getCurrencies(response);
                // msg is the caller's text passed through unchanged; it does not come from the
                // response.
                currencyView.onMessageSuccess(msg);
                currencyView.removeWait();
            }

            @Override
            public void onError(NetworkError networkError) {
                currencyView.onFailure(networkError.getAppErrorMessage());
                currencyView.removeWait();
            }
        };
        Subscription subscription = service.getCurrency(callBack, auth);
        subscriptions.add(subscription);
    }
}
