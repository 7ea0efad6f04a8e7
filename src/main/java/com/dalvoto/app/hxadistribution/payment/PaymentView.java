/*
 * Callbacks a payment screen implements to show or remove a wait state, report failure, success or
 * a message, and receive PaymentResponse results.
 */
package com.dalvoto.app.hxadistribution.payment;

import com.dalvoto.app.hxadistribution.payment.modal.payment.PaymentResponse;

public interface PaymentView {
    void showAndWait();

    void removeWait();

    void onFailure(String msg);

    void onSuccess();

    void deletePaymentAcctDatabase();

    void getPayments(PaymentResponse paymentResponse);

    void getPaymentAccount(PaymentResponse paymentResponse);

    void onPaymentSuccess(PaymentResponse paymentResponse);
    void onMessageSuccess(String msg);
}
