/*
 * Receives the payment of a tapped PaymentAdapter row.
 */
package com.dalvoto.app.hxadistribution.payment.activity;

import com.dalvoto.app.hxadistribution.payment.modal.payment.PaymentItems;

public interface PaymentInterface {
    void onPaymentSelected(PaymentItems paymentItems);
}
