/*
 * Displays one person's name, phone, address and company under a collapsing toolbar, using a fixed
 * default image. onCreate binds the views and sets up the toolbar, then getPersonDetails decodes
 * the intent extra and fills the views through fillInUserDetails.
 */
package com.dalvoto.app.hxadistribution.person.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.dalvoto.app.hxadistribution.R;
import com.dalvoto.app.hxadistribution.base.BaseActivity;
import com.dalvoto.app.hxadistribution.person.model.PersonItems;
import com.dalvoto.app.hxadistribution.util.AppPermissionHandler;
import com.dalvoto.app.hxadistribution.util.ImageLoader;

/**
 * Shows one person, decoded from the JSON extra that PersonActivity puts under PERSON_JSON_DATA.
 */
public class PersonDetailsActivity extends BaseActivity {

    @BindView(R.id.coord_layout)
    public CoordinatorLayout coordinatorLayout;

    @BindView(R.id.app_bar_layout)
    public AppBarLayout mAppBarLayoutView;

    @BindView(R.id.image_main)
    public ImageView mCustomerImageView;

    @BindView(R.id.person_name)
    public TextView mPersonNameView;

    @BindView(R.id.mobile_numb)
    public TextView mMobileNumberView;

    @BindView(R.id.address)
    public TextView mAddressView;

    @BindView(R.id.company_name)
    public TextView mCompanyView;


    private PersonItems personItems;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_details);
        ButterKnife.bind(this);

        // The toolbar's navigation click goes through the normal back handling.
        setToolbarAsUp(v -> onBackPressed());

        // The plain toolbar title is left empty, and the collapsing toolbar shows the name
        // instead.
        getToolbar().setTitle("");

        getPersonDetails();

        AppPermissionHandler.getInstance().isUserAppPermissionEmpty(this);

    }

    private void getPersonDetails() {
        CollapsingToolbarLayout collapsingToolbar = getCollapsingToolbar();

        ImageLoader imageLoader = new ImageLoader(this);

        Intent myIntent = getIntent();
        // If there is no intent, nothing is decoded and every view stays blank.
        if (myIntent != null) {
            String person = myIntent.getStringExtra(PersonActivity.PERSON_JSON_DATA);

            Gson gson = new Gson();
            // The extra must hold a serialized PersonItems. Gson returns null for a null string,
            // and the getName calls below need a non-null object.
            personItems = gson.fromJson(person, PersonItems.class);


            // Always shows the default customer drawable. No image is taken from the person.
            imageLoader.loadImage(this, R.drawable.ic_default_customer, mCustomerImageView);
            collapsingToolbar.setTitle(personItems.getName());
            // A transparent expanded title hides the name while the bar is expanded, where
            // mPersonNameView already shows it. The name appears in the bar once it collapses.
            collapsingToolbar.setExpandedTitleColor(ContextCompat.getColor(this, android.R.color.transparent));

            fillInUserDetails();
        }
    }

    private void fillInUserDetails() {
        mPersonNameView.setText(personItems.getName());
        mMobileNumberView.setText(personItems.getPhoneNumber());
        mAddressView.setText(personItems.getAddress());
        mCompanyView.setText(personItems.getCompanyName());

    }

    @Nullable
    @Override
    public Boolean doInBackground() {
        // Nothing is loaded in the background here, and onPostExecute below does nothing.
        return null;
    }

    @Override
    public void onPostExecute(@Nullable Boolean aBoolean) {

    }
}
