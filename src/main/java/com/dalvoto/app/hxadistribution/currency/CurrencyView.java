/*
 * Callbacks CurrencyPresenter drives: wait state on and off, clear then deliver currencies, and
 * success or failure messages.
 */
package com.dalvoto.app.hxadistribution.currency;

import com.dalvoto.app.hxadistribution.currency.model.CurrencyResponse;

public interface CurrencyView {
    void getCurrencies(CurrencyResponse currencyResponse);
    void showAndWait();
    void removeWait();
    void onFailure(String msg);
    void deleteAllCurrencies();
    void onMessageSuccess(String msg);
}
