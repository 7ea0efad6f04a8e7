/*
 * Opens the downloaded invoice's details from the invoices list and checks what the screen shows
 * and which path printing takes. In the first test a Zebra-named printer is paired, and the
 * reprint is read back as bytes from the Zebra SDK connection for that address. The second test
 * prints with Bluetooth off and then on with nothing paired, and follows the screens that printing
 * starts for a result.
 */
package com.dalvoto.app.hxadistribution.invoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvoto.app.hxadistribution.R;
import com.dalvoto.app.hxadistribution.inventory.InventoryTestBase;
import com.dalvoto.app.hxadistribution.invoice.activity.InvoiceActivity;
import com.dalvoto.app.hxadistribution.invoice.activity.details.InvoiceDetailsActivity;
import com.dalvoto.app.hxadistribution.util.printing.BTActivity;
import com.zebra.sdk.comm.BluetoothConnection;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

/** An invoice's details, its reprint, and how printing finds a printer. */
public class InvoiceDetailsTest extends InventoryTestBase {

    @Test
    public void invoiceRowShowsDetailsAndReprintsOnAZebraPrinter() {
        pairPrinter("MZ320 Zebra", "00:22:58:00:00:01");
        InvoiceDetailsActivity details = openDetails(openTile(signIn(), R.string.invoices, InvoiceActivity.class));
        // The fields show the invoice downloaded at sign-in: its customer, its date, the 22.2
        // total, 10 paid in cash and a total quantity of 2.
        assertEquals(" # 1", text(details, R.id.invoice_number));
        assertEquals("Corner Market", text(details, R.id.invoice_customer));
        assertEquals("2026-11-03", text(details, R.id.invoice_date));
        assertShows("22.2", text(details, R.id.invoice_total));
        assertShows("10", text(details, R.id.invoice_cash_amount));
        assertEquals("2.0", text(details, R.id.quantity_total));
        row(details.findViewById(R.id.product_list), "Mineral Water 1.5L");

        // Printing finishes the details screen, so the test waits for that before reading the
        // bytes sent to the paired address.
        select(details, R.id.print);
        waitUntil("reprint", () -> details.isFinishing());
        String label = new String(BluetoothConnection.getLastPrintout("00:22:58:00:00:01"), StandardCharsets.UTF_8);
        assertShows("^XA", label);
        assertShows("Corner Market", label);
        assertShows("Mineral Water 1.5L", label);
        assertShows("22.2", label);
    }

    @Test
    public void printingWithoutAPrinterAsksForBluetoothThenForADevice() {
        InvoiceActivity list = openTile(signIn(), R.string.invoices, InvoiceActivity.class);
        // Bluetooth is turned off after the list opens and before the details screen, so printing
        // asks for Bluetooth to be enabled.
        ShadowBluetooth.off();

        InvoiceDetailsActivity details = openDetails(list);
        select(details, R.id.print);
        ShadowActivity.IntentForResult enable = nextForResult(details);
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, enable.intent.getAction());
        // Refusing to enable Bluetooth shows a toast and closes the details screen.
        shadowOf(details).receiveResult(enable.intent, Activity.RESULT_CANCELED, null);
        idle();
        assertEquals("Please allow bluetooth to print", ShadowToast.getTextOfLatestToast());
        assertTrue(details.isFinishing());

        // Bluetooth on, but nothing paired: the device list opens.
        ShadowBluetooth.on();
        // Bluetooth is on but this test pairs no device, so printing starts the device list screen
        // instead.
        details = openDetails(list);
        select(details, R.id.print);
        assertEquals(BTActivity.class.getName(), nextForResult(details).intent.getComponent().getClassName());
    }

    /**
     * Rows load after the list opens, so the test waits for them before tapping the invoice. It
     * then waits until the details screen has filled in the invoice number.
     */
    private static InvoiceDetailsActivity openDetails(InvoiceActivity list) {
        RecyclerView rows = list.findViewById(R.id.invoice_list);
        waitUntil("invoices", () -> rows.getAdapter().getItemCount() > 0);
        tapRow(rows, "Corner Market");
        InvoiceDetailsActivity details = follow(list, InvoiceDetailsActivity.class);
        waitUntil("details", () -> !text(details, R.id.invoice_number).isEmpty());
        return details;
    }

    /** The next screen the printer search starts for a result (the details screen itself aside). */
    private static ShadowActivity.IntentForResult nextForResult(Activity activity) {
        // getNextStartedActivityForResult takes entries off the queue. Polling therefore drops any
        // entry with a request code of zero or less and keeps waiting for one above zero.
        ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        waitUntil("a screen started for a result", () -> {
            next[0] = shadowOf(activity).getNextStartedActivityForResult();
            return next[0] != null && next[0].requestCode > 0;
        });
        return next[0];
    }

    /**
     * Turns the default adapter on or off through its shadow and changes nothing else about it.
     */
    private static final class ShadowBluetooth {
        static void off() {
            shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        }

        static void on() {
            shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        }
    }
}
