// Stand-in for the Zebra Link-OS SDK (com.zebra.sdk), which no registry here serves.
package com.zebra.sdk.printer;

import com.zebra.sdk.comm.BluetoothConnection;
import com.zebra.sdk.comm.Connection;
import com.zebra.sdk.comm.ConnectionException;

/**
 * Sets a device setting; the connection must be open.
 */
public class SGD {
    public static void SET(String setting, String value, Connection connection) throws ConnectionException {
        ((BluetoothConnection) connection).setSetting(setting, value);
    }
}
