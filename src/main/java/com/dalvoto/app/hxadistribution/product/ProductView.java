/*
 * Callbacks that product-loading code uses to show or clear waiting, report failure or success
 * messages, deliver products and request database removal.
 */
package com.dalvoto.app.hxadistribution.product;

import com.dalvoto.app.hxadistribution.product.model.ProductResponse;

public interface ProductView {
    void showAndWait();
    void removeWait();
    void onFailure(String message);
    void onMessageSuccess(String message);
    void getProducts(ProductResponse productResponse);
    void deleteProductDatabase();
}
