/*
 * Callback contract for changing one ProductItems: removal with an int quantity, a new discount or
 * edited price given as text alongside an int, and a related quantity with a product name.
 */
package com.dalvoto.app.hxadistribution.product.interfaces;

import com.dalvoto.app.hxadistribution.product.model.ProductItems;

public interface ProductDeleteInterface {
    void onProductDelete(ProductItems productItems, int quantity);

    void onProductDiscount(ProductItems productItems, int i, String newDiscount);

    void onProductEditPrice(ProductItems productItems, int i, String newEditedPrice);

    void onProductRelatedQty(ProductItems item, int relatedQty,String productName);
}
