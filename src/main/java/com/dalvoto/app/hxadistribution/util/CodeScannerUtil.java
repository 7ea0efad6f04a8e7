/*
 * Builds a live barcode scanner on a new SurfaceView. A Play Services BarcodeDetector reading all
 * formats is fed by a back-facing CameraSource, and the camera starts only once the surface exists
 * and camera permission is held. Each frame with at least one barcode vibrates the device and
 * passes the first barcode's display value to sendFilter. startCamera is wrapped as a Runnable so
 * it can be posted to the Handler, and the surface callback stops the camera when the surface is
 * destroyed.
 */
package com.dalvoto.app.hxadistribution.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Vibrator;
import android.util.SparseArray;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.dalvoto.app.hxadistribution.R;

import java.io.IOException;

import timber.log.Timber;

public class CodeScannerUtil {
    private Activity activity;
    private SurfaceView surfaceView;
    /**
     * Request code passed to requestPermissions, to be matched when the permission result comes
     * back.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 126;
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA}; // REQUIRED PERMISSION TO RUN FIXED CAMERA VIEW.
    private CameraSource cameraSource;
    private final Handler mHandler = new Handler();
    private final Runnable mLoadCamera = CodeScannerUtil.this::startCamera; // loads the camera view

    public interface InterfaceCommunicator {
        void setRequestCode(int requestCode, String barcode);
    }

    /**
     * Receives the decoded text of each detection and writes it to the error log.
     */
    private void sendFilter(String barcodeId) {
        Timber.e(barcodeId);
    }

    private void startCamera() { // START CAMERA BUILDER
        surfaceView = new SurfaceView(activity);
        surfaceView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        final BarcodeDetector barcodeDetector = new BarcodeDetector.Builder(activity).setBarcodeFormats(Barcode.ALL_FORMATS).build();
        // The 960x960 size and 35 fps are requests; CameraSource picks the nearest supported
        // preview size and frame rate.
        cameraSource = new CameraSource.Builder(activity, barcodeDetector)
                .setFacing(CameraSource.CAMERA_FACING_BACK)
                .setRequestedPreviewSize(960, 960)
                .setAutoFocusEnabled(true)
                .setRequestedFps(35.0f)
                .build();

        barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {
            @Override
            public void release() {

            }

            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections) {
                // Detections arrive frame by frame, so a barcode held in view vibrates for 500 ms
                // and is reported again on each detected frame. When several barcodes are found,
                // only index 0 is used.
                final SparseArray<Barcode> barcodes = detections.getDetectedItems(); // GET BARCODES FROM CAMERA
                if (barcodes.size() != 0) {
                    Vibrator v = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
                    v.vibrate(500);
                    String barcodeId = barcodes.valueAt(0).displayValue;
                    sendFilter(barcodeId);
                }

            }
        });

        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() { // START CAMERA PREVIEW
            @SuppressLint("MissingPermission")
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                if (DevicePermissionUtil.checkCameraPermissions(activity)) {
                    try {
                        cameraSource.start(surfaceView.getHolder()); // START CAMERA
                    } catch (IOException e) {
                        Timber.e(e);
                        e.printStackTrace();
                    }
                } else {
                    View camLayout = activity.findViewById(R.id.main_view);
                    // Activity.requestPermissions exists from API 23, so below that no request is
                    // made and the camera is not started.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        DevicePermissionUtil.requestCameraPermissions(camLayout, activity);
                        activity.requestPermissions(PERMISSIONS, REQUEST_CAMERA_PERMISSION);
                    }
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (cameraSource != null) cameraSource.stop(); // STOP CAMERA IF SURFACEVIEW IS DESTROYED
            }
        });

    }
}
