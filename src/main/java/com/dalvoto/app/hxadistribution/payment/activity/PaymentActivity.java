/*
 * Screen that lists payments from the local SQLite store for one kind: official when the intent
 * extra is "0", actual otherwise. onCreate sets the title and builds the list, then starts
 * GenerateItemsAsync with this activity. doInBackground loads all payments of that kind and
 * onPostExecute hands them to PaymentAdapter. After that, menu actions swap the adapter's list:
 * the name search filters the loaded payments in memory, the sync toggle, date filter and reset
 * query the store again, and an OK result from PaymentManipulateActivity reloads everything.
 * Tapping a row opens PaymentDetailsActivity with that payment serialized to JSON.
 */
package com.dalvoto.app.hxadistribution.payment.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.SearchManager;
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
import com.dalvoto.app.hxadistribution.payment.activity.details.PaymentDetailsActivity;
import com.dalvoto.app.hxadistribution.payment.modal.payment.PaymentItems;
import com.dalvoto.app.hxadistribution.util.GenerateItemsAsync;
import com.dalvoto.app.hxadistribution.util.sqlLiteUtil.SQLiteHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class PaymentActivity extends BaseActivity {
    /**
     * Intent extra key under which a tapped payment is passed as JSON to PaymentDetailsActivity.
     */
    public static final String PAYMENT_JSON_DATA = "payment_json_data";
    /**
     * Request code that marks results coming back from PaymentManipulateActivity.
     */
    private final int PAYMENT_REFRESH_CODE = 5;
    private PaymentAdapter paymentAdapter;
    /**
     * This is the full loaded list. The search always filters this list, even when the adapter is
     * showing a sync or date-filtered list.
     */
    private List<PaymentItems> payments;
    private SQLiteHandler sqLiteHandler;
    @BindView(R.id.payment_list) public RecyclerView mListView;
    @BindView(R.id.progressBar)
    public ProgressBar mProgressBarView;
    /**
     * Value of the is_actual_or_official extra, passed to every store query and forwarded to
     * PaymentManipulateActivity.
     */
    private String isActual;
    private String selectedDate="";
    /**
     * Holds the list returned by the last sync toggle, date filter or reset, which the adapter
     * shows at that time.
     */
    public List<PaymentItems> payment_items;
    /**
     * SQL fragment that the date filter appends to the payment query.
     */
    public String cond = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);

        ButterKnife.bind(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        sqLiteHandler = new SQLiteHandler(this);

        isActual = getIntent().getStringExtra("is_actual_or_official");
        // Any value other than "0", "1" included, gives the Actual title.
        if (isActual.equals("0")) {
            getSupportActionBar().setTitle(String.format("%s %s",getString(R.string.official), getString(R.string.payment)));
        } else {
            getSupportActionBar().setTitle(String.format("%s %s",getString(R.string.actual), getString(R.string.payment)));
        }

        prepareRecycler();

    }

    @Override
    public Boolean doInBackground() {
        // The result is always true, so onPostExecute always shows the loaded list.
        payments = sqLiteHandler.getAllPayments(false, true, isActual,false);
        return true;
    }

    @Override
    public void onPostExecute(Boolean result) {
        if (result) {
            // setList takes this list as the adapter's own, so payments and the adapter share one
            // list until the next setList.
            paymentAdapter.setList(payments);
            mProgressBarView.setVisibility(View.GONE);
            Objects.requireNonNull(getSupportActionBar()).setSubtitle(payments.size() + " items");
        }
    }


    private void prepareRecycler() {
        mProgressBarView.setVisibility(View.VISIBLE);
        // Starting with an empty list lets the adapter and RecyclerView be set up before the data
        // arrives.
        payments = new ArrayList<>();
        // The click callback gets the row's bound PaymentItems and sends it as a Gson JSON string,
        // which PaymentDetailsActivity has to parse back.
        paymentAdapter = new PaymentAdapter(this, payments, payment -> {
            Intent i = new Intent(this, PaymentDetailsActivity.class);
            i.putExtra(PAYMENT_JSON_DATA, new Gson().toJson(payment));
            startActivity(i);
        });
        mListView.setLayoutManager(new LinearLayoutManager(this));
        mListView.setHasFixedSize(true);
        mListView.setItemAnimator(new DefaultItemAnimator());
        mListView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mListView.setAdapter(paymentAdapter);
        // Loading starts only after the adapter exists and is attached, so onPostExecute has a
        // paymentAdapter to fill.
        new GenerateItemsAsync(this).execute();
    }

    private void prepareSearchView(final MenuItem searchItem) {
        final SearchView searchView = (SearchView) searchItem.getActionView();

        // Get the search manager
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView.setSearchableInfo(searchManager != null ? searchManager.getSearchableInfo(getComponentName()) : null);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting does no search of its own: it clears the query text and collapses the
                // action view.
                searchView.setQuery("", false);
                searchView.setIconified(true);
                searchItem.collapseActionView();
                return false;

            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // This is a case-insensitive substring match on customer name over the full loaded
                // list, and an empty query keeps every payment. For example, "ab" keeps both "Cab
                // Co" and "ABC".
                List<PaymentItems> paymentItems_list = new ArrayList<>();
                for (PaymentItems i : payments) {
                    String customerNameItem = i.getCustomerName().toLowerCase();
                    if (customerNameItem.contains(newText.toLowerCase())) {
                        paymentItems_list.add(i);
                    }
                }
                mProgressBarView.setVisibility(View.VISIBLE);
                paymentAdapter.setList(paymentItems_list);
                mProgressBarView.setVisibility(View.GONE);
                return false;
            }
        });

    }

    /**
     * Toggles the sync menu item using its title as the only state. From "Sync" it switches to the
     * close icon and queries with the first flag true; from any other title it goes back to "Sync"
     * and queries with the flag false. The first tap therefore depends on the title the menu
     * resource gives the item.
     */
    public void changeIcon(MenuItem item) {
        PaymentActivity.this.runOnUiThread(new Runnable() {
            public void run() {
                if (item != null) {
                    if (item.getTitle().equals("Sync")) {
                        item.setTitle("not_sync");
                        item.setIcon(R.drawable.ic_close_white_24dp);
                        payment_items = sqLiteHandler.getPaymentsWithCondition(true, true, "",isActual);

                    } else {
                        item.setIcon(R.drawable.ic_error_white_24dp);
                        item.setTitle("Sync");
                        payment_items = sqLiteHandler.getPaymentsWithCondition(false, true, "",isActual);


                    }
                    paymentAdapter.setList(payment_items);
                    Objects.requireNonNull(getSupportActionBar()).setSubtitle(payment_items.size() + " items");
                }
            }
        });
    }

    private void showDatePicker() {
        // The calendar is inherited and keeps the last picked date
        DatePickerDialog.OnDateSetListener date = (view, year, monthOfyear, dayOfMonth) -> {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfyear);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            // The picker's month index is 0-based, like Calendar.MONTH, so it is stored as is; an
            // index of 0 is written as "01" in the yyyy-MM-dd text.
            selectedDate = (new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(calendar.getTime()));
            PaymentActivity.this.runOnUiThread(new Runnable() {
                public void run() {
                    // The picked date is inserted into the SQL fragment as a quoted literal, and
                    // cond keeps that fragment after the query runs.
                    cond = " AND PAYMENT_DATE = '" + selectedDate + "' ";
                    payment_items = sqLiteHandler.getPaymentsWithCondition(false, true, cond,isActual);
                    paymentAdapter.setList(payment_items);
                    Objects.requireNonNull(getSupportActionBar()).setSubtitle(payment_items.size() + " items");
                }
            });
        };
        // Launch Date Picker Dialog
        DatePickerDialog dpd = new DatePickerDialog(this, date, calendar
                .get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        dpd.show();
    }

    /**
     * Reloads the unfiltered list with the same arguments as the else branch of changeIcon, but
     * leaves the sync item's title and icon unchanged.
     */
    public void resetFilter() {
        PaymentActivity.this.runOnUiThread(new Runnable() {
            public void run() {
                payment_items = sqLiteHandler.getPaymentsWithCondition(false, true, "",isActual);
                paymentAdapter.setList(payment_items);
                Objects.requireNonNull(getSupportActionBar()).setSubtitle(payment_items.size() + " items");
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.customise_menu, menu);
        MenuItem search = menu.findItem(R.id.search);
        MenuItem invoiceType = menu.findItem(R.id.invoice_type);
        if (search != null) {
            prepareSearchView(search);
        }
        // The shared menu's invoice type item is hidden on this screen.
        invoiceType.setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.is_sync:
                changeIcon(item);
                return true;
            case R.id.filter_date:
                showDatePicker();
                return true;
            case R.id.reset_filter:
                resetFilter();
                return true;
            case R.id.add_customer: {
                Intent i = new Intent(this, PaymentManipulateActivity.class);
                i.putExtra("is_actual_or_official", isActual);
                // The form receives the same kind value, and its OK result is matched in
                // onActivityResult by PAYMENT_REFRESH_CODE.
                startActivityForResult(i, PAYMENT_REFRESH_CODE);
                return true;
            }
            case android.R.id.home:
                onBackPressed();
                return true;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PAYMENT_REFRESH_CODE && resultCode == Activity.RESULT_OK) {
            // addPayment refills the adapter's current list in place, which after a filter or
            // search is not payments. Reading getList back keeps payments pointing at the list the
            // adapter shows. An empty reload is only logged, and the list stays as it was.
            List<PaymentItems> allPayments = sqLiteHandler.getAllPayments(false, true, isActual,false);
            paymentAdapter.addPayment(allPayments);
            payments = paymentAdapter.getList();
            Objects.requireNonNull(getSupportActionBar()).setSubtitle(payments.size() + " items");
        }
        super.onActivityResult(requestCode,resultCode,data);
    }
}
