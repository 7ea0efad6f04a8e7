// Stand-in for the Zebra Link-OS SDK (com.zebra.sdk), which no registry here serves.
package com.zebra.sdk.printer;

import com.zebra.sdk.comm.BluetoothConnection;
import com.zebra.sdk.comm.Connection;
import com.zebra.sdk.comm.ConnectionException;

public class ZebraPrinterFactory {
    /**
     * Asks the device which language it speaks: "device.languages" holding "zpl" gives ZPL,
     * "line_print" or "cpcl" gives CPCL, anything else is unknown.
     */
    public static ZebraPrinter getInstance(Connection connection)
            throws ConnectionException, ZebraPrinterLanguageUnknownException {
        String languages = String.valueOf(((BluetoothConnection) connection).getSetting("device.languages"));
        if (languages.contains("zpl")) {
            return new ZebraPrinter(connection, PrinterLanguage.ZPL);
        } else if (languages.equals("line_print") || languages.equals("cpcl")) {
            return new ZebraPrinter(connection, PrinterLanguage.CPCL);
        }
        throw new ZebraPrinterLanguageUnknownException("Unknown printer language: " + languages);
    }

    /**
     * The stand-in device is not a Link-OS printer, so this gives null.
     */
    public static ZebraPrinter createLinkOsPrinter(ZebraPrinter printer) {
        return null;
    }
}
