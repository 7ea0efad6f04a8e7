package com.dalvoto.app.hxadistribution.base;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.dalvoto.app.hxadistribution.R;
import com.dalvoto.app.hxadistribution.util.SharedPreferenceHelper;
import com.dalvoto.app.hxadistribution.util.printing.BTActivity;
import com.dalvoto.app.hxadistribution.util.printing.ZebraHandler;
import com.dalvoto.app.hxadistribution.util.printing.ZebraPrintInterface;
import com.zebra.sdk.printer.PrinterLanguage;

import timber.log.Timber;

@SuppressLint("Registered")
@SuppressWarnings({"WeakerAccess", "unused"})
public abstract class PrintingActivity extends BaseActivity implements ZebraPrintInterface {
    // Hides BaseActivity's public progressDialog, so the printing dialog is separate from the
    // fetching one.
    private ProgressDialog progressDialog;
    private String deviceMacAddress;
    private SharedPreferenceHelper sharedPreferenceHelper;
    private ZebraHandler zebraHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setTitle("Please Wait");
        progressDialog.setMessage("Printing...");

        sharedPreferenceHelper = SharedPreferenceHelper.getInstance(this);
        deviceMacAddress = sharedPreferenceHelper.getDeviceMacAddress();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 117 is the result of the BTActivity picker started below; the chosen address and type
        // are saved before printing starts.
        switch (requestCode) {
            case 117:
                if (resultCode == RESULT_OK) {
                    String deviceType = "";
                    if (data != null) {
                        Bundle extras = data.getExtras();
                        // Without an extras bundle a null address is saved.
                        deviceMacAddress = extras != null ? extras.getString("DeviceAddress") : null;
                        deviceType = extras != null ? extras.getString("DeviceType") : deviceType;
                        sharedPreferenceHelper.saveDeviceMacAddress(deviceMacAddress);
                        sharedPreferenceHelper.saveDeviceType(deviceType);
                    }

                    // zebraHandler comes from startZebraHandler; printing runs off the main
                    // thread.
                    new Thread(zebraHandler).start();
                } else {
                    // onFinishOk(true) does nothing, so a cancelled picker leaves the activity
                    // open.
                    onFinishOk(true);
                }
                break;
            case 118:
                if (resultCode == RESULT_OK) {
                    BluetoothDevice zebraDevice = zebraHandler.prepareDevice();
                    if (zebraDevice != null) {
                        sharedPreferenceHelper.saveDeviceMacAddress(zebraDevice.getAddress());

                        // A name containing either of the first two device names marks the printer
                        // as zebra; any other device is saved with an empty type.
                        if (zebraDevice.getName().contains(ZebraHandler.devicesName[0]) || zebraDevice.getName().contains(ZebraHandler.devicesName[1])) {
                            sharedPreferenceHelper.saveDeviceType("zebra");
                        } else {
                            sharedPreferenceHelper.saveDeviceType("");
                        }

                        new Thread(zebraHandler).start();
                    } else {
                        // No prepared device, so fall back to the picker, whose result arrives as
                        // 117.
                        Intent connectIntent = new Intent(this, BTActivity.class);
                        startActivityForResult(connectIntent, 117);
                    }
                } else {
                    onFinishOk(false);
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    // Only false has an effect: a toast, then finishing with RESULT_OK.
    public void onFinishOk(boolean result) {
        if (!result) {
            try {
                Toast.makeText(this, "Please allow bluetooth to print", Toast.LENGTH_SHORT)
                        .show();
            } catch (Exception e) {
                // A toast failure is only logged, so the activity still finishes.
                Timber.d("Error Toast: " + e);
            }

            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Setting this to true will cause the progressdialog to show while printing
     * and false will cause it to stop
     *
     * @param b boolean
     */
    public void showPrintingDialog(boolean b) {
        // Print callbacks can arrive on the print thread, and dialog calls must run on the main
        // thread.
        runOnUiThread(() -> {
            if (b) {
                progressDialog.show();
            } else {
                progressDialog.dismiss();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.print_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle item selection
        switch (item.getItemId()) {
            case R.id.print:
                startZebraHandler();
                return super.onOptionsItemSelected(item);
            case android.R.id.home: {
                onBackPressed();
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public void startZebraHandler() {
        // A new handler for each print request; onActivityResult always uses the latest one.
        zebraHandler = new ZebraHandler(this);
        zebraHandler.scanForZebraDevice();
    }

    @Override
    public void onPrintComplete() {
        showPrintingDialog(false);
    }

    @Override
    public byte[] onZebraReadyToPrint(PrinterLanguage printerLanguage) {
        // Default empty payload; subclasses override to supply the bytes to print.
        return new byte[0];
    }
}
