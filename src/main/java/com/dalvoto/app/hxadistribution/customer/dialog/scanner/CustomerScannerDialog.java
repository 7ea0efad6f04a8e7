/*
 * Shows a nearly full-width dialog that opens the back camera, decodes the first barcode it sees
 * and hands the value to the hosting screen. About 100 ms after onCreate the handler runs
 * startCamera, which builds the detector and camera source and adds a new preview surface to the
 * bound container. The camera starts when that surface exists and camera permission is held;
 * otherwise permission is requested, and onRequestPermissionsResult starts it. A detection sets
 * barcodeSent and posts sendFilter, which reports code 300 with the value and dismisses; the close
 * icon reports 150 with null, and onDestroy releases the camera and clears the shared instance.
 */
package com.dalvoto.app.hxadistribution.customer.dialog.scanner;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.SparseArray;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.google.android.material.snackbar.Snackbar;
import com.dalvoto.app.hxadistribution.R;
import com.dalvoto.app.hxadistribution.damage.activity.DamageAEActivity;
import com.dalvoto.app.hxadistribution.invoice.activity.InvoiceAEActivity;
import com.dalvoto.app.hxadistribution.payment.activity.PaymentManipulateActivity;
import com.dalvoto.app.hxadistribution.sale.activity.SaleAEActivity;
import com.dalvoto.app.hxadistribution.util.DevicePermissionUtil;

import java.io.IOException;
import java.util.Objects;

import timber.log.Timber;

public class CustomerScannerDialog extends DialogFragment {
    /**
     * Bound to the looper of the thread that constructs the fragment; it both delays camera setup
     * and carries detector results back to that thread.
     */
    private final Handler mHandler = new Handler();
    /**
     * Instance handed out by newInstance; onDestroy clears it only when the fragment being
     * destroyed is the one held here.
     */
    private static @SuppressLint("StaticFieldLeak")
    CustomerScannerDialog scannerDialog;
    /**
     * Passed to requestPermissions and checked in onRequestPermissionsResult, so results carrying
     * other codes go to the superclass.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 126;
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA};

    private SurfaceView surfaceView;
    private CameraSource cameraSource;
    /**
     * Read and set on the detector's processing thread, but reset in startCamera; volatile makes
     * that reset visible there. Once true, later detections are ignored until startCamera runs
     * again.
     */
    private volatile boolean barcodeSent;

    private final Runnable mLoadCamera = () -> startCamera();

    /**
     * Returns the same instance on every call until that instance is destroyed.
     */
    public static CustomerScannerDialog newInstance() {
        if (scannerDialog == null) {
            scannerDialog = new CustomerScannerDialog();
        }
        return scannerDialog;
    }

    @BindView(R.id.my_toolbar)
    public Toolbar toolbar;
    @BindView(R.id.surface_camera)
    public RelativeLayout surfaceViewContainer;
    @BindView(R.id.close_list)
    public ImageView mCloseView;

    public CustomerScannerDialog() {

    }

    // implemented by the hosting activities to receive the scan result
    public interface InterfaceCommunicator {
        void onCustomerScannerRequestCode(int resultCodeView, String barcode);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Deferring startCamera gives onCreateView time to bind surfaceViewContainer; if that
        // field is still null, startCamera never attaches the preview, and then no surface
        // callback fires.
        mHandler.postDelayed(mLoadCamera, 100);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; ButterKnife then fills toolbar, surfaceViewContainer and
        // mCloseView, which must be set before onViewCreated wires the close icon.
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_scanner, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Despite its name, closeDialog only installs the close icon's click listener; the dialog
        // stays open.
        closeDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling after release keeps surfaceDestroyed from calling stop on a released source.
        if (cameraSource != null) {
            cameraSource.release();
            cameraSource = null;
        }
        if (scannerDialog == this) {
            scannerDialog = null;
        }
    }

    /**
     * Only these four activities count as receivers. Any other host gives null, and then nothing
     * is reported or dismissed. ScannerDialog overrides it to report to the dialog that opened it.
     */
    protected InterfaceCommunicator getInterfaceCommunicator() {
        if (getActivity() instanceof InvoiceAEActivity) {
            return ((InvoiceAEActivity) getActivity());
        } else if (getActivity() instanceof SaleAEActivity) {
            return ((SaleAEActivity) getActivity());
        } else if (getActivity() instanceof PaymentManipulateActivity) {
            return ((PaymentManipulateActivity) getActivity());
        } else if (getActivity() instanceof DamageAEActivity) {
            return ((DamageAEActivity) getActivity());
        } else {
            return null;
        }
    }

    private void closeDialog() {
        mCloseView.setOnClickListener(view -> {
            InterfaceCommunicator interfaceCommunicator = getInterfaceCommunicator();
            // With no recognised host the click does nothing, not even dismiss.
            if (interfaceCommunicator != null) {
                interfaceCommunicator.onCustomerScannerRequestCode(150, null);
                dismiss();
            }
        });
    }

    private void sendFilter(String barcodeValue) {
        //send data to the activity from fragment
        Timber.e(barcodeValue);
        InterfaceCommunicator interfaceCommunicator = getInterfaceCommunicator();
        Timber.e("%s", interfaceCommunicator != null);
        // Runs on the handler's thread after a detection; with no receiver the value is dropped
        // and the dialog stays open, while barcodeSent stays true, so no further scans are
        // reported.
        if (interfaceCommunicator != null) {
            interfaceCommunicator.onCustomerScannerRequestCode(300, barcodeValue);
            dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Only a placeholder content view; DialogFragment replaces it with the view returned from
        // onCreateView.
        RelativeLayout childDialogView = new RelativeLayout(getActivity());
        childDialogView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        //Dialog instance
        Dialog dialog = new Dialog(Objects.requireNonNull(getActivity()));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(childDialogView);
        // Full-screen at creation; onResume narrows the width.
        Objects.requireNonNull(dialog.getWindow()).setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    @Override
    public void onResume() {
        // Recomputed on every resume from the current display size: on a 1080 px wide display the
        // window becomes (int)(1080 * 0.90) = 972 px wide, full height and centred.
        Window win = getDialog().getWindow();
        Point size = new Point();

        Display display = win != null ? win.getWindowManager().getDefaultDisplay() : null;

        assert display != null;
        display.getSize(size);

        int width = size.x;

        win.setLayout((int) (width * 0.90), ViewGroup.LayoutParams.MATCH_PARENT);
        win.setGravity(Gravity.CENTER);

        super.onResume();
    }

    private void startCamera() {
        // Reset so that a fresh camera setup can report one barcode again.
        barcodeSent = false;
        surfaceView = new SurfaceView(getContext());
        surfaceView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // ALL_FORMATS lets any supported symbology trigger a report, not only QR codes.
        BarcodeDetector barcodeDetector = new BarcodeDetector.Builder(getContext())
                .setBarcodeFormats(Barcode.ALL_FORMATS)
                .build();
        // The requested 35 fps and the square 960 by 960 preview are hints; the camera source
        // picks the closest values the device supports.
        cameraSource = new CameraSource.Builder(Objects.requireNonNull(getContext()), barcodeDetector)
                .setFacing(CameraSource.CAMERA_FACING_BACK)
                .setRequestedFps(35)
                .setRequestedPreviewSize(960, 960)
                .setAutoFocusEnabled(true)
                .build();
        // Detections arrive on the camera source's processing thread, which is why the result is
        // posted through mHandler instead of handled here.
        barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {
            @Override
            public void release() {
            }

            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections) {
                SparseArray<Barcode> qrCodes = detections.getDetectedItems();
                // The check-then-set on barcodeSent lets only the first frame with any barcode
                // through; when a frame holds several codes, valueAt(0) takes whichever the array
                // holds first.
                if (qrCodes.size() != 0 && !barcodeSent) {
                    barcodeSent = true;
                    Vibrator vibrator = (Vibrator) Objects.requireNonNull(getContext()).getSystemService(Context.VIBRATOR_SERVICE);
                    Objects.requireNonNull(vibrator).vibrate(500);
                    String barcodeValue = qrCodes.valueAt(0).displayValue;
                    mHandler.post(() -> sendFilter(barcodeValue));
                }
            }
        });
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @SuppressLint("MissingPermission")
            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                // The camera can only start once the preview surface exists, so the start lives in
                // this callback.
                if (DevicePermissionUtil.checkCameraPermissions(getContext())) {
                    try {
                        cameraSource.start(surfaceView.getHolder());
                    } catch (IOException e) {
                        Timber.e(e);
                        e.printStackTrace();
                    }
                } else {
                    // The host activity's main_view anchors the permission message; below Android
                    // M nothing further happens here.
                    View layout = ((Activity) Objects.requireNonNull(getContext())).findViewById(R.id.main_view);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        DevicePermissionUtil.requestCameraPermissions(layout, getContext());
                        // The fragment's own requestPermissions routes the answer to
                        // onRequestPermissionsResult below.
                        requestPermissions(PERMISSIONS,
                                REQUEST_CAMERA_PERMISSION);
                    }
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                // Stop rather than release keeps the source reusable, so a recreated surface can
                // start it again in surfaceCreated.
                if (cameraSource != null) {
                    cameraSource.stop();
                }
            }

        });
        if (surfaceViewContainer != null) {
            surfaceViewContainer.addView(surfaceView);
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        Timber.i("OnRequestPermissionsResult");
        if (requestCode != REQUEST_CAMERA_PERMISSION) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        // An empty result array means the request was interrupted rather than answered; nothing is
        // started or shown.
        if (grantResults.length <= 0) {
            Timber.i("User interaction was cancelled.");
        } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // On grant, the existing camera source starts on the current preview surface.
            try {
                cameraSource.start(surfaceView.getHolder());
            } catch (IOException e) {
                Timber.e(e);
            }
        } else {
            // On denial, an indefinite Snackbar on the host's main_view offers a Settings action
            // that opens the system details page for the package named here, in a new task.
            View mLayout = ((Activity) Objects.requireNonNull(getContext())).findViewById(R.id.main_view);
            Snackbar.make(mLayout, getString(R.string.camera_permission),
                    Snackbar.LENGTH_INDEFINITE)
                    .setAction("Settings", view -> {
                        Intent intent = new Intent();
                        intent.setAction(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package",
                                "com.dalvoto.app.hxadistribution", null));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }).show();
        }
    }
}
