/*
 * Shows one record passed in as JSON. It parses the "json_date" extra into a CustomerItems, puts
 * the name in the collapsing toolbar and the fields into text views, and shows or hides three
 * balance rows by permission. onCreate runs in a fixed order: bind views, set up the toolbar, fill
 * details, then apply permissions. Neither background hook does any work on this screen.
 */
package com.dalvoto.app.hxadistribution.supplier.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.dalvoto.app.hxadistribution.R;
import com.dalvoto.app.hxadistribution.base.BaseActivity;
import com.dalvoto.app.hxadistribution.customer.model.CustomerItems;
import com.dalvoto.app.hxadistribution.util.AppPermissionHandler;
import com.dalvoto.app.hxadistribution.util.GeneralUtil;
import com.dalvoto.app.hxadistribution.util.ImageLoader;

public class SupplierDetailsActivity extends BaseActivity {

    @BindView(R.id.coord_layout) public CoordinatorLayout coordinatorLayout;
    @BindView(R.id.app_bar_layout) public AppBarLayout mAppBarLayoutView;
    @BindView(R.id.image_main) public ImageView mCustomerImageView;

    @BindView(R.id.customer_name) public TextView mCustomerNameView;
    @BindView(R.id.customer_balance) public TextView mCustomerBalanceView;
    @BindView(R.id.official_balance) public TextView mOfficialView;
    @BindView(R.id.actual_balance) public TextView mActualView;
    @BindView(R.id.mobile_numb) public TextView mMobileNumberView;
    @BindView(R.id.address) public TextView mAddressView;
    @BindView(R.id.discount) public TextView mDiscountView;
    @BindView(R.id.lat) public TextView mLatView;
    @BindView(R.id.lng) public TextView mLngView;
    @BindView(R.id.company_name) public TextView mCompanyNameView;
    @BindView(R.id.due_date_period) public TextView mDueDatePeriodView;
    @BindView(R.id.real) public RelativeLayout mReal;
    @BindView(R.id.official) public RelativeLayout mOfficial;
    @BindView(R.id.actual) public RelativeLayout mActual;

    private CustomerItems customerItems;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_details);
        ButterKnife.bind(this);

        // The toolbar title is blanked, and the name is shown through the collapsing layout set in
        // getCustomerDetails.
        setToolbarAsUp(view -> onBackPressed());
        getToolbar().setTitle("");

        getCustomerDetails();

        final AppPermissionHandler appPermissionHandler = AppPermissionHandler.getInstance();

        // Called before any isAllowed check below.
        appPermissionHandler.isUserAppPermissionEmpty(this);

        // Each key controls one row: real for mReal, official for mOfficial and actual for
        // mActual. A denied key sets that row to GONE, so it takes no layout space.
        final String REAL_PERMISSIONS = "app_customer_balance_real";
        if (appPermissionHandler.isAllowed(REAL_PERMISSIONS)) {
            mReal.setVisibility(View.VISIBLE);
        } else {
            mReal.setVisibility(View.GONE);
        }

        final String OFFICIAL_PERMISSIONS = "app_customer_balance_official";
        if (appPermissionHandler.isAllowed(OFFICIAL_PERMISSIONS)) {
            mOfficial.setVisibility(View.VISIBLE);
        } else {
            mOfficial.setVisibility(View.GONE);
        }

        final String ACTUAL_PERMISSIONS = "app_customer_balance_actual";
        if (appPermissionHandler.isAllowed(ACTUAL_PERMISSIONS)) {
            mActual.setVisibility(View.VISIBLE);
        } else {
            mActual.setVisibility(View.GONE);
        }
    }

    @Override
    public Boolean doInBackground() {
        // Returns null because this screen loads nothing in the background, and onPostExecute
        // ignores its argument.
        return null;
    }

    @Override
    public void onPostExecute(Boolean aBoolean) {

    }

    private void getCustomerDetails() {
        final CollapsingToolbarLayout layout = getCollapsingToolbar();
        final ImageLoader imageLoader = new ImageLoader(this);

        Intent intent = getIntent();
        if (intent != null) {
            // Same key string as SupplierActivity.SUPPLIER_JSON_DATA, but the JSON is read as a
            // CustomerItems.
            final String jsonString = intent.getStringExtra("json_date");

            Gson gson = new Gson();
            customerItems = gson.fromJson(jsonString, CustomerItems.class);

            // Always shows the default drawable, not an image from the record.
            imageLoader.loadImage(this, R.drawable.ic_default_customer, mCustomerImageView);
            layout.setTitle(customerItems.getName());
            // The transparent expanded colour hides the title while the bar is expanded, and it
            // appears once the bar collapses.
            layout.setExpandedTitleColor(ContextCompat.getColor(this, android.R.color.transparent));

            // Reached only after parsing, so customerItems is set before the views read it.
            fillInUserDetails();
        }
    }

    private void fillInUserDetails() {
        mCustomerNameView.setText(customerItems.getName());
        // The three balances pass through GeneralUtil.formatDouble, and the other fields are set
        // as returned.
        mCustomerBalanceView.setText(GeneralUtil.formatDouble(customerItems.getCustomerBalance()));
        mOfficialView.setText(GeneralUtil.formatDouble(customerItems.getOfficialBalance()));
        mActualView.setText(GeneralUtil.formatDouble(customerItems.getActualBalance()));
        mMobileNumberView.setText(customerItems.getPhoneNumber());
        mAddressView.setText(customerItems.getAddress());
        mDiscountView.setText(customerItems.getCustomerDiscount());
        mLatView.setText(customerItems.getLat());
        mLngView.setText(customerItems.getLng());
        mCompanyNameView.setText(customerItems.getCompanyName());
        mDueDatePeriodView.setText(customerItems.getCustomerDueDatePeriod());
    }
}
