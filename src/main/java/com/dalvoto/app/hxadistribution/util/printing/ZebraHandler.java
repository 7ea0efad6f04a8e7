/*
 * Finds a paired Bluetooth printer, connects to it and prints bytes supplied by the hosting
 * activity. scanForZebraDevice starts a worker thread that picks a device, stores its MAC address
 * and a device type ("zebra" or empty) in shared preferences, then runs this object on another
 * thread, whose run posts a message to mHandler. handleMessage reads those preferences back and
 * calls doConnectionTest. That opens either a Zebra SDK connection or an ESC/POS connection and
 * then calls sendTestLabel, which writes the data on a further worker thread. The activity must
 * extend PrintingActivity and be one of the six activity classes checked in
 * getZebraPrintInterface.
 */
package com.dalvoto.app.hxadistribution.util.printing;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.dantsu.escposprinter.EscPosPrinter;
import com.dantsu.escposprinter.connection.bluetooth.BluetoothConnection;
import com.dantsu.escposprinter.connection.bluetooth.BluetoothPrintersConnections;
import com.dantsu.escposprinter.exceptions.EscPosBarcodeException;
import com.dantsu.escposprinter.exceptions.EscPosConnectionException;
import com.dantsu.escposprinter.exceptions.EscPosEncodingException;
import com.dantsu.escposprinter.exceptions.EscPosParserException;
import com.dalvoto.app.hxadistribution.base.PrintingActivity;
import com.dalvoto.app.hxadistribution.invoice.activity.InvoiceAEActivity;
import com.dalvoto.app.hxadistribution.invoice.activity.details.InvoiceDetailsActivity;
import com.dalvoto.app.hxadistribution.payment.activity.PaymentManipulateActivity;
import com.dalvoto.app.hxadistribution.payment.activity.details.PaymentDetailsActivity;
import com.dalvoto.app.hxadistribution.reports.sales.DailySalesActivity;
import com.dalvoto.app.hxadistribution.reports.stockItems.StockProductsActivity;
import com.dalvoto.app.hxadistribution.util.SharedPreferenceHelper;
import com.zebra.sdk.comm.Connection;
import com.zebra.sdk.comm.ConnectionException;
import com.zebra.sdk.printer.PrinterLanguage;
import com.zebra.sdk.printer.PrinterStatus;
import com.zebra.sdk.printer.SGD;
import com.zebra.sdk.printer.ZebraPrinter;
import com.zebra.sdk.printer.ZebraPrinterFactory;
import com.zebra.sdk.printer.ZebraPrinterLanguageUnknownException;

import java.io.UnsupportedEncodingException;
import java.util.Objects;
import java.util.Set;

import timber.log.Timber;

public class ZebraHandler implements Runnable {
    /**
     * Host screen used for toasts, activity launches, the printing dialog and the print-data
     * callbacks; setActivity can swap it.
     */
    private Activity activity;
    private final SharedPreferenceHelper sharedPreferenceHelper;
    /**
     * Request codes handed to startActivityForResult, so the host's onActivityResult receives
     * them.
     */
    public static final int REQUEST_CONNECT_DEVICE = 117;
    public static final int REQUEST_ENABLE_BT = 118;
    /**
     * Zebra SDK connection, replaced on each connect call and shared by the label write, the SGD
     * call and disconnect.
     */
    private Connection connection;
    private ZebraPrinter printer;
    /**
     * Set only on the non-Zebra path; the finally block in sendTestLabel disconnects it when it is
     * non-null.
     */
    private EscPosPrinter xprinter_printer;
    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Timber.d("Handle Message Device Type:" + sharedPreferenceHelper.getDeviceType());
            makeToast(sharedPreferenceHelper.getDeviceType() + " Device Connected");
            String address = sharedPreferenceHelper.getDeviceMacAddress();
            doConnectionTest(address);
        }
    };
    /**
     * Substrings matched against a Bluetooth device name; a name containing either one marks the
     * device as "zebra".
     */
    public static final String[] devicesName = {"XXXXJ161800941", "MZ320"};
    /**
     * Resolved from the activity by getZebraPrintInterface before each use; it stays null if the
     * activity is none of the checked classes.
     */
    private ZebraPrintInterface zebraPrintInterface;

    public ZebraHandler(Activity activity) {
        this.activity = activity;
        sharedPreferenceHelper = SharedPreferenceHelper.getInstance(this.activity);
    }

    /**
     * Only the exact type "zebra" takes the Zebra SDK path; any other stored value, including the
     * empty string, uses ESC/POS.
     */
    private void doConnectionTest(String address) {
        if (sharedPreferenceHelper.getDeviceType().equals("zebra")) {
            printer = connect(address);
            Timber.e("do Connection Test:   %s", printer == null);
            if (printer != null) {
                // The activity must extend PrintingActivity, or this cast throws
                // ClassCastException.
                PrintingActivity pa = (PrintingActivity) activity;
                pa.showPrintingDialog(true);
                sendTestLabel();
            } else {
                // Closes whatever connection connect left open when the status probe failed.
                disconnect();
            }
        } else {
            try {

                // Null here means the lookup threw, so no dialog is shown and nothing prints.
                BluetoothConnection selectedDevice = get_xprinter_by_address(address);

                if (selectedDevice != null) {
                    // Printer settings: 203 dpi, 80 mm paper width and 47 characters per line.
                    xprinter_printer = new EscPosPrinter(selectedDevice, 203, 80f, 47);
                    PrintingActivity pa = (PrintingActivity) activity;
                    pa.showPrintingDialog(true);
                    sendTestLabel();
                }
            } catch (EscPosConnectionException e) {
                e.printStackTrace();
                makeToast("Printing xPrinter Error!");
                Log.e("APP", "Can't print", e);
            } catch (Exception e) {
                e.printStackTrace();
                makeToast("Printing xPrinter Error!");
                Log.e("APP", "Can't print", e);
            }
        }

    }

    /**
     * Searches the library's list of paired printers for an exact address match; Objects.equals
     * tolerates a null address. Any exception turns the result into null.
     */
    public BluetoothConnection get_xprinter_by_address(String address) {

        try {
            BluetoothPrintersConnections btPrinterConnections = new BluetoothPrintersConnections();
            BluetoothConnection[] btConnections = btPrinterConnections.getList();

            if (btConnections != null && btConnections.length > 0) {
                for (BluetoothConnection selected_connection : btConnections) {
                    if (Objects.equals(selected_connection.getDevice().getAddress(), address))
                        return selected_connection;
                }
            }
            // No printer with that address: fall back to the first paired one
            return BluetoothPrintersConnections.selectFirstPaired();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Closes only the Zebra SDK connection; the ESC/POS printer is released separately in
     * sendTestLabel.
     */
    private void disconnect() {
        try {
            if (connection != null) {
                connection.close();
            }
        } catch (ConnectionException e) {
            makeToast("Not connected");
        }
    }

    /**
     * Returns a printer only when the connection opened and a status request succeeded; otherwise
     * it returns null, after toasting or closing the connection.
     */
    private ZebraPrinter connect(String address) {
        ZebraPrinter printer = null;
        connection = new com.zebra.sdk.comm.BluetoothConnection(address);

        try {
            connection.open();
        } catch (ConnectionException e) {
            makeToast("Connection error");
            disconnect();
        }

        if (connection.isConnected()) {
            try {
                ZebraPrinter instance = ZebraPrinterFactory.getInstance(connection);
                // Status request used as a probe: a printer that does not answer throws here, so
                // printer stays null.
                instance.getCurrentStatus();

                makeToast("Device Connected");
                printer = instance;
            } catch (ConnectionException | ZebraPrinterLanguageUnknownException e) {
                Timber.e(e);
                disconnect();

            }
        }

        return printer;
    }

    private void sendTestLabel() {
        // Printing runs off the calling thread, so the finally callbacks also run on this worker
        // thread.
        new Thread() {
            public void run() {

                try {

                    Timber.d("device tyoeeeeeeeeeeeeeeeeee" + sharedPreferenceHelper.getDeviceType());
                    if (sharedPreferenceHelper.getDeviceType().equals("zebra")) {
                        Timber.d("Zebra Test Label Method");
                        // For a printer that is not Link-OS, createLinkOsPrinter gives null and
                        // the plain printer's status is used instead.
                        ZebraPrinter linkOsPrinter = ZebraPrinterFactory.createLinkOsPrinter(printer);
                        PrinterStatus printerStatus = (linkOsPrinter != null) ? linkOsPrinter.getCurrentStatus() : printer.getCurrentStatus();

                        // When the printer is not ready, nothing is written, but the finally block
                        // still reports completion.
                        if (printerStatus.isReadyToPrint) {
                            byte[] configLabel = getConfigLabel();
                            connection.write(configLabel);
                        }
                    } else {
                        Timber.d("xPrinter Test Label Method");

                        getZebraPrintInterface();
                        // The ESC/POS path passes a null language, and the returned bytes are
                        // decoded as UTF-8 into formatted-text markup for printFormattedText.
                        String data = new String(zebraPrintInterface.onZebraReadyToPrint(null), "UTF-8");
                        try {
                            xprinter_printer.printFormattedText(data);
                        } catch (EscPosConnectionException | EscPosParserException
                                 | EscPosEncodingException | EscPosBarcodeException e) {
                            e.printStackTrace();
                            makeToast("Printing xPrinter Error!");
                        }
                    }

                } catch (ConnectionException e) {
                    // A failed Zebra write or status call clears the stored invoice total.
                    sharedPreferenceHelper.clearInvoiceTotal();
                    e.printStackTrace();
                    makeToast(e.getMessage());
                } catch (UnsupportedEncodingException e) {
                    makeToast("error encoding");
                    e.printStackTrace();
                } finally {
                    // Cleanup order: close the Zebra connection, disconnect ESC/POS, notify the
                    // interface, then finish the activity.
                    disconnect();
                    if (xprinter_printer != null) {
                        xprinter_printer.disconnectPrinter();
                    }
                    getZebraPrintInterface();
                    // Needs the activity to be one of the checked classes, since this dereferences
                    // the field resolved just above.
                    zebraPrintInterface.onPrintComplete();
                    onFinishOk();
                }
            }
        }.start();
    }

    /**
     * Takes the first matching class in this order; with no match the field keeps its previous
     * value.
     */
    private void getZebraPrintInterface() {
        if (activity instanceof InvoiceDetailsActivity) {
            zebraPrintInterface = (InvoiceDetailsActivity) activity;
        } else if (activity instanceof InvoiceAEActivity) {
            zebraPrintInterface = (InvoiceAEActivity) activity;
        } else if (activity instanceof PaymentDetailsActivity) {
            zebraPrintInterface = (PaymentDetailsActivity) activity;
        } else if (activity instanceof PaymentManipulateActivity) {
            zebraPrintInterface = (PaymentManipulateActivity) activity;
        } else if (activity instanceof DailySalesActivity) {
            zebraPrintInterface = (DailySalesActivity) activity;
        } else if (activity instanceof StockProductsActivity) {
            zebraPrintInterface = (StockProductsActivity) activity;
        }
    }

    private void onFinishOk() {
        // The four invoice and payment activities get onFinishOk(false); for the sales and stock
        // activities this only assigns the interface field.
        if (activity instanceof InvoiceDetailsActivity) {
            ((InvoiceDetailsActivity) activity).onFinishOk(false);
        } else if (activity instanceof InvoiceAEActivity) {
            ((InvoiceAEActivity) activity).onFinishOk(false);
        } else if (activity instanceof PaymentDetailsActivity) {
            ((PaymentDetailsActivity) activity).onFinishOk(false);
        } else if (activity instanceof PaymentManipulateActivity) {
            ((PaymentManipulateActivity) activity).onFinishOk(false);
        } else if (activity instanceof DailySalesActivity) {
            zebraPrintInterface = (DailySalesActivity) activity;
        } else if (activity instanceof StockProductsActivity) {
            zebraPrintInterface = (StockProductsActivity) activity;
        }
    }

    public void run() {
        // Posting an empty message moves the connection work onto mHandler's thread.
        mHandler.sendEmptyMessage(0);
    }

    /**
     * Three outcomes: no adapter gives a toast, a disabled adapter asks the user to enable
     * Bluetooth, and otherwise a device is chosen or picked through BTActivity.
     */
    private void scanForDevices() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        if (bluetoothAdapter == null) {
            makeToast("Internal error, please try again");
        } else if (!bluetoothAdapter.isEnabled()) {
            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            // The scan ends here; nothing in this class resumes it after Bluetooth is enabled.
            activity.startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
        } else {
            final BluetoothDevice bluetoothDevice = prepareDevice();

            if (bluetoothDevice != null) {
                sharedPreferenceHelper.saveDeviceMacAddress(bluetoothDevice.getAddress());
                // A device named "MZ320 Mobile" contains devicesName[1], so its type is saved as
                // "zebra"; a name containing neither substring saves the empty type.
                if (!bluetoothDevice.getName().contains(devicesName[0]) && !bluetoothDevice.getName().contains(devicesName[1])) {
                    Timber.d("xPrinter Printer Device..");
                    sharedPreferenceHelper.saveDeviceType("");
                } else {
                    Timber.d("Zebra Printer Device..");
                    sharedPreferenceHelper.saveDeviceType("zebra");
                }
                // Runs this object's run on a new thread, which only posts to mHandler.
                new Thread(this).start();
            } else {
                // No paired device: let the user pick one
                Intent intent = new Intent(activity, BTActivity.class);
                activity.startActivityForResult(intent, REQUEST_CONNECT_DEVICE);
            }
        }
    }

    /**
     * Keeps the first bonded device in set iteration order as a fallback and returns at once on
     * the first name match. Example: bonded {A "XP-80", B "MZ320x"} keeps A, then returns B.
     */
    public BluetoothDevice prepareDevice() {
        BluetoothDevice bluetoothDevice = null;
        Set<BluetoothDevice> pairedDevices = BluetoothAdapter.getDefaultAdapter().getBondedDevices();

        if (!pairedDevices.isEmpty()) {
            // Prefer a known Zebra device, otherwise the first paired one
            for (BluetoothDevice pairedDevice : pairedDevices) {
                if (bluetoothDevice == null) {
                    bluetoothDevice = pairedDevice;
                }
                Timber.d("device" + pairedDevice.toString());
                Timber.d("deviceTYpe" + pairedDevice.getType());
                Timber.d("deviceName" + pairedDevice.getName());
                if (pairedDevice.getName().contains(devicesName[0]) || pairedDevice.getName().contains(devicesName[1])) {
                    return pairedDevice;
                }
            }
        }
        return bluetoothDevice;
    }

    /**
     * Holds the last label bytes; only getConfigLabel writes and reads it.
     */
    private byte[] bytes;

    private byte[] getConfigLabel() {
        getZebraPrintInterface();

        setBytes(zebraPrintInterface.onZebraReadyToPrint(getPrinterLanguage()));
        return getBytes();
    }

    /**
     * Reads the current control language before setting device.languages to "zpl", so the caller
     * gets the language in effect before the change. A ConnectionException yields null.
     */
    private PrinterLanguage getPrinterLanguage() {
        try {
            PrinterLanguage language = printer.getPrinterControlLanguage();
            SGD.SET("device.languages", "zpl", connection);
            return language;
        } catch (ConnectionException e) {
            e.printStackTrace();
        }
        return null;
    }

    private byte[] getBytes() {
        return bytes;
    }

    private void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    private void makeToast(String t) {
        // Posts to the UI thread, so worker threads can call it.
        activity.runOnUiThread(() -> Toast.makeText(activity.getApplicationContext(), t, Toast.LENGTH_SHORT).show());
    }

    /**
     * Public entry point that runs the device scan on a new thread.
     */
    public void scanForZebraDevice() {
        new Thread(() -> {
            // Gives this thread a looper of its own for the scan.
            Looper.prepare();
            this.scanForDevices();
            // quitSafely before loop makes loop return once the messages already due have been
            // handled, so the thread can end.
            Objects.requireNonNull(Looper.myLooper()).quitSafely();
            Looper.loop();
            Objects.requireNonNull(Looper.myLooper()).quit();
        }).start();
    }
}
