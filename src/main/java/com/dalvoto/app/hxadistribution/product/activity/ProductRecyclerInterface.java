/*
 * Callback that the product list adapter invokes with the product whose row was tapped.
 */
package com.dalvoto.app.hxadistribution.product.activity;

import com.dalvoto.app.hxadistribution.product.model.ProductItems;

public interface ProductRecyclerInterface {

    void onProductSelected(ProductItems productItems);
}
