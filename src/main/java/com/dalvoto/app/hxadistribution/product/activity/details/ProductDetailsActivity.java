/*
 * Decodes one product from the intent's JSON with Gson. It writes the name, code, price with
 * currency symbol, quantity and unit into five bound text views. onCreate does every step in
 * order: layout, binding, action bar, decoding, filling. The background hooks from BaseActivity do
 * nothing, and the up arrow goes back.
 */
package com.dalvoto.app.hxadistribution.product.activity.details;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.dalvoto.app.hxadistribution.R;
import com.dalvoto.app.hxadistribution.base.BaseActivity;
import com.dalvoto.app.hxadistribution.product.activity.ProductListingActivity;
import com.dalvoto.app.hxadistribution.product.model.ProductItems;
import com.dalvoto.app.hxadistribution.util.GeneralUtil;

import java.util.Locale;
import java.util.Objects;

/**
 * Shows one product, decoded from the JSON extra that ProductListingActivity puts under
 * PRODUCT_JSON_DATA. Read-only.
 */
public class ProductDetailsActivity extends BaseActivity {

    @BindView(R.id.product_name)
    public TextView mProductNameView;
    @BindView(R.id.product_barcode)
    public TextView mProductBarcodeView;
    @BindView(R.id.product_price)
    public TextView mProductPriceView;
    @BindView(R.id.product_quantity)
    public TextView mProductQuantityView;
    @BindView(R.id.product_uom)
    public TextView mProductUomView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_details);
        // Binding must come after setContentView, since it looks up views in that layout.
        ButterKnife.bind(this);

        // requireNonNull throws if the theme has no action bar; the unchecked call on the next
        // line relies on it.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.details);

        Intent intent = getIntent();
        if (intent != null) {
            // Gson throws if the extra is present but not valid JSON for ProductItems.
            ProductItems productItems = new Gson().fromJson(intent.getStringExtra(ProductListingActivity.PRODUCT_JSON_DATA), ProductItems.class);
            // No extra gives a null item and an empty screen.
            if (productItems != null) {
                fillDetails(productItems);
            }
        }
    }

    /**
     * Expects a non-null product; onCreate checks for null before calling.
     */
    private void fillDetails(ProductItems productItems) {
        mProductNameView.setText(productItems.getProductName());
        mProductBarcodeView.setText(productItems.getProductCode());
        // Same form as the list row, e.g. "$ 1,250.000".
        mProductPriceView.setText(String.format(Locale.ENGLISH, "%s %s", productItems.getProductCurrencySymbol(),
                GeneralUtil.formatStringToNum(productItems.getProductPrice())));
        mProductQuantityView.setText(productItems.getProductQuantity());
        mProductUomView.setText(productItems.getUomName());
    }

    /**
     * Nothing is loaded in the background; the product comes whole in the intent.
     */
    @Nullable
    @Override
    public Boolean doInBackground() {
        return null;
    }

    /**
     * Nothing to finish, as doInBackground does no work.
     */
    @Override
    public void onPostExecute(@Nullable Boolean aBoolean) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow acts like back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
