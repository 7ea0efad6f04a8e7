/*
 * Handlers that PersonActivity hands to PersonRecyclerAdapter to open a person's details, an
 * invoice or an invoice return.
 */
package com.dalvoto.app.hxadistribution.person.activity;

import com.dalvoto.app.hxadistribution.person.model.PersonItems;

public interface PersonInterface {
    void onPersonSelected(PersonItems personItem, int position);
    void onCreateInvoice(PersonItems personItem, int position);
    void onCreateInvoiceReturn(PersonItems personItem, int position);
}
