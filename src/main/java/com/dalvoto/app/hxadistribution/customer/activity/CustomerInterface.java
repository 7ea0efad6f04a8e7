package com.dalvoto.app.hxadistribution.customer.activity;

import com.dalvoto.app.hxadistribution.customer.model.CustomerItems;

/**
 * Row actions for the customer list. CustomerActivity has one implementation per isActual mode,
 * and neither uses position. Each action forwards the customer as JSON to the screen it opens.
 */
public interface CustomerInterface {
    /**
     * Called when a customer item has been selected from the list
     *
     * @param customerItem the selected customer
     */
    void onCustomerSelected(CustomerItems customerItem, int position);

    /**
     * Called when an invoice is to be created for a customer
     *
     * @param customerItem the customer the invoice is for
     */
    void onCreateInvoice(CustomerItems customerItem, int position);

    /**
     * Called when an invoice return is to be created for a customer
     *
     * @param customerItem the customer the invoice return is for
     */
    void onCreateInvoiceReturn(CustomerItems customerItem, int position);

    /**
     * Called when a payment is to be created for a customer
     *
     * @param customerItem the customer the payment is for
     */
    void onCreatePayment(CustomerItems customerItem, int position);

    /**
     * Called when a sale is to be created for a customer
     *
     * @param customerItem the customer the sale is for
     */
    void onCreateSale(CustomerItems customerItem, int position);
}
