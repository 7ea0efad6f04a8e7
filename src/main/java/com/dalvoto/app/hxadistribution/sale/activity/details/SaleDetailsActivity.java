/*
 * Shows one saved sale order, read-only, on the inventory details screen it extends. getDetails
 * decodes the sale from the intent extra "sale_json_data" with Gson. It then swaps in the sale's
 * product list from the local SQLite store, looked up by sale id. fillDetails copies the header,
 * totals, notes and products into the inherited views and product list. fillDetails does nothing
 * while saleItems is still null, so getDetails must have run first. The payment frames are hidden,
 * the options menu is left empty and the Zebra print hook returns no bytes.
 */
package com.dalvoto.app.hxadistribution.sale.activity.details;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.google.gson.Gson;
import com.dalvoto.app.hxadistribution.R;
import com.dalvoto.app.hxadistribution.inventory.activity.details.InventoryDetailsActivity;
import com.dalvoto.app.hxadistribution.product.model.ProductItems;
import com.dalvoto.app.hxadistribution.sale.model.SaleItems;
import com.dalvoto.app.hxadistribution.util.GeneralUtil;
import com.dalvoto.app.hxadistribution.util.sqlLiteUtil.SQLiteHandler;
import com.zebra.sdk.printer.PrinterLanguage;

import java.util.Locale;
import java.util.Objects;

public class SaleDetailsActivity extends InventoryDetailsActivity {
    
    private SaleItems saleItems;
    private SQLiteHandler sqLiteHandler;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Made before super.onCreate, which starts the background getDetails that reads it.
        sqLiteHandler = new SQLiteHandler(this);
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle(R.string.sales_order);
        
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    
        getmCashFrame().setVisibility(View.GONE);
        getmChequeFrame().setVisibility(View.GONE);
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything or calling super, so the menu shows no items.
        return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate acts as the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        
        return super.onOptionsItemSelected(item);
    }
    
    @Override
    public void getDetails() {
        if (intent != null) {
            String jsonData = intent.getStringExtra("sale_json_data");
            Gson gson = new Gson();
            saleItems = gson.fromJson(jsonData, SaleItems.class);
            // Whatever "details" the JSON carried is replaced by the copy stored locally under the
            // same sale id.
            saleItems.setProductResponse(sqLiteHandler.getProductResponseSale(saleItems.getSaleId()));
        }
    }
    
    @Override
    public void fillDetails() {
        if (saleItems != null) {
    
            String title = String.format("%s # %s", getString(R.string.sales_order), saleItems.getSaleNumber());
            Objects.requireNonNull(getSupportActionBar()).setTitle(title);
    
            // show number
            mNumberTagView.setText(getString(R.string.sales_order));
            // Locale.ENGLISH keeps the format independent of the device locale; sale number 42
            // gives " # 42", with a leading space after the tag text.
            String numberText = String.format(Locale.ENGLISH, " %s %s", "#", saleItems.getSaleNumber());
            mNumberView.setText(numberText);
    
            // show customer details
            mCustomerView.setText(saleItems.getSaleCustomerName());
    
            // show order details
            mDateView.setText(saleItems.getSaleDate());
            mDueDateView.setText(saleItems.getSaleDueDate());
    
            // show product details
            String currencySymbol = saleItems.getSaleCurrencySymbol();
            if (currencySymbol == null) {
                currencySymbol = "";
            }
            // set product currency symbols
            if (!saleItems.getProductResponse().getData().isEmpty()) {
                saleItems.getProductResponse().getData().get(0).setProductCurrencySymbol(currencySymbol);
            }
            // Null entries in the product list are skipped rather than dereferenced, and each
            // remaining item gets the sale's symbol, or "" when the sale has none.
            for (ProductItems cartItems : saleItems.getProductResponse().getData()) {
                if (cartItems != null) {
                    cartItems.setProductCurrencySymbol(currencySymbol);
                }
            }
            // Subtotal, VAT and net total pass through GeneralUtil.formatStringToNum, while the
            // discount below is shown exactly as stored.
            String subtotalText = String.format(Locale.ENGLISH, "%s %s", currencySymbol, GeneralUtil.formatStringToNum(saleItems.getSaleSubTotal()));
            mSubtotalView.setText(subtotalText);
            // Only the exact string "0" counts as no discount, so "0.00" still takes the first
            // branch and shows the symbol with the stored value.
            if (!saleItems.getSaleDiscountPercentage().equals("0")) {
                String discountText = String.format(Locale.ENGLISH, "%s %s", currencySymbol, saleItems.getSaleDiscountValue());
                mDiscountView.setText(discountText);
            } else {
                mDiscountView.setText("0");
            }
            String tvaText = String.format(Locale.ENGLISH, "%s %s", currencySymbol, GeneralUtil.formatStringToNum(saleItems.getSaleVatTotal()));
            mTotalVatView.setText(tvaText);
            String totalText = String.format(Locale.ENGLISH, "%s %s", currencySymbol, GeneralUtil.formatStringToNum(saleItems.getSaleNetTotal()));
            mTotalView.setText(totalText);
    
            // Items are appended to the inherited list rather than replacing it, so the quantity
            // and adapter refresh below must come after this line.
            products.addAll(saleItems.getProductResponse().getData());
            mNoteArea.setText(saleItems.getNotes());
    
            // The total quantity is computed from the products just added, and the adapter is
            // notified last so the list redraws with the filled data.
            updateQuantityView(getTotalQuantity());
            productDetailsRecyclerAdapter.notifyDataSetChanged();
        }
    }
    
    @Override
    public byte[] onZebraReadyToPrint(PrinterLanguage printerLanguage) {
        return new byte[0];
    }
    
}
