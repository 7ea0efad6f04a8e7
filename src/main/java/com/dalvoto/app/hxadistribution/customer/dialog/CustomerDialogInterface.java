/*
 * Callback invoked with the customer a user picks from the dialog list.
 */
package com.dalvoto.app.hxadistribution.customer.dialog;

import com.dalvoto.app.hxadistribution.customer.model.CustomerItems;

public interface CustomerDialogInterface {
    void onCustomerSelect(CustomerItems customerItems);
}
