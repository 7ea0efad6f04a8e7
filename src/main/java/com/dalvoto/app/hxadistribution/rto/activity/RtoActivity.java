package com.dalvoto.app.hxadistribution.rto.activity;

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

import com.dalvoto.app.hxadistribution.R;
import com.dalvoto.app.hxadistribution.base.BaseActivity;
import com.dalvoto.app.hxadistribution.rto.modal.RtoItems;
import com.dalvoto.app.hxadistribution.util.GenerateItemsAsync;
import com.dalvoto.app.hxadistribution.util.sqlLiteUtil.SQLiteHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Lists the stored transfer requests, newest first, with search on the date text, a date filter,
 * reset, a sync toggle (pending only) and an add action that opens RtoManipulateActivity.
 */
public class RtoActivity extends BaseActivity {

    /**
     * Request code for RtoManipulateActivity; the list reloads when it returns RESULT_OK.
     */
    private static final int RTO_REFRESH_CODE = 90;
    @BindView(R.id.progress_bar)
    public ProgressBar mProgressBarView;
    @BindView(R.id.rto_list)
    public RecyclerView mListView;
    private RtoAdapter rtoAdapter;
    private SQLiteHandler sqLiteHandler;
    /**
     * Last full load, the source of search and of the date filter.
     */
    private List<RtoItems> rtoItems;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rto);
        ButterKnife.bind(this);
        Objects.requireNonNull(getSupportActionBar()).setTitle(R.string.rto_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        sqLiteHandler = new SQLiteHandler(this);

        mProgressBarView.setVisibility(View.VISIBLE);
        rtoItems = new ArrayList<>();
        rtoAdapter = new RtoAdapter(this, rtoItems);
        mListView.setLayoutManager(new LinearLayoutManager(this));
        mListView.setHasFixedSize(true);
        mListView.setItemAnimator(new DefaultItemAnimator());
        mListView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mListView.setAdapter(rtoAdapter);
        new GenerateItemsAsync(this).execute();
    }

    @Override
    public Boolean doInBackground() {
        rtoItems = sqLiteHandler.getAllRTOs(false, true, false, "");
        return true;
    }

    @Override
    public void onPostExecute(Boolean aBoolean) {
        showList(rtoItems);
        mProgressBarView.setVisibility(View.GONE);
    }

    private void showList(List<RtoItems> list) {
        rtoAdapter.setList(list);
        Objects.requireNonNull(getSupportActionBar()).setSubtitle(list.size() + " items");
    }

    private void prepareSearchView(MenuItem searchItem) {
        SearchView searchView = (SearchView) searchItem.getActionView();
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView.setSearchableInfo(searchManager != null ? searchManager.getSearchableInfo(getComponentName()) : null);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String query) {
                // An empty query matches every request.
                List<RtoItems> filtered = new ArrayList<>();
                for (RtoItems item : rtoItems) {
                    if (item.getRequestDate().toLowerCase().contains(query.toLowerCase())) {
                        filtered.add(item);
                    }
                }
                rtoAdapter.setList(filtered);
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                searchView.setQuery("", false);
                searchView.setIconified(true);
                searchItem.collapseActionView();
                return false;
            }
        });
    }

    /**
     * The title is the toggle state: "Sync" shows only the requests not yet sent.
     */
    private void changeIcon(MenuItem item) {
        if (item.getTitle().equals("Sync")) {
            item.setTitle("not_sync");
            item.setIcon(R.drawable.ic_close_white_24dp);
            showList(sqLiteHandler.getAllRTOs(true, true, false, ""));
        } else {
            item.setIcon(R.drawable.ic_error_white_24dp);
            item.setTitle("Sync");
            showList(sqLiteHandler.getAllRTOs(false, true, false, ""));
        }
    }

    private void showDatePicker() {
        DatePickerDialog.OnDateSetListener date = (view, year, month, day) -> {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            String selectedDate = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(calendar.getTime());
            List<RtoItems> filtered = new ArrayList<>();
            for (RtoItems item : rtoItems) {
                if (selectedDate.equals(item.getRequestDate())) {
                    filtered.add(item);
                }
            }
            showList(filtered);
        };
        new DatePickerDialog(this, date, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE)).show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.customise_menu, menu);
        // customise_menu is shared; requests have no invoice type.
        menu.findItem(R.id.invoice_type).setVisible(false);
        MenuItem menuSearch = menu.findItem(R.id.search);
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
                startActivityForResult(new Intent(this, RtoManipulateActivity.class), RTO_REFRESH_CODE);
                return true;
            case R.id.filter_date:
                showDatePicker();
                return true;
            case R.id.is_sync:
                changeIcon(item);
                return true;
            case R.id.reset_filter:
                showList(sqLiteHandler.getAllRTOs(false, true, false, ""));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RTO_REFRESH_CODE && resultCode == Activity.RESULT_OK) {
            rtoItems = sqLiteHandler.getAllRTOs(false, true, false, "");
            showList(rtoItems);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
