/*
 * Callbacks that UomPresenter invokes: toggling the wait state, reporting an error, delivering
 * units, showing a success message and clearing stored units.
 */
package com.dalvoto.app.hxadistribution.uom;

import com.dalvoto.app.hxadistribution.uom.modal.UomResponse;

public interface UomView {
    void showAndWait();
    void removeWait();
    void onFailure(String appErrorMessage);
    void getUom(UomResponse response);
    void onMessageSuccess(String msg);
    void onDeleteUomDb();
}
