/*
 * Callback contract with two hooks: one receives a ProductItems to add, the other receives a
 * quantity as text.
 */
package com.dalvoto.app.hxadistribution.product.interfaces;

import com.dalvoto.app.hxadistribution.product.model.ProductItems;

public interface ProductAddInterface {
    void onAddProduct(ProductItems productitem);

    void setQuantityValue(String quantity);
}
