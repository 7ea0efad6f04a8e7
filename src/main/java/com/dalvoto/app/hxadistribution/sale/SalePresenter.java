/*
 * Connects SaleView to Service for fetching and adding sales. Each call shows a wait state, starts
 * the request with a callback, and keeps the returned Subscription. On success the callback gives
 * the SaleResponse to the view and then reports success; on error it passes the network error's
 * app message. Both paths finish with removeWait.
 */
package com.dalvoto.app.hxadistribution.sale;

import com.dalvoto.app.hxadistribution.networking.NetworkError;
import com.dalvoto.app.hxadistribution.networking.Service;
import com.dalvoto.app.hxadistribution.sale.model.SaleResponse;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class SalePresenter {
    private final Service service;

    private final SaleView saleView;

    /**
     * Holds the Subscription of each request started by getSales and addSales.
     */
    private final CompositeSubscription subscriptions;

    public SalePresenter(Service service, SaleView saleView) {
        this.service = service;
        this.saleView = saleView;
        subscriptions = new CompositeSubscription();
    }

    /**
     * url goes to Service.getSales, and msg is shown through onMessageSuccess once the response
     * has reached the view.
     */
    public void getSales(String url,final String msg) {

        saleView.showAndWait();

        Subscription subscription = service.getSales(new Service.AddSaleCallBack() {



            @Override
            public void onSuccess(SaleResponse saleResponse) {

                // The view gets the data before the success and message calls, and the wait state
                // is removed last.
                saleView.getSales(saleResponse);
                saleView.onGetSalesSuccessfully();
                saleView.onMessageSuccess(msg);
                saleView.removeWait();
            }

            @Override
            public void onError(NetworkError networkError) {

                saleView.onFailure(networkError.getAppErrorMessage());
                saleView.removeWait();

            }

        },url);

        subscriptions.add(subscription);

    }

    /**
     * title and platinumPackages are passed on to Service.addSale; isReturn is only handed back to
     * the view with the response.
     */
    public void addSales(final String title, final String platinumPackages,  final boolean isReturn)  {

        saleView.showAndWait();

        Subscription subscription = service.addSale(new Service.AddSaleCallBack() {
            @Override
            public void onSuccess(SaleResponse saleResponse) {

                saleView.addSale(saleResponse,isReturn);
                saleView.onDataAddedSuccessfully();
                saleView.removeWait();
            }

            @Override
            public void onError(NetworkError networkError) {

                saleView.onFailure(networkError.getAppErrorMessage());
                saleView.removeWait();

            }

        },title,platinumPackages);

        subscriptions.add(subscription);

    }

}
