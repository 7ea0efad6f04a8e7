// Stand-in for the DantSu ESC/POS printer library (com.dantsu.escposprinter), which no registry
// here serves. The formatted text goes to the printer as it is (tags and all); the page size
// arguments are not modelled.
package com.dantsu.escposprinter;

import com.dantsu.escposprinter.connection.bluetooth.BluetoothConnection;
import com.dantsu.escposprinter.exceptions.EscPosBarcodeException;
import com.dantsu.escposprinter.exceptions.EscPosConnectionException;
import com.dantsu.escposprinter.exceptions.EscPosEncodingException;
import com.dantsu.escposprinter.exceptions.EscPosParserException;

import java.nio.charset.StandardCharsets;

public class EscPosPrinter {
    private final BluetoothConnection connection;

    public EscPosPrinter(BluetoothConnection connection, int printerDpi, float printerWidthMM,
                         int printerNbrCharactersPerLine) throws EscPosConnectionException {
        if (connection == null) {
            throw new EscPosConnectionException("Unable to connect to bluetooth device.");
        }
        this.connection = connection.connect();
    }

    public void printFormattedText(String text) throws EscPosConnectionException, EscPosParserException,
            EscPosEncodingException, EscPosBarcodeException {
        connection.write(text.getBytes(StandardCharsets.UTF_8));
    }

    public EscPosPrinter disconnectPrinter() {
        connection.disconnect();
        return this;
    }
}
