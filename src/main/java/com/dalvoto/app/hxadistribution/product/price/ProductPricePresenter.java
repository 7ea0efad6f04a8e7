/*
 * Requests product prices through the Service and steers a ProductPriceView around the request.
 * The view is put into its waiting state first. On success the view is cleared, refilled from the
 * response and shown a success message; on error it is shown the network error text. Each
 * request's Subscription is kept in one shared CompositeSubscription.
 */
package com.dalvoto.app.hxadistribution.product.price;

import com.dalvoto.app.hxadistribution.networking.NetworkError;
import com.dalvoto.app.hxadistribution.networking.Service;
import com.dalvoto.app.hxadistribution.product.price.model.ProductPriceResponse;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class ProductPricePresenter {
    private final Service service;
    private final ProductPriceView productPriceView;
    /**
     * Collects the Subscription of every getProductPrices call made through this presenter.
     */
    private final CompositeSubscription subscriptions;


    /**
     * Constructs a {@link ProductPricePresenter}.
     *
     * @param service           Implementation of the {@link Service} to use for making requests.
     * @param productPriceView Implementation of the {@link ProductPriceView}
     */
    public ProductPricePresenter(Service service, ProductPriceView productPriceView) {
        this.service = service;
        this.productPriceView = productPriceView;
        this.subscriptions = new CompositeSubscription();

    }

    /**
     * identity is sent to the Service as the request argument, while msg is never sent and is only
     * shown to the view after a successful load. Both callbacks end with removeWait, so the wait
     * started here ends on either outcome.
     */
    public void getProductPrices(String identity, final String msg){
        productPriceView.showAndWait();
        Subscription subscription = service.getProductPrices(new Service.GetProductPricesCallBack() {
            @Override
            public void onSuccess(ProductPriceResponse productPriceResponse) {
                // The old rows are deleted before the new ones are handed over, so a refresh
                // replaces the list rather than appending to it.
                productPriceView.deleteAllProductPrices();
                productPriceView.getProductPricesList(productPriceResponse);
                productPriceView.onMessageSuccess(msg);
                productPriceView.removeWait();
            }

            @Override
            public void onError(NetworkError networkError) {
                productPriceView.onFailure(networkError.getAppErrorMessage());
                productPriceView.removeWait();
            }
        }, identity);

        subscriptions.add(subscription);
    }
}
