/*
 * Shows one damage entry and its product lines. onCreate binds the views and calls
 * prepareRecycler, which builds an empty product list and its adapter before it starts
 * GenerateItemsAsync with this activity. doInBackground decodes the entry from the launching
 * intent's JSON extra and replaces its product details with the ones SQLiteHandler returns for its
 * id. onPostExecute then writes the header fields and appends those products to the shared list.
 * fillDetails needs the list and adapter to exist already, and the order inside prepareRecycler
 * makes sure they do.
 */
package com.dalvoto.app.hxadistribution.damage.activity.details;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.dalvoto.app.hxadistribution.R;
import com.dalvoto.app.hxadistribution.base.BaseActivity;
import com.dalvoto.app.hxadistribution.damage.modal.DamageItems;
import com.dalvoto.app.hxadistribution.product.model.ProductItems;
import com.dalvoto.app.hxadistribution.util.GenerateItemsAsync;
import com.dalvoto.app.hxadistribution.util.sqlLiteUtil.SQLiteHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DamageDetailsActivity extends BaseActivity {

    @BindView(R.id.product_list)
    public RecyclerView mListView;
    @BindView(R.id.request_number)
    public TextView mRequestNumberView;
    @BindView(R.id.request_customer)
    public TextView mCustomerView;
    @BindView(R.id.request_date)
    public TextView mRequestDateView;

    /**
     * This is the same list object the adapter was given, so rows appear by appending here and
     * then notifying the adapter.
     */
    private List<ProductItems> products;
    private SQLiteHandler sqLiteHandler;
    private DamageDetailsProductsAdapter damageDetailsProductsAdapter;

    /**
     * Set by getDetails and read by onPostExecute; when no intent is present it stays null, and
     * fillDetails then leaves the screen empty.
     */
    private DamageItems damageItems;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_damage_detail);
        // A view binding helper utility method.
        ButterKnife.bind(DamageDetailsActivity.this);

        getSupportActionBar().setTitle(R.string.details);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        sqLiteHandler = new SQLiteHandler(DamageDetailsActivity.this);

        prepareRecycler();

    }

    @Override
    public Boolean doInBackground() {
        getDetails();
        // onPostExecute ignores this value and reads the damageItems field instead.
        return null;
    }

    @Override
    public void onPostExecute(Boolean variable) {
        fillDetails(damageItems);
    }

    private void getDetails() {
        Intent intent = getIntent();
        if (intent != null) {
            String json = intent.getStringExtra("damage_json_data");

            DamageItems damageItems = new Gson().fromJson(json, DamageItems.class);
            this.damageItems = damageItems;

            // The details decoded from JSON are overwritten by the products stored locally for
            // this damage id.
            damageItems.setDamageProductResponse(sqLiteHandler.getProductResponseForDamage(damageItems.getDamageId()));
        }
    }


    private void fillDetails(DamageItems damageItems) {
        if (damageItems != null) {

            // With damage number D12 the header reads " # D12", with a leading space.
            String requestNo = String.format(Locale.ENGLISH," %s %s", "#", damageItems.getDamageNumber());
            mRequestNumberView.setText(requestNo);

            mCustomerView.setText(damageItems.getDamageCustomerName());
            mRequestDateView.setText(damageItems.getDamageDate());

            // Rows are appended to whatever the list already holds, and notifyDataSetChanged then
            // redraws every row.
            products.addAll(damageItems.getDamageProductResponse().getData());

            damageDetailsProductsAdapter.notifyDataSetChanged();
        }
    }


    private void prepareRecycler() {
        products = new ArrayList<>();

        damageDetailsProductsAdapter = new DamageDetailsProductsAdapter(products);
        mListView.setLayoutManager(new LinearLayoutManager(this));
        mListView.setHasFixedSize(true);
        mListView.setNestedScrollingEnabled(false);
        mListView.setItemAnimator(new DefaultItemAnimator());
        mListView.setAdapter(damageDetailsProductsAdapter);

        new GenerateItemsAsync(this).execute();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The up arrow enabled in onCreate behaves like the back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
