/*
 * Callbacks that CustomerPresenter drives around each request: showing and removing the wait,
 * handling downloaded or added customers, a delete hook, and outcome messages.
 */
package com.dalvoto.app.hxadistribution.customer;

import com.dalvoto.app.hxadistribution.customer.model.CustomerResponse;

public interface CustomerView {

    void getCustomers(CustomerResponse customerResponse);

    void addCustomer(CustomerResponse customerResponse);

    void deleteCustomerDatabase();

    void onMessageSuccess(String message);

    void onDataAddedSuccessfully();

    void onFailure(String msg);

    void showAndWait();

    void removeWait();
}
