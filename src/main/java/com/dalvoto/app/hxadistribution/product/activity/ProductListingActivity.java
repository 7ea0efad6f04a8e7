/*
 * Shows the products stored locally for one class id, lets the user narrow them by name, and opens
 * a details screen for a tapped product. onCreate binds the views, reads the user and default
 * class ids from shared preferences, and then calls prepareRecycler. prepareRecycler chooses the
 * class id, attaches an adapter over an empty list, and starts GenerateItemsAsync with this
 * activity. The doInBackground override loads the products for that class id and onPostExecute
 * hands them to the adapter. productItemsList is shared by loading, display and search: search
 * always filters from it, while the adapter may hold a filtered copy.
 */
package com.dalvoto.app.hxadistribution.product.activity;

import android.annotation.SuppressLint;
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
import com.dalvoto.app.hxadistribution.R;
import com.dalvoto.app.hxadistribution.base.BaseActivity;
import com.dalvoto.app.hxadistribution.product.activity.details.ProductDetailsActivity;
import com.dalvoto.app.hxadistribution.product.model.ProductItems;
import com.dalvoto.app.hxadistribution.util.GenerateItemsAsync;
import com.dalvoto.app.hxadistribution.util.SharedPreferenceHelper;
import com.dalvoto.app.hxadistribution.util.sqlLiteUtil.SQLiteHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import timber.log.Timber;

public class ProductListingActivity extends BaseActivity {

    /**
     * Intent extra key under which the tapped product is sent to ProductDetailsActivity as a JSON
     * string.
     */
    public static final String PRODUCT_JSON_DATA = "product_json_data";

    @BindView(R.id.product_list)
    @SuppressLint("NonConstantResourceId")
    public RecyclerView mProductList;

    @BindView(R.id.progress_bar)
    @SuppressLint("NonConstantResourceId")
    public ProgressBar mProgressBarView;

    /**
     * Full product list for the current class id; the adapter may show a filtered subset of it.
     */
    private List<ProductItems> productItemsList;
    private ProductRecyclerAdapter productRecyclerAdapter;
    private SQLiteHandler sqLiteHandler;
    private String userClassId;
    private String defaultClassId;
    /**
     * Set in prepareRecycler and read by doInBackground, so it must be chosen before the load
     * starts.
     */
    private String classId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_product_listing);
        ButterKnife.bind(this);

        // requireNonNull throws if the activity has no action bar; the title call on the next line
        // depends on that check.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.products));

        sqLiteHandler = new SQLiteHandler(this);

        // prepareRecycler calls equals on userClassId, so this value must be non-null before it
        // runs.
        SharedPreferenceHelper sharedPreferenceHelper = SharedPreferenceHelper.getInstance(this);
        defaultClassId = sharedPreferenceHelper.getDefaultClassId();
        userClassId = sharedPreferenceHelper.getUserClassId();

        prepareRecycler();
    }

    @Override
    public Boolean doInBackground() {
        this.productItemsList = sqLiteHandler.getAllProducts(classId);
        Timber.e("List of products aaa : %s", classId);
        return true;
    }

    @Override
    public void onPostExecute(Boolean mBoolean) {
        // Only a true result shows the list, hides the progress bar and sets the subtitle to the
        // count, e.g. 12 products give "12 items".
        if (mBoolean) {
            productRecyclerAdapter.setList(productItemsList);
            mProgressBarView.setVisibility(View.GONE);
            Objects.requireNonNull(getSupportActionBar()).setSubtitle(productItemsList.size() + " items");
        }
    }

    private void prepareRecycler() {

        // The user's class id wins when non-empty; e.g. a user id of "" and a default of "5" give
        // classId "5".
        if (!userClassId.equals("")) {
            classId = userClassId;
        } else {
            classId = defaultClassId;
        }
        Timber.e("defaultClassId::%s", userClassId);

        mProgressBarView.setVisibility(View.VISIBLE);
        // Starting with an empty list makes the adapter report zero rows until the load finishes.
        productItemsList = new ArrayList<>();
        // The click callback serializes the tapped item with Gson and passes it under
        // PRODUCT_JSON_DATA.
        productRecyclerAdapter = new ProductRecyclerAdapter(productItemsList, productItems -> {
            Intent intent = new Intent(ProductListingActivity.this, ProductDetailsActivity.class);
            intent.putExtra(PRODUCT_JSON_DATA, new Gson().toJson(productItems));
            startActivity(intent);
        });
        mProductList.setLayoutManager(new LinearLayoutManager(this));
        mProductList.setHasFixedSize(true);
        mProductList.setItemAnimator(new DefaultItemAnimator());
        mProductList.setAdapter(productRecyclerAdapter);

        // Started last, because the load reads classId and its result is written into
        // productRecyclerAdapter, both set above.
        new GenerateItemsAsync(this).execute();

    }

    private void prepareSearchView(final MenuItem searchItem) {
        final SearchView searchView = (SearchView) searchItem.getActionView();
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        // Without a SearchManager, the searchable info is set to null instead of failing.
        searchView.setSearchableInfo(searchManager != null ? searchManager.getSearchableInfo(getComponentName()) : null);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextChange(String newText) {
                Timber.d("Search query text changed to: %s", newText);
                // Each keystroke rebuilds the matches from the full productItemsList with a
                // case-insensitive substring test. For example, "mil" matches "Milk Powder". An
                // empty query matches every name, so clearing the text shows all items again.
                List<ProductItems> filteredList = new ArrayList<>();
                for (ProductItems item : productItemsList) {
                    if (item.getProductName().toLowerCase().contains(newText.toLowerCase())) {
                        filteredList.add(item);
                    }
                }
                productRecyclerAdapter.setList(filteredList);
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting clears and collapses the search view; returning false leaves the
                // submission to SearchView's default handling.
                searchView.setQuery("", false);
                searchView.setIconified(true);
                searchItem.collapseActionView();
                return false;
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_menu, menu);
        final MenuItem searchItem = menu.findItem(R.id.search);
        // The search view is wired up only when the inflated menu contains the search item.
        if (searchItem != null) {
            prepareSearchView(searchItem);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up button, enabled in onCreate, behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
