/*
 * Callbacks the category-loading flow calls on its screen: wait state, clearing stored categories,
 * delivering a response, and failure or success messages.
 */
package com.dalvoto.app.hxadistribution.product;

import com.dalvoto.app.hxadistribution.product.model.CategoryResponse;

public interface CategoryView {
    void showAndWait();

    void removeWait();

    void deleteCategoryDatabase();

    void getCategory(CategoryResponse response);

    void onFailure(String failedMessage);

    void onMessageSuccess(String message);
}
