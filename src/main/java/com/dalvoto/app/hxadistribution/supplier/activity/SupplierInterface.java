/*
 * Row actions that ask to start an invoice or a return for a supplier at a list position.
 */
package com.dalvoto.app.hxadistribution.supplier.activity;

import com.dalvoto.app.hxadistribution.supplier.model.SupplierItems;

public interface SupplierInterface {
    void onCreateInvoice(SupplierItems supplierItems, int position);
    void onCreateInvoiceReturn(SupplierItems supplierItems, int position);
}
