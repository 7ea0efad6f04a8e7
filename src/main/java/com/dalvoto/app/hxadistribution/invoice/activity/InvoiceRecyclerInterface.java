/*
 * One-method callback that receives the selected InvoiceItems, so it can be written as a lambda.
 */
package com.dalvoto.app.hxadistribution.invoice.activity;

import com.dalvoto.app.hxadistribution.invoice.model.InvoiceItems;

public interface InvoiceRecyclerInterface {
    void onItemSelected(InvoiceItems invoiceItems);
}
