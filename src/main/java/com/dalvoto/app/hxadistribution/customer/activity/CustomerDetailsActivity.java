/*
 * Shows one customer's details, decoded from the JSON string CustomerActivity sends under
 * CUSTOMER_JSON_DATA, in a collapsing toolbar layout. onCreate binds views, sets up the toolbar,
 * fills every text field through getCustomerDetails and fillInUserDetails, and then shows or hides
 * the real, official and actual balance rows according to three permission keys. Nothing is loaded
 * in the background, because all the data arrives in the intent.
 */
package com.dalvoto.app.hxadistribution.customer.activity;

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

public class CustomerDetailsActivity extends BaseActivity {

    @BindView(R.id.coord_layout)
    public CoordinatorLayout coordinatorLayout;
    @BindView(R.id.app_bar_layout)
    public AppBarLayout mAppBarLayoutView;
    @BindView(R.id.image_main)
    public ImageView mCustomerImageView;
    @BindView(R.id.customer_name)
    public TextView mCustomerNameView;
    @BindView(R.id.customer_balance)
    public TextView mCustomerBalanceView;
    @BindView(R.id.official_balance)
    public TextView mOfficialView;
    @BindView(R.id.actual_balance)
    public TextView mActualView;
    @BindView(R.id.mobile_numb)
    public TextView mMobileNumberView;
    @BindView(R.id.address)
    public TextView mAddressView;
    @BindView(R.id.discount)
    public TextView mDiscountView;
    @BindView(R.id.lat)
    public TextView mLatView;
    @BindView(R.id.lng)
    public TextView mLngView;
    @BindView(R.id.company_name)
    public TextView mCompanyNameView;
    @BindView(R.id.due_date_period)
    public TextView mDueDatePeriodView;
    @BindView(R.id.real)
    public RelativeLayout mReal;
    @BindView(R.id.official)
    public RelativeLayout mOfficial;
    @BindView(R.id.actual)
    public RelativeLayout mActual;
    /**
     * Set once from the intent JSON in getCustomerDetails; fillInUserDetails reads it.
     */
    private CustomerItems customerItems;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_details);
        ButterKnife.bind(this);
        // The toolbar's up arrow behaves like the back button.
        setToolbarAsUp(view -> onBackPressed());
        // The plain toolbar title is blanked; the collapsing toolbar shows the customer name
        // instead.
        getToolbar().setTitle("");
        getCustomerDetails();

        AppPermissionHandler appPermissionHandler = AppPermissionHandler.getInstance();
        // Called before the isAllowed checks below, which then decide the three row visibilities.
        appPermissionHandler.isUserAppPermissionEmpty(this);

        // Each row is decided on its own: it stays VISIBLE only while its key is allowed and is
        // GONE otherwise.
        if (appPermissionHandler.isAllowed("app_customer_balance_real")) {
            mReal.setVisibility(View.VISIBLE);
        } else {
            mReal.setVisibility(View.GONE);
        }

        if (appPermissionHandler.isAllowed("app_customer_balance_official")) {
            mOfficial.setVisibility(View.VISIBLE);
        } else {
            mOfficial.setVisibility(View.GONE);
        }

        if (appPermissionHandler.isAllowed("app_customer_balance_actual")) {
            mActual.setVisibility(View.VISIBLE);
        } else {
            mActual.setVisibility(View.GONE);
        }
    }

    /**
     * Decodes the customer with Gson, which maps JSON fields to CustomerItems fields by name, then
     * sets the image and the collapsing title before filling the text views.
     */
    private void getCustomerDetails() {
        CollapsingToolbarLayout toolbarLayout = getCollapsingToolbar();
        ImageLoader imageLoader = new ImageLoader(this);
        Intent intent = getIntent();
        if (intent != null) {
            String itemsJson = intent.getStringExtra(CustomerActivity.CUSTOMER_JSON_DATA);
            customerItems = new Gson().fromJson(itemsJson, CustomerItems.class);

            // Always shows the default customer drawable; no customer-specific image is loaded.
            imageLoader.loadImage(this, R.drawable.ic_default_customer, mCustomerImageView);
            toolbarLayout.setTitle(customerItems.getName());
            // A transparent expanded title hides the name while the app bar is open, so it shows
            // only once the bar collapses.
            toolbarLayout.setExpandedTitleColor(ContextCompat.getColor(this, android.R.color.transparent));
            fillInUserDetails();
        }
    }

    private void fillInUserDetails() {
        mCustomerNameView.setText(customerItems.getName());
        // The three balances are formatted through GeneralUtil.formatDouble; the remaining fields
        // are shown as returned.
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

    @Override
    public Boolean doInBackground() {
        // Returns null and onPostExecute is empty, since this screen has no data to load in the
        // background.
        return null;
    }

    @Override
    public void onPostExecute(Boolean result) {

    }
}
