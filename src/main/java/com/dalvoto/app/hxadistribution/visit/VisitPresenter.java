package com.dalvoto.app.hxadistribution.visit;

import com.dalvoto.app.hxadistribution.networking.NetworkError;
import com.dalvoto.app.hxadistribution.networking.Service;
import com.dalvoto.app.hxadistribution.visit.model.VisitResponse;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * A general class for handling visit requests and responses from server, e.g., get visits, add visits
 */
public class VisitPresenter {
    private final Service service;
    final private VisitView visitView;

    /**
     * Holds every request subscription started by this presenter.
     */
    private final CompositeSubscription subscriptions;

    public VisitPresenter(Service service, VisitView visitView) {
        this.service = service;
        this.visitView = visitView;
        this.subscriptions = new CompositeSubscription();

    }

    /**
     * Retrieve all visits
     */
    public void getVisits(String customerId, final String message) {
        // The wait indicator goes up before the request; both callbacks remove it, so it never
        // stays shown after a reply.
        visitView.showAndWait();

        Subscription getSubscription = service.getVisits(new Service.AddVisitCallBack() {

            @Override
            public void onSuccess(VisitResponse response) {
                // The view receives the data before the success and message callbacks, and the
                // wait is removed last.
                visitView.getVisits(response);
                visitView.onGetVisitsSuccessfully();
                visitView.onMessageSuccess(message);
                visitView.removeWait();
            }

            @Override
            public void onError(NetworkError error) {
                visitView.onFailure(error.getAppErrorMessage());
                visitView.removeWait();
            }
        }, customerId);

        subscriptions.add(getSubscription);
    }


    /**
     * insert Visit into the server
     * since the add of visits could fail or succeed, this call back method will give a response of the insert procedure
     */
    public void addVisits(String customerId , String visitNb) {
        visitView.showAndWait();

        // On success the view gets the response before it is told the add succeeded; unlike
        // getVisits, no message is shown.
        Subscription subscription = service.addVisit(new Service.AddVisitCallBack() {

            @Override
            public void onSuccess(VisitResponse visitResponse) {
                visitView.addVisit(visitResponse);
                visitView.onDataAddedSuccessfully();
                visitView.removeWait();
            }

            @Override
            public void onError(NetworkError networkError) {
                visitView.onFailure(networkError.getAppErrorMessage());
                visitView.removeWait();
            }
        }, customerId , visitNb);
        subscriptions.add(subscription);
    }


}
