package com.dalvoto.app.hxadistribution.supplier;

import com.dalvoto.app.hxadistribution.supplier.model.SupplierResponse;

/**
 * Callbacks driven by SupplierPresenter; showAndWait and removeWait bracket every request.
 */
public interface SupplierView {

    void getSuppliers(SupplierResponse supplierResponse);

    void deleteSupplierDatabase();

    void onMessageSuccess(String message);

    void onDataAddedSuccessfully();

    void onFailure(String msg);

    void showAndWait();

    void removeWait();
}
