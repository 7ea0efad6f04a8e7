package com.dalvoto.app.hxadistribution.product.dialog.scanner;

import com.dalvoto.app.hxadistribution.customer.dialog.scanner.CustomerScannerDialog;

/**
 * The camera barcode scanner opened from the product picker. It is CustomerScannerDialog (same
 * layout, camera and detector) reporting to the given communicator instead of the host activity:
 * 300 with the scanned code, 150 with null when closed.
 */
public class ScannerDialog extends CustomerScannerDialog {

    private InterfaceCommunicator interfaceCommunicator;

    /**
     * A new dialog each call, unlike CustomerScannerDialog.newInstance().
     */
    public static ScannerDialog newInstance(InterfaceCommunicator interfaceCommunicator) {
        ScannerDialog scannerDialog = new ScannerDialog();
        scannerDialog.interfaceCommunicator = interfaceCommunicator;
        return scannerDialog;
    }

    public interface InterfaceCommunicator {
        void setRequestCode(int requestCode, String barcode);
    }

    @Override
    protected CustomerScannerDialog.InterfaceCommunicator getInterfaceCommunicator() {
        return interfaceCommunicator == null ? null : interfaceCommunicator::setRequestCode;
    }
}
