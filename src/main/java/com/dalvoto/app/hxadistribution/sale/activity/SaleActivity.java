/*
 * Lists the sales orders of one type, actual or official, from the local SQLite store in a
 * RecyclerView. prepareRecycler shows the progress bar, attaches an adapter over an empty list and
 * starts GenerateItemsAsync with this activity. doInBackground reads the sales into saleItemsList,
 * and onPostExecute hands them to the adapter. Menu actions toggle the sync view, filter by date,
 * reset the filter, search by customer name or open SaleAEActivity to add a sale. When that screen
 * returns RESULT_OK, the list is reloaded. Two lists are kept: saleItemsList feeds the search, and
 * sales_items holds whatever the last toggle, date filter or reset loaded.
 */
package com.dalvoto.app.hxadistribution.sale.activity;

import android.app.DatePickerDialog;
import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.dalvoto.app.hxadistribution.R;
import com.dalvoto.app.hxadistribution.base.BaseActivity;
import com.dalvoto.app.hxadistribution.sale.activity.details.SaleDetailsActivity;
import com.dalvoto.app.hxadistribution.sale.model.SaleItems;
import com.dalvoto.app.hxadistribution.util.GenerateItemsAsync;
import com.dalvoto.app.hxadistribution.util.sqlLiteUtil.SQLiteHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class SaleActivity extends BaseActivity {

    /**
     * Intent extra key under which SaleDetailsActivity receives the tapped sale as Gson JSON.
     */
    public static final String SALE_JSON_DATA = "sale_json_data";
    /**
     * Request code for the add-sale screen; onActivityResult compares against its value, 10.
     */
    private static final int SALE_REFRESH_CODE = 10;
    @BindView(R.id.invoice_list)
    public RecyclerView mInvoiceList;
    @BindView(R.id.progressBar)
    public ProgressBar mProgressBarView;
    public List<SaleItems> sales_items;
    private SQLiteHandler sqLiteHandler;
    private SaleRecyclerAdapter saleRecyclerAdapter;
    private List<SaleItems> saleItemsList;
    private String isActual;
    private String selectedDate = "";
    /**
     * SQL fragment appended to the sales query by the date filter; empty means no extra condition.
     */
    public String cond = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice);
        ButterKnife.bind(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        isActual = getIntent().getStringExtra("is_actual_or_official");

        if (isActual.equals("0")) {// Official invoice.
            getSupportActionBar().setTitle(String.format("%s %s", getString(R.string.official), getString(R.string.sales_order)));
        } else {// Actual invoice.
            getSupportActionBar().setTitle(String.format("%s %s", getString(R.string.actual), getString(R.string.sales_order)));
        }

        sqLiteHandler = new SQLiteHandler(this);

        prepareRecycler();
    }

    @Override
    public Boolean doInBackground() {
        // Default load: the first flag is false. The sync toggle flips only this first argument.
        saleItemsList = sqLiteHandler.getAllSales(false, true, isActual,
                false, "");

        return true;
    }

    @Override
    public void onPostExecute(Boolean result) {
        if (result) {
            saleRecyclerAdapter.setList(saleItemsList);

            mProgressBarView.setVisibility(View.GONE);

            // The subtitle shows the list size, for example 12 sales gives "12 items".
            Objects.requireNonNull(getSupportActionBar()).setSubtitle(saleItemsList.size() + " items");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.customise_menu, menu);

        MenuItem searchMenuItem = menu.findItem(R.id.search);
        MenuItem invoiceItem = menu.findItem(R.id.invoice_type);

        if (searchMenuItem != null) {
            prepareSearchView(searchMenuItem);
        }

        // The invoice_type entry is not null-checked, so customise_menu must contain it.
        invoiceItem.setVisible(false);

        return true;
    }

    private void prepareSearchView(final MenuItem searchMenuItem) {
        final SearchView searchView = (SearchView) searchMenuItem.getActionView();
        SearchManager manager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        SearchableInfo searchInfo = manager != null ? manager.getSearchableInfo(getComponentName()) : null;
        searchView.setSearchableInfo(searchInfo);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                searchView.setQuery("", false);
                searchView.setIconified(true);
                searchMenuItem.collapseActionView();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Case-insensitive substring match on customer name over saleItemsList, for
                // example "nor" matches "North Store". An empty query matches every item, so
                // clearing the box restores the full list. A date filter or toggle result is not
                // what gets searched.
                List<SaleItems> saleItemsFilteredList = new ArrayList<>();

                for (SaleItems saleItems : saleItemsList) {
                    if (saleItems.getSaleCustomerName().toLowerCase().contains(s.toLowerCase())) {
                        saleItemsFilteredList.add(saleItems);
                    }
                }

                saleRecyclerAdapter.setList(saleItemsFilteredList);
                return true;
            }
        });
    }

    private void prepareRecycler() {
        mProgressBarView.setVisibility(View.VISIBLE);
        // The adapter and the search start on an empty, non-null list until the background load
        // replaces it.
        saleItemsList = new ArrayList<>();

        saleRecyclerAdapter = new SaleRecyclerAdapter(
                this, saleItemsList, saleItems -> {
                    Intent intent = new Intent(SaleActivity.this, SaleDetailsActivity.class);
                    intent.putExtra(SALE_JSON_DATA, new Gson().toJson(saleItems));
                    startActivity(intent);
                });

        mInvoiceList.setLayoutManager(new LinearLayoutManager(this));
        mInvoiceList.setHasFixedSize(true);
        mInvoiceList.setItemAnimator(new DefaultItemAnimator());
        mInvoiceList.addItemDecoration(new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL));
        mInvoiceList.setAdapter(saleRecyclerAdapter);

        new GenerateItemsAsync(this).execute();
    }

    public void changeIcon(final MenuItem item) {
        // The item's title is the toggle's only state. If the title is "Sync", it becomes
        // "not_sync", the close icon is shown and sales load with the first flag true. Any other
        // title switches back to "Sync" with the error icon and the first flag false. The query
        // runs on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (item != null) {
                    if (item.getTitle().equals("Sync")) {
                        item.setTitle("not_sync");
                        item.setIcon(R.drawable.ic_close_white_24dp);
                        sales_items = sqLiteHandler.getAllSales(true,
                                true, isActual, false, "");
                    } else {
                        item.setIcon(R.drawable.ic_error_white_24dp);
                        item.setTitle("Sync");
                        sales_items = sqLiteHandler.getAllSales(false,
                                true, isActual, false, "");
                    }
                    saleRecyclerAdapter.setList(sales_items);
                    Objects.requireNonNull(getSupportActionBar()).setSubtitle(sales_items.size() + " items");
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.is_sync:
                changeIcon(item);
                return true;
            case R.id.add_customer: // Add invoice.
                Intent intent = new Intent(SaleActivity.this, SaleAEActivity.class);
                // The new sale inherits this list's actual/official flag.
                intent.putExtra("is_actual_or_official", isActual);
                startActivityForResult(intent, SALE_REFRESH_CODE);
                return true;
            case R.id.filter_date:
                showDatePicker();
                return true;
            case R.id.reset_filter:
                resetFilter();
                return true;
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void showDatePicker() {
        DatePickerDialog.OnDateSetListener date = (view, year, monthOfYear, dayOfMonth) -> {
            // Writing the choice into calendar makes the next picker open on the last chosen date,
            // since the dialog below reads its start date from it.
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            String date_ = "yyyy-MM-dd";
            SimpleDateFormat sdf = new SimpleDateFormat(date_, Locale.ENGLISH);

            // monthOfYear is zero-based, so month index 2 with day 5 formats as yyyy-03-05.
            selectedDate = sdf.format(calendar.getTime());

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // in this search we go for list of invoices created in that date.
                    cond = " AND SALE_DATE = '" + selectedDate + "' ";
                    sales_items = sqLiteHandler.getAllSales(false, true, isActual, false, cond);

                    saleRecyclerAdapter.setList(sales_items);

                    Objects.requireNonNull(getSupportActionBar()).setSubtitle(sales_items.size() + " items");
                }
            });

        };

        new DatePickerDialog(this, date, calendar
                .get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    public void resetFilter() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Reloads the default list with an empty condition, the same query as the first
                // load.
                sales_items = sqLiteHandler.getAllSales(false, true, isActual, false, "");
                saleRecyclerAdapter.setList(sales_items);
                Objects.requireNonNull(getSupportActionBar()).setSubtitle(sales_items.size() + " items");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK reloads. The add screen sets it after saving or when offline.
        // saleItemsList is then taken from the adapter so that search includes the new sale.
        if (requestCode == 10) {
            if (resultCode == RESULT_OK) {
                saleRecyclerAdapter.addSale(sqLiteHandler.getAllSales(false, true, isActual, false, ""));
                saleItemsList = saleRecyclerAdapter.getList();
                Objects.requireNonNull(getSupportActionBar()).setSubtitle(saleItemsList.size() + " items");
            }
        }

        // super runs after the refresh for every request code.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
