/*
 * Callbacks a screen implements so the presenter can show a waiting state, replace the price list
 * and report success or failure text.
 */
package com.dalvoto.app.hxadistribution.product.price;

import com.dalvoto.app.hxadistribution.product.price.model.ProductPriceResponse;

public interface ProductPriceView {
    void getProductPricesList(ProductPriceResponse productPriceList);

    void onFailure(String appErrorMessage);

    void showAndWait();

    void removeWait();


    void onMessageSuccess(String message);

    void deleteAllProductPrices();
}
