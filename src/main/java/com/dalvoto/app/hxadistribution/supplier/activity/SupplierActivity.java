/*
 * Lists suppliers from the local SQLite store and lets the user start a purchase invoice or a
 * purchase return for one of them. prepareRecycler chooses one of two SupplierInterface listeners
 * from the "is_actual_or_official" extra, attaches the adapter to an empty list, and starts
 * GenerateItemsAsync with this activity. doInBackground replaces supplierItemList with the stored
 * suppliers. onPostExecute then passes that list to the adapter, hides the progress bar and shows
 * the count. Search builds a new filtered list on each keystroke and leaves supplierItemList as it
 * was loaded.
 */
package com.dalvoto.app.hxadistribution.supplier.activity;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.dalvoto.app.hxadistribution.invoice.activity.InvoiceActivity;
import com.dalvoto.app.hxadistribution.R;
import com.dalvoto.app.hxadistribution.base.BaseActivity;
import com.dalvoto.app.hxadistribution.invoice.activity.InvoiceAEActivity;
import com.dalvoto.app.hxadistribution.supplier.model.SupplierItems;
import com.dalvoto.app.hxadistribution.util.AppPermissionHandler;
import com.dalvoto.app.hxadistribution.util.GenerateItemsAsync;
import com.dalvoto.app.hxadistribution.util.sqlLiteUtil.SQLiteHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SupplierActivity extends BaseActivity {
    /**
     * Key for a supplier passed as JSON. SupplierDetailsActivity reads the same key string when it
     * parses its extra.
     */
    public static final String SUPPLIER_JSON_DATA = "json_date";
    /**
     * Key under which both listeners put the chosen supplier, as Gson JSON, for InvoiceAEActivity.
     */
    public static final String INVOICE_SUPPLIER_DATA = "supplier_invoice_data";

    @BindView(R.id.supplier_list) public RecyclerView mListView;
    @BindView(R.id.progressBar) public ProgressBar mProgressBarView;

    private SQLiteHandler sqLiteHandler;
    private SupplierRecyclerAdapter supplierRecyclerAdapter;
    /**
     * Holds the full list as last loaded, and search always filters from it. It starts empty in
     * prepareRecycler until doInBackground replaces it.
     */
    private List<SupplierItems> supplierItemList;
    /**
     * The value "0" selects officialSupplierInterface. It is also forwarded unchanged to
     * InvoiceAEActivity.
     */
    private String isActual;
    private AppPermissionHandler appPermissionHandler;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supplier);
        ButterKnife.bind(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.supplier);

        // Must exist before doInBackground runs, because that method reads through it.
        sqLiteHandler = new SQLiteHandler(this);

        prepareRecycler();
    }

    @Override
    public Boolean doInBackground() {
        // Assigns a new list instead of filling the adapter's, so the adapter sees it only once
        // onPostExecute calls setList.
        supplierItemList = sqLiteHandler.enhancedGetAllSuppliers();
        return true;
    }

    @Override
    public void onPostExecute(final Boolean success) {
        // doInBackground always returns true, so this branch runs after every load.
        if (success) {
            supplierRecyclerAdapter.setList(supplierItemList);
            mProgressBarView.setVisibility(View.GONE);
            ActionBar supportActionBar = getSupportActionBar();
            // Counts the full list, so 12 stored suppliers give "12 items". Later searches leave
            // the subtitle unchanged.
            Objects.requireNonNull(supportActionBar).setSubtitle(supplierItemList.size() + " items");
        }
    }

    private void prepareRecycler() {
        mProgressBarView.setVisibility(View.VISIBLE);

        supplierItemList = new ArrayList<>();

        isActual = getIntent().getStringExtra("is_actual_or_official");

        // Any value other than "0" selects actualSupplierInterface.
        if (isActual.equals("0")) {
            supplierRecyclerAdapter = new SupplierRecyclerAdapter(this, supplierItemList, officialSupplierInterface);
        } else {
            supplierRecyclerAdapter = new SupplierRecyclerAdapter(this, supplierItemList, actualSupplierInterface);
        }

        supplierRecyclerAdapter.setIsActual(isActual);
        mListView.setLayoutManager(new LinearLayoutManager(this));
        mListView.setHasFixedSize(true);
        mListView.setItemAnimator(new DefaultItemAnimator());
        mListView.setAdapter(supplierRecyclerAdapter);

        // Started last, once the adapter is attached and the progress bar is showing.
        new GenerateItemsAsync(this).execute();
    }

    private void prepareSearchView(MenuItem item) {
        SearchView searchView = (SearchView) item.getActionView();

        SearchManager searchManager = (SearchManager) this.getSystemService(Context.SEARCH_SERVICE);
        searchView.setSearchableInfo(searchManager != null ? searchManager.getSearchableInfo(this.getComponentName()) : null);

        final MenuItem searchItem = item;
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting clears the text, closes the box and collapses the item. Returning
                // false leaves the submit to SearchView's default handling.
                searchView.setQuery("", false);
                searchView.setIconified(true);
                searchItem.collapseActionView();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // Filters the full supplierItemList each time, so deleting characters widens the
                // result again. Matching is a case-insensitive substring test: query "AB" keeps a
                // supplier named "Cabinet", and an empty query keeps every supplier.
                List<SupplierItems> supplierItemList1 = new ArrayList<>();
                for (SupplierItems supplierItems : supplierItemList) {
                    if (supplierItems.getName().toLowerCase().contains(query.toLowerCase())) {
                        supplierItemList1.add(supplierItems);
                    }
                }
                supplierRecyclerAdapter.setList(supplierItemList1);
                return true;
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // The menu resource is shared with other screens, and every item except search is hidden
        // here.
        getMenuInflater().inflate(R.menu.customise_menu, menu);
        final MenuItem addCustomer =  menu.findItem(R.id.add_customer);
        final MenuItem isSync =  menu.findItem(R.id.is_sync);
        final MenuItem filterDate =  menu.findItem(R.id.filter_date);
        final MenuItem type =  menu.findItem(R.id.invoice_type);

        addCustomer.setVisible(false);
        isSync.setVisible(false);

        final MenuItem item =  menu.findItem(R.id.search);
        filterDate.setVisible(false);
        type.setVisible(false);

        // Search is wired only when the menu holds a search item.
        if (item != null) {
            prepareSearchView(item);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // The up arrow enabled in onCreate acts like back.
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Used when isActual is "0". Each callback sends the supplier as JSON, forwards isActual and
     * sets "is_purchase_invoice" to "1". It sets IS_RETURN_OR_INVOICE to 0 for an invoice or 1 for
     * a return.
     */
    public final SupplierInterface officialSupplierInterface = new SupplierInterface() {
        @Override
        public void onCreateInvoice(SupplierItems event, int position) {
            Intent intent = new Intent(SupplierActivity.this, InvoiceAEActivity.class);
            intent.putExtra(INVOICE_SUPPLIER_DATA, new Gson().toJson(event));
            intent.putExtra("is_actual_or_official", isActual);
            intent.putExtra("IS_RETURN_OR_INVOICE", 0);
            intent.putExtra("is_purchase_invoice", "1");
            // Plain invoices are started without awaiting a result.
            startActivity(intent);
        }

        @Override
        public void onCreateInvoiceReturn(SupplierItems event, int position) {
            Intent intent = new Intent(SupplierActivity.this, InvoiceAEActivity.class);
            intent.putExtra(INVOICE_SUPPLIER_DATA, new Gson().toJson(event));
            intent.putExtra("is_actual_or_official", isActual);
            intent.putExtra("IS_RETURN_OR_INVOICE", 1);
            intent.putExtra("is_purchase_invoice", "1");
            // Only returns are started for a result, with INVOICE_REFRESH_CODE.
            startActivityForResult(intent, InvoiceActivity.INVOICE_REFRESH_CODE);
        }
    };

    /**
     * Used for every isActual other than "0". It sets the same extras as
     * officialSupplierInterface, so InvoiceAEActivity can tell the two apart only by
     * is_actual_or_official.
     */
    public final SupplierInterface actualSupplierInterface = new SupplierInterface() {
        @Override
        public void onCreateInvoice(SupplierItems event, int position) {
            Intent intent = new Intent(SupplierActivity.this, InvoiceAEActivity.class);
            intent.putExtra(INVOICE_SUPPLIER_DATA, new Gson().toJson(event));
            intent.putExtra("is_actual_or_official", isActual);
            intent.putExtra("IS_RETURN_OR_INVOICE", 0);
            intent.putExtra("is_purchase_invoice", "1");
            startActivity(intent);
        }

        @Override
        public void onCreateInvoiceReturn(SupplierItems event, int position) {
            Intent intent = new Intent(SupplierActivity.this, InvoiceAEActivity.class);
            intent.putExtra(INVOICE_SUPPLIER_DATA, new Gson().toJson(event));
            intent.putExtra("is_actual_or_official", isActual);
            intent.putExtra("IS_RETURN_OR_INVOICE", 1);
            intent.putExtra("is_purchase_invoice", "1");
            startActivityForResult(intent, InvoiceActivity.INVOICE_REFRESH_CODE);
        }
    };
}
