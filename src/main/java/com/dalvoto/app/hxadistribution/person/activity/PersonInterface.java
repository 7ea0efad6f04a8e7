package com.dalvoto.app.hxadistribution.person.activity;

import com.dalvoto.app.hxadistribution.person.model.PersonItems;

/**
 * Actions offered for one person in the list: open details, start an invoice, or start a return.
 */
public interface PersonInterface {
    void onPersonSelected(PersonItems Person_item, int position);
    void onCreateInvoice(PersonItems Person_item, int position);
    void onCreateInvoiceReturn(PersonItems Person_item, int position);
}
