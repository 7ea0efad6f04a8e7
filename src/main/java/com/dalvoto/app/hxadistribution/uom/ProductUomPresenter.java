/*
 * Fetches the units of measure for one product and drives a ProductUomView through the result. The
 * view enters a wait state, Service runs the request, and the callback either delivers the
 * response or an error message. Each request's Subscription is collected in one
 * CompositeSubscription.
 */
package com.dalvoto.app.hxadistribution.uom;

import com.dalvoto.app.hxadistribution.networking.NetworkError;
import com.dalvoto.app.hxadistribution.networking.Service;
import com.dalvoto.app.hxadistribution.uom.modal.UomResponse;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class ProductUomPresenter {
    private final Service service;
    private final ProductUomView productUomView;
    private final CompositeSubscription subscriptions;

    public ProductUomPresenter(Service service, ProductUomView productUomView) {
        this.service = service;
        this.productUomView = productUomView;
        this.subscriptions = new CompositeSubscription();
    }

    public void getProductUom(String product_id, final String msg){
        productUomView.showAndWait();

        Subscription subscription = service.getProductUom(new Service.ProductUomCallBack() {
            @Override
            public void onSuccess(UomResponse response) {
                // On success, the view clears its stored product units before it receives the new
                // response, then shows msg. removeWait runs last on both paths, so the wait state
                // ends whether the call succeeds or fails.
                productUomView.onDeleteProductUomDb();
                productUomView.getProductUom(response);
                productUomView.onMessageSuccess(msg);
                productUomView.removeWait();
            }

            @Override
            public void onError(NetworkError networkError) {
                productUomView.onFailure(networkError.getAppErrorMessage());
                productUomView.removeWait();
            }
        }, product_id);
        subscriptions.add(subscription);
    }
}
