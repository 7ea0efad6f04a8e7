/*
 * Callback fired with the supplier a user taps in the picker list.
 */
package com.dalvoto.app.hxadistribution.supplier.dialog;

import com.dalvoto.app.hxadistribution.supplier.model.SupplierItems;

public interface SupplierDialogInterface {
    void onSupplierSelect(SupplierItems supplierItems);
}
