/*
 * Callbacks the printing handler uses to get print data and report completion.
 */
package com.dalvoto.app.hxadistribution.util.printing;

import com.zebra.sdk.printer.PrinterLanguage;

public interface ZebraPrintInterface {
    byte[] onZebraReadyToPrint(PrinterLanguage printerLanguage);

    void onPrintComplete();
}
