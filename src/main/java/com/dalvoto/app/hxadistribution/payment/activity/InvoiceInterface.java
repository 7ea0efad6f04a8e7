/*
 * Receives delete taps from InvoiceAdapter rows, with the invoice and its layout position.
 */
package com.dalvoto.app.hxadistribution.payment.activity;

import com.dalvoto.app.hxadistribution.invoice.model.InvoiceItems;

public interface InvoiceInterface {
    void onDeleteInvoice(InvoiceItems invoiceItems, int position);
}
