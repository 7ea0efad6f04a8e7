/*
 * Callback for a tap on a payment-invoice row, giving its position and item.
 */
package com.dalvoto.app.hxadistribution.invoice.dialog;

import com.dalvoto.app.hxadistribution.invoice.model.InvoiceItems;

public interface PaymentInvoiceInterface {
    void onSelectedItem(int position, InvoiceItems items);
}
