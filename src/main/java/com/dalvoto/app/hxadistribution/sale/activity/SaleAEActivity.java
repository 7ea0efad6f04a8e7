/*
 * Shows the form for creating a new sales order, reusing the inventory entry screen it extends and
 * saving the result as a sale in the local SQLite store. The title and the actual/official flag
 * come from the "is_actual_or_official" intent extra. pushInventoryItem copies the form's getters
 * into one SaleItems record and inserts it locally. makeRequest sends the stored sales through
 * SalePresenter, and addSale writes the server's answer back with updateSale. Both
 * onDataAddedSuccessfully and noConnectivityAvailableResult end the screen with RESULT_OK.
 */
package com.dalvoto.app.hxadistribution.sale.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dalvoto.app.hxadistribution.R;
import com.dalvoto.app.hxadistribution.inventory.activity.InventoryAEActivity;
import com.dalvoto.app.hxadistribution.networking.Service;
import com.dalvoto.app.hxadistribution.sale.SalePresenter;
import com.dalvoto.app.hxadistribution.sale.SaleView;
import com.dalvoto.app.hxadistribution.sale.model.SaleItems;
import com.dalvoto.app.hxadistribution.sale.model.SaleResponse;
import com.dalvoto.app.hxadistribution.util.Preferences;
import com.dalvoto.app.hxadistribution.util.sqlLiteUtil.SQLiteHandler;
import com.zebra.sdk.printer.PrinterLanguage;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SaleAEActivity extends InventoryAEActivity implements SaleView {
    @Inject
    public Service service;
    private SalePresenter salePresenter;
    private SQLiteHandler sqLiteHandler;
    private Preferences preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen before the presenter is built below, because SalePresenter
        // receives the service field and would otherwise get null.
        getDeps().inject(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        String actual;
        // Only the exact value "1" selects the actual wording; any other value gives the official
        // wording. The title is the "new", type and "sales order" strings joined by single spaces.
        if (getIntent().getStringExtra("is_actual_or_official").equals("1")) {
            actual = getString(R.string.actual);
        } else {
            actual = getString(R.string.official);
        }
        getSupportActionBar().setTitle(String.format("%s %s %s", getString(R.string._new), actual, getString(R.string.sales_order)));

        salePresenter = new SalePresenter(service, this);
        sqLiteHandler = new SQLiteHandler(this);

        preferences = new Preferences(this);

        // The parent's cash and cheque sections are hidden on this screen, whatever the parent set
        // them to.
        getmCashFrame().setVisibility(View.GONE);
        getmChequeFrame().setVisibility(View.GONE);
    }

    @Override
    public void noConnectivityAvailableResult() {
        super.noConnectivityAvailableResult();

        // RESULT_OK is returned even without a connection, so the list screen still reloads from
        // the local database and shows the sale saved there.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void pushInventoryItem() {
        SaleResponse saleResponse = new SaleResponse();
        List<SaleItems> saleItemsList = new ArrayList<>();
        SaleItems saleItems = new SaleItems();

        // The sale number is computed by the local database for the current actual/official flag
        // and stored as text.
        saleItems.setSaleNumber(String.valueOf(sqLiteHandler.getSaleNumber(getIsActual())));

        saleItems.setSaleDate(getSelectedDate());

        saleItems.setSaleDueDate(getNewFormattedDueDate());

        saleItems.setSaleCustomerId(getCustomerId());

        saleItems.setSaleCurrencyId(getCurrencyId());

        saleItems.setSaleCurrencyRate(getCurrencyRate());

        saleItems.setSaleCurrencySymbol(getCurrencySymbol());

        // An empty discount field is stored as "0", so the record never carries an empty
        // percentage or value.
        if (!TextUtils.isEmpty(getDiscountPer())) {
            saleItems.setSaleDiscountPercentage(getDiscountPer());
        } else {
            saleItems.setSaleDiscountPercentage("0");
        }

        if (!TextUtils.isEmpty(getDiscountValue())) {
            saleItems.setSaleDiscountValue(getDiscountValue());
        } else {
            saleItems.setSaleDiscountValue("0");
        }

        saleItems.setSaleSubTotal(String.valueOf(getFinalSubTotal()));

        saleItems.setSaleNetTotal(String.valueOf(pref_formatted_total));

        // "1" marks the record as newly created on this device.
        saleItems.setSaleIsNew("1");

        saleItems.setSaleVatTotal(String.valueOf(pref_vat_total));

        saleItems.setProductResponse(getProductResponse());

        saleItems.setIsActual(getIsActual());

        saleItems.setNotes(getNote());

        saleItemsList.add(saleItems);
        // insertSale takes a SaleResponse, so the single record is wrapped in a one-element list.
        saleResponse.setSaleItemsList(saleItemsList);
        sqLiteHandler.insertSale(saleResponse);
    }

    @Override
    public void makeRequest(String baseUrl) {
        SaleResponse saleResponse = new SaleResponse();
        // Every sale the database returns for the true flag with no extra condition is serialised
        // with toString and sent in one request.
        saleResponse.setSaleItemsList(sqLiteHandler.enhancedGetAllSales(true, ""));
        salePresenter.addSales(baseUrl, saleResponse.toString(), false);
    }

    @Override
    public void addSale(SaleResponse saleResponse, boolean b) {
        // The local rows are updated only when the server answer has a sale list; a null response
        // or null list changes nothing.
        if (saleResponse != null && saleResponse.getSaleItemsList() != null) {
            sqLiteHandler.updateSale(saleResponse);
        }
    }

    @Override
    public void onDataAddedSuccessfully() {
        super.onDataAddedSuccessfully();

        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void getSales(SaleResponse saleResponse) {

    }

    @Override
    public void getReturnSales(SaleResponse saleResponse) {

    }

    @Override
    public void onGetSalesSuccessfully() {

    }

    @Override
    public void onPostExecute(Boolean result) {

    }

    @Override
    public Boolean doInBackground() {
        return null;
    }

    @Override
    public byte[] onZebraReadyToPrint(PrinterLanguage printerLanguage) {
        return new byte[0];
    }

    @Override
    public void onMessageSuccess(String message) {

    }

    @Override
    public void onFinishOk(boolean b) {

    }
}
