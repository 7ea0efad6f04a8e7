/*
 * Callback through which the sale list reports the sale row the user tapped.
 */
package com.dalvoto.app.hxadistribution.sale.activity;

import com.dalvoto.app.hxadistribution.sale.model.SaleItems;

public interface SaleRecyclerInterface {

    void onItemSelected(final SaleItems sale);
}
