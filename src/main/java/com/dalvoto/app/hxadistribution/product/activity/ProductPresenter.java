/*
 * Fetches products for a sale organization through Service and passes the outcome to a
 * ProductView. getProducts first shows the view's waiting state. On success the view clears its
 * stored products, receives the new response and the caller's message, and leaves the waiting
 * state. On error it gets the app error message and leaves the waiting state. Every request's
 * Subscription is kept in one CompositeSubscription created with the presenter.
 */
package com.dalvoto.app.hxadistribution.product.activity;

import com.dalvoto.app.hxadistribution.networking.NetworkError;
import com.dalvoto.app.hxadistribution.networking.Service;
import com.dalvoto.app.hxadistribution.product.ProductView;
import com.dalvoto.app.hxadistribution.product.model.ProductResponse;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class ProductPresenter {
    private final Service service;
    private final ProductView productView;
    private final CompositeSubscription subscriptions;

    public ProductPresenter(Service service, ProductView productView) {
        this.service = service;
        this.productView = productView;
        this.subscriptions = new CompositeSubscription();
    }

    public void getProducts(final String saleOrgId,final String msg) {
        productView.showAndWait();
        Subscription subscription = service.getProducts(new Service.GetProductsCallBack() {
            @Override
            public void onSuccess(ProductResponse productResponse) {
                // Deletion comes before getProducts, so clearing the stored products cannot affect
                // the new response's handling.
                productView.deleteProductDatabase();
                productView.getProducts(productResponse);
                productView.onMessageSuccess(msg);
                productView.removeWait();
                Timber.d("Finished Products ::::::::");
            }

            @Override
            public void onError(NetworkError networkError) {
                productView.onFailure(networkError.getAppErrorMessage());
                // Both paths call removeWait, so the wait started by showAndWait always ends.
                productView.removeWait();
            }

        }, saleOrgId);
        subscriptions.add(subscription);
    }
}
