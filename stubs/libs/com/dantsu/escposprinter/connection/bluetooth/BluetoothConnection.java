// Stand-in for the DantSu ESC/POS printer library (com.dantsu.escposprinter), which no registry
// here serves. The printer is a device kept in memory per MAC address: the bytes it receives after
// its latest connect() are its printout, read as text with getLastPrintout.
package com.dantsu.escposprinter.connection.bluetooth;

import android.bluetooth.BluetoothDevice;

import com.dantsu.escposprinter.exceptions.EscPosConnectionException;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class BluetoothConnection {
    private static final Map<String, ByteArrayOutputStream> PRINTOUTS = new HashMap<>();

    private final BluetoothDevice device;
    private boolean connected;

    public BluetoothConnection(BluetoothDevice device) {
        this.device = device;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public BluetoothConnection connect() throws EscPosConnectionException {
        if (device == null) {
            throw new EscPosConnectionException("Unable to connect to bluetooth device.");
        }
        synchronized (PRINTOUTS) {
            PRINTOUTS.put(device.getAddress(), new ByteArrayOutputStream());
        }
        connected = true;
        return this;
    }

    public void write(byte[] bytes) throws EscPosConnectionException {
        if (!connected) {
            throw new EscPosConnectionException("Unable to send data to bluetooth device.");
        }
        synchronized (PRINTOUTS) {
            PRINTOUTS.get(device.getAddress()).write(bytes, 0, bytes.length);
        }
    }

    public BluetoothConnection disconnect() {
        connected = false;
        return this;
    }

    /**
     * What the printer at this address received since its latest connect(), as UTF-8 text, or null
     * if it was never connected.
     */
    public static String getLastPrintout(String macAddress) {
        synchronized (PRINTOUTS) {
            ByteArrayOutputStream printout = PRINTOUTS.get(macAddress);
            return printout == null ? null : new String(printout.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
