/*
 * Connects a payment screen to the network service for three requests: loading payment accounts,
 * loading payments and adding a payment. Each call shows a wait state on the view and passes the
 * JSON body to the service with a callback. On success the callback hands the response to the view
 * and then clears the wait; on error it shows the error's app message and clears the wait. The
 * subscriptions the service returns are collected in one CompositeSubscription shared by all three
 * calls.
 */
package com.dalvoto.app.hxadistribution.payment;

import com.dalvoto.app.hxadistribution.networking.NetworkError;
import com.dalvoto.app.hxadistribution.networking.Service;
import com.dalvoto.app.hxadistribution.payment.modal.payment.PaymentResponse;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class PaymentPresenter {
    private final PaymentView paymentView;
    private final Service service;
    /**
     * Collects every subscription this presenter starts so they can be handled together; it is
     * created once in the constructor and never replaced.
     */
    private final CompositeSubscription subscriptions;

    public PaymentPresenter(Service apiService, PaymentView paymentView) {
        this.service = apiService;
        this.paymentView = paymentView;
        subscriptions = new CompositeSubscription();
    }

    public void getPaymentAccount(final String json, final String msg) {
        //call interface
        paymentView.showAndWait();
        final Subscription subscription = service.getPaymentAccount(new Service.GetPaymentAccountCallBack() {
                                                                        @Override
                                                                        public void onSuccess(PaymentResponse paymentResponse) {
                                                                            // deletePaymentAcctDatabase is called before the
                                                                            // response is passed to the view, and removeWait
                                                                            // comes last, so the wait ends only after the view
                                                                            // has handled the result.
                                                                            paymentView.deletePaymentAcctDatabase();
                                                                            paymentView.getPaymentAccount(paymentResponse);
                                                                            paymentView.onMessageSuccess(msg);
                                                                            paymentView.removeWait();
                                                                        }


                                                                        @Override
                                                                        public void onError(NetworkError networkError) {
                                                                            // Each error path also ends the wait, so a failed
                                                                            // request does not leave the wait state showing.
                                                                            paymentView.onFailure(networkError.getAppErrorMessage());
                                                                            paymentView.removeWait();
                                                                        }

                                                                    }

                , json);

        subscriptions.add(subscription);
    }

    public void getPayment(final String json, final String msg) {
        //call interface
        paymentView.showAndWait();
        final Subscription subscription = service.getPayment(new Service.PaymentCallBack() {
                                                                 @Override
                                                                 public void onSuccess(PaymentResponse paymentResponse) {
                                                                     paymentView.getPayments(paymentResponse);
                                                                     paymentView.onMessageSuccess(msg);
                                                                     paymentView.removeWait();
                                                                 }

                                                                 @Override
                                                                 public void onError(NetworkError networkError) {
                                                                     paymentView.onFailure(networkError.getAppErrorMessage());
                                                                     paymentView.removeWait();
                                                                 }
                                                             }
                , json);
        subscriptions.add(subscription);
    }

    public void addPayment(String json, String msg) {
        //call interface
        paymentView.showAndWait();
        // Unlike the two loaders, this call passes msg to the service rather than to
        // onMessageSuccess, and it reports success through onPaymentSuccess followed by onSuccess.
        Subscription subscription = service.addPayment(new Service.PaymentCallBack() {
                                                           @Override
                                                           public void onSuccess(PaymentResponse paymentResponse) {
                                                               paymentView.onPaymentSuccess(paymentResponse);
                                                               paymentView.onSuccess();
                                                               paymentView.removeWait();

                                                           }

                                                           @Override
                                                           public void onError(NetworkError networkError) {
                                                               paymentView.onFailure(networkError.getAppErrorMessage());
                                                               paymentView.removeWait();
                                                           }
                                                       }
                , json, msg);

        //add request to the CompositeSubscription
        subscriptions.add(subscription);
    }
}
