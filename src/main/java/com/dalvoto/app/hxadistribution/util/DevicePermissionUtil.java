/*
 * Checks and requests four runtime permissions: fine location, camera, external-storage write and
 * phone calls. Each check method compares ContextCompat.checkSelfPermission against
 * PERMISSION_GRANTED and keeps no state. Each request method casts its Context to an Activity. It
 * then either shows an indefinite Snackbar whose OK action issues the request, or requests at once
 * when no rationale is due. The answer arrives in the calling Activity's
 * onRequestPermissionsResult, where the request code tells the four permissions apart.
 */
package com.dalvoto.app.hxadistribution.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.dalvoto.app.hxadistribution.R;

import timber.log.Timber;

public class DevicePermissionUtil {

    /**
     * Public, unlike the other three permission names, so it can be referenced outside this class.
     */
    public static final String CAMERA = Manifest.permission.CAMERA;

    private static final String FINE_LOCATION_PERMISSION = Manifest.permission.ACCESS_FINE_LOCATION;
    private static final String WRITE_EXTERNAL_STORAGE_PERMISSION =
            Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private static final String CALL_PHONE_PERMISSION =
            Manifest.permission.CALL_PHONE;

    /**
     * These request codes are echoed back to onRequestPermissionsResult. They must stay distinct:
     * if two were equal, a handler could not tell a location result from a camera result.
     */
    public static final int MY_PERMISSIONS_REQUEST_FINE_ACCESS_LOCATION = 125;
    public static final int MY_PERMISSIONS_REQUEST_CAMERA = 126;
    public static final int MY_PERMISSIONS_REQUEST_STORAGE = 127;
    public static final int MY_PERMISSIONS_CALL_PHONE = 128;

    /**Check Location Permissions**/
    public static boolean checkLocationPermissions(Context context){
        // Works from any Context, including an Application, because it only reads the permission
        // state.
        return ContextCompat.checkSelfPermission(context, FINE_LOCATION_PERMISSION)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**Check Camera Permissions**/
    public static boolean checkCameraPermissions(Context context){
        return ContextCompat.checkSelfPermission(context, CAMERA)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**Check Storage Permissions**/
    public static boolean checkStoragePermissions(Context context){
        return ContextCompat.checkSelfPermission(context, WRITE_EXTERNAL_STORAGE_PERMISSION) == PackageManager.PERMISSION_GRANTED;
    }

    /**Check Call Permissions**/
    public static boolean checkCallPhonePermissions(Context context){
        return ContextCompat.checkSelfPermission(context, CALL_PHONE_PERMISSION) == PackageManager.PERMISSION_GRANTED;
    }

    /**Request location permissions**/
    @RequiresApi(Build.VERSION_CODES.M)
    public static void requestLocationPermissions(View view, Context context){

        // The context must be an Activity; otherwise this cast throws ClassCastException before
        // anything is shown or requested.
        final Activity activity = (Activity) context;

        // This is true after the user has denied the permission once without choosing not to be
        // asked again. On a first request it is false, so the else branch asks directly.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity,
                Manifest.permission.ACCESS_FINE_LOCATION)) {
            Timber.i("Displaying permission rationale to provide additional context");

            // The Snackbar stays until it is dismissed or its OK action is tapped, and the system
            // dialog appears only from that tap. The view argument is used only to find the layout
            // the Snackbar attaches to.
            Snackbar.make(view, context.getResources().getString(R.string.location_permission), Snackbar.LENGTH_INDEFINITE)
                    .setAction(context.getString(R.string.ok),
                            v -> ActivityCompat.requestPermissions(activity,
                                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                    MY_PERMISSIONS_REQUEST_FINE_ACCESS_LOCATION)).show();


        } else {
            Timber.i("Request Permission");
            // Requests just this one permission, so the result carries a single entry under code
            // 125.
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    MY_PERMISSIONS_REQUEST_FINE_ACCESS_LOCATION);
        }
    }

    /**Request camera permissions**/
    @RequiresApi(Build.VERSION_CODES.M)
    public static void requestCameraPermissions(View view, Context context){

        final Activity activity = (Activity) context;

        // Same flow as the location request, with the camera permission, the camera_permission
        // text and code 126.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity,
                Manifest.permission.CAMERA)) {
            Timber.i("Displaying permission rationale to provide additional context");

            Snackbar.make(view, context.getResources().getString(R.string.camera_permission), Snackbar.LENGTH_INDEFINITE)
                    .setAction(context.getString(R.string.ok),
                            v -> ActivityCompat.requestPermissions(activity,
                                    new String[]{Manifest.permission.CAMERA},
                                    MY_PERMISSIONS_REQUEST_CAMERA)).show();


        } else {
            Timber.i("Request Permission");
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.CAMERA},
                    MY_PERMISSIONS_REQUEST_CAMERA);
        }
    }

    /**Request storage permissions**/
    @RequiresApi(Build.VERSION_CODES.M)
    public static void requestStoragePermissions(View view, Context context){

        final Activity activity = (Activity) context;

        // Same flow with WRITE_EXTERNAL_STORAGE, the storage_permission text and code 127.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Timber.i("Displaying permission rationale to provide additional context");

            Snackbar.make(view, context.getResources().getString(R.string.storage_permission), Snackbar.LENGTH_INDEFINITE)
                    .setAction(context.getString(R.string.ok),
                            v -> ActivityCompat.requestPermissions(activity,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    MY_PERMISSIONS_REQUEST_STORAGE)).show();


        } else {
            Timber.i("Request Permission");
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    MY_PERMISSIONS_REQUEST_STORAGE);
        }
    }

    /**Request call phone permissions**/
    @RequiresApi(Build.VERSION_CODES.M)
    public static void requestCallPhonePermissions(View view, Context context){

        final Activity activity = (Activity) context;

        // Same flow with CALL_PHONE, the call_permission text and code 128. Like the other request
        // methods, it does not check the current grant first, so callers use
        // checkCallPhonePermissions for that.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity,
                Manifest.permission.CALL_PHONE)) {
            Timber.i("Displaying permission rationale to provide additional context");

            Snackbar.make(view, context.getResources().getString(R.string.call_permission), Snackbar.LENGTH_INDEFINITE)
                    .setAction(context.getString(R.string.ok),
                            v -> ActivityCompat.requestPermissions(activity,
                                    new String[]{Manifest.permission.CALL_PHONE},
                                    MY_PERMISSIONS_CALL_PHONE)).show();


        } else {
            Timber.i("Request Permission");
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.CALL_PHONE},
                    MY_PERMISSIONS_CALL_PHONE);
        }
    }

}
