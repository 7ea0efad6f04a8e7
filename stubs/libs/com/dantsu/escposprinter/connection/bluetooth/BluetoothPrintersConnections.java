// Stand-in for the DantSu ESC/POS printer library (com.dantsu.escposprinter), which no registry
// here serves. Every paired device counts as a printer.
package com.dantsu.escposprinter.connection.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import java.util.Set;

public class BluetoothPrintersConnections {
    /**
     * One connection per paired device, or null when there is no Bluetooth adapter.
     */
    public BluetoothConnection[] getList() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        Set<BluetoothDevice> devices = adapter == null ? null : adapter.getBondedDevices();
        if (devices == null) {
            return null;
        }
        BluetoothConnection[] connections = new BluetoothConnection[devices.size()];
        int i = 0;
        for (BluetoothDevice device : devices) {
            connections[i++] = new BluetoothConnection(device);
        }
        return connections;
    }

    public static BluetoothConnection selectFirstPaired() {
        BluetoothConnection[] connections = new BluetoothPrintersConnections().getList();
        return connections != null && connections.length > 0 ? connections[0] : null;
    }
}
