/*
 * Loads suppliers for the given ids through Service and drives SupplierView around the call. A
 * wait indicator is shown before the request and removed on both success and error. On success the
 * view first clears its stored suppliers, then receives the new response, then shows the caller's
 * message, so the old data is gone before the new data arrives. On error only the network error's
 * app message is shown. Each call's subscription is added to one shared CompositeSubscription.
 */
package com.dalvoto.app.hxadistribution.supplier;

import com.dalvoto.app.hxadistribution.networking.NetworkError;
import com.dalvoto.app.hxadistribution.networking.Service;
import com.dalvoto.app.hxadistribution.supplier.model.SupplierResponse;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class SupplierPresenter {

    private final Service service;

    private final SupplierView supplierView;

    private final CompositeSubscription subscriptions;

    public SupplierPresenter(Service service, SupplierView supplierView) {
        this.service = service;
        this.supplierView = supplierView;
        subscriptions = new CompositeSubscription();
    }

    public void getSuppliers(String supplierIds, String msg) {
        supplierView.showAndWait();
        Subscription subscription = service.getSuppliers(new Service.GetSuppliersCallBack() {
            @Override
            public void onSuccess(SupplierResponse supplierResponse) {
                supplierView.deleteSupplierDatabase();
                supplierView.getSuppliers(supplierResponse);
                supplierView.onMessageSuccess(msg);
                supplierView.removeWait();
            }

            @Override
            public void onError(NetworkError networkError) {
                supplierView.onFailure(networkError.getAppErrorMessage());
                supplierView.removeWait();
            }
        }, supplierIds);
        subscriptions.add(subscription);
    }
}
