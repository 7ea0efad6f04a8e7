/*
 * Callbacks a sales screen implements so SalePresenter can hand it fetched or added sales, report
 * success or failure, and show or hide a wait state.
 */
package com.dalvoto.app.hxadistribution.sale;

import com.dalvoto.app.hxadistribution.sale.model.SaleResponse;

public interface SaleView {

    void getSales(SaleResponse saleResponse);

    void getReturnSales(SaleResponse saleResponse);

    void onGetSalesSuccessfully();
    void addSale(SaleResponse response, boolean isReturn);
    void onDataAddedSuccessfully();
    void onFailure(String appErrorMessage);
    void showAndWait();
    void removeWait();

    void onMessageSuccess(String message);
}
