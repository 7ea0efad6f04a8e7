// Stand-in for the Zebra Link-OS SDK (com.zebra.sdk), which no registry here serves. The printer
// is a device kept in memory per MAC address: the bytes it receives after its latest open() are
// its printout (read with getLastPrintout), and the settings SGD gives it are kept for later reads.
package com.zebra.sdk.comm;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

public class BluetoothConnection implements Connection {
    private static final Map<String, ByteArrayOutputStream> PRINTOUTS = new HashMap<>();
    private static final Map<String, Map<String, String>> SETTINGS = new HashMap<>();

    private final String macAddress;
    private boolean connected;

    public BluetoothConnection(String macAddress) {
        this.macAddress = macAddress;
    }

    @Override
    public void open() throws ConnectionException {
        if (macAddress == null || !macAddress.matches("([0-9A-F]{2}:){5}[0-9A-F]{2}")) {
            throw new ConnectionException("Could not connect to device: " + macAddress);
        }
        synchronized (PRINTOUTS) {
            PRINTOUTS.put(macAddress, new ByteArrayOutputStream());
        }
        connected = true;
    }

    @Override
    public void close() throws ConnectionException {
        connected = false;
    }

    @Override
    public boolean isConnected() {
        return connected;
    }

    @Override
    public void write(byte[] data) throws ConnectionException {
        checkOpen();
        synchronized (PRINTOUTS) {
            PRINTOUTS.get(macAddress).write(data, 0, data.length);
        }
    }

    /**
     * Bytes the printer at this address received since its latest open(), or null if it was never
     * opened.
     */
    public static byte[] getLastPrintout(String macAddress) {
        synchronized (PRINTOUTS) {
            ByteArrayOutputStream printout = PRINTOUTS.get(macAddress);
            return printout == null ? null : printout.toByteArray();
        }
    }

    /**
     * A device setting; a new printer speaks ZPL ("device.languages" = "zpl").
     */
    public String getSetting(String name) throws ConnectionException {
        checkOpen();
        synchronized (SETTINGS) {
            return settings().get(name);
        }
    }

    public void setSetting(String name, String value) throws ConnectionException {
        checkOpen();
        synchronized (SETTINGS) {
            settings().put(name, value);
        }
    }

    private Map<String, String> settings() {
        Map<String, String> settings = SETTINGS.get(macAddress);
        if (settings == null) {
            settings = new HashMap<>();
            settings.put("device.languages", "zpl");
            SETTINGS.put(macAddress, settings);
        }
        return settings;
    }

    private void checkOpen() throws ConnectionException {
        if (!connected) {
            throw new ConnectionException("The connection is not open");
        }
    }
}
