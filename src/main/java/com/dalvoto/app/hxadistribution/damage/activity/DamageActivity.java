/*
 * Shows the damage records stored in SQLite, lets the user open one or add one, and narrows the
 * list by typed date text, by a picked date, or by the sync toggle. onCreate binds the views and
 * calls prepareRecycler, which shows the progress bar, attaches an adapter over an empty list and
 * starts GenerateItemsAsync with this activity. The doInBackground and onPostExecute overrides
 * then load the records, hand them to the adapter and hide the bar. Each later filter reloads from
 * SQLiteHandler, swaps the adapter's list and puts the row count in the action bar subtitle. Two
 * lists are kept: damageItems backs the text search, while damage_items holds the latest date,
 * sync or reset reload.
 */
package com.dalvoto.app.hxadistribution.damage.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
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
import com.dalvoto.app.hxadistribution.damage.activity.details.DamageDetailsActivity;
import com.dalvoto.app.hxadistribution.damage.modal.DamageItems;
import com.dalvoto.app.hxadistribution.util.GenerateItemsAsync;
import com.dalvoto.app.hxadistribution.util.sqlLiteUtil.SQLiteHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import timber.log.Timber;

public class DamageActivity extends BaseActivity {

    /**
     * Intent extra key under which a tapped damage item is passed to DamageDetailsActivity as a
     * Gson JSON string.
     */
    public static final String DAMAGE_PRODUCT_DATA = "damage_json_data";
    /**
     * Request code for the add screen; onActivityResult reloads only when a result comes back with
     * this code and RESULT_OK.
     */
    private static final int DAMAGE_REFRESH_CODE = 80;
    @BindView(R.id.progress_bar)
    public ProgressBar mProgressBarView;
    @BindView(R.id.damage_list)
    public RecyclerView mListView;
    private DamageAdapter damageAdapter;
    private SQLiteHandler sqLiteHandler;
    /**
     * Records the text search filters over; set by doInBackground and again from the adapter after
     * an add result.
     */
    private List<DamageItems> damageItems;
    /**
     * Picked date in yyyy-MM-dd form, built by showDatePicker.
     */
    private String selectedDate = "";
    /**
     * Result of the latest sync toggle, date pick or reset reload; the text search does not read
     * it.
     */
    public List<DamageItems> damage_items;
    /**
     * Extra condition text passed to getAllDamages for the picked date; an empty string is what
     * the unfiltered loads pass.
     */
    public String cond = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_damage);
        // Binds mProgressBarView and mListView, which prepareRecycler uses, so it must run before
        // that call.
        ButterKnife.bind(this);
        getSupportActionBar().setTitle(R.string.damage);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Created before prepareRecycler because the load started there reads from it.
        sqLiteHandler = new SQLiteHandler(this);
        prepareRecycler();
    }

    @Override
    public Boolean doInBackground() {
        // Loads the unfiltered list with the same arguments resetFilter uses and returns true
        // whenever the query returns, so onPostExecute takes its true branch.
        damageItems = sqLiteHandler.getAllDamages(false, true, false, "");
        return true;
    }

    @Override
    public void onPostExecute(Boolean aBoolean) {
        // On false nothing changes, so the progress bar made visible in prepareRecycler stays
        // shown.
        if (aBoolean) {
            // setList makes the adapter hold this very list object, so damageItems and the adapter
            // share it afterwards.
            damageAdapter.setList(damageItems);
            mProgressBarView.setVisibility(View.GONE);
            Objects.requireNonNull(getSupportActionBar()).setSubtitle(damageItems.size() + " items");
        }
    }

    /**
     * Prepare recyclerView data.
     */
    private void prepareRecycler() {
        mProgressBarView.setVisibility(View.VISIBLE);
        damageItems = new ArrayList<>();
        // The row callback serialises the tapped item with Gson and starts the details screen with
        // it under DAMAGE_PRODUCT_DATA.
        damageAdapter = new DamageAdapter(this, damageItems, (DamageInterface) items -> {
            Intent intent = new Intent(this, DamageDetailsActivity.class);
            Gson gson = new Gson();
            String json = gson.toJson(items);
            intent.putExtra(DAMAGE_PRODUCT_DATA, json);
            startActivity(intent);
        });
        mListView.setLayoutManager(new LinearLayoutManager(this));
        mListView.setHasFixedSize(true);
        mListView.setItemAnimator(new DefaultItemAnimator());
        mListView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mListView.setAdapter(damageAdapter);
        // Started only after the adapter is attached, since onPostExecute hands the loaded list to
        // damageAdapter.
        new GenerateItemsAsync(this).execute();
    }

    /**
     * Prepare search view filtering damages by date.
     *
     * @param searchItem declare contract with search view.
     */
    private void prepareSearchView(MenuItem searchItem) {
        SearchView searchView = (SearchView) searchItem.getActionView();
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        // Falls back to no searchable info when the search service is unavailable.
        searchView.setSearchableInfo(searchManager != null ? searchManager.getSearchableInfo(getComponentName()) : null);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String query) {
                Timber.d("Search query text changed to: %s", query);
                List<DamageItems> filteredRequestList = new ArrayList<>();
                // Filters damageItems, the full loaded list, not damage_items, so typing ignores
                // any date or sync filter already applied. Only the date is lower-cased and the
                // query is used as typed; a query of '05' keeps every record whose date text
                // contains '05'.
                for (DamageItems invoiceItem : damageItems) {
                    if (invoiceItem.getDamageDate().toLowerCase().contains(query)) {
                        filteredRequestList.add(invoiceItem);
                    }
                }
                mProgressBarView.setVisibility(View.VISIBLE);
                damageAdapter.setList(filteredRequestList);
                mProgressBarView.setVisibility(View.GONE);
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Clearing the text and collapsing the view ends the search; returning false
                // leaves the submit to SearchView's default handling.
                searchView.setQuery("", false);
                searchView.setIconified(true);
                searchItem.collapseActionView();
                return false;
            }
        });
    }

    /**
     * Toggles the sync menu item by its title: a title of "Sync" becomes "not_sync" with the close
     * icon and a reload whose first argument is true; any other title becomes "Sync" with the
     * error icon and a reload whose first argument is false. The title string itself holds the
     * state, so the menu's initial title decides which branch the first tap takes. The result
     * replaces the adapter's list and the subtitle count.
     */
    public void changeIcon(MenuItem item) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (item != null) {
                    if (item.getTitle().equals("Sync")) {
                        item.setTitle("not_sync");
                        item.setIcon(R.drawable.ic_close_white_24dp);
                        damage_items = sqLiteHandler.getAllDamages(true, true, false, "");
                    } else {
                        item.setIcon(R.drawable.ic_error_white_24dp);
                        item.setTitle("Sync");
                        damage_items = sqLiteHandler.getAllDamages(false, true, false, "");
                    }
                    damageAdapter.setList(damage_items);
                    Objects.requireNonNull(getSupportActionBar()).setSubtitle(damage_items.size() + " items");
                }
            }
        });
    }

    /**
     * Opens a date picker at the date held in calendar; a pick is written back to calendar,
     * formatted as yyyy-MM-dd and passed to getAllDamages as an equality condition on DAMAGE_DATE.
     */
    private void showDatePicker() {
        DatePickerDialog.OnDateSetListener date = (view, year, month, day) -> {
                calendar.set(Calendar.YEAR, year);
                // The picker's month is zero-based like Calendar.MONTH, so it is stored unchanged;
                // month 2, day 7 formats as -03-07 because MM prints months from one.
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, day);
                String myFormat = "yyyy-MM-dd";
                // Locale.ENGLISH keeps the formatted digits Western Arabic whatever the device
                // locale.
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.ENGLISH);
                selectedDate = sdf.format(calendar.getTime());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cond = " AND DAMAGE_DATE = '" + selectedDate + "' ";
                        damage_items = sqLiteHandler.getAllDamages(false, true, false, cond);
                        damageAdapter.setList(damage_items);
                        Objects.requireNonNull(getSupportActionBar()).setSubtitle(damage_items.size() + " items");
                    }
                });
            };
        // Calendar.DATE is the same field as DAY_OF_MONTH.
        new DatePickerDialog(this, date, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),calendar.get(Calendar.DATE)).show();
    }

    /**
     * Reloads with an empty condition, the same query doInBackground runs, so the list drops any
     * date or sync filter.
     */
    public void resetFilter() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                damage_items = sqLiteHandler.getAllDamages(false, true, false, "");
                damageAdapter.setList(damage_items);
                Objects.requireNonNull(getSupportActionBar()).setSubtitle(damage_items.size() + " items");
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.customise_menu, menu);

        // Associate searchable configuration with the SearchView
        MenuItem menuSearch = menu.findItem(R.id.search);
        // The shared menu also has an invoice type item, which this screen hides.
        MenuItem menuInvoice = menu.findItem(R.id.invoice_type);
        menuInvoice.setVisible(false);
        // The search view is wired only when the menu has a search item.
        if (menuSearch != null) {
            prepareSearchView(menuSearch);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.add_customer:
                // Started for a result so onActivityResult can reload the list when the add screen
                // finishes.
                startActivityForResult(new Intent(this, DamageAEActivity.class), DAMAGE_REFRESH_CODE);
                return true;
            case R.id.filter_date:
                showDatePicker();
                return true;
            case R.id.is_sync:
                changeIcon(item);
                return true;
            case R.id.reset_filter:
                resetFilter();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == DAMAGE_REFRESH_CODE && resultCode == Activity.RESULT_OK) {
            // addDamage copies the fresh rows into the list the adapter currently holds; if the
            // query returns none it logs and leaves the rows as they were.
            damageAdapter.addDamage(sqLiteHandler.getAllDamages(false, true, false, ""));
            // Points damageItems at the adapter's list so the text search covers the reloaded
            // rows.
            damageItems = damageAdapter.getList();
            Objects.requireNonNull(getSupportActionBar()).setSubtitle(damageItems.size() + " items");
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
