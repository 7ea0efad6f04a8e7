/*
 * Lists the stored visits in a RecyclerView and shows each visit's customer by name. The list
 * starts empty, and a background task first loads the visits and a customer-id-to-name map from
 * SQLite, then hands them to the adapter. The adapter holds the same map object this activity
 * fills, so names become available without being passed again. When VisitAEActivity returns OK,
 * the list and the map are reloaded on the spot.
 */
package com.dalvoto.app.hxadistribution.visit.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvoto.app.hxadistribution.R;
import com.dalvoto.app.hxadistribution.base.BaseActivity;
import com.dalvoto.app.hxadistribution.customer.model.CustomerItems;
import com.dalvoto.app.hxadistribution.util.GenerateItemsAsync;
import com.dalvoto.app.hxadistribution.util.sqlLiteUtil.SQLiteHandler;
import com.dalvoto.app.hxadistribution.visit.model.VisitItems;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Lists the stored customer visits, newest first, with an add action that opens VisitAEActivity.
 */
public class VisitActivity extends BaseActivity {

    /**
     * Request code for VisitAEActivity; the list reloads when it returns RESULT_OK.
     */
    private static final int VISIT_REFRESH_CODE = 70;
    @BindView(R.id.progress_bar)
    public ProgressBar mProgressBarView;
    @BindView(R.id.visit_list)
    public RecyclerView mListView;
    private VisitAdapter visitAdapter;
    private SQLiteHandler sqLiteHandler;
    /**
     * Null until loadVisits has run. showVisits must not come before it.
     */
    private List<VisitItems> visitItems;
    /**
     * Customer id to name, since a visit stores only the id.
     */
    private final Map<String, String> customerNames = new HashMap<>();

    /**
     * The adapter is attached with an empty list first, so the RecyclerView has one before the
     * data arrives. The task started at the end is given this activity; its doInBackground and
     * onPostExecute overrides below do the loading and then the display.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visit);
        ButterKnife.bind(this);
        Objects.requireNonNull(getSupportActionBar()).setTitle(R.string.visit);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        sqLiteHandler = new SQLiteHandler(this);

        mProgressBarView.setVisibility(View.VISIBLE);
        visitAdapter = new VisitAdapter(this, new ArrayList<>(), customerNames);
        mListView.setLayoutManager(new LinearLayoutManager(this));
        mListView.setHasFixedSize(true);
        mListView.setItemAnimator(new DefaultItemAnimator());
        mListView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mListView.setAdapter(visitAdapter);
        new GenerateItemsAsync(this).execute();
    }

    /**
     * Does the database reads off the main thread and always reports success.
     */
    @Override
    public Boolean doInBackground() {
        loadVisits();
        return true;
    }

    /**
     * Runs after the background load, so visitItems is set by the time showVisits reads it.
     */
    @Override
    public void onPostExecute(Boolean aBoolean) {
        showVisits();
        mProgressBarView.setVisibility(View.GONE);
    }

    /**
     * The name map is never cleared. A reload overwrites entries for ids it sees again and keeps
     * any others.
     */
    private void loadVisits() {
        visitItems = sqLiteHandler.getAllVisit(true);
        for (CustomerItems customer : sqLiteHandler.enhancedGetAllCustomers(false)) {
            customerNames.put(customer.getId(), customer.getName());
        }
    }

    private void showVisits() {
        visitAdapter.setList(visitItems);
        // The subtitle is the visit count followed by " items", for example "3 items" for three
        // visits.
        Objects.requireNonNull(getSupportActionBar()).setSubtitle(visitItems.size() + " items");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.customise_menu, menu);
        // Of the shared list menu only the add action applies to visits.
        for (int i = 0; i < menu.size(); i++) {
            // A single pass sets every item's visibility, so any item other than the add action
            // stays hidden.
            menu.getItem(i).setVisible(menu.getItem(i).getItemId() == R.id.add_customer);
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
                startActivityForResult(new Intent(this, VisitAEActivity.class), VISIT_REFRESH_CODE);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Only this request code with RESULT_OK triggers the reload. It runs synchronously here, not
     * through the background task.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == VISIT_REFRESH_CODE && resultCode == Activity.RESULT_OK) {
            loadVisits();
            showVisits();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
