/*
 * Runs the two transfer-request server calls for an RtoView and reports the results back to it.
 * Each call shows the wait indicator first. Both the success and the error callback remove it as
 * their last step. Every subscription returned by Service is added to one CompositeSubscription.
 */
package com.dalvoto.app.hxadistribution.rto;

import com.dalvoto.app.hxadistribution.networking.NetworkError;
import com.dalvoto.app.hxadistribution.networking.Service;
import com.dalvoto.app.hxadistribution.rto.modal.RtoResponse;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class RtoPresenter {

    private final CompositeSubscription subscriptions;
    private final Service service;
    private final RtoView rtoView;

    public RtoPresenter(Service service, RtoView rtoView) {
        this.service = service;
        this.rtoView = rtoView;
        this.subscriptions = new CompositeSubscription();
    }

    /**
     * Fetches requests changed since lastSync. On success the view gets the response first, then
     * the caller's message; on error it gets the app error message.
     */
    public void getRequestsOrders(String lastSync, final String message) {
        rtoView.showAndWait();
        Subscription subscription = service.getRequestTransferOrder(new Service.RtoCallBack() {
            @Override
            public void onSuccess(RtoResponse result) {
                rtoView.getRtos(result);
                rtoView.onMessageSuccess(message);
                rtoView.removeWait();
            }

            @Override
            public void onError(NetworkError error) {
                rtoView.onFailure(error.getAppErrorMessage());
                rtoView.removeWait();
            }
        }, lastSync);

        subscriptions.add(subscription);
    }

    /**
     * Sends the request data with its order date. On success the view gets the server response
     * before the plain success call, so it can store or show the result first.
     */
    public void requestOrder(String requestData, String orderDate) {
        rtoView.showAndWait();
        Subscription subscription = service.addRequestTransferOrder(new Service.RtoCallBack() {
            @Override
            public void onSuccess(RtoResponse result) {
                rtoView.onRtoSuccess(result);
                rtoView.onSuccess();
                rtoView.removeWait();
            }

            @Override
            public void onError(NetworkError error) {
                rtoView.onFailure(error.getAppErrorMessage());
                rtoView.removeWait();
            }
        }, requestData, orderDate);

        subscriptions.add(subscription);
    }
}
