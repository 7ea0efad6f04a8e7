/*
 * Connects damage screens to the network service: each call puts the view into a wait state,
 * starts a Service request and routes the result to the view before removing the wait. Every
 * request's Subscription is added to one CompositeSubscription owned by the presenter.
 */
package com.dalvoto.app.hxadistribution.damage;

import com.dalvoto.app.hxadistribution.damage.modal.DamageResponse;
import com.dalvoto.app.hxadistribution.networking.NetworkError;
import com.dalvoto.app.hxadistribution.networking.Service;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class DamagePresenter {

    private final CompositeSubscription subscriptions;

    private final Service service;
    private final DamageView damageView;

    public DamagePresenter(Service service, DamageView damageView) {
        this.service = service;
        this.damageView = damageView;
        this.subscriptions = new CompositeSubscription();
    }

    /**
     * Fetches damages for searchId; on success the view gets the data first, then flag through
     * onMessageSuccess, and the wait state is removed last.
     */
    public void getDamages(String searchId, String flag) {
        damageView.showAndWait();

        Subscription subscription = service.getDamage(new Service.DamageCallBack() {
            @Override
            public void onSuccess(DamageResponse damageResponse) {
                damageView.getDamages(damageResponse);
                damageView.onMessageSuccess(flag);
                damageView.removeWait();
            }

            @Override
            public void onError(NetworkError networkError) {
                // Both error paths show the network error's app message and still remove the wait
                // state.
                damageView.onFailure(networkError.getAppErrorMessage());
                damageView.removeWait();
            }
        }, searchId);

        subscriptions.add(subscription);
    }

    /**
     * Posts a damage, passing url and s unchanged to Service.addDamage; on success the view gets
     * onDamageSuccess with the response, then onSuccess, before the wait ends.
     */
    public void addDamage(String url, String s) {
        damageView.showAndWait();

        Subscription subscription = service.addDamage(new Service.DamageCallBack() {
            @Override
            public void onSuccess(DamageResponse damageResponse) {
                damageView.onDamageSuccess(damageResponse);
                damageView.onSuccess();
                damageView.removeWait();
            }

            @Override
            public void onError(NetworkError networkError) {
                damageView.onFailure(networkError.getAppErrorMessage());
                damageView.removeWait();
            }
        }, url, s);

        subscriptions.add(subscription);
    }

}
