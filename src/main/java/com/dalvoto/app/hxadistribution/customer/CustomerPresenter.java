/*
 * Connects the network Service to a CustomerView. Each call shows a wait state and starts a
 * request with a callback; when the result arrives, the callback updates the view's data and
 * messages and then removes the wait. After a successful download the view deletes its stored
 * customers before receiving the new ones, so the order of those two calls matters. Each
 * subscription is added to a CompositeSubscription held by this class.
 */
package com.dalvoto.app.hxadistribution.customer;

import com.dalvoto.app.hxadistribution.customer.model.CustomerResponse;
import com.dalvoto.app.hxadistribution.networking.NetworkError;
import com.dalvoto.app.hxadistribution.networking.Service;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class CustomerPresenter {

    private final Service service;
    private final CustomerView customerView;
    private final CompositeSubscription subscriptions;

    public CustomerPresenter(Service service, CustomerView customerView) {

        this.service = service;
        this.customerView = customerView;
        this.subscriptions = new CompositeSubscription();
    }

    /**
     * The msg text is shown only on success. On error the view shows the NetworkError's app
     * message instead, and the wait is removed on both paths.
     */
    public void getCustomers(String url, String msg) {

        customerView.showAndWait();
        Subscription subscription = service.getCustomers(new Service.GetCustomersCallBack() {
            @Override
            public void onSuccess(CustomerResponse customerResponse) {

                customerView.deleteCustomerDatabase();

                customerView.getCustomers(customerResponse);

                customerView.onMessageSuccess(msg);

                customerView.removeWait();
            }

            @Override
            public void onError(NetworkError networkError) {

                customerView.onFailure(networkError.getAppErrorMessage());
                customerView.removeWait();
            }
        }, url);
        subscriptions.add(subscription);
    }

    public void addCustomer(String url, String json) {

        customerView.showAndWait();
        // Unlike a download, an added customer goes to the view without deleting stored data
        // first, and a fixed success callback replaces the message.
        Subscription subscription = service.addCustomer(new Service.AddCustomerCallBack() {
            @Override
            public void onSuccess(CustomerResponse customerResponse) {

                customerView.addCustomer(customerResponse);
                customerView.onDataAddedSuccessfully();
                customerView.removeWait();
            }

            @Override
            public void onError(NetworkError networkError) {

                customerView.onFailure(networkError.getAppErrorMessage());
                customerView.removeWait();
            }
        }, url, json);
        subscriptions.add(subscription);
    }
}
