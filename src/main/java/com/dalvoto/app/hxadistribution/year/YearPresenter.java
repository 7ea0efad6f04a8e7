/*
 * Fetches year records through the Service and hands the outcome to a YearView, with a wait
 * indicator around the request. getYears shows the wait state first. Its callback then gives the
 * view either the response plus the caller's message, or the network error's app message. Both
 * paths remove the wait state last. Each returned Subscription is added to one shared
 * CompositeSubscription.
 */
package com.dalvoto.app.hxadistribution.year;

import com.dalvoto.app.hxadistribution.networking.NetworkError;
import com.dalvoto.app.hxadistribution.networking.Service;
import com.dalvoto.app.hxadistribution.year.model.YearResponse;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class YearPresenter {
    private final Service service;
    private final YearView yearView;
    /**
     * Collects the subscription created by each getYears call.
     */
    private final CompositeSubscription subscriptions;

    public YearPresenter(Service service, YearView chartOfAccountView) {
        this.service = service;
        this.yearView = chartOfAccountView;
        this.subscriptions = new CompositeSubscription();
    }


    public void getYears(String year, final String msg) {
        yearView.showAndWait();
        Subscription subscription = service.getYears(new Service.GetYearsCallBack() {
            @Override
            public void onSuccess(YearResponse yearResponse) {
                yearView.getYears(yearResponse);
                // msg is final so the anonymous callback can read it once the response arrives.
                yearView.onMessageSuccess(msg);
                yearView.removeWait();
            }

            @Override
            public void onError(NetworkError networkError) {
                yearView.onFailure(networkError.getAppErrorMessage());
                yearView.removeWait();
            }
        }, year);
        subscriptions.add(subscription);

    }
}
