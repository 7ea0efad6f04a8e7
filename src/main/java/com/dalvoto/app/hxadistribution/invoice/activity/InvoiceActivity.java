/*
 * Lists sales or purchase invoices from the local SQLite store and lets the user search them by
 * party name, filter them by payment status or date, toggle a sync view and add new entries.
 * onCreate reads the is_actual_or_official and is_purchase_invoice extras and sets the title from
 * them. prepareRecycler then builds the adapter and starts GenerateItemsAsync. doInBackground
 * loads the full list into invoices, and onPostExecute hands that list to the adapter. Menu
 * filters replace the adapter contents with fresh queries held in invoice_items, while search
 * always works on invoices. Returning from InvoiceAEActivity either appends the new invoice or
 * reloads everything.
 */
package com.dalvoto.app.hxadistribution.invoice.activity;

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
import com.dalvoto.app.hxadistribution.invoice.activity.details.InvoiceDetailsActivity;
import com.dalvoto.app.hxadistribution.invoice.model.InvoiceItems;
import com.dalvoto.app.hxadistribution.util.GenerateItemsAsync;
import com.dalvoto.app.hxadistribution.util.sqlLiteUtil.SQLiteHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import timber.log.Timber;

public class InvoiceActivity extends BaseActivity {
    /**
     * Request code for InvoiceAEActivity; onActivityResult acts only on results carrying it and
     * passes every other code to the superclass.
     */
    public static final int INVOICE_REFRESH_CODE = 40;
    @BindView(R.id.invoice_list)
    public RecyclerView mInvoiceList;
    @BindView(R.id.progressBar)
    public ProgressBar mProgressBarView;
    private SQLiteHandler sqLiteHandler;
    /**
     * Holds the latest result of a menu or date filter query; search never reads it.
     */
    public List<InvoiceItems> invoice_items;
    private InvoiceRecyclerAdapter invoiceRecyclerAdapter;
    /**
     * Full list from the background load, later re-pointed to the adapter's list after an insert;
     * search filters this list, so menu and date filters are not kept while typing.
     */
    private List<InvoiceItems> invoices;
    /**
     * Intent extra key under which a tapped invoice is sent to InvoiceDetailsActivity as Gson
     * JSON.
     */
    public static final String INVOICE_JSON_DATA = "invoice_json_data";
    /**
     * Date filter in yyyy-MM-dd form, empty when none; the date picker sets it, resetFilter clears
     * it, and loadSpinnerData reuses it.
     */
    private String selectedDate = "";
    private String isActual;
    private String isPurchase;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice);
        ButterKnife.bind(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Intent intent = getIntent();
        // Unlike the purchase flag, this extra gets no default, so callers must supply it; "0"
        // selects the official title and any other value the actual one.
        isActual = intent.getStringExtra("is_actual_or_official");
        isPurchase = intent.getStringExtra("is_purchase_invoice");
        // A missing purchase flag means sales invoices; only "1" switches the title to purchases.
        if (isPurchase == null)
            isPurchase = "0";
        String name = isPurchase.equals("1") ? getString(R.string.purchases) : getString(R.string.invoices);
        if(isActual.equals("0")) {
            getSupportActionBar().setTitle(String.format("%s %s", getString(R.string.official), name));
        } else {
            getSupportActionBar().setTitle(String.format("%s %s", getString(R.string.actual), name));
        }
        // The handler must exist before prepareRecycler, because the load that prepareRecycler
        // starts queries through it.
        sqLiteHandler = new SQLiteHandler(this);
        prepareRecycler();
    }

    @Override
    public Boolean doInBackground() {
        // Loads the whole list with no date filter; the result stays in invoices for onPostExecute
        // and for search.
        invoices = sqLiteHandler.getAllInvoices(false, "0", true, false, isActual, isPurchase, "");
        return true;
    }

    @Override
    public void onPostExecute(Boolean param) {
        // Only a true result updates the screen; the subtitle shows the count, so 12 rows give "12
        // items".
        if (param) {
            invoiceRecyclerAdapter.setList(invoices);
            mProgressBarView.setVisibility(View.GONE);
            Objects.requireNonNull(getSupportActionBar()).setSubtitle(invoices.size() + " items");
        }
    }

    private void prepareSearchView(MenuItem item) {
        SearchView searchView = (SearchView) item.getActionView();
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        // Without a SearchManager the view gets no searchable info but still filters through the
        // listener below.
        searchView.setSearchableInfo(searchManager != null ? searchManager.getSearchableInfo(getComponentName()) : null);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting clears and collapses the search box; returning false leaves default
                // handling to the SearchView.
                searchView.setQuery("", false);
                searchView.setIconified(true);
                item.collapseActionView();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Rebuilds the filtered list from invoices on every keystroke and skips null rows;
                // the match is a case-insensitive substring test, so typing "ab" keeps a party
                // named "Abc Traders".
                List<InvoiceItems> list = new ArrayList<>();
                for (InvoiceItems item : invoices) {
                    if (item != null) {
                        // Purchases match on the supplier name, and all other invoices on the
                        // customer name.
                        String userName = item.getInvoiceIsPurchase().equals("1") ? item.getInvoiceSupplierName() : item.getInvoiceCustomerName();
                        if (userName.toLowerCase().contains(newText.toLowerCase())) {
                            list.add(item);
                        }
                    }
                }
                invoiceRecyclerAdapter.setList(list);
                return true;
            }
        });
    }

    private void prepareRecycler() {
        // The progress bar stays visible until onPostExecute hides it.
        mProgressBarView.setVisibility(View.VISIBLE);
        mInvoiceList.setLayoutManager(new LinearLayoutManager(this));
        // Tells RecyclerView that adapter content changes do not alter its own size, so it can
        // skip relayout.
        mInvoiceList.setHasFixedSize(true);
        mInvoiceList.setItemAnimator(new DefaultItemAnimator());
        mInvoiceList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The adapter starts on an empty list, which setList later replaces with the loaded rows.
        invoices = new ArrayList<>();
        invoiceRecyclerAdapter = new InvoiceRecyclerAdapter(this, invoices, mInvoiceList,
                items -> {
                    Intent intent = new Intent(this, InvoiceDetailsActivity.class);
                    intent.putExtra(INVOICE_JSON_DATA, new Gson().toJson(items));
                    intent.putExtra("is_actual_or_official", items.getIsActual());
                    intent.putExtra("is_purchase_invoice", items.getInvoiceIsPurchase());
                    startActivity(intent);
                });
        mInvoiceList.setAdapter(invoiceRecyclerAdapter);
        // Null is passed instead of a load-more callback; the rows come from a single query.
        invoiceRecyclerAdapter.setOnLoadMoreListener(null);
        // Started only after the adapter is attached, so the loaded list has somewhere to go.
        new GenerateItemsAsync(this).execute();
    }

    /**
     * type is a payment status code ("1" paid, "2" partially paid, "3" not paid, from the menu).
     * The query runs on the UI thread and keeps selectedDate, so a chosen date stays applied.
     */
    public void loadSpinnerData(String type) {
        runOnUiThread(new Runnable() {
            public void run() {
                invoice_items = sqLiteHandler.getInvoicesWithCondition(false, "0", true, type, true, isActual, isPurchase, selectedDate);
                invoiceRecyclerAdapter.setList(invoice_items);
                // The subtitle counts the filtered rows, not the full list.
                Objects.requireNonNull(getSupportActionBar()).setSubtitle(invoice_items.size() + " items");
                return;
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The search item is optional; without it the menu still shows and search setup is
        // skipped.
        getMenuInflater().inflate(R.menu.customise_menu, menu);
        MenuItem item = menu.findItem(R.id.search);
        if (item != null) {
            prepareSearchView(item);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled id returns true; unknown ids fall through to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.invoice_paid:
                loadSpinnerData("1");
                return true;
            case R.id.invoice_partially_paid:
                loadSpinnerData("2");
                return true;
            case R.id.invoice_not_paid:
                loadSpinnerData("3");
                return true;

            case R.id.reset_filter:
                resetFilter();
                return true;

            case R.id.add_customer:
                Intent intent1 = new Intent(this, InvoiceAEActivity.class);
                intent1.putExtra("is_actual_or_official", isActual);
                intent1.putExtra("is_purchase_invoice", isPurchase);
                // Started for a result so that onActivityResult can append the new invoice or
                // reload; the current actual and purchase flags carry over.
                startActivityForResult(intent1, INVOICE_REFRESH_CODE);
                return true;

            case R.id.filter_date:
                showDatePicker();
                return true;

            case R.id.is_sync:
                // The sync item passes itself so that its title and icon can be toggled.
                changeIcon(item);
                return true;

            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    public void changeIcon(MenuItem item) {
        runOnUiThread(new Runnable() {
            public void run() {

                if (item == null) {
                    return;
                }
                // The title doubles as the toggle state. "Sync" switches to "not_sync" and queries
                // with the first flag true; any other title switches back to "Sync" and queries
                // with it false. Both queries ignore selectedDate.
                if (item.getTitle().equals("Sync")) {
                    item.setTitle("not_sync");
                    item.setIcon(R.drawable.ic_close_white_24dp);
                    invoice_items = sqLiteHandler.getInvoicesWithCondition(true, "0", true, " ", true, isActual, isPurchase, "");
                } else {

                    item.setIcon(R.drawable.ic_error_white_24dp);
                    item.setTitle("Sync");
                    invoice_items = sqLiteHandler.getInvoicesWithCondition(false, "0", true, " ", true, isActual, isPurchase, "");
                }
                invoiceRecyclerAdapter.setList(invoice_items);
                Objects.requireNonNull(getSupportActionBar()).setSubtitle(invoice_items.size() + " items");
                return;
            }
        });
    }

    private void showDatePicker() {
        // The picker opens on the shared calendar's values, so after a pick it reopens on the last
        // chosen date.
        final int mYear = calendar.get(Calendar.YEAR);
        int mMonth = calendar.get(Calendar.MONTH);
        int mDay = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog.OnDateSetListener datePickerListener
                = (view, year, month, day) -> {
            // store the values selected into a Calendar instance
            calendar.set(Calendar.YEAR, year);
            // Calendar months are zero-based, as DatePickerDialog's are, and the formatter below
            // writes month index 0 as "01".
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            // Locale.ENGLISH keeps the formatted text independent of the device locale.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            selectedDate = format.format(calendar.getTime());
            runOnUiThread(new Runnable() {
                public void run() {
                    // Passes " " rather than a status code, so a status chosen earlier is not
                    // reapplied with the date.
                    invoice_items = sqLiteHandler.getInvoicesWithCondition(false, "0", true, " ", true, isActual, isPurchase, selectedDate);
                    invoiceRecyclerAdapter.setList(invoice_items);
                    Objects.requireNonNull(getSupportActionBar()).setSubtitle(invoice_items.size() + " items");
                    return;
                }
            });

        };
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, datePickerListener, mYear, mMonth, mDay);
        datePickerDialog.show();
    }


    public void resetFilter() {
        // Because the date is cleared here, later loadSpinnerData calls also run without it.
        selectedDate = "";
        runOnUiThread(new Runnable() {
            public void run() {
                // Passes an empty filter argument, unlike the " " used by the date and sync
                // queries.
                invoice_items = sqLiteHandler.getInvoicesWithCondition(false, "0", true, "", true, isActual, isPurchase, selectedDate);
                invoiceRecyclerAdapter.setList(invoice_items);
                Objects.requireNonNull(getSupportActionBar()).setSubtitle(invoice_items.size() + " items");
                return;
            }
        });

    }

    /**
     * Gather the result from {@link InvoiceAEActivity}
     *
     * @param requestCode that is being answered by.
     * @param resultCode  storing the status bu which activity had terminated.
     * @param data        for additional information.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean reload_list;
        switch (requestCode) {
            case INVOICE_REFRESH_CODE:
                if (resultCode == RESULT_OK) {
                    String invoiceNumber = "";
                    boolean isEdit = false;
                    if (data != null) {
                        // submit_inv_id names the saved invoice; is_edit defaults to false when
                        // absent.
                        invoiceNumber = data.getStringExtra("submit_inv_id");
                        isEdit = data.getBooleanExtra("is_edit", false);
                        Timber.d("Submit Invoice Id: " + invoiceNumber + " Edit? " + isEdit);
                    }
                    // A new invoice is queried on its own and appended without a full reload. An
                    // edit, or an OK with no data, reloads everything, since the edited row is
                    // already in the list.
                    if (data != null && !isEdit) {
                        // The extra condition narrows the query to the saved invoice id and the
                        // first row is taken, so a matching row must exist.
                        InvoiceItems invoiceItems = sqLiteHandler.getInvoicesWithCondition(false, "0", true, " and invoice_id = '" + invoiceNumber + "' ", true, isActual, isPurchase, "").get(0);
                        invoiceRecyclerAdapter.addInvoice(invoiceItems);
                        // Re-pointing invoices at the adapter's list lets search and the subtitle
                        // include the new row.
                        invoices = invoiceRecyclerAdapter.getList();
                        reload_list = false;
                        Objects.requireNonNull(getSupportActionBar()).setSubtitle(invoices.size() + " items");
                    } else {
                        reload_list = true;
                    }
                } else if (resultCode == RESULT_CANCELED) {
                    // A cancel also reloads; any other result code leaves the list as it is.
                    reload_list = true;
                } else {
                    reload_list = false;
                }
                if (reload_list) {
                    // reset the list and reload.
                    invoices = new ArrayList<>();
                    new GenerateItemsAsync(this).execute();
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
