/*
 * Callback a payment list row uses to request deletion of its item at a position.
 */
package com.dalvoto.app.hxadistribution.payment.activity.paymentmethod;

import com.dalvoto.app.hxadistribution.payment.modal.details.PaymentDetailItems;

public interface PaymentMethodInterface {
    void onPaymentMethodDelete(int pos, PaymentDetailItems paymentDetailItems);
}
