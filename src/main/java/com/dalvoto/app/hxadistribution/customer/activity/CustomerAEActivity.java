/*
 * Collects a new customer's details from a form, can tag them with a device location from the
 * fused location provider, stores the customer in the local SQLite database and, when online,
 * sends customers to the server through CustomerPresenter. A submit runs submitForm to read and
 * validate the fields, then makeRequest to build a one-item CustomerResponse, reject a duplicate
 * name and insert the customer locally. The presenter was built with this activity as its
 * CustomerView, so server results come back through addCustomer, onDataAddedSuccessfully and
 * onFailure. The GoogleApiClient connects in onStart and disconnects in onStop, while location
 * updates run from onConnected or onResume until onPause.
 */
package com.dalvoto.app.hxadistribution.customer.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.dalvoto.app.hxadistribution.R;
import com.dalvoto.app.hxadistribution.base.BaseActivity;
import com.dalvoto.app.hxadistribution.customer.CustomerPresenter;
import com.dalvoto.app.hxadistribution.customer.CustomerView;
import com.dalvoto.app.hxadistribution.customer.model.CustomerItems;
import com.dalvoto.app.hxadistribution.customer.model.CustomerResponse;
import com.dalvoto.app.hxadistribution.networking.Service;
import com.dalvoto.app.hxadistribution.util.ConnectivityUtil;
import com.dalvoto.app.hxadistribution.util.GeneralUtil;
import com.dalvoto.app.hxadistribution.util.OnSingleClickListener;
import com.dalvoto.app.hxadistribution.util.SharedPreferenceHelper;
import com.dalvoto.app.hxadistribution.util.sqlLiteUtil.SQLiteHandler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class CustomerAEActivity extends BaseActivity implements CustomerView,
        GoogleApiClient.OnConnectionFailedListener, LocationListener,
        GoogleApiClient.ConnectionCallbacks {

    /**
     * Value written into the is-new field of every customer that makeRequest builds.
     */
    private static final String IS_NEW = "1";
    //detect loc
    private static final int UPDATE_INTERVAL = 1000 * 60 * 2;
    /**
     * Location updates are requested every UPDATE_INTERVAL, 1000 * 60 * 2 = 120000 ms, but may
     * arrive as often as every 5000 ms.
     */
    private static final int FASTEST_INTERVAL = 5000; /* 5 secs */
    /**
     * Updates are delivered only after the device has moved at least this many meters.
     */
    private static final int DISPLACEMENT = 10; /* 10 meters */
    private String customerLimitBalance;
    @BindView(R.id.cust_name)
    public EditText mCustomerNameView;
    @BindView(R.id.company_name)
    public EditText mCompanyNameView;
    @BindView(R.id.address)
    public EditText mAddressView;
    @BindView(R.id.submit_customer)
    public Button mSubmitButton;
    @BindView(R.id.detect_loc)
    public TextView mDetectLocView;
    @BindView(R.id.phone_number)
    public EditText mPhoneNumberView;
    @BindView(R.id.discount)
    public EditText mDiscountView;
    @BindView(R.id.due_date_period)
    public EditText mDueDatePeriodView;
    @BindView(R.id.progressBarHolder)
    public FrameLayout mProgressViewHolderView;
    @Inject
    public Service service;
    private CustomerPresenter customerPresenter;
    private String accessToken;
    private String name, companyName, address, phoneNumber, discount, dueDatePeriod;
    /**
     * The pair 0.0/0.0 means that no location has been captured: submitForm and checkForEmptyForm
     * test for exactly that pair, and only detectMyLocation changes it.
     */
    private Double lat = 0.0, lng = 0.0;
    private SQLiteHandler sqLiteHandler;
    //location
    private GoogleApiClient mGoogleApiClient;
    /**
     * Most recent fix delivered to onLocationChanged; it stays null until the first update
     * arrives.
     */
    private Location mLastLocation;

    private LocationRequest mLocationRequest;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_ae);
        ButterKnife.bind(this);
        // Injection must come before the presenter is built below, because the presenter receives
        // the injected service.
        getDeps().inject(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(String.format("%s %s", getString(R.string._new), getString(R.string.customer)));
        sqLiteHandler = new SQLiteHandler(this);
        customerPresenter = new CustomerPresenter(service, this);
        accessToken = SharedPreferenceHelper.getInstance(this).getUserAccessToken();
        // The client and the request are only built here; onStart, which runs after onCreate,
        // connects the client, and onConnected then starts the updates.
        buildGoogleApiClient();
        createLocationRequest();
        mDetectLocView.setOnClickListener(view -> {
            detectMyLocation();
        });
        mSubmitButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // When the location is missing, submitForm returns false but its dialog's confirm
                // button calls makeRequest itself, with lat and lng still 0.0.
                if (submitForm()) makeRequest();
            }
        });
    }

    /**
     * Builds the customer from the fields that submitForm stored, inserts it into SQLite unless
     * the name is already taken, and then either sends it to the server or closes the screen for
     * offline use.
     */
    private void makeRequest() {
        CustomerResponse customerResponse = new CustomerResponse();
        List<CustomerItems> customerItemsList = new ArrayList<>();
        CustomerItems customerItems = new CustomerItems();
        customerItems.setName(name);
        customerItems.setCompanyName(companyName);
        customerItems.setAddress(address);
        customerItems.setPhoneNumber(phoneNumber);
        customerItems.setLat(lat.toString());
        customerItems.setLng(lng.toString());
        customerItems.setIsNew(IS_NEW);
        customerItems.setCustomerDiscount(discount);
        // An empty due-date period is stored as "0", while an empty discount is passed on
        // unchanged.
        if(!TextUtils.isEmpty(dueDatePeriod)) customerItems.setCustomerDueDatePeriod(dueDatePeriod);
        else  customerItems.setCustomerDueDatePeriod("0");
        customerItems.setCustomerBalance(0.00);
        //added to arraylist list
        customerItemsList.add(customerItems);
        customerResponse.setData(customerItemsList);
        // This call performs the local insert as well as the duplicate check, so by the time the
        // network branch runs, the customer is already in SQLite.
        if (checkSameCustomerAndInsertIntoDB(name, customerResponse)) {
            if (ConnectivityUtil.isConnectionAvailable(this)) {
                //get customers is_new
                List<CustomerItems> customerItemsList1 = sqLiteHandler.enhancedGetAllCustomers(true);
                // The server request carries the list read back from SQLite, not the one-item list
                // built above.
                CustomerResponse customerResponse1 = new CustomerResponse();
                customerResponse1.setData(customerItemsList1);
                // With an empty token nothing is sent and the screen stays open, but the customer
                // remains in SQLite.
                if (!accessToken.equals("")) {
                    makeRequest(accessToken, customerResponse1);
                    Timber.e("NEW Customer : %s", customerResponse1.toString());
                }
            } else {
                // Offline, the customer exists only in SQLite; the screen closes with RESULT_OK.
                Toast.makeText(this, "Customer added successfully for offline usage", Toast.LENGTH_SHORT).show();
                setResult(RESULT_OK, new Intent());
                finish();
            }
        }
    }

    /**
     * Copies all six inputs into the fields that makeRequest reads, then checks name, company
     * name, address and location in that order; the first failure shows its message and returns
     * false. Phone number, discount and due-date period are not checked.
     */
    private boolean submitForm() {
        //get inputs;
        name = mCustomerNameView.getText().toString();
        address = mAddressView.getText().toString();
        companyName = mCompanyNameView.getText().toString();
        phoneNumber = mPhoneNumberView.getText().toString();
        discount = mDiscountView.getText().toString();
        dueDatePeriod = mDueDatePeriodView.getText().toString();
        //validate
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, "name can not be empty", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(companyName)) {
            Toast.makeText(this, "company name can not be empty", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(address)) {
            Toast.makeText(this, "address can not be empty", Toast.LENGTH_SHORT).show();
            return false;
        } else if (lat == 0.0 && lng == 0.0) {
            GeneralUtil.showDialog(this, getString(R.string.discard_changes), getString(R.string.customer_no_location),
                    android.R.drawable.stat_notify_error, android.R.color.holo_red_dark,
                    (dialog, which) -> {
                        dialog.dismiss();
                        makeRequest();
                    });
            return false;
        }
        return true;
    }

    /**
     * The parameter receives the customer name from makeRequest. Returns false with a message when
     * SQLite already holds that name; otherwise it inserts the response and returns true.
     */
    private boolean checkSameCustomerAndInsertIntoDB(String addressName, CustomerResponse customerResponse) {
        if (sqLiteHandler.isCustomerName(addressName)) {
            Toast.makeText(CustomerAEActivity.this, "Customer already exists", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            //Insert into SQLite database
            sqLiteHandler.insertCustomers(customerResponse);
            return true;
        }
    }

    /**
     * Copies the last received fix into lat and lng. Updates started here arrive later through
     * onLocationChanged, so this tap uses only what has already been received, which may be
     * nothing.
     */
    private void detectMyLocation() {
        //get  live location
        if (mGoogleApiClient.isConnected()) {
            startLocationUpdates();
        }
        if (mLastLocation != null) {
            lat = mLastLocation.getLatitude();
            lng = mLastLocation.getLongitude();
            Timber.d("Lat , Lng : %s - %s", String.valueOf(lat), String.valueOf(lng));
            Toast.makeText(this, R.string.location_saved, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(CustomerAEActivity.this, "Couldn't get the location. Make sure location is enabled on the device", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Creating google api client object
     */
    private synchronized void buildGoogleApiClient() {
        // This activity is registered for both connection callbacks and connection failures;
        // nothing connects until onStart.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API).build();
    }

    /**
     * Creating location request object
     */
    private void createLocationRequest() {
        // High-accuracy updates, filtered by the interval and displacement constants above.
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(UPDATE_INTERVAL);
        mLocationRequest.setFastestInterval(FASTEST_INTERVAL);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setSmallestDisplacement(DISPLACEMENT);
    }

    /**
     * Starting periodic location updates
     */
    private void startLocationUpdates() {
        // Returns without requesting anything unless fine or coarse location has been granted, in
        // which case mLastLocation stays null and detectMyLocation reports that no location was
        // found.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            // TODO: Consider calling
            //    ActivityCompat#requestPermissions
            // here to request the missing permissions, and then overriding
            //   public void onRequestPermissionsResult(int requestCode, String[] permissions,
            //                                          int[] grantResults)
            // to handle the case where the user grants the permission. See the documentation
            // for ActivityCompat#requestPermissions for more details.
            return;
        }
        LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
    }

    /**
     * Stopping location updates
     */
    private void stopLocationUpdates() {
        // Removes this activity as a listener; onPause calls it only while the client is
        // connected.
        LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
    }

    /**
     * Make request
     *
     * @param accessToken   String access token
     * @param customerResponse CustomerResponse Object
     */
    private void makeRequest(String accessToken, CustomerResponse customerResponse) {
        // The whole response is sent as its toString() form.
        customerPresenter.addCustomer(accessToken, customerResponse.toString());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //respond to menu item selection
        switch (id) {
            // The Up arrow goes through onBackPressed, so the same discard-data check applies.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showAndWait() {
        mProgressViewHolderView.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWait() {
        mProgressViewHolderView.setVisibility(View.GONE);
    }

    @Override
    public void getCustomers(CustomerResponse customerResponse) {

    }

    @Override
    public void deleteCustomerDatabase() {

    }

    @Override
    public void addCustomer(CustomerResponse customerResponse) {
        // A null response is ignored; otherwise the stored customer rows are updated from the
        // server's reply.
        if (customerResponse != null) {
            sqLiteHandler.updateCustomer(customerResponse);
        }
    }

    @Override
    public void onDataAddedSuccessfully() {
        // Closes with RESULT_OK once the presenter reports success.
        Toast.makeText(this, "Customer is sent successfully", Toast.LENGTH_SHORT).show();
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void onFailure(String error) {
        // Only the error message is shown; the screen stays open and the customer remains in
        // SQLite.
        Toast.makeText(CustomerAEActivity.this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public Boolean doInBackground() {
        return null;
    }

    @Override
    public void onPostExecute(Boolean aBoolean) {

    }

    @Override
    public void onMessageSuccess(String successMessage) {

    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Starts updates as soon as the client connects, so a fix may already be waiting when the
        // detect view is tapped.
        startLocationUpdates();
    }

    @Override
    public void onConnectionSuspended(int i) {
        // Reconnects right away; onConnected then restarts the updates.
        mGoogleApiClient.connect();
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Timber.i("Connection failed: ConnectionResult.getErrorCode() = %s", connectionResult.getErrorCode());
    }

    @Override
    public void onLocationChanged(Location location) {
        // Assign the new location
        mLastLocation = location;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mGoogleApiClient != null) {
            mGoogleApiClient.connect();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // If the client has not connected yet, onConnected starts the updates instead.
        if (mGoogleApiClient.isConnected()) {
            startLocationUpdates();

        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mGoogleApiClient.isConnected()) {
            stopLocationUpdates();
        }
    }

    /**
     * Returns true only when name, address and company name are all empty and no location has been
     * captured; phone number, discount and due-date period are read but do not count. It also
     * overwrites the fields that submitForm fills.
     */
    private boolean checkForEmptyForm() {
        //get inputs;
        name = mCustomerNameView.getText().toString();
        address = mAddressView.getText().toString();
        companyName = mCompanyNameView.getText().toString();
        phoneNumber = mPhoneNumberView.getText().toString();
        discount = mDiscountView.getText().toString();
        dueDatePeriod = mDueDatePeriodView.getText().toString();
        return TextUtils.isEmpty(name) && TextUtils.isEmpty(address) &&
                TextUtils.isEmpty(companyName) && lat == 0.0 && lng == 0.0;
   }

    @Override
    public void onBackPressed() {
        // Any entered data leads to a confirmation dialog, and confirming closes the screen with
        // RESULT_OK; an empty form closes at once without setting a result.
        if (!checkForEmptyForm()) {
            GeneralUtil.showDialog(this, getString(R.string.notice), getString(R.string.data_lost),
                    R.drawable.ic_error_black_24dp, android.R.color.holo_red_dark,
                    (dialog, which) -> {
                        dialog.dismiss();
                        setResult(RESULT_OK);
                        finish();
                    });
        } else {
            finish();
        }
    }
}
