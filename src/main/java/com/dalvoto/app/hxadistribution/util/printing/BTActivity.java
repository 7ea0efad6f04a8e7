/*
 * Lists the device's already paired Bluetooth devices as "name\naddress" rows and returns the
 * tapped device's address and type to the calling activity. The result starts as RESULT_CANCELED,
 * so leaving without a selection reports a cancel. Back press also clears stored preferences and
 * the invoice total. In onCreate the views are bound before prepareList, and the adapter exists
 * before prepareBlueTooth fills it.
 */
package com.dalvoto.app.hxadistribution.util.printing;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvoto.app.hxadistribution.R;
import com.dalvoto.app.hxadistribution.base.BaseActivity;
import com.dalvoto.app.hxadistribution.util.Preferences;
import com.dalvoto.app.hxadistribution.util.SharedPreferenceHelper;

import java.util.Objects;
import java.util.Set;

import timber.log.Timber;

public class BTActivity extends BaseActivity {

    @BindView(R.id.paired_devices)
    public ListView mListView;
    private BluetoothAdapter mBluetoothAdapter;
    @BindView(R.id.paired_devices_tag)
    public TextView mPairedDevicesView;
    @BindView(R.id.no_devices_txt)
    public TextView mNoDevicesView;
    @BindView(R.id.progress_bar)
    public ProgressBar mProgressBarView;
    private ArrayAdapter<String> mPairedDevicesList;
    private final AdapterView.OnItemClickListener mDeviceClickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> av, View v, int arg2, long arg3) {
            // Cancel discovery before returning the selected device
            mBluetoothAdapter.cancelDiscovery();
            // Get the device MAC address, which is the last 17 chars in the View
            String info = ((TextView) v).getText().toString();
            // A MAC address is six two-digit hex pairs plus five colons, 17 characters, and each
            // row ends with it. Example: "Printer\n00:11:22:33:44:55" gives "00:11:22:33:44:55".
            String address = info.substring(info.length() - 17);
            String deviceType;

            Timber.d("Device_Address " + address);

            // The match runs on the whole row text, so any device whose name contains either of
            // the first two ZebraHandler names is reported as "zebra"; every other device gets an
            // empty type.
            if (info.contains(ZebraHandler.devicesName[0]) || info.contains(ZebraHandler.devicesName[1])) {
                deviceType = "zebra";
            } else {
                deviceType = "";
            }
            Bundle args = new Bundle();
            args.putString("DeviceAddress", address);
            args.putString("DeviceType", deviceType);

            Intent data = new Intent();
            data.putExtras(args);

            setResult(RESULT_OK, data);
            finish();
        }
    };
    private SharedPreferenceHelper sharedPreferenceHelper;
    private Preferences preferences;

    @Override
    public Boolean doInBackground() {
        return null;
    }

    @Override
    public void onPostExecute(Boolean result) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bt);
        ButterKnife.bind(this);
        Objects.requireNonNull(getSupportActionBar()).setTitle("Select Printer");
        // Set early so that closing the screen without tapping a device reports a cancel.
        setResult(RESULT_CANCELED);
        sharedPreferenceHelper = SharedPreferenceHelper.getInstance(this);
        preferences = new Preferences(this);
        prepareList();
        prepareBlueTooth();
    }

    private void prepareList() {
        mPairedDevicesList = new ArrayAdapter<>(BTActivity.this, R.layout.item_bt_device_name);
        mListView.setAdapter(mPairedDevicesList);
        mListView.setOnItemClickListener(mDeviceClickListener);
    }

    private void prepareBlueTooth() {
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Only bonded devices are listed; no discovery scan is started, so unpaired printers never
        // appear.
        Set<BluetoothDevice> pairedDevices = mBluetoothAdapter.getBondedDevices();
        // If there are paired devices, add each one to the ArrayAdapter

        if (pairedDevices.size() > 0) {

            // The progress bar is hidden in both branches because the bonded list is read
            // synchronously.
            mPairedDevicesView.setVisibility(View.VISIBLE);
            mProgressBarView.setVisibility(View.GONE);
            mNoDevicesView.setVisibility(View.GONE);

            for (BluetoothDevice device : pairedDevices) {

                Timber.d("device" + device.getType());
                mPairedDevicesList.add(device.getName() + "\n" + device.getAddress());
            }
        } else {
            mProgressBarView.setVisibility(View.GONE);
            mPairedDevicesView.setVisibility(View.GONE);
            mNoDevicesView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving by back also wipes the stored preferences and the invoice total, not only the
        // printer choice.
        preferences.clearPreferences();
        sharedPreferenceHelper.clearInvoiceTotal();
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The null guard covers an adapter that was never assigned.
        if (mBluetoothAdapter != null)
            mBluetoothAdapter.cancelDiscovery();
    }
}
