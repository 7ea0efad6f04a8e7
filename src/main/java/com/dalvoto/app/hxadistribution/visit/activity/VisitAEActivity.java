/*
 * Records a customer visit: the back camera scans a QR code, the decoded text is looked up as a
 * customer id in the local SQLite store, and a match fills the name field. A GoogleApiClient
 * connected in onStart delivers fused location fixes into mLastLocation, and tapping the location
 * view copies the newest fix into lat and lng. Submit needs a matched customer and a nonzero
 * position; it saves the visit locally, then when online uploads pending customers first (whose
 * callback then sends the visit) or else all pending visits. The volatile scanIsDone flag hands
 * off between the detector thread and the lookup.
 */
package com.dalvoto.app.hxadistribution.visit.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.dalvoto.app.hxadistribution.R;
import com.dalvoto.app.hxadistribution.base.BaseActivity;
import com.dalvoto.app.hxadistribution.customer.CustomerPresenter;
import com.dalvoto.app.hxadistribution.customer.model.CustomerItems;
import com.dalvoto.app.hxadistribution.customer.model.CustomerResponse;
import com.dalvoto.app.hxadistribution.networking.Service;
import com.dalvoto.app.hxadistribution.util.ConnectivityUtil;
import com.dalvoto.app.hxadistribution.util.DateUtils;
import com.dalvoto.app.hxadistribution.util.DevicePermissionUtil;
import com.dalvoto.app.hxadistribution.util.GeneralUtil;
import com.dalvoto.app.hxadistribution.util.GenerateItemsAsync;
import com.dalvoto.app.hxadistribution.util.OnSingleClickListener;
import com.dalvoto.app.hxadistribution.util.SharedPreferenceHelper;
import com.dalvoto.app.hxadistribution.util.sqlLiteUtil.SQLiteHandler;
import com.dalvoto.app.hxadistribution.visit.VisitPresenter;
import com.dalvoto.app.hxadistribution.visit.VisitView;
import com.dalvoto.app.hxadistribution.visit.model.VisitItems;
import com.dalvoto.app.hxadistribution.visit.model.VisitResponse;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Serves as the view for both presenters, since CustomerPresenter is also given this, and as its
 * own listener for the location client's connection events and fixes.
 */
public class VisitAEActivity extends BaseActivity implements VisitView, GoogleApiClient
        .OnConnectionFailedListener, LocationListener, GoogleApiClient.ConnectionCallbacks {

    /**
     * All three feed createLocationRequest; the intervals are in milliseconds, so 1000 * 60 * 2 =
     * 120000 and 1000 * 5 = 5000.
     */
    private static final int DISPLACEMENT = 10; // 10 meters
    private static final int UPDATE_INTERVAL = 1000 * 60 * 2; // 2 min
    private static final int FASTEST_INTERVAL = 1000 * 5; // 5 sec
    @BindView(R.id.progressBarHolder)
    public FrameLayout mProgressViewHolderView;
    @BindView(R.id.relative_layout)
    public RelativeLayout mRelativeView;
    @BindView(R.id.submit_visit)
    public Button mSubmitButton;
    @BindView(R.id.detect_loc)
    public TextView mDetectLocView;
    @BindView(R.id.cust_name)
    public EditText mCustomerName;
    @BindView(R.id.scan_again)
    public TextView mScanAgain;
    @BindView(R.id.surface_camera)
    public RelativeLayout surfaceViewContainer;
    @Inject
    public Service service;
    /**
     * Created with the activity, so posted runnables run on the main thread; it only delays the
     * first camera start.
     */
    private final Handler mHandler = new Handler();
    /**
     * 0.0 means no location has been taken yet; submitForm and checkForEmptyForm test both
     * coordinates against it.
     */
    private Double lat = 0.0;
    private Double lng = 0.0;
    private GoogleApiClient mGoogleApiClient;
    /**
     * Newest fix from onLocationChanged; stays null until the first update arrives.
     */
    private Location mLastLocation;
    private CustomerPresenter customerPresenter;
    private VisitPresenter visitPresenter;
    private String name;
    private SQLiteHandler sqLiteHandler;
    private String accessToken;
    /**
     * Set by doInBackground from the scanned text; null when the last scan matched no customer,
     * and submitRequest refuses to submit while it is null.
     */
    private CustomerItems finalCustomerItems;

    private LocationRequest mLocationRequest;

    /**
     * Built by submitRequest and uploaded again from addCustomer once pending customers have been
     * sent.
     */
    private VisitResponse visitResponse;

    /**
     * Raw text of the QR code, used unchanged as the customer id for the lookup.
     */
    private String scanValue;

    private SurfaceView surfaceView;

    private CameraSource cameraSource;

    /**
     * True means the next frame holding a code may start a lookup; volatile because the detector
     * thread and the main thread both write it.
     */
    private volatile boolean scanIsDone;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitae);
        // Must run before the listeners below are attached, since the bound view fields are null
        // until then.
        ButterKnife.bind(this);
        // Fills service before the presenters below are created with it.
        getDeps().inject(this);
        getSupportActionBar().setTitle(String.format("%s %s",
                getString(R.string._new), getString(R.string.visit)));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        sqLiteHandler = new SQLiteHandler(this);
        accessToken = SharedPreferenceHelper.getInstance(this).getUserAccessToken();
        customerPresenter = new CustomerPresenter(service, this);
        visitPresenter = new VisitPresenter(service, this);
        // The client and request must exist before onStart connects and onConnected requests
        // updates.
        buildGoogleApiClient();
        createLocationRequest();

        mDetectLocView.setOnClickListener(view -> detectMyLocation());
        mSubmitButton.setOnClickListener(new OnSingleClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onSingleClick(View v) {
                // submitForm shows its own toast when it rejects the form.
                if (submitForm()) {
                    submitRequest();
                }
            }
        });

        mScanAgain.setOnClickListener(new OnSingleClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onSingleClick(View v) {
                // Restarts the existing camera on the surface already attached; when no camera was
                // ever built, only the button is hidden.
                if (cameraSource != null) {
                    if (DevicePermissionUtil.checkCameraPermissions(VisitAEActivity.this)) {
                        try {
                            if (DevicePermissionUtil.checkCameraPermissions(VisitAEActivity.this)) {
                                cameraSource.start(surfaceView.getHolder());
                            }
                        } catch (IOException e) {
                            Timber.tag("CAMERA SOURCE").e(e);
                            e.printStackTrace();
                        }
                    } else {
                        attemptToGetCameraPermission(mRelativeView);
                    }
                }
                mScanAgain.setVisibility(View.GONE);
            }
        });

        // With camera permission the camera is built 100 ms later through mLoadCamera; without it
        // a request is made and onRequestPermissionsResult builds the camera on grant.
        if (DevicePermissionUtil.checkCameraPermissions(this)) {
            mHandler.postDelayed(mLoadCamera, 100);
        } else {
            attemptToGetCameraPermission(mRelativeView);
        }

    }

    /**
     * Posted once from onCreate and removed in onDestroy, so it cannot build a camera for a
     * destroyed activity.
     */
    private final Runnable mLoadCamera = new Runnable() {
        @Override
        public void run() {
            startQrCamera();
        }
    };

    /**
     * Builds a new SurfaceView, a QR-only detector and a back-facing CameraSource, then adds the
     * view to the container; the camera itself starts later in surfaceCreated, and each call adds
     * another SurfaceView.
     */
    private void startQrCamera() {
        // Arms detection so the first code seen starts a lookup.
        scanIsDone = true;
        surfaceView = new SurfaceView(this);
        ViewGroup.LayoutParams cameraViewLayoutParams = new ViewGroup
                .LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        surfaceView.setLayoutParams(cameraViewLayoutParams);

        BarcodeDetector detector = new BarcodeDetector.Builder(this)
                .setBarcodeFormats(Barcode.QR_CODE)
                .build();

        // Releases the previous source before replacing it, so a second call from the permission
        // result does not leave two sources open.
        if (cameraSource != null) {
            cameraSource.release();
        }
        // Frame rate and preview size are requests; CameraSource uses the closest the device
        // camera supports.
        cameraSource = new CameraSource.Builder(this, detector)
                .setFacing(CameraSource.CAMERA_FACING_BACK)
                .setRequestedFps(35)
                .setRequestedPreviewSize(960, 960)
                .setAutoFocusEnabled(true)
                .build();


        // Mobile Vision calls this off the UI thread. A frame with a code that arrives while
        // scanIsDone is true clears the flag, vibrates and starts one lookup; later frames are
        // ignored until onPostExecute sets the flag again.
        detector.setProcessor(new Detector.Processor<Barcode>() {
            @Override
            public void release() {
            }

            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections) {
                SparseArray<Barcode> barcodes = detections.getDetectedItems();
                if (barcodes.size() != 0 && scanIsDone) {
                    scanIsDone = false;
                    Vibrator v = (Vibrator) Objects
                            .requireNonNull(getSystemService(VIBRATOR_SERVICE));
                    v.vibrate(500);
                    // When one frame holds several codes, the one at index 0 is used.
                    String data = barcodes.valueAt(0).displayValue;
                    setCustomerName(data);
                }
            }

        });

        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @SuppressLint("MissingPermission")
            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                // Starting needs a live surface, which exists only from this callback on, so the
                // start is placed here rather than in startQrCamera.
                if (DevicePermissionUtil.checkCameraPermissions(VisitAEActivity.this)) {
                    try {
                        if (DevicePermissionUtil.checkCameraPermissions(VisitAEActivity.this)) {
                            cameraSource.start(surfaceView.getHolder());
                        }
                    } catch (IOException e) {
                        Timber.tag("CAMERA SOURCE").e(e);
                        e.printStackTrace();
                    }
                } else {
                    attemptToGetCameraPermission(mRelativeView);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                // Stops the preview when the surface goes away, for example when the activity
                // leaves the screen; surfaceCreated starts it again when the surface is recreated.
                if (cameraSource != null) {
                    cameraSource.stop();
                }
            }
        });
        if (surfaceViewContainer != null) {
            surfaceViewContainer.addView(surfaceView);
        }
    }

    /**
     * Keeps the code for doInBackground and hands this activity to GenerateItemsAsync; the lookup
     * is in doInBackground and its result handling in onPostExecute.
     */
    private void setCustomerName(String data) {
        scanValue = data;
        new GenerateItemsAsync(this).execute();
    }

    public void attemptToGetCameraPermission(View contextView) {
        // Below Android M no runtime request is made and nothing happens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            DevicePermissionUtil.requestCameraPermissions(contextView, this);
        }
    }

    @Override
    public Boolean doInBackground() {
        // Keeps detection disarmed while the database lookup runs.
        scanIsDone = false;
        // Null when no stored customer has this id.
        finalCustomerItems = sqLiteHandler.getCustomerById(scanValue);
        // The result is not used; onPostExecute reads finalCustomerItems instead.
        return null;
    }

    @Override
    public void onPostExecute(Boolean result) {
        if (finalCustomerItems != null) {
            Timber.e(finalCustomerItems.toString());
            // On a match the name is filled, the camera is stopped so no more frames arrive, and
            // Scan again is shown to restart it.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mCustomerName.setText(finalCustomerItems.getName());
                    if (cameraSource != null) {
                        cameraSource.stop();
                    }
                    mScanAgain.setVisibility(View.VISIBLE);

                }
            });
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mCustomerName.setText("");
                }
            });
            Toast.makeText(this, getString(R.string.no_customer_detected), Toast.LENGTH_SHORT).show();
        }
        // Re-arms in both cases; after a miss the camera keeps running, so the next frame with a
        // code starts a new lookup.
        scanIsDone = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume the client is usually still connecting; onConnected starts the
        // updates in that case.
        if (mGoogleApiClient.isConnected()) {
            startLocationUpdates();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mGoogleApiClient != null) {
            mGoogleApiClient.connect();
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
    protected void onDestroy() {
        // Drops a pending delayed start before releasing the camera.
        mHandler.removeCallbacks(mLoadCamera);
        if (cameraSource != null) {
            cameraSource.release();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        Timber.i("OnRequestPermissionsResult");
        if (requestCode == DevicePermissionUtil.MY_PERMISSIONS_REQUEST_CAMERA) {
            // Request for camera permission.
            if (grantResults.length > 0) {
                // Request for camera permission.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Builds the camera at once, without the 100 ms delay used in onCreate.
                    startQrCamera();
                } else {
                    // Permission request was denied.
                    Snackbar.make(mRelativeView, getString(R.string.camera_permission),
                            Snackbar.LENGTH_INDEFINITE)
                            .setAction("Settings", view -> {
                                // Opens this app's system settings page so the user can grant the
                                // camera permission there.
                                Intent intent = new Intent();
                                intent.setAction(
                                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intent.setData(uri);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }).show();
                }
            } else {
                // An empty result array means the request was cancelled.
                Timber.i("User interaction was cancelled.");
            }
        } else {
            // Any other request code goes to the base class.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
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
    public void addCustomer(CustomerResponse customerResponse) {
        // Local customer rows are updated only when the response carries data, but the visit
        // upload goes ahead either way.
        if (customerResponse != null && customerResponse.getData() != null) {
            sqLiteHandler.updateCustomer(customerResponse);
        }
        // Sends the visitResponse built in submitRequest, which holds only the new visit.
        makeVisitRequest(accessToken, visitResponse);
        Timber.e("NEW Visit : %s", new Gson().toJson(visitResponse));
    }

    @Override
    public void addVisit(VisitResponse response) {
        // Local visit rows are updated only when the response carries visits.
        if (response != null && response.getVisits() != null) {
            sqLiteHandler.updateVisit(response);
            Toast.makeText(this, "Visit uploaded successfully", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Stores the last known location for the visit
     */
    private void detectMyLocation() {
        // Re-requesting updates does not fill mLastLocation at once, so an early tap can still
        // find no fix.
        if (mGoogleApiClient.isConnected()) {
            startLocationUpdates();
        }
        // When no fix has arrived yet, lat and lng keep their previous values.
        if (mLastLocation != null) {
            lat = mLastLocation.getLatitude();
            lng = mLastLocation.getLongitude();
            Timber.d("Lat , Lng : %s - %s", lat.toString(), lng.toString());
            Toast.makeText(this, R.string.location_saved, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "Couldn't get the location. Make sure location is " +
                    "enabled on the device", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Creating google api client object
     */
    private synchronized void buildGoogleApiClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
    }

    /**
     * Method to create Location request
     */
    private void createLocationRequest() {
        // Asks for high-accuracy fixes about every 120000 ms, accepting them as often as every
        // 5000 ms, and skips any after a move under 10 m.
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(UPDATE_INTERVAL);
        mLocationRequest.setFastestInterval(FASTEST_INTERVAL);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setSmallestDisplacement(DISPLACEMENT);
    }

    /**
     * Requests location updates when the location permission is granted
     */
    @SuppressLint("MissingPermission")
    private void startLocationUpdates() {
        if (DevicePermissionUtil.checkLocationPermissions(this)) {
            // Fixes arrive in onLocationChanged; the SuppressLint is backed by the permission
            // check just above.
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient,
                    mLocationRequest, this);
        }
    }

    /**
     * Starts location updates once connected
     */
    @Override
    public void onConnected(@Nullable Bundle arg0) {
        // Also covers the first resume, when onResume found the client not yet connected.
        startLocationUpdates();
    }

    /**
     * Reconnects the client
     */
    @Override
    public void onConnectionSuspended(int arg0) {
        // Reconnects at once; onConnected then requests updates again.
        mGoogleApiClient.connect();
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult result) {
        Timber.i("Connection failed: ConnectionResult.getErrorCode() = %s", result.getErrorCode());
    }

    @Override
    public void onLocationChanged(Location location) {
        // Only stores the fix; lat and lng change only when detectMyLocation is called.
        mLastLocation = location;
    }

    private boolean submitForm() {
        name = mCustomerName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, "Name can not be empty", Toast.LENGTH_SHORT).show();
            return false;
        }

        // Either coordinate at exactly 0.0 counts as unset, so lat 0.0 with lng 35.5 is rejected.
        if(lat == 0.0 || lng == 0.0){
            Toast.makeText(this, "Location Can't be empty", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    private boolean checkForEmptyForm() {
        name = mCustomerName.getText().toString();
        // True only when all three are unset; a typed name alone, or one nonzero coordinate,
        // counts as entered data.
        return (TextUtils.isEmpty(name) && lat == 0.0 && lng == 0.0);
    }

    @Override
    public void onBackPressed() {
        // A form with data asks first and the dialog's button sets RESULT_OK and finishes; an
        // empty form finishes directly.
        if (!checkForEmptyForm())
            GeneralUtil.showDialog(this,
                    getString(R.string.notice),
                    getString(R.string.data_lost),
                    R.drawable.ic_error_black_24dp,
                    android.R.color.holo_red_dark,
                    (dialog, which) -> {
                        dialog.dismiss();
                        setResult(RESULT_OK);
                        finish();
                    });
        else
            finish();
    }

    @Override
    public void onMessageSuccess(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGetVisitsSuccessfully() {
    }

    @Override
    public void getVisits(VisitResponse visitResponse) {
    }

    @Override
    public void onDataAddedSuccessfully() {
        Toast.makeText(this, "Your visit has been sent successfully", Toast.LENGTH_SHORT).show();
        // Both this and onFailure return RESULT_OK with an empty intent, so the caller cannot tell
        // them apart by result code.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void onFailure(String appErrorMessage) {
        Toast.makeText(this, appErrorMessage, Toast.LENGTH_SHORT).show();
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void deleteCustomerDatabase() {
    }

    private void makeVisitRequest(String token, VisitResponse object) {
        // Sends the string from the object's toString, so the payload format depends on that
        // method.
        visitPresenter.addVisits(token, object.toString());
    }

    private void makeCustomerRequest(String token, CustomerResponse object) {
        customerPresenter.addCustomer(token, object.toString());
    }

    private void submitRequest() {
        // A typed name alone is not enough; a scan must have matched a stored customer.
        if (finalCustomerItems != null) {

            if (cameraSource != null) {
                cameraSource.stop();
            }

            // Disabled so a second tap cannot submit while this one is in progress.
            mSubmitButton.setEnabled(false);
            visitResponse = new VisitResponse();
            VisitItems items = new VisitItems();
            items.setCustomerId(finalCustomerItems.getId());
            items.setDate(DateUtils.getCurrentDate());
            items.setTime(DateUtils.getCurrentTime());
            items.setLatitude(lat.toString());
            items.setLongitude(lng.toString());
            items.setNew("1");
            // Uses the stored last visit number as is.
            items.setVisitNb(String.valueOf(sqLiteHandler.getLastVisitNumber()));

            visitResponse.getVisits().add(items);
            // Saved locally before any network step, so the visit is kept when offline or when an
            // upload fails.
            sqLiteHandler.insertVisits(visitResponse);

            if (ConnectivityUtil.isConnectionAvailable(this)) {
                Timber.d("internt workkkk");
                List<CustomerItems> temp_customer = sqLiteHandler.enhancedGetAllCustomers(true);
                // With an empty token nothing is sent and the screen stays open.
                if (!accessToken.equals("")) {
                    // check if customer has to upload first
                    if (!temp_customer.isEmpty()) {
                        CustomerResponse customerResponse = new CustomerResponse();
                        customerResponse.setData(temp_customer);
                        makeCustomerRequest(accessToken, customerResponse);
                    } else {
                        // no pending customers, upload the pending visits
                        visitResponse = new VisitResponse();
                        // Replaces the single new visit with the pending visits read back from the
                        // local store.
                        visitResponse.setVisits(sqLiteHandler.getPendingVisit(true));
                        makeVisitRequest(accessToken, visitResponse);
                        Timber.d("NEW Visit : %s", visitResponse);
                    }
                }
            } else {
                Timber.d("offline workkkk");
                Toast.makeText(this, "Visit added successfully for offline usage", Toast.LENGTH_SHORT).show();
                setResult(RESULT_OK, new Intent());
                finish();
            }
        } else {
            Toast.makeText(this, "You haven't choose any customer", Toast.LENGTH_SHORT).show();
        }
    }
}
