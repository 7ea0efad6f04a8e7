/*
 * Fetches product categories for a sale organization through Service and passes the outcome to a
 * CategoryView. getCategory first puts the view into its waiting state. On success the view clears
 * its stored categories, receives the new response and the caller's message, and leaves the
 * waiting state. On error it gets the app error message and also leaves the waiting state. Each
 * request's Subscription is collected in one CompositeSubscription owned by the presenter.
 */
package com.dalvoto.app.hxadistribution.product.activity;

import com.dalvoto.app.hxadistribution.networking.NetworkError;
import com.dalvoto.app.hxadistribution.networking.Service;
import com.dalvoto.app.hxadistribution.product.CategoryView;
import com.dalvoto.app.hxadistribution.product.model.CategoryResponse;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class CategoryPresenter {
    private final Service service;
    private final CompositeSubscription subscriptions;
    private final CategoryView categoryView;

    public CategoryPresenter(Service service, CategoryView categoryView) {
        this.service = service;
        this.categoryView = categoryView;
        this.subscriptions = new CompositeSubscription();
    }

    public void getCategory(final String saleOrgId,final String msg) {
        categoryView.showAndWait();
        Subscription subscription = service.getCategory(new Service.GetCategoryCallBack() {
            @Override
            public void onSuccess(CategoryResponse categoryResponse) {
                // Clearing runs before the response is handed over, so the view's deletion cannot
                // touch anything getCategory does with the new data.
                categoryView.deleteCategoryDatabase();
                categoryView.getCategory(categoryResponse);
                categoryView.onMessageSuccess(msg);
                categoryView.removeWait();
                Timber.d("Finished Category ::::::::");
            }

            @Override
            public void onError(NetworkError networkError) {
                categoryView.onFailure(networkError.getAppErrorMessage());
                // removeWait is called on both paths, so the wait shown by showAndWait ends
                // whether the request succeeds or fails.
                categoryView.removeWait();
            }
        }, saleOrgId);
        subscriptions.add(subscription);
    }

}
