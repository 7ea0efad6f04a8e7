/*
 * Lists the stored persons in a RecyclerView, can sync them from the server first, filters them by
 * name from the search box, and sends a tapped person to the details, invoice or invoice-return
 * screen. onCreate reads the "is_actual_or_official" and "get_data_person" extras, then
 * prepareRecycler injects the Service, builds the PersonPresenter and picks one of the two handler
 * sets. The list is then loaded from SQLite through doInBackground and onPostExecute. When a sync
 * is requested, the presenter answers through the PersonView callbacks, and getPersons stores the
 * response and starts the load again. personItemList is the full list shared by the loader, the
 * search filter and onActivityResult.
 */
package com.dalvoto.app.hxadistribution.person.activity;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.Nullable;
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
import com.dalvoto.app.hxadistribution.main.HomeActivity;
import com.dalvoto.app.hxadistribution.networking.Service;
import com.dalvoto.app.hxadistribution.person.PersonPresenter;
import com.dalvoto.app.hxadistribution.person.PersonView;
import com.dalvoto.app.hxadistribution.person.model.PersonItems;
import com.dalvoto.app.hxadistribution.person.model.PersonResponse;
import com.dalvoto.app.hxadistribution.util.AppPermissionHandler;
import com.dalvoto.app.hxadistribution.util.GenerateItemsAsync;
import com.dalvoto.app.hxadistribution.util.SharedPreferenceHelper;
import com.dalvoto.app.hxadistribution.util.sqlLiteUtil.SQLiteHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Implements PersonView so that PersonPresenter can report progress, sync results and messages
 * back to this screen.
 */
public class PersonActivity extends BaseActivity implements PersonView {

    /*
    Use of interface to get the clicked person
    */
    public final PersonInterface officialPersonInterface = new PersonInterface() {
        // The whole item is turned into JSON with Gson, and PersonDetailsActivity decodes it back.
        // The position argument is not used.
        @Override
        public void onPersonSelected(PersonItems item, int position) {
            Intent intent = new Intent(PersonActivity.this, PersonDetailsActivity.class);
            intent.putExtra(PERSON_JSON_DATA, new Gson().toJson(item));
            startActivity(intent);
        }

        // Opens the invoice editor with IS_RETURN_OR_INVOICE set to 0; onCreateInvoiceReturn sends
        // 1. In this set no result is awaited.
        @Override
        public void onCreateInvoice(PersonItems item, int position) {
            Intent intent = new Intent(PersonActivity.this, InvoiceAEActivity.class);
            intent.putExtra(INVOICE_PERSON_DATA, new Gson().toJson(item));
            // The mode string is passed on under the same key that onCreate reads, so the invoice
            // screen gets the mode this list was opened with.
            intent.putExtra("is_actual_or_official", isActual);
            intent.putExtra("IS_RETURN_OR_INVOICE", 0);
            // Every handler in both sets sends "1" as a string, not as a boolean.
            intent.putExtra("is_purchase_invoice", "1");
            startActivity(intent);
        }

        @Override
        public void onCreateInvoiceReturn(PersonItems items, int position) {
            Intent intent = new Intent(PersonActivity.this, InvoiceAEActivity.class);
            intent.putExtra(INVOICE_PERSON_DATA, new Gson().toJson(items));
            intent.putExtra("is_actual_or_official", isActual);
            intent.putExtra("IS_RETURN_OR_INVOICE", 1);
            intent.putExtra("is_purchase_invoice", "1");
            // INVOICE_REFRESH_CODE reaches onActivityResult but only PERSON_REFRESH_CODE reloads
            // the list, so returning from an invoice does not refresh persons.
            startActivityForResult(intent, InvoiceActivity.INVOICE_REFRESH_CODE);
        }
    };

    /**
     * Handlers used for any isActual other than "0". The only difference from the set above is
     * that onCreateInvoice also waits for a result with INVOICE_REFRESH_CODE.
     */
    public final PersonInterface actualPersonInterface = new PersonInterface() {
        @Override
        public void onPersonSelected(PersonItems items, int position) {
            Intent intent = new Intent(PersonActivity.this, PersonDetailsActivity.class);
            intent.putExtra(PERSON_JSON_DATA, new Gson().toJson(items));
            startActivity(intent);
        }

        @Override
        public void onCreateInvoice(PersonItems items, int position) {
            Intent intent = new Intent(PersonActivity.this, InvoiceAEActivity.class);
            intent.putExtra(INVOICE_PERSON_DATA, new Gson().toJson(items));
            intent.putExtra("is_actual_or_official", isActual);
            intent.putExtra("IS_RETURN_OR_INVOICE", 0);
            intent.putExtra("is_purchase_invoice", "1");
            startActivityForResult(intent, InvoiceActivity.INVOICE_REFRESH_CODE);
        }

        @Override
        public void onCreateInvoiceReturn(PersonItems items, int position) {
            Intent intent = new Intent(PersonActivity.this, InvoiceAEActivity.class);
            intent.putExtra(INVOICE_PERSON_DATA, new Gson().toJson(items));
            intent.putExtra("is_actual_or_official", isActual);
            intent.putExtra("IS_RETURN_OR_INVOICE", 1);
            intent.putExtra("is_purchase_invoice", "1");
            startActivityForResult(intent, InvoiceActivity.INVOICE_REFRESH_CODE);
        }
    };

    /**
     * Request code for WebViewAddPerson. onActivityResult reloads the list only for this code
     * together with RESULT_OK.
     */
    public static final int PERSON_REFRESH_CODE = 20;
    public static final String INVOICE_PERSON_DATA = "Person_invoice_data";
    /**
     * PersonDetailsActivity reads the serialized person under this key.
     */
    public static final String PERSON_JSON_DATA = "json_date";
    public static final String PERSON_ID = "person_id";

    private SharedPreferenceHelper preferenceHelper;
    private AppPermissionHandler appPermissionHandler;
    private PersonPresenter personPresenter;
    /**
     * isActual and isGetData are string flags compared against "0" and "1". onCreate makes them
     * non-null, which the later equals calls depend on.
     */
    private String isActual, isGetData, accessToken;
    private PersonRecyclerAdapter personRecyclerAdapter;
    /**
     * Always the full, unfiltered list. The search filter builds new lists and leaves this one
     * unchanged.
     */
    private List<PersonItems> personItemList;
    private SQLiteHandler sqLiteHandler;

    @Inject
    public Service service;

    @BindView(R.id.progressBar)
    public ProgressBar mProgressBarView;

    @BindView(R.id.person_list)
    public RecyclerView mListView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person);
        ButterKnife.bind(this);

        preferenceHelper = SharedPreferenceHelper.getInstance(this);
        accessToken = preferenceHelper.getUserAccessToken();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setTitle(R.string.person);

        sqLiteHandler = new SQLiteHandler(this);

        Intent intent = getIntent();

        isActual = intent.getStringExtra("is_actual_or_official");
        // A missing extra falls back to "0", which selects officialPersonInterface in
        // prepareRecycler.
        if (isActual == null) isActual = "0";

        isGetData = intent.getStringExtra("get_data_person");
        // Without the extra, no server sync runs and the back button behaves normally.
        if (isGetData == null) isGetData = "0";

        // Must run after both flags are set, because prepareRecycler reads them.
        prepareRecycler();
    }


    /**
     * Loads every stored person into personItemList. It always returns true, so onPostExecute
     * always updates the list.
     */
    @Nullable
    @Override
    public Boolean doInBackground() {
        // Replaces the list reference instead of filling the old list, so the adapter only sees
        // the new rows after setList.
        personItemList = sqLiteHandler.enhancedGetAllPersons();
        return true;
    }

    @Override
    public void onPostExecute(@Nullable Boolean aBoolean) {
        // Unboxes the Boolean. doInBackground always returns true, so the branch always runs.
        if (aBoolean) {
            personRecyclerAdapter.setList(personItemList);
            mProgressBarView.setVisibility(View.GONE);

            // The subtitle shows the full count, for example 25 stored persons give "25 items".
            Objects.requireNonNull(getSupportActionBar()).setSubtitle(personItemList.size()+" items");

        }
    }

    private void prepareRecycler() 	{
        // The spinner stays visible until onPostExecute or removeWait hides it.
        mProgressBarView.setVisibility(View.VISIBLE);
        // The adapter is handed an empty, non-null list until the first load finishes.
        personItemList = new ArrayList<>();

        // Injection has to come before the presenter is built, because the injected service is
        // passed to it.
        getDeps().inject(this);

        personPresenter = new PersonPresenter(service, this);
        // The sync result comes back through getPersons(PersonResponse). The local load below
        // starts anyway, so stored rows can appear before the synced ones replace them.
        if (isGetData.equals("1"))
            personPresenter.getPersons(accessToken, "Person synchronized successfully");

        // "0" selects the official handlers and any other value selects the actual ones.
        if (isActual.equals("0")) personRecyclerAdapter = new PersonRecyclerAdapter(this, personItemList, officialPersonInterface);
        else personRecyclerAdapter = new PersonRecyclerAdapter(this, personItemList, actualPersonInterface);

        personRecyclerAdapter.setIsActual(isActual);
        mListView.setLayoutManager(new LinearLayoutManager(this));
        mListView.setHasFixedSize(true);
        mListView.setItemAnimator(new DefaultItemAnimator());
        mListView.setAdapter(personRecyclerAdapter);

        //Populate the recyclerview
        new GenerateItemsAsync(this).execute();
    }


    private void prepareSearchView(final MenuItem searchItem) {
        // The search menu item must have a SearchView as its action view, or this cast fails.
        final SearchView searchView = (SearchView) searchItem.getActionView();
        SearchManager manager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        // If there is no SearchManager, the view gets null searchable info.
        searchView.setSearchableInfo(manager != null ? manager.getSearchableInfo(getComponentName()) : null);

        //listening to search query text change
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // clear and collapse the search view when query submitted
                searchView.setQuery("", false);
                // Collapsing the view resets the search box. The adapter keeps whatever list the
                // last text change gave it.
                searchView.setIconified(true);
                searchItem.collapseActionView();
                // Returning false leaves the default submit handling to SearchView.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // filter recycler view when text is changed
                List<PersonItems> filteredItems = new ArrayList<>();
                // Each change scans the full personItemList, so clearing the query restores every
                // person. Matching is a case-insensitive substring test on the name, so every
                // stored name must be non-null.
                for (PersonItems s : personItemList) {
                    // For example, the query "ANN" matches "Joanna" because both sides are
                    // lower-cased.
                    if (s.getName().toLowerCase().contains(query.toLowerCase())) {
                        filteredItems.add(s);
                    }
                }
                // Only the adapter's list changes. personItemList stays complete for the next
                // query.
                personRecyclerAdapter.setList(filteredItems);
                return true;
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.customise_menu, menu);
        appPermissionHandler = AppPermissionHandler.getInstance();

        final MenuItem add_item = menu.findItem(R.id.add_customer);
        final MenuItem is_sync_item = menu.findItem(R.id.is_sync);
        final MenuItem filter_date_item = menu.findItem(R.id.filter_date);
        final MenuItem invoice_type_item = menu.findItem(R.id.invoice_type);

        // The add button is shown only when the "app_persons" permission is allowed.
        if (appPermissionHandler.isAllowed("app_persons")) add_item.setVisible(true);
        else add_item.setVisible(false);

        // The shared menu resource also holds sync, date-filter and invoice-type items, which this
        // screen hides.
        is_sync_item.setVisible(false);
        filter_date_item.setVisible(false);
        invoice_type_item.setVisible(false);

        // Associate searchable configuration with the SearchView
        MenuItem searchItem = menu.findItem(R.id.search);
        if (searchItem != null)
            prepareSearchView(searchItem);

        return true;
    }

    @Override
    public void onBackPressed() {
        // When opened with a sync request, back starts HomeActivity instead of calling super, and
        // this activity is not finished here.
        if (isGetData.equals("1")) startActivity(new Intent(this, HomeActivity.class));
        else
            super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.add_customer) {
            Intent webAdd = new Intent(this, WebViewAddPerson.class);
            webAdd.putExtra("is_actual_or_official", isActual);
            // The result is handled by the PERSON_REFRESH_CODE branch of onActivityResult.
            startActivityForResult(webAdd, PERSON_REFRESH_CODE);
            return true;
        }
        else if (itemId == android.R.id.home) {
            // The Up arrow goes through the same back logic as the hardware back button.
            onBackPressed();
            return true;
        }
        else
            return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        Timber.d("Activity Result%s%s", resultCode, data);
        if (requestCode == PERSON_REFRESH_CODE && resultCode == RESULT_OK) {
            // Rereads the whole table after a person is added, and updates the adapter through
            // addPerson rather than setList.
            personItemList = sqLiteHandler.enhancedGetAllPersons();
            personRecyclerAdapter.addPerson(personItemList);
            Objects.requireNonNull(getSupportActionBar()).setSubtitle(personItemList.size()+" items");
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showAndWait() {
        mProgressBarView.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWait() {
        mProgressBarView.setVisibility(View.GONE);
    }

    @Override
    public void getPersons(PersonResponse personsResponse) {
        // The response is stored only when it and its data are non-null. The reload below runs
        // either way, so a failed sync still shows the stored persons.
        if (personsResponse != null)
            if (personsResponse.getData() != null)
                sqLiteHandler.insertPersons(personsResponse);
        new GenerateItemsAsync(this).execute();
    }

    @Override
    public void addPerson(PersonResponse personsResponse) {
        if (personsResponse != null)
            if (personsResponse.getData() != null)
                sqLiteHandler.updatePerson(personsResponse);
    }

    @Override
    public void deletePersonDatabase() {
        sqLiteHandler.deleteAllPersons();
    }

    @Override
    public void onMessageSuccess(String message) {
        makeToast(message);
    }

    /**
     * No action is taken for this callback on this screen.
     */
    @Override
    public void onDataAddedSuccessfully() {
    }

    @Override
    public void onFailure(String s) {
        makeToast(s);
    }

    private void makeToast(String message) {
        // Uses the application context, so the toast does not hold a reference to this activity.
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }


}
