/*
 * Callbacks InvoicePresenter uses to pass invoice data, wait-indicator state and result messages
 * to the screen that implements them.
 */
package com.dalvoto.app.hxadistribution.invoice;

import com.dalvoto.app.hxadistribution.invoice.model.InvoiceResponse;

public interface InvoiceView {
     void getInvoices(InvoiceResponse invoiceResponse);
     void getReturnInvoices(InvoiceResponse invoiceResponse);
     void addInvoice(InvoiceResponse invoiceResponse, boolean isReturn, boolean isPurchase);
     void onGetInvoicesSuccessfully();
     void showAndWait();
     void removeWait();
     void onFailure(String appErrorMessage);
     void onMessageSuccess(String message);
     void onDataAddedSuccessfully();
}
