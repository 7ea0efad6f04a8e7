/*
 * Carries sales and payment totals for the daily sales list and printout; Lombok adds accessors
 * only where a field is annotated.
 */
package com.dalvoto.app.hxadistribution.reports.modal;

import lombok.Getter;
import lombok.Setter;

public class SalesPaymentItem {

    @Getter
    @Setter
    private double invoiceTotalCount;

    @Getter
    @Setter
    private double invoiceNetTotal;

    /**
     * Only a setter is declared, so no getter exists for this total.
     */
    @Setter
    private double cashTotal;

    @Setter
    private double chequeTotal;

    @Getter
    @Setter
    private double paymentTotal;

    private double currencyRate;
}
