// Stand-in for the Zebra Link-OS SDK (com.zebra.sdk), which no registry here serves.
package com.zebra.sdk.printer;

import com.zebra.sdk.comm.Connection;
import com.zebra.sdk.comm.ConnectionException;

/**
 * A printer reached over an open connection; its language is the one it reported when made.
 */
public class ZebraPrinter {
    private final Connection connection;
    private final PrinterLanguage language;

    ZebraPrinter(Connection connection, PrinterLanguage language) {
        this.connection = connection;
        this.language = language;
    }

    /**
     * The stand-in device is always ready while the connection is open.
     */
    public PrinterStatus getCurrentStatus() throws ConnectionException {
        if (!connection.isConnected()) {
            throw new ConnectionException("The connection is not open");
        }
        return new PrinterStatus(true);
    }

    public PrinterLanguage getPrinterControlLanguage() {
        return language;
    }
}
