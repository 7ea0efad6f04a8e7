/*
 * Same flow as ProductUomPresenter but for the general unit list: UomView enters a wait state,
 * Service.getUom runs with org_product_id, and the callback delivers the response or an error.
 */
package com.dalvoto.app.hxadistribution.uom;

import com.dalvoto.app.hxadistribution.networking.NetworkError;
import com.dalvoto.app.hxadistribution.networking.Service;
import com.dalvoto.app.hxadistribution.uom.modal.UomResponse;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class UomPresenter {
    private final Service service;
    private final UomView uomView;
    private final CompositeSubscription subscriptions;

    public UomPresenter(Service service, UomView uomView) {
        this.service = service;
        this.uomView = uomView;
        this.subscriptions = new CompositeSubscription();
    }

    public void getUom(String org_product_id, final String msg){
        uomView.showAndWait();

        Subscription subscription = service.getUom(new Service.UomCallBack() {
            @Override
            public void onSuccess(UomResponse response) {
                // Stored units are cleared before the response is delivered. removeWait runs last
                // in both callbacks, so either outcome ends the wait state.
                uomView.onDeleteUomDb();
                uomView.getUom(response);
                uomView.onMessageSuccess(msg);
                uomView.removeWait();
            }

            @Override
            public void onError(NetworkError networkError) {
                uomView.onFailure(networkError.getAppErrorMessage());
                uomView.removeWait();
            }
        }, org_product_id);
        subscriptions.add(subscription);
    }
}
