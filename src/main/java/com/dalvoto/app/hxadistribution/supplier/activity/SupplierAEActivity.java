/*
 * Collects a new customer's details in a form, can attach the device's current coordinates, and
 * stores the entry in the local SQLite database before finishing with RESULT_OK. A Google API
 * client connects in onStart. onConnected starts fused location updates, onLocationChanged caches
 * the latest fix, and tapping the detect view copies that fix into lat and lng. Leaving both
 * coordinates at 0.0 means no location was taken, and both validation and the back-press check
 * rely on that. submitForm and checkForEmptyForm copy the field text into instance fields that
 * makeRequest reads, so makeRequest must run after one of them.
 */
package com.dalvoto.app.hxadistribution.supplier.activity;

import android.Manifest;
import android.content.DialogInterface;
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
import com.dalvoto.app.hxadistribution.customer.model.CustomerItems;
import com.dalvoto.app.hxadistribution.customer.model.CustomerResponse;
import com.dalvoto.app.hxadistribution.networking.Service;
import com.dalvoto.app.hxadistribution.supplier.SupplierPresenter;
import com.dalvoto.app.hxadistribution.supplier.SupplierView;
import com.dalvoto.app.hxadistribution.supplier.model.SupplierResponse;
import com.dalvoto.app.hxadistribution.util.GeneralUtil;
import com.dalvoto.app.hxadistribution.util.OnSingleClickListener;
import com.dalvoto.app.hxadistribution.util.SharedPreferenceHelper;
import com.dalvoto.app.hxadistribution.util.sqlLiteUtil.SQLiteHandler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class SupplierAEActivity extends
    BaseActivity implements
    SupplierView,
    GoogleApiClient.OnConnectionFailedListener,
    LocationListener,
    GoogleApiClient.ConnectionCallbacks {


  /**
   * Written into each saved entry's isNew property, so every customer created here is marked as
   * new.
   */
  private static final String IS_NEW = "1";
  @BindView(R.id.company_name)
  public EditText mCompanyNameView;
  @BindView(R.id.address)
  public EditText mAddressView;
  @BindView(R.id.detect_loc)
  public TextView mDetectLocView;
  @BindView(R.id.submit_customer)
  public Button mSubmitButton;
  @BindView(R.id.progressBarHolder)
  public FrameLayout mProgressViewHolderView;
  @BindView(R.id.phone_number)
  public EditText mPhoneNumberView;
  @BindView(R.id.discount)
  public EditText mDiscountView;
  @BindView(R.id.due_date_period)
  public EditText mDueDatePeriodView;
  @BindView(R.id.cust_name)
  public EditText mCustomerNameView;
  @Inject
  public Service service;
  private SQLiteHandler sqLiteHandler;
  // Google client to interact with Google API
  private GoogleApiClient mGoogleApiClient;

  /**
   * With these values, updates come about every two minutes, no faster than every five seconds,
   * and only after the device has moved at least ten metres.
   */
  private static final int FASTEST_INTERVAL = 5000; // 5 seconds
  private static final int UPDATE_INTERVAL = 120000; // 2 minutes
  private static final int DISPLACEMENT = 10; // 10 meters

  private LocationRequest mLocationRequest;
  /**
   * 0.0 for both means no location has been detected; detectMyLocation overwrites them from
   * mLastLocation.
   */
  private Double lat = 0.0;
  private Double lng = 0.0;
  /**
   * Latest fix from onLocationChanged; it stays null until the first update arrives.
   */
  private Location mLastLocation;
  private String customerLimitBalance;
  private String name;
  private String address;
  private String companyName;
  private String phoneNumber;
  private String discount;
  private String dueDatePeriod;
  private String accessToken;

  private SupplierPresenter customerPresenter;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_customer_ae);
    ButterKnife.bind(this);

    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setTitle(String.format("%s %s", getString(R.string._new), getString(R.string.customer)));

    sqLiteHandler = new SQLiteHandler(this);
    customerPresenter = new SupplierPresenter(service, this);

    accessToken = SharedPreferenceHelper.getInstance(this).getUserAccessToken();

    // The client must exist before onStart connects it, and the request must exist before
    // startLocationUpdates uses it.
    buildGoogleApiClient();
    createLocationRequest();

    mDetectLocView.setOnClickListener(view -> detectMyLocation());

    // A failed validation returns before makeRequest, including the missing-location case, which
    // opens a dialog instead.
    mSubmitButton.setOnClickListener(new OnSingleClickListener() {
      @Override
      public void onSingleClick(View view) {
        if (!submitForm())
          return;
        makeRequest();
      }
    });
  }

  /**
   * Wraps the form values in a one-item CustomerResponse and saves it only if no stored customer
   * has the same name, then finishes through onDataAddedSuccessfully. Coordinates are stored as
   * Double.toString text, so an undetected location is saved as "0.0".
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

    // An empty due date is stored as "0"; a value such as "30" is stored unchanged.
    if (!TextUtils.isEmpty(dueDatePeriod)) customerItems.setCustomerDueDatePeriod(dueDatePeriod);
    else customerItems.setCustomerDueDatePeriod("0");

    // Every entry created here starts with a zero balance.
    customerItems.setCustomerBalance(0d);

    customerItemsList.add(customerItems);
    customerResponse.setData(customerItemsList);

    // With a duplicate name nothing is saved, and the activity stays open with the form intact.
    if (checkSameCustomerAndInsertIntoDB(name, customerResponse)) {
      onDataAddedSuccessfully();
    }
  }

  @Override
  public Boolean doInBackground() {
    return null;
  }

  @Override
  public void onPostExecute(Boolean result) {

  }

  /**
   * Copies the form text into fields and returns true only when name, company name and address are
   * non-empty and a location was detected. The checks run in that order, so only the first missing
   * item is reported. Phone, discount and due date are optional.
   */
  private boolean submitForm() {

    name = mCustomerNameView.getText().toString();
    address = mAddressView.getText().toString();
    companyName = mCompanyNameView.getText().toString();
    phoneNumber = mPhoneNumberView.getText().toString();
    discount = mDiscountView.getText().toString();
    dueDatePeriod = mDueDatePeriodView.getText().toString();

    if (TextUtils.isEmpty(name)) {
      Toast.makeText(this, "name can not be empty", Toast.LENGTH_SHORT).show();
      return false;
    }

    if (TextUtils.isEmpty(companyName)) {
      Toast.makeText(this, "company name can not be empty", Toast.LENGTH_SHORT).show();
      return false;
    }

    if (TextUtils.isEmpty(address)) {
      Toast.makeText(this, "address can not be empty", Toast.LENGTH_SHORT).show();
      return false;
    }

    // With no location, a dialog is shown and false is returned. The dialog's click listener calls
    // makeRequest directly, which saves the customer with 0.0 coordinates.
    if (lat == 0 && lng == 0) {
      GeneralUtil.showDialog(this, getString(R.string.discard_changes), getString(R.string.customer_no_location), android.R.drawable.stat_notify_error,
          android.R.color.holo_red_dark,
          (dialog, which) -> {
            dialog.dismiss();
            makeRequest();
          });
      return false;
    }
    return true;
  }

  /**
   * Returns false and saves nothing when sqLiteHandler already has this name; otherwise it inserts
   * the whole response and returns true.
   */
  private boolean checkSameCustomerAndInsertIntoDB(String name, CustomerResponse customerResponse) {
    if (sqLiteHandler.isCustomerName(name)) {
      Toast.makeText(this, "Customer already exists", Toast.LENGTH_SHORT).show();
      return false;
    }
    sqLiteHandler.insertCustomers(customerResponse);
    return true;
  }

  @Override
  public void deleteSupplierDatabase() {

  }

  /**
   * Uses only the fix already cached by onLocationChanged. Updates requested on this tap arrive
   * later and affect only later taps.
   */
  private void detectMyLocation() {

    if (mGoogleApiClient.isConnected()) {
      startLocationUpdates();
    }

    if (mLastLocation != null) {
      lat = mLastLocation.getLatitude();
      lng = mLastLocation.getLongitude();
      Timber.d("Lat , Lng : %s - %s", lat.toString(), lng.toString());

      Toast.makeText(this, R.string.location_saved, Toast.LENGTH_SHORT).show();
    } else
      Toast.makeText(this,
          "Couldn't get the location. Make sure location is enabled on the device",
          Toast.LENGTH_SHORT)
          .show();
  }

  @Override
  public void getSuppliers(SupplierResponse supplierResponse) {

  }

  @Override
  public void onMessageSuccess(String msg) {

  }

  /**
   * Creating google api client object
   */
  private synchronized void buildGoogleApiClient() {
    // Registers this activity for both connection callbacks and adds the location API; the
    // connection itself is made in onStart.
    mGoogleApiClient = new GoogleApiClient.Builder(this)
        .addConnectionCallbacks(this)
        .addOnConnectionFailedListener(this).addApi(LocationServices.API).build();
  }


  /**
   * Creating location request object
   */
  private void createLocationRequest() {
    mLocationRequest = new LocationRequest();
    mLocationRequest.setInterval(UPDATE_INTERVAL);
    mLocationRequest.setFastestInterval(FASTEST_INTERVAL);
    mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    mLocationRequest.setSmallestDisplacement(DISPLACEMENT); // 10 meters
  }


  /**
   * Starting the location updates
   */
  private void startLocationUpdates() {

    // Returns without requesting updates when neither fine nor coarse location is granted; either
    // one is enough to continue.
    if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
        && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

      return;
    }
    LocationServices.FusedLocationApi.requestLocationUpdates(
        mGoogleApiClient, mLocationRequest, this);
  }

  /**
   * Stopping location updates
   */
  private void stopLocationUpdates() {
    // Removing updates needs a connected client, so a disconnected client is skipped.
    if (!mGoogleApiClient.isConnected()) {
      return;
    }
    LocationServices.FusedLocationApi.removeLocationUpdates(
        mGoogleApiClient, this);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The toolbar's up arrow goes through onBackPressed, so it gets the same unsaved-data check.
    if (item.getItemId() == android.R.id.home) {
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
  public void onDataAddedSuccessfully() {
    Toast.makeText(this, "Customer is sent successfully", Toast.LENGTH_SHORT).show();

    // Sends RESULT_OK back to the caller before closing.
    setResult(RESULT_OK, new Intent());

    finish();
  }

  @Override
  public void onFailure(String appErrorMessage) {
    Toast.makeText(this, appErrorMessage, Toast.LENGTH_SHORT).show();
  }


  /**
   * Starts updates as soon as the client connects after onStart.
   */
  @Override
  public void onConnected(@Nullable Bundle bundle) {
    startLocationUpdates();
  }

  @Override
  public void onConnectionSuspended(int i) {
    // Reconnects at once after a suspension; onConnected then restarts updates.
    mGoogleApiClient.connect();
  }

  @Override
  public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    Timber.i(
        "Connection failed: ConnectionResult.getErrorCode() " + "= %s",
        connectionResult.getErrorCode());
  }

  @Override
  public void onLocationChanged(Location location) {
    // Only caches the fix; lat and lng change only when the user taps the detect view.
    mLastLocation = location;
  }

  @Override
  public void onStart() {
    // Connects each time the activity starts, and onStop disconnects again, so each connect is
    // paired with a disconnect.
    super.onStart();
    if (mGoogleApiClient != null) {
      mGoogleApiClient.connect();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Restarts updates that onPause stopped if the client is still connected; on the first start,
    // onConnected does this instead.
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
    // Stops updates while paused; they restart in onResume or on the next onConnected.
    stopLocationUpdates();
  }


  /**
   * Copies the field text as submitForm does. Returns true only when name, address and company
   * name are all empty and no location was detected. Phone, discount and due date are read but do
   * not affect the result.
   */
  private boolean checkForEmptyForm() {
    name = this.mCustomerNameView.getText().toString();
    address = this.mAddressView.getText().toString();
    companyName = this.mCompanyNameView.getText().toString();
    phoneNumber = this.mPhoneNumberView.getText().toString();
    discount = this.mDiscountView.getText().toString();
    dueDatePeriod = this.mDueDatePeriodView.getText().toString();

    return TextUtils.isEmpty(name) && TextUtils.isEmpty(address) && TextUtils.isEmpty(companyName) && lat == 0 && lng == 0;
  }

  @Override
  public void onBackPressed() {
    // A form with any of those inputs gets a data-loss dialog whose listener finishes with
    // RESULT_OK; an empty form finishes at once without setting a result.
    if (!checkForEmptyForm()) {
      GeneralUtil.showDialog(this, getString(R.string.notice),
          getString(R.string.data_lost),
          R.drawable.ic_error_black_24dp, android.R.color.holo_red_dark,
          (dialog, which) -> {
            dialog.dismiss();
            setResult(RESULT_OK);
            finish();
          });
      return;
    }
    finish();
  }
}
