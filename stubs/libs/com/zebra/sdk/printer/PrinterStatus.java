// Stand-in for the Zebra Link-OS SDK (com.zebra.sdk), which no registry here serves.
package com.zebra.sdk.printer;

public class PrinterStatus {
    public final boolean isReadyToPrint;

    PrinterStatus(boolean isReadyToPrint) {
        this.isReadyToPrint = isReadyToPrint;
    }
}
