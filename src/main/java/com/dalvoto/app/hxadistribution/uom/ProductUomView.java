/*
 * Callbacks that ProductUomPresenter calls on the screen: wait state on and off, error text,
 * fetched response, success message and clearing stored units.
 */
package com.dalvoto.app.hxadistribution.uom;

import com.dalvoto.app.hxadistribution.uom.modal.UomResponse;

public interface ProductUomView {
    void showAndWait();
    void removeWait();
    void onFailure(String appErrorMessage);
    void getProductUom(UomResponse response);
    void onMessageSuccess(String msg);
    void onDeleteProductUomDb();
}
