/*
 * Callback fired with the currency item whose row was tapped in CurrencyRecyclerAdapter.
 */
package com.dalvoto.app.hxadistribution.currency.dialog;

import com.dalvoto.app.hxadistribution.currency.model.CurrencyItems;

public interface CurrencyInterface {
    void onCurrencySelected(CurrencyItems currencyItems);
}
