/*
 * Covers the reports list in the drawer and the reports behind it. Each test signs in, opens the
 * list with openReports and then a report with openReport. Local reports are checked on screen,
 * after picking a date, and on a paired Bluetooth printer. Online reports are checked by the
 * address and header their WebView loads and by fetching that page. The permission test restarts
 * the shared server with different users before signing in.
 */
package com.dalvoto.app.hxadistribution.reports;

import static com.dalvoto.app.hxadistribution.reports.Screens.drawer;
import static com.dalvoto.app.hxadistribution.reports.Screens.fetch;
import static com.dalvoto.app.hxadistribution.reports.Screens.row;
import static com.dalvoto.app.hxadistribution.reports.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DatePickerDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.webkit.WebView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvoto.app.hxadistribution.AppTestBase;
import com.dalvoto.app.hxadistribution.R;
import com.dalvoto.app.hxadistribution.main.HomeActivity;
import com.dalvoto.app.hxadistribution.reports.sales.AccLedgerActivity;
import com.dalvoto.app.hxadistribution.reports.sales.DailySalesActivity;
import com.dalvoto.app.hxadistribution.reports.sales.ItemConsignmentActivity;
import com.dalvoto.app.hxadistribution.reports.sales.ItemMovementActivity;
import com.dalvoto.app.hxadistribution.reports.sales.MonthlySalesActivity;
import com.dalvoto.app.hxadistribution.reports.sales.supplierLedgerByQty;
import com.dalvoto.app.hxadistribution.reports.stockItems.StockProductsActivity;
import com.dalvoto.app.hxadistribution.base.WebPageActivity;
import com.dalvoto.app.hxadistribution.util.sqlLiteUtil.SQLiteHandler;
import com.dantsu.escposprinter.connection.bluetooth.BluetoothConnection;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import standin.server.StandInServer;

public class ReportsTest extends AppTestBase {

    /**
     * Address of the ESC/POS printer that print reads its printout from.
     */
    private static final String PRINTER = "00:11:22:33:44:55";
    /**
     * Address of the Zebra printer used for the CPCL run.
     */
    private static final String ZEBRA = "00:22:58:00:00:07";

    private ReportsActivity openReports(HomeActivity home) {
        drawer(home, R.id.nav_report);
        ReportsActivity reports = follow(home, ReportsActivity.class);
        // Report rows fill in after the screen opens, so callers wait for at least one before
        // tapping.
        waitUntil("report list", () -> reports.mListView.getAdapter().getItemCount() > 0);
        return reports;
    }

    private <T extends android.app.Activity> T openReport(ReportsActivity reports, String name, Class<T> screen) {
        tap(row(reports.mListView, name));
        return follow(reports, screen);
    }

    /**
     * DatePickerDialog months start at zero, so a month of 10 is November: pickDay(2026, 10, 3)
     * shows "2026-11-03".
     */
    private static void pickDay(int year, int month, int day) {
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The OK click's listener reloads the report, and idle runs that work before the caller
        // reads the rows.
        idle();
    }

    /** The one paired printer: a ZebraHandler.devicesName name prints on Zebra, others ESC/POS. */
    private void pairPrinter(String name, String mac) {
        // Reading bonded devices needs BLUETOOTH_CONNECT on newer Android, so it is granted before
        // the adapter is set up.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        shadowOf(device).setName(name);
        // This replaces the bonded set, so exactly one device is paired and the screen has nothing
        // else to choose.
        shadowOf(adapter).setBondedDevices(Set.of(device));
    }

    /** Prints from the screen's menu and returns the printout once it has the given title. */
    private static String print(android.app.Activity screen, String title) {
        shadowOf(screen).clickMenuItem(R.id.print);
        // An earlier printout may still be stored for this address, so the test waits until the
        // latest one holds the wanted title.
        waitUntil("printout", () -> String.valueOf(BluetoothConnection.getLastPrintout(PRINTER)).contains(title));
        return BluetoothConnection.getLastPrintout(PRINTER);
    }

    private static List<String> names(ReportsActivity reports) {
        List<String> names = new ArrayList<>();
        RecyclerView list = reports.mListView;
        row(list, "");
        // Only rows laid out as child views of the list are read, in screen order.
        for (int i = 0; i < list.getChildCount(); i++) names.add(((TextView) list.getChildAt(i).findViewById(R.id.report_name)).getText().toString());
        return names;
    }

    @Test
    public void drawerReportsListsEveryReportTheUserMayOpen() {
        // The default user sees all seven reports in this order.
        assertEquals(List.of("Daily Sales", "Daily Detailed Sales", "Monthly Detailed Sales", "Item Movement",
                "Account Ledger", "Item Consignment", "Supplier Ledger by Quantity"), names(openReports(signIn())));
    }

    @Test
    public void theSalesReportsFollowTheirOwnKeysFrom18_2AndTheReportsKeyBefore() throws Exception {
        // Both users hold the reports key, the monthly key and one online report key; demo is on 18.2, clerk on 18.1.
        server.stop();
        // Port 0 lets the server take any free port. Every seeded user gets the same three keys,
        // and only User_ID "1" is set to 18.2.
        server = StandInServer.start(0, Screens.seedWithUsers(user -> {
            JsonArray keys = new JsonArray();
            for (String key : new String[]{"app_reports", "app_monthly_sales_report", "app_online_item_movement_report"}) keys.add(key);
            user.add("app_permissions", keys);
            user.addProperty("cms__hxa_version", "1".equals(user.get("User_ID").getAsString()) ? "18.2" : "18.1");
        }));
        // On 18.2 each report follows its own key, so only the monthly and online item-movement
        // keys count.
        assertEquals(List.of("Monthly Detailed Sales", "Item Movement"), names(openReports(signIn())));

        // Clearing the token makes the next signIn log in again as a different user.
        prefs().clearAccessToken(); // as logging out does
        // On 18.1 the reports key alone opens these four reports; the ledger and consignment
        // reports stay hidden.
        assertEquals(List.of("Daily Sales", "Daily Detailed Sales", "Monthly Detailed Sales", "Item Movement"),
                names(openReports(signIn("clerk", "clerk123"))));
    }

    @Test
    public void dailySalesShowsTheDaysInvoiceTotalsAndPrintsThem() throws Exception {
        ReportsActivity reports = openReports(signIn());
        DailySalesActivity daily = openReport(reports, "Daily Sales", DailySalesActivity.class);

        tap(daily.mDatePickerView);
        pickDay(2026, 10, 3);
        assertEquals("2026-11-03", daily.mDatePickerView.getText().toString());
        // Invoice 1 of that day: 22.2 net, 10 paid in cash.
        String shown = text(row(daily.mListView, "Invoice"));
        // One invoice totals 22.2, and the 10 paid in cash shows on the same row.
        assertTrue(shown, shown.contains("1 Invoice") && shown.contains("22.2") && shown.contains("10"));

        pairPrinter("PT-210", PRINTER);
        String printout = print(daily, "Daily Sales Report");
        // "[R]" is the ESC/POS markup that right-aligns the net total on its line.
        assertTrue(printout, printout.contains("Date:2026-11-03") && printout.contains("Invoice Net Total:[R]22.2"));

        // On a CPCL Zebra the row's three figures stand side by side: at 12 dots a character (font
        // 7), each text ends before the next one on its line starts.
        com.zebra.sdk.comm.BluetoothConnection zebra = new com.zebra.sdk.comm.BluetoothConnection(ZEBRA);
        zebra.open();
        // The setting is made before pairing, so the screen finds a printer that reports CPCL.
        zebra.setSetting("device.languages", "cpcl");
        pairPrinter("MZ320 Zebra", ZEBRA);
        shadowOf(daily).clickMenuItem(R.id.print);
        // A CPCL label ends with PRINT, so seeing it means the whole label has been written.
        waitUntil("CPCL printout", () -> new String(com.zebra.sdk.comm.BluetoothConnection.getLastPrintout(ZEBRA)).contains("PRINT"));
        String label = new String(com.zebra.sdk.comm.BluetoothConnection.getLastPrintout(ZEBRA));
        List<String[]> texts = new ArrayList<>();
        // A line like "T 7 0 100 40 22.2" gives {"100", "40", "22.2"}; the limit of 3 keeps spaces
        // inside the text.
        for (String line : label.split("\r\n")) if (line.startsWith("T 7 0 ")) texts.add(line.substring(6).split(" ", 3));
        assertTrue(label, label.contains("22.2") && texts.size() >= 3);
        for (String[] a : texts) for (String[] b : texts) {
            if (a[1].equals(b[1]) && Integer.parseInt(a[0]) < Integer.parseInt(b[0])) {
                // On the same y, text "22.2" at x 100 takes 4 × 12 = 48 dots and ends at 148, so
                // the next text must start at 148 or later.
                assertTrue(label, Integer.parseInt(a[0]) + 12 * a[2].length() <= Integer.parseInt(b[0]));
            }
        }
    }

    @Test
    public void dailyDetailedSalesListsTheDaysProductsOrSaysThereAreNone() {
        HomeActivity home = signIn();
        // The purchase of 100 Rice moved to the day of invoice 1: bought, not sold.
        try (SQLiteHandler local = db()) {
            // Only the non-return purchase is moved, so that day has a stock movement that is not
            // a sale.
            local.getWritableDatabase().execSQL("update invoice set invoice_date = '2026-11-03'"
                    + " where invoice_is_purchase = '1' and invoice_is_return = '0'");
        }
        ReportsActivity reports = openReports(home);
        StockProductsActivity detailed = openReport(reports, "Daily Detailed Sales", StockProductsActivity.class);
        // Nothing was sold today.
        assertEquals("No Result Found", ShadowToast.getTextOfLatestToast());
        assertEquals(0, detailed.mListView.getAdapter().getItemCount());

        tap(detailed.mDatePickerView);
        pickDay(2026, 10, 3);
        String shown = text(row(detailed.mListView, "Mineral Water 1.5L"));
        assertTrue(shown, shown.contains("Box 2"));
        // The moved purchase does not add a row; only the sold water shows.
        assertEquals(1, detailed.mListView.getAdapter().getItemCount());

        pairPrinter("PT-210", PRINTER);
        String printout = print(detailed, "Details Sold Items");
        // Rice came in on the purchase, so it must not appear among the items sold.
        assertTrue(printout, printout.contains("Date:2026-11-03") && printout.contains("Mineral Water 1.5L") && !printout.contains("Rice"));
    }

    @Test
    public void monthlySalesTotalsTheMonthPickedInTheYearMonthPicker() {
        ReportsActivity reports = openReports(signIn());
        MonthlySalesActivity monthly = openReport(reports, "Monthly Detailed Sales", MonthlySalesActivity.class);

        tap(monthly.mDatePickerView);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // The first NumberPicker found in the dialog is the month, and the year is its sibling at
        // index 1.
        NumberPicker month = Screens.find(picker.getWindow().getDecorView(), NumberPicker.class);
        NumberPicker year = (NumberPicker) ((android.view.ViewGroup) month.getParent()).getChildAt(1);
        // The month value is zero-based too: 10 with year 2026 shows "2026-11".
        month.setValue(10);
        year.setValue(2026);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertEquals("2026-11", monthly.mDatePickerView.getText().toString());
        // Invoices 1 and 2 (22.2 + 25.5); paid: 10 in cash plus the 5 payment of the 20th.
        String shown = text(row(monthly.mListView, "Invoice"));
        // 22.2 + 25.5 = 47.7 for the two invoices, and 10 + 5 = 15 paid.
        assertTrue(shown, shown.contains("2 Invoice") && shown.contains("47.7") && shown.contains("15"));
    }

    @Test
    public void onlineReportsLoadTheServersPageForTheBookOfTheHomeScreen() throws Exception {
        HomeActivity home = signIn();
        // From the Actual home the reports are for the actual book.
        drawer(home, R.id.nav_actual);
        RecyclerView grid = home.findViewById(R.id.fragment_list);
        waitUntil("actual grid", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
        // The tap goes to the tile's inner layout, which is the view that handles clicks.
        tap(row(grid, "Reports").findViewById(R.id.main_list_linear_layout));
        ReportsActivity reports = follow(home, ReportsActivity.class);
        waitUntil("report list", () -> reports.mListView.getAdapter().getItemCount() > 0);

        // name, screen, action, the subject the page's picker then sends, and a figure of the actual book's documents:
        // Olive Oil 1L 60 in stock less 3 on invoice 2; invoice 2 of Blue Cafe, 25.5; the 3 Olive Oil Blue Cafe holds.
        Object[][] cases = {
                {"Item Movement", ItemMovementActivity.class, "report_item_movement", "&product_id=3", "Closing: 57"},
                {"Account Ledger", AccLedgerActivity.class, "report_acc_ledger", "&customer_id=2", "<td>25.5</td>"},
                {"Item Consignment", ItemConsignmentActivity.class, "report_item_consignment", "", "<td>Olive Oil 1L</td><td>3</td>"},
                {"Supplier Ledger by Quantity", supplierLedgerByQty.class, "report_supplier_ledger_by_qty", "&supplier_id=1",
                        "Supplier ledger: Valley Farms"}};
        for (Object[] report : cases) {
            @SuppressWarnings("unchecked")
            WebPageActivity screen = openReport(reports, (String) report[0], (Class<? extends WebPageActivity>) report[1]);
            WebView web = screen.findViewById(R.id.webView);
            String url = shadowOf(web).getLastLoadedUrl();
            Map<String, String> headers = shadowOf(web).getLastAdditionalHttpHeaders();
            // Coming from the Actual home adds is_actual_or_official=1, so every report targets
            // the actual book.
            assertEquals(server.baseUrl() + "index.php?action=" + report[2] + "&is_actual_or_official=1", url);
            assertEquals(Map.of("Accesstoken", prefs().getUserAccessToken()), headers);
            // The first load (with the header) shows the picker for the actual book; the picker's form carries the token.
            String page = fetch(url, headers);
            // The first load, with the header, returns the picker form, and the picker keeps the
            // actual book in a hidden field.
            assertTrue(page, page.contains("name='is_actual_or_official' value='1'"));
            // This imitates submitting the picker: the token goes in the query instead of a
            // header, and the case's subject is added.
            page = fetch(url + "&accesstoken=" + prefs().getUserAccessToken() + report[3], Map.of());
            assertTrue(page, page.contains((String) report[4]));
        }
    }
}
