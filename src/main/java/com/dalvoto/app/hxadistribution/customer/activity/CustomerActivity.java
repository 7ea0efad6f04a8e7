/*
 * Shows the customers stored in local SQLite in a RecyclerView, with a name search, a sync toggle
 * and per-customer actions that open the detail, payment, sale, invoice and invoice-return
 * screens. The launching intent's "is_actual_or_official" string picks which of two
 * CustomerInterface listeners the adapter receives, and every action screen is sent that same
 * string. onCreate binds views, then prepareRecycler attaches an adapter over an empty list and
 * starts a GenerateItemsAsync task with this activity. The doInBackground and onPostExecute
 * overrides load the list and hand it to the adapter. A customer travels to other screens as a
 * Gson JSON string in an intent extra, and a successful add from CustomerAEActivity reloads the
 * list in onActivityResult.
 */
package com.dalvoto.app.hxadistribution.customer.activity;

import android.app.Activity;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.dalvoto.app.hxadistribution.invoice.activity.InvoiceActivity;
import com.dalvoto.app.hxadistribution.R;
import com.dalvoto.app.hxadistribution.base.BaseActivity;
import com.dalvoto.app.hxadistribution.customer.model.CustomerItems;
import com.dalvoto.app.hxadistribution.invoice.activity.InvoiceAEActivity;
import com.dalvoto.app.hxadistribution.payment.activity.PaymentManipulateActivity;
import com.dalvoto.app.hxadistribution.sale.activity.SaleAEActivity;
import com.dalvoto.app.hxadistribution.util.AppPermissionHandler;
import com.dalvoto.app.hxadistribution.util.GenerateItemsAsync;
import com.dalvoto.app.hxadistribution.util.sqlLiteUtil.SQLiteHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CustomerActivity extends BaseActivity {


    /**
     * Holds the list most recently loaded by changeIcon; it is separate from customerItemList,
     * which doInBackground fills and the search filter reads.
     */
    public List<CustomerItems> customer_items;
    /**
     * Extra key for the customer JSON sent to CustomerDetailsActivity, which reads it back through
     * this same constant.
     */
    public static final String CUSTOMER_JSON_DATA = "json_date";
    public static final String PAYMENT_CUSTOMER_DATA = "customer_payment_data";
    /**
     * SALE_CUSTOMER_DATA and INVOICE_CUSTOMER_DATA hold the same string, so the sale and invoice
     * screens receive the customer under one identical extra key.
     */
    public static final String SALE_CUSTOMER_DATA = "customer_invoice_data";
    public static final String INVOICE_CUSTOMER_DATA = "customer_invoice_data";
    /**
     * Request code for CustomerAEActivity; onActivityResult reloads the list only when this code
     * comes back with RESULT_OK.
     */
    private static final int CUSTOMER_REFRESH_CODE = 20;
    /**
     * Starts empty in prepareRecycler, is replaced in doInBackground and is the source the search
     * filter scans.
     */
    private List<CustomerItems> customerItemList;
    private CustomerRecyclerAdapter customerRecyclerAdapter;
    /**
     * Given to the adapter when isActual is "0"; each callback serializes the tapped customer with
     * Gson and starts the matching screen, passing isActual on under "is_actual_or_official".
     */
    public final CustomerInterface officialCustomerInterface = new CustomerInterface() {
        @Override
        public void onCustomerSelected(CustomerItems customerItem, int position) {
            Intent jsonDataIntent = new Intent(CustomerActivity.this, CustomerDetailsActivity.class);
            jsonDataIntent.putExtra(CUSTOMER_JSON_DATA, new Gson().toJson(customerItem));
            startActivity(jsonDataIntent);
        }

        @Override
        public void onCreatePayment(CustomerItems customerItems, int position) {
            Intent intent = new Intent(CustomerActivity.this, PaymentManipulateActivity.class);
            intent.putExtra(PAYMENT_CUSTOMER_DATA, new Gson().toJson(customerItems));
            // isActual is read when the tap happens, so prepareRecycler has already set it by
            // then.
            intent.putExtra("is_actual_or_official", isActual);
            startActivity(intent);
        }

        @Override
        public void onCreateSale(CustomerItems customerItems, int position) {
            Intent intent = new Intent(CustomerActivity.this, SaleAEActivity.class);
            intent.putExtra(SALE_CUSTOMER_DATA, new Gson().toJson(customerItems));
            intent.putExtra("is_actual_or_official", isActual);
            startActivity(intent);
        }

        @Override
        public void onCreateInvoice(CustomerItems customerItems, int position) {
            Intent intent = new Intent(CustomerActivity.this, InvoiceAEActivity.class);
            intent.putExtra(INVOICE_CUSTOMER_DATA, new Gson().toJson(customerItems));
            intent.putExtra("is_actual_or_official", isActual);
            // IS_RETURN_OR_INVOICE is 0 for an invoice here and 1 in onCreateInvoiceReturn;
            // is_purchase_invoice goes as the string "0", not an int.
            intent.putExtra("IS_RETURN_OR_INVOICE", 0);
            intent.putExtra("is_purchase_invoice", "0");
            startActivity(intent);
        }

        @Override
        public void onCreateInvoiceReturn(CustomerItems customerItems, int position) {
            Intent intent = new Intent(CustomerActivity.this, InvoiceAEActivity.class);
            intent.putExtra(INVOICE_CUSTOMER_DATA, new Gson().toJson(customerItems));
            intent.putExtra("is_actual_or_official", isActual);
            intent.putExtra("IS_RETURN_OR_INVOICE", 1);
            intent.putExtra("is_purchase_invoice", "0");
            // INVOICE_REFRESH_CODE gets no handling in onActivityResult here; the result only
            // reaches the superclass.
            startActivityForResult(intent, InvoiceActivity.INVOICE_REFRESH_CODE);
        }
    };
    /**
     * Used when isActual is anything other than "0"; each action sends the same extras as
     * officialCustomerInterface, and because extras are keyed, the different putExtra order in
     * onCreateSale changes nothing.
     */
    public final CustomerInterface actualCustomerInterface = new CustomerInterface() {
        @Override
        public void onCustomerSelected(CustomerItems customerItem, int position) {
            Intent jsonDataIntent = new Intent(CustomerActivity.this, CustomerDetailsActivity.class);
            jsonDataIntent.putExtra(CUSTOMER_JSON_DATA, new Gson().toJson(customerItem));
            startActivity(jsonDataIntent);
        }

        @Override
        public void onCreatePayment(CustomerItems customerItems, int position) {
            Intent intent = new Intent(CustomerActivity.this, PaymentManipulateActivity.class);
            intent.putExtra(PAYMENT_CUSTOMER_DATA, new Gson().toJson(customerItems));
            intent.putExtra("is_actual_or_official", isActual);
            startActivity(intent);
        }

        @Override
        public void onCreateSale(CustomerItems customerItems, int position) {
            Intent intent = new Intent(CustomerActivity.this, SaleAEActivity.class);
            intent.putExtra("is_actual_or_official", isActual);
            intent.putExtra(SALE_CUSTOMER_DATA, new Gson().toJson(customerItems));
            startActivity(intent);
        }

        @Override
        public void onCreateInvoice(CustomerItems customerItems, int position) {
            Intent intent = new Intent(CustomerActivity.this, InvoiceAEActivity.class);
            intent.putExtra(INVOICE_CUSTOMER_DATA, new Gson().toJson(customerItems));
            intent.putExtra("is_actual_or_official", isActual);
            intent.putExtra("IS_RETURN_OR_INVOICE", 0);
            intent.putExtra("is_purchase_invoice", "0");
            startActivity(intent);
        }

        @Override
        public void onCreateInvoiceReturn(CustomerItems customerItems, int position) {
            Intent intent = new Intent(CustomerActivity.this, InvoiceAEActivity.class);
            intent.putExtra(INVOICE_CUSTOMER_DATA, new Gson().toJson(customerItems));
            intent.putExtra("is_actual_or_official", isActual);
            intent.putExtra("IS_RETURN_OR_INVOICE", 1);
            intent.putExtra("is_purchase_invoice", "0");
            startActivityForResult(intent, InvoiceActivity.INVOICE_REFRESH_CODE);
        }
    };
    /**
     * Created in onCreate; every customer list in this screen is read through it.
     */
    private SQLiteHandler sqLiteHandler;
    @BindView(R.id.customer_list)
    public RecyclerView mListView;
    @BindView(R.id.progressBar)
    public ProgressBar mProgressBarView;
    /**
     * Raw string from the launching intent; it is never parsed, only compared with "0" and
     * forwarded.
     */
    private String isActual;
    private AppPermissionHandler appPermissionHandler;

    /**
     * setContentView must come before ButterKnife.bind, which looks the fields up in that layout,
     * and prepareRecycler must come after bind because it uses mListView and mProgressBarView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer);
        ButterKnife.bind(this);
        // requireNonNull throws if the theme supplies no action bar; the next line and the later
        // subtitle calls rely on it being present.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.customers);
        sqLiteHandler = new SQLiteHandler(this);
        prepareRecycler();
    }

    /**
     * Replaces customerItemList with the list from enhancedGetAllCustomers(false) and always
     * returns true, so onPostExecute always takes its branch.
     */
    @Override
    public Boolean doInBackground() {
        customerItemList = sqLiteHandler.enhancedGetAllCustomers(false);
        return true;
    }

    @Override
    public void onPostExecute(Boolean result) {
        // Shows the loaded list, hides the spinner and sets the count as the subtitle, e.g. 12
        // customers gives "12 items".
        if (result) {
            customerRecyclerAdapter.setList(customerItemList);
            mProgressBarView.setVisibility(View.GONE);
            Objects.requireNonNull(getSupportActionBar()).setSubtitle(customerItemList.size() + " items");
        }
    }

    private void prepareRecycler() {
        mProgressBarView.setVisibility(View.VISIBLE);
        customerItemList = new ArrayList<>();

        // The launching intent must carry this extra; if it is missing, the equals call below
        // throws NullPointerException.
        isActual = getIntent().getStringExtra("is_actual_or_official");

        if (isActual.equals("0"))
            customerRecyclerAdapter = new CustomerRecyclerAdapter(this, this.customerItemList, officialCustomerInterface);
        else
            customerRecyclerAdapter = new CustomerRecyclerAdapter(this, this.customerItemList, actualCustomerInterface);

        customerRecyclerAdapter.setIsActual(isActual);

        mListView.setLayoutManager(new LinearLayoutManager(this));
        // Declares that adapter changes do not alter the RecyclerView's own size, letting it skip
        // layout passes on updates.
        mListView.setHasFixedSize(true);
        mListView.setItemAnimator(new DefaultItemAnimator());
        mListView.setAdapter(customerRecyclerAdapter);
        // Started only after the adapter is attached, since onPostExecute writes into
        // customerRecyclerAdapter.
        new GenerateItemsAsync(this).execute();
    }

    /**
     * Wires the toolbar SearchView so each keystroke filters the list and a submit clears and
     * collapses the search.
     */
    private void prepareSearchView(final MenuItem searchItem) {
        final SearchView searchView = (SearchView) searchItem.getActionView();

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        // If SEARCH_SERVICE gives no manager, the view gets null searchable info instead of
        // failing.
        searchView.setSearchableInfo(searchManager != null ? searchManager.getSearchableInfo(getComponentName()) : null);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String query) {
                // Case-insensitive substring match on the name, e.g. query "AL" becomes "al" and
                // keeps "Salem"; an empty query matches every name and restores the full list.
                List<CustomerItems> items = new ArrayList<>();
                String lowerQuery = query.toLowerCase();
                for (CustomerItems customerItem : customerItemList) {
                    if (customerItem.getName().toLowerCase().contains(lowerQuery)) {
                        items.add(customerItem);
                    }
                }
                customerRecyclerAdapter.setList(items);
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Clears the text without submitting it, then closes the view and collapses the
                // menu item.
                searchView.setQuery("", false);
                searchView.setIconified(true);
                searchItem.collapseActionView();
                // Returning false lets SearchView carry on with its default submit handling.
                return false;
            }
        });
    }

    /**
     * Inflates the menu, shows add_customer only when "app_add_customer" is allowed, and hides the
     * date filter, invoice type and reset filter items on this screen.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.customise_menu, menu);
        appPermissionHandler = AppPermissionHandler.getInstance();
        MenuItem addCustomer = menu.findItem(R.id.add_customer);
        MenuItem filterDateMenuItem = menu.findItem(R.id.filter_date);
        MenuItem invoiceTypeItem = menu.findItem(R.id.invoice_type);
        MenuItem resetFilter = menu.findItem(R.id.reset_filter);
        if (appPermissionHandler.isAllowed("app_add_customer")) {
            addCustomer.setVisible(true);
        } else {
            addCustomer.setVisible(false);
        }
        filterDateMenuItem.setVisible(false);
        invoiceTypeItem.setVisible(false);
        resetFilter.setVisible(false);
        MenuItem item = menu.findItem(R.id.search);
        // Only the search item is null-checked; the four items above are assumed to exist in
        // customise_menu.
        if (item != null) {
            prepareSearchView(item);
        }
        return true;
    }

    /**
     * Toggles the sync item: title "Sync" becomes "not_sync" with the close icon and loads
     * enhancedGetAllCustomers(true); any other title becomes "Sync" with the error icon and loads
     * with false.
     */
    public void changeIcon(final MenuItem item) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (item != null) {
                    if (item.getTitle().equals("Sync")) {
                        item.setTitle("not_sync");
                        item.setIcon(R.drawable.ic_close_white_24dp);
                        customer_items = sqLiteHandler.enhancedGetAllCustomers(true);
                    } else {
                        item.setIcon(R.drawable.ic_error_white_24dp);
                        item.setTitle("Sync");
                        customer_items = sqLiteHandler.enhancedGetAllCustomers(false);
                    }
                    // The adapter gets the reloaded list and the subtitle its size, e.g. 5
                    // customers gives "5 items".
                    customerRecyclerAdapter.setList(customer_items);
                    Objects.requireNonNull(getSupportActionBar()).setSubtitle(customer_items.size() + " items");
                }
            }
        });
    }

    /**
     * add_customer waits for a result under code 20, is_sync toggles the list, home acts as back,
     * and any other id goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.add_customer:
                startActivityForResult(new Intent(this, CustomerAEActivity.class), CUSTOMER_REFRESH_CODE);
                return true;
            case R.id.is_sync:
                changeIcon(item);
                return true;
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A RESULT_OK from CustomerAEActivity reloads every customer and passes the whole list to
     * addCustomer, not a single record.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CUSTOMER_REFRESH_CODE && resultCode == Activity.RESULT_OK) {
            customerRecyclerAdapter.addCustomer(sqLiteHandler.enhancedGetAllCustomers(false));
        }
        // super runs for every result, after the refresh above.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
