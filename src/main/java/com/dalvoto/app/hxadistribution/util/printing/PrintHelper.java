/*
 * Builds printable invoices, single payments, a payment summary, a daily sales summary and a
 * sold-items list in three forms: ZPL and CPCL command text, chosen by the Zebra SDK's
 * PrinterLanguage, and a marker-tagged text used when no language is given. Each get...Bytes
 * method picks the form. A null PrinterLanguage goes to the matching xPrinter... method, whose
 * String is turned into bytes with the platform default charset. Any other value goes to the
 * zebra... method, which returns null unless the language is ZPL or CPCL. The ZPL and CPCL
 * builders lay rows out top to bottom in printer dots, carrying a running y value so the label
 * length or page height can be set from where the layout ended. CPCL rows that may wrap go through
 * multiLine, which reports the tallest wrapped column through the class-wide linesNumber counter.
 */
package com.dalvoto.app.hxadistribution.util.printing;

import android.content.Context;

import com.dalvoto.app.hxadistribution.invoice.model.InvoiceItems;
import com.dalvoto.app.hxadistribution.payment.modal.details.PaymentDetailItems;
import com.dalvoto.app.hxadistribution.payment.modal.payment.PaymentItems;
import com.dalvoto.app.hxadistribution.product.model.ProductItems;
import com.dalvoto.app.hxadistribution.reports.modal.SalesPaymentItem;
import com.dalvoto.app.hxadistribution.util.GeneralUtil;
import com.dalvoto.app.hxadistribution.util.SharedPreferenceHelper;
import com.zebra.sdk.printer.PrinterLanguage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

/**
 * Every member is static, so callers use the class directly and all calls share the one
 * linesNumber counter.
 */
public class PrintHelper {
    /**
     * Height, in wrapped lines, of the tallest column drawn so far in the current CPCL row.
     * multiLine only raises it through Math.max, so a caller must set it back to 1 before each
     * row, run all of that row's multiLine calls, and only then read it to advance the row.
     */
    private static int linesNumber = 1;

    /**
     * Each zebra... builder calls this with 1 at its start, so a value left by an earlier print
     * does not carry over into the new label.
     */
    private static void setLinesNumber(int linesNumber) {
        PrintHelper.linesNumber = linesNumber;
    }

    /**
     * Delegates to GeneralUtil.Doublify; used wherever a String amount from the models must be
     * compared with zero or formatted with %.2f.
     */
    private static double Doublify(String arg) {
        return GeneralUtil.Doublify(arg);
    }

    // Wraps text into CPCL text lines of at most lineLength characters, each line 20 dots below the previous one
    private static String multiLine(String text, int lineLength, String prefix, int top) {
        // Splitting on a single space means two spaces in a row give an empty word, which still
        // takes one character of width. The text must not be null, because split is called on it
        // directly.
        List<String> stringList = new ArrayList<>(Arrays.asList(text.split(" ")));
        int lineNumber = 0;
        int length = 0;
        StringBuilder stringBuilder = new StringBuilder();
        // The first line's y is top itself (lineNumber 0). Each later line is 20 dots lower, so
        // the caller's row spacing must allow 20 dots per extra line.
        stringBuilder.append(prefix).append(top + (lineNumber * 20)).append(" ");

        for (int i = 0; i < stringList.size(); i++) {
            // Breaks before word i when the line is already over the limit, or when a space plus
            // the word would pass it. The length != 0 guard keeps an over-long word whole on a
            // fresh line rather than emitting an empty line first. Example, limit 14, top 200,
            // "Fresh Orange Juice 1L": Fresh gives length 6 and Orange gives 13. Juice would reach
            // 19, so it starts a new line at y 220, and 1L follows it, giving two lines.
            if (length > lineLength || (length + 1 + stringList.get(i).length() > lineLength && length != 0)) {
                lineNumber++;
                stringBuilder.append("\r\n").append(prefix).append(top + (lineNumber * 20)).append(" ");
                length = 0;
            } else {
                if (i != 0)
                    stringBuilder.append(" ");
            }
            stringBuilder.append(stringList.get(i));
            // Length counts each word plus one for the following space, so after "Fresh Orange" it
            // is 13, and the next check adds another 1 on top of that.
            length += stringList.get(i).length() + 1;
        }
        // Never lowers the shared counter, so after all of a row's calls it holds the line count
        // of its tallest column.
        linesNumber = Math.max(linesNumber, lineNumber + 1);
        return stringBuilder.toString();
    }

    /**
     * Callers pass null for the marker-text printer path and a ZPL or CPCL language for the other
     * path.
     */
    public static byte[] getPrintInvoiceBytes(Context context, InvoiceItems mainInvoice, PrinterLanguage printerLanguage) {
        if (printerLanguage == null) {
            // The String is converted with the platform default charset.
            return xPrinterInvoicePrint(context, mainInvoice).getBytes();
        } else {
            // Returns null for any language other than ZPL or CPCL.
            return zebraInvoicePrint(context, mainInvoice, printerLanguage);
        }
    }

    //Zebra Print
    public static byte[] zebraInvoicePrint(Context context, InvoiceItems mainInvoice, PrinterLanguage printerLanguage) {
        // Result is only assigned inside the ZPL and CPCL branches, so any other language returns
        // null.
        Timber.d("Print Invoice Zebra");
        byte[] result = null;
        setLinesNumber(1);

        Timber.d("Print language %s", printerLanguage);

        // The organisation header and salesman name come from stored preferences, not from the
        // invoice. orgName, orgAddress and orgPhone must be non-null, because equals is called on
        // them.
        SharedPreferenceHelper helper = SharedPreferenceHelper.getInstance(context);
        String orgName = helper.getOrgName();
        String orgAddress = helper.getOrgAddress();
        String orgPhone = helper.getOrgPhone();
        String salesman = helper.getUserName();
        // Copying the list means getProductResponse() and its data must be non-null, since the
        // ArrayList constructor reads the collection.
        List<ProductItems> invoiceProducts = new ArrayList<>(mainInvoice.getProductResponse().getData());

        // ZPL positions are dots from the label top. Each ^FO x,y places one field, and top is
        // moved after each row so the next row starts below it.
        if (printerLanguage == PrinterLanguage.ZPL) {
            //ZPL
            StringBuilder printerLabel = new StringBuilder();
            int topMargin = 50;
            printerLabel.append("^PA1,1,1,1^FS");

            //INFO DATA
            int top = topMargin;

            // With the header shown and all three organisation values set, top goes 50, 80, 110,
            // 140. The rule is drawn at 140 and the title starts at 160. An empty value is skipped
            // without leaving a gap, and a hidden header puts the title at 50.
            if (!helper.getPrintIsHideHeader()) {
                //ORG NAME
                if (!orgName.equals("")) {
                    top = 50;
                    printerLabel.append("^FO30,").append(top).append("^ADN,18,10^FD").append(orgName).append("^FS");
                    top = top + 30;
                }

                //ORG ADDRESS
                if (!orgAddress.equals("")) {
                    printerLabel.append("^FO150,").append(top).append("^ADN,18,10^FD").append(orgAddress).append("^FS");
                    top = top + 30;
                }

                //ORG PHONE
                if (!orgPhone.equals("")) {
                    printerLabel.append("^FO175,").append(top).append("^ADN,18,10^FDPhone: ").append(orgPhone).append("^FS");
                    top = top + 30;
                }

                //LINE
                printerLabel.append("^FO30,").append(top).append("^GB600,1,1,^FS");

                top = top + 20;
            }

            //INVOICE NUMBER
            printerLabel.append("^FO150,").append(top).append("^A0N,50,45^FD")
                    .append((mainInvoice.getInvoiceIsReturn().equals("1") ? "RETURN" : "INVOICE"))
                    .append(": ").append(String.format(Locale.ENGLISH, " %s %s", "#", mainInvoice.getInvoiceNumber()))
                    .append("^FS");

            // The title above uses a 50-dot font, so the next row is 50 dots lower. It reads
            // RETURN only when the return flag is exactly "1".
            top = top + 50;

            //INFO INVOICE
            if (mainInvoice.getInvoiceIsPurchase().equals("1")) {
                // A purchase flag of exactly "1" names the supplier and anything else names the
                // customer. The same flag later decides whether the customer balance row is
                // printed.
                printerLabel.append("^FO30,").append(top).append("^ADN,18,10^FD").append("Supplier: ").
                        append(mainInvoice.getInvoiceSupplierName()).append("^FS");
            } else {
                printerLabel.append("^FO30,").append(top).append("^ADN,18,10^FD").append("Customer: ").
                        append(mainInvoice.getInvoiceCustomerName()).append("^FS");
            }

            top = top + 30;

            // The person row is added only for an id that is set and not "0". Because top moves
            // only inside the check, no blank gap is left otherwise.
            if (mainInvoice.getPersonId() != null && !mainInvoice.getPersonId().equals("0")) {
                printerLabel.append("^FO30,").append(top).append("^ADN,18,10^FD").append("Person: ").
                        append(mainInvoice.getInvoicePersonName()).append("^FS");
                // Rows of info text use a 30-dot step throughout this block.
                top = top + 30;
            }

            printerLabel.append("^FO30,").append(top).append("^ADN,18,10^FD").append("Created: ").
                    append(mainInvoice.getInvoiceDate()).append("^FS");

            top = top + 30;

            printerLabel.append("^FO30,").append(top).append("^ADN,18,10^FD").append("Due: ").
                    append(mainInvoice.getInvoiceDueDate()).append("^FS");

            top = top + 30;

            //-----------
            printerLabel.append("^FO30,").append(top).append("^GB600,1,1,^FS");

            //ITEM - QTY - PRICE - TOTAL
            top = top + 10;

            // Heading columns sit at x 30, 220, 320 and 480. The item values below use 30, 220,
            // 300 and 460.
            printerLabel.append("^FO30,").append(top).append("^A0N,20,18^FD").append("ITEM").append("^FS");
            printerLabel.append("^FO220,").append(top).append("^A0N,20,18^FD").append("QTY").append("^FS");
            printerLabel.append("^FO320,").append(top).append("^A0N,20,18^FD").append("PRICE").append("^FS");
            printerLabel.append("^FO480,").append(top).append("^A0N,20,18^FD").append("TOTAL").append("^FS");

            top = top + 20;

            //----------
            printerLabel.append("^FO30,").append(top).append("^GB600,1,1,^FS");

            //INVOICE ITEMS
            top = top + 20;

            // ZPL rows do not go through multiLine. Each product takes a fixed 50 dots, whatever
            // the length of its name or quantity text.
            if (!invoiceProducts.isEmpty()) {
                for (int i = 0; i < invoiceProducts.size(); i++) {
                    printerLabel.append("^FO30,").append(top).append("^AZN,20,12").append("^FD").append(invoiceProducts.get(i).getProductName()).append("^FS");
                    printerLabel.append("^FB150,4,,");
                    // The quantity is printed with getUomName in parentheses right after it, e.g.
                    // 3 and "box" give 3(box).
                    printerLabel.append("^FO220,").append(top).append("^AZN,20,12").append("^FD").append(invoiceProducts.get(i).getUserInputQuantity())
                            .append("(").append(invoiceProducts.get(i).getUomName()).append(")").append("^FS");
                    printerLabel.append("^FB150,4,,");
                    printerLabel.append("^FO300,").append(top).append("^ADN,18,10,").append("^FD").append(invoiceProducts.get(i).getProductPriceWithVat()).append("^FS");
                    printerLabel.append("^FB150,4,,");
                    printerLabel.append("^FO460,").append(top).append("^ADN,18,10,").append("^FD")
                            .append(GeneralUtil.roundToDecimal(invoiceProducts.get(i).getTotalPriceWithVat(), 1));

                    // The asterisk marks a taxed product only when the VAT summary line will also
                    // print: the same two checks (invoice not actual, VAT not hidden) guard the
                    // VAT row below.
                    if (Doublify(invoiceProducts.get(i).getProductVat()) > 0 && !mainInvoice.getIsActual().equals("1") && !helper.getPrintIsHideVat())
                        printerLabel.append("*");

                    printerLabel.append("^FS");
                    top = top + 50;
                }
            }


            // Closing rule under the last item, 50 dots below that item's top.
            printerLabel.append("^FO30,").append(top).append("^GB600,1,1,^FS");

            //SubTotal Bill
            top = top + 30;
            // Subtotal, discount, VAT, total, paid amounts, balance and salesman each take a
            // 30-dot row at x 30.
            printerLabel.append("^FO30,").append(top).append("^ADN,18,10").append("^FDSubTotal: ")
                    .append(String.format(Locale.ENGLISH, "%s %s", mainInvoice.getInvoiceCurrencySymbol(), mainInvoice.getInvoiceSubTotal()))
                    .append("^FS");

            //DISCOUNT
            top = top + 30;
            // Prints a bare "0" only when the percentage string is exactly "0". Otherwise it
            // prints the symbol and the discount value, e.g. "10", "5.00" and "$" give "$ 5.00".
            String discount = mainInvoice.getInvoiceDiscountPercentage().equals("0") ? "0" : String.format(
                    Locale.ENGLISH, "%s %s", mainInvoice.getInvoiceCurrencySymbol(),
                    mainInvoice.getInvoiceDiscountValue());

            printerLabel.append("^FO30,").append(top).append("^ADN,18,10").append("^FDDiscount: ")
                    .append(discount)
                    .append("^FS");

            //VAT
            if (!helper.getPrintIsHideVat() && !mainInvoice.getIsActual().equals("1")) {
                // Top advances inside the condition, so hiding the VAT leaves no blank row.
                top = top + 30;
                printerLabel.append("^FO30,").append(top).append("^ADN,18,10").append("^FDVAT: ")
                        .append(String.format(Locale.ENGLISH, "%s %s", mainInvoice.getInvoiceCurrencySymbol(), mainInvoice.getInvoiceVatTotal()))
                        .append("^FS");
            }

            //NET INVOICE TOTAL
            top = top + 30;
            // Prints getRoundedInvoiceNetTotal as given. Nothing here recomputes it from the rows
            // above.
            printerLabel.append("^FO30,").append(top).append("^ADN,18,10").append("^FDTotal: ")
                    .append(String.format(Locale.ENGLISH, "%s %s", mainInvoice.getInvoiceCurrencySymbol(), mainInvoice.getRoundedInvoiceNetTotal()))
                    .append("^FS");

            //PAID CASH AMOUNT
            top = top + 30;
            // In ZPL the cash and cheque rows always print, even for a zero amount, while the
            // marker-text form leaves out an amount of exactly "0".
            printerLabel.append("^FO30,").append(top).append("^ADN,18,10").append("^FDPaid Cash Amount: ")
                    .append(String.format(Locale.ENGLISH, "%s %s", mainInvoice.getInvoiceCurrencySymbol(), mainInvoice.getInvoiceCashPaidAmount()))
                    .append("^FS");

            top = top + 30;
            //PAID CHEQUE AMOUNT
            printerLabel.append("^FO30,").append(top).append("^ADN,18,10").append("^FDPaid Cheque Amount: ")
                    .append(String.format(Locale.ENGLISH, "%s %s", mainInvoice.getInvoiceCurrencySymbol(), mainInvoice.getInvoiceChequePaidAmount()))
                    .append("^FS");

            //CUSTOMER BALANCE
            if (!mainInvoice.getInvoiceIsPurchase().equals("1")) {
                // The balance prints only for non-purchase invoices. Locale.ENGLISH keeps a dot as
                // the decimal point on any device, so a balance of 1234.5 prints as 1234.50.
                top = top + 30;
                //CUSTOMER BALANCE
                printerLabel.append("^fO30,").append(top).append("^ADN,18,10").append("^FDCustomer Balance: ").
                        append(String.format(Locale.ENGLISH, "%.2f", Doublify(mainInvoice.getCustomerBalance()))).
                        append("^FS");
            }
            top = top + 30;

            //SALESMAN
            printerLabel.append("^fO30,").append(top).append("^ADN,18,10").append("^FDSalesman: ")
                    .append(salesman).append("^FS")
                    .append("^PQ1");
            // Leaves 30 dots below the salesman row before the value is used as the label length.
            top = top + 30;
            // The label is assembled last so ^LL can carry the final top. Format commands go in
            // front of the body, and ^XZ closes the label. ^CI28 selects UTF-8 field data, and
            // ^CWZ binds font name Z to the stored font file used by the ^AZN fields.
            result = ("^XA").concat("^CI28")
                    .concat("^CWZ,E:TT0003M_.FNT")
                    .concat("^MMK")
                    .concat("^LL" + (top))
                    .concat("^MN")
                    .concat(printerLabel.append("^XZ").toString()).getBytes();
        } else if (printerLanguage == PrinterLanguage.CPCL) {
            //CPCL
            StringBuilder printerLabel = new StringBuilder();
            // CPCL coordinates are also dots, and text commands read as T font size x y text.
            int topMargin = 100;
            // The height is unknown until the layout is done, so a marker token sits in the header
            // and is replaced with top + 40 at the end. The header line gives offset 0, 200 by 200
            // resolution, the height and one copy.
            printerLabel.append("! 0 200 200 ").append("##$total_height$##").append(" 1\r\n");
            printerLabel.append("JOURNAL").append("\r\n");
            printerLabel.append("PW 575").append("\r\n");
            printerLabel.append("TONE 50").append("\r\n");
            printerLabel.append("SPEED 3").append("\r\n");
            printerLabel.append("ON-FEED IGNORE").append("\r\n");
            int top = topMargin;

            // Unlike the ZPL header, all three organisation lines print even when empty, at fixed
            // steps. With the header, top is 100, 160 and 190, the rule is at 230 and the title at
            // 240. Without it the title sits at 110.
            if (!helper.getPrintIsHideHeader()) {
                // Justification commands stay in force until changed. That is why LEFT is set
                // before the rule and CENTER again before the title.
                printerLabel.append("CENTER").append("\r\n");
                //ORG-NAME
                top = 100;
                printerLabel.append("T 4 0 50 ").append(top).append(" ").append(orgName).append("\r\n");

                //ORG-ADDRESS
                top = top + 60;
                printerLabel.append("T 5 0 0 ").append(top).append(" ").append(orgAddress).append("\r\n");

                //ORG-PHONE
                top = top + 30;
                printerLabel.append("T 5 0 0 ").append(top).append(" ").append("Phone:").append(orgPhone).append("\r\n");

                //---------
                printerLabel.append("LEFT").append("\r\n");
                top = top + 40;
                printerLabel.append("LINE 0 ").append(top).append(" 620 ").append(top).append(" 3").append("\r\n");
            }
            //TITLE INVOICE
            printerLabel.append("CENTER").append("\r\n");
            top = top + 10;
            // The return flag must be exactly "1" to print RETURN, as in the ZPL branch.
            printerLabel.append("T 4 1 0 ").append(top)
                    .append((mainInvoice.getInvoiceIsReturn().equals("1") ? "RETURN" : "INVOICE"))
                    .append(": #").append(mainInvoice.getInvoiceNumber())
                    .append("\r\n");

            // The 100-dot step leaves room below the larger font 4 title before the info rows.
            top = top + 100;
            //INFO INVOICE
            if (mainInvoice.getInvoiceIsPurchase().equals("1")) {
                printerLabel.append("T 5 0 0 ").append(top).append(" ").append("Supplier: ").
                        append(mainInvoice.getInvoiceSupplierName()).append("\r\n");
            } else {
                printerLabel.append("T 5 0 0 ").append(top).append(" ").append("Customer: ").
                        append(mainInvoice.getInvoiceCustomerName()).append("\r\n");

            }

            // Here top moves before the person row, so the date row below still lands 30 dots
            // under the last info row.
            if (mainInvoice.getPersonId() != null && !mainInvoice.getPersonId().equals("0")) {
                top = top + 30;
                printerLabel.append("T 5 0 0 ").append(top).append(" ").append("Person: ").
                        append(mainInvoice.getInvoicePersonName()).append("\r\n");
            }
            top = top + 30;

            printerLabel.append("T 5 0 0 ").append(top).append(" ").append("Date: ").
                    append(mainInvoice.getInvoiceDate()).append("\r\n");

            top = top + 30;
            printerLabel.append("T 5 0 0 ").append(top).append(" ").append("Due: ").
                    append(mainInvoice.getInvoiceDueDate()).append("\r\n");

            //---
            printerLabel.append("LEFT").append("\r\n");
            top = top + 30;

            printerLabel.append("LINE 0 ").append(top).append(" 620 ").append(top).append(" 3")
                    .append("\r\n");


            //---------
            top = top + 10;
            // Heading x positions are 10, 195, 320 and 460. The values below use 10, 195, 320 and
            // 440.
            printerLabel.append("T 7 0 10 ").append(top).append(" ").append("ITEM").append("\r\n");
            printerLabel.append("T 7 0 195 ").append(top).append(" ").append("QTY").append("\r\n");
            printerLabel.append("T 7 0 320 ").append(top).append(" ").append("PRICE").append("\r\n");
            printerLabel.append("T 7 0 460 ").append(top).append(" ").append("TOTAL").append("\r\n");

            top = top + 30;

            printerLabel.append("LINE 0 ").append(top).append(" 620 ").append(top).append(" 3")
                    .append("\r\n");

            //---------
            top = top + 10;
            //PRODUCTS
            if (!invoiceProducts.isEmpty()) {
                for (int i = 0; i < invoiceProducts.size(); i++) {
                    // Resetting here makes the row height reflect only this row's wrapped columns.
                    // Both multiLine calls must run before top is advanced below.
                    linesNumber = 1;
                    // The name wraps at 14 characters, and the quantity with getUomName at 11.
                    // Both start at this row's top, while price and total stay single lines.
                    printerLabel.append(multiLine(invoiceProducts.get(i).getProductName(), 14,
                            "T 7 0 10 ", top)).append("\r\n");
                    printerLabel.append(multiLine(invoiceProducts.get(i).getUserInputQuantity()
                            + " (" + invoiceProducts.get(i).getUomName() + ")", 11,
                            "T 7 0 195 ", top)).append("\r\n");
                    printerLabel.append("T 7 0 320 ").append(top).append(" ").append(invoiceProducts.get(i).getProductPriceWithVat()).append("\r\n");
                    printerLabel.append("T 7 0 440 ").append(top).append(" ").append(GeneralUtil.roundToDecimal(invoiceProducts.get(i).getTotalPriceWithVat(), 1));

                    // Same VAT asterisk rule as the ZPL rows.
                    if (Doublify(invoiceProducts.get(i).getProductVat()) > 0 && !mainInvoice.getIsActual().equals("1") && !helper.getPrintIsHideVat())
                        printerLabel.append("*");

                    printerLabel.append("\r\n");

                    // Row height is 35 dots plus 20 for each extra wrapped line. A two-line name
                    // with a one-line quantity gives 55, and a three-line name gives 75.
                    top = top + 35 + ((linesNumber - 1) * 20);

                }
            }

            printerLabel.append("LINE 0 ").append(top).append(" 620 ").append(top).append(" 3")
                    .append("\r\n");

            //---------
            printerLabel.append("CENTER").append("\r\n");

            // Summary rows use font 5, 30 dots apart. The total row uses font 4, so the step after
            // it is 50.
            top = top + 30;
            //SubTotal
            printerLabel.append("T 5 0 20 ").append(top).append("SubTotal: ").append(String.format(Locale.ENGLISH, "%s %s",
                            mainInvoice.getInvoiceCurrencySymbol(), mainInvoice.getInvoiceSubTotal()))
                    .append("\r\n");

            top = top + 30;
            //DISCOUNT
            String discount = mainInvoice.getInvoiceDiscountPercentage().equals("0") ? "0" : String.format(Locale.ENGLISH, "%s %s", mainInvoice.getInvoiceCurrencySymbol(), mainInvoice.getInvoiceDiscountValue());
            printerLabel.append("T 5 0 20 ").append(top).append("Discount: ").append(discount).append("\r\n");

            //VAT
            if (!helper.getPrintIsHideVat() && !mainInvoice.getIsActual().equals("1")) {
                top = top + 30;
                printerLabel.append("T 5 0 20 ").append(top).append("VAT: ").append(String.format(Locale.ENGLISH, "%s %s",
                                mainInvoice.getInvoiceCurrencySymbol(), mainInvoice.getInvoiceVatTotal()))
                        .append("\r\n");
            }
            //NetInvoiceTotal
            top = top + 30;
            printerLabel.append("T 4 0 20 ").append(top).append("Total: ").append(String.format(Locale.ENGLISH, "%s %s",
                            mainInvoice.getInvoiceCurrencySymbol(), mainInvoice.getRoundedInvoiceNetTotal()))
                    .append("\r\n");

            //PAID CASH AMOUNT
            top = top + 50;
            printerLabel.append("T 5 0 20 ").append(top).append("Paid Cash Amount: ").append(String.format(Locale.ENGLISH, "%s %s",
                            mainInvoice.getInvoiceCurrencySymbol(), mainInvoice.getInvoiceCashPaidAmount()))
                    .append("\r\n");
            top = top + 30;
            //PAID CHEQUE AMOUNT
            printerLabel.append("T 5 0 20 ").append(top).append("Paid Cheque Amount:").append(String.format(Locale.ENGLISH, "%s %s",
                            mainInvoice.getInvoiceCurrencySymbol(), mainInvoice.getInvoiceChequePaidAmount()))
                    .append("\r\n");

            //CUSTOMER BALANCE
            if (!mainInvoice.getInvoiceIsPurchase().equals("1")) {
                top = top + 30;
                //CUSTOMER BALANCE
                printerLabel.append("T 5 0 20 ").append(top).append("Customer Balance: ").
                        append(String.format(Locale.ENGLISH, "%.2f", Doublify(mainInvoice.getCustomerBalance()))).
                        append("\r\n");

            }
            top = top + 30;
            printerLabel.append("T 5 0 20 ").append(top).append("Salesman: ").append(salesman).append("\r\n");

            top = top + 30;
            //THANK YOU
            printerLabel.append("T 1 0 20 ").append(top).append("Thank you").append("\r\n");

            //FEED
            printerLabel.append("POSTFEED 180").append("\r\n");

            //PRINT
            printerLabel.append("PRINT").append("\r\n");
            // Swapping the marker for top + 40 ends the page 40 dots below the Thank you line.
            // POSTFEED 180 then feeds paper after printing.
            result = printerLabel.toString().replace("##$total_height$##", String.valueOf(top + 40)).getBytes();
        }
        return result;
    }

    // xPrinter Print
    public static String xPrinterInvoicePrint(Context context, InvoiceItems mainInvoice) {
        // Builds the same invoice as one String for the caller to convert. Lines carry the [L],
        // [C] and [R] markers and <b> or <font> tags of the caller's text format; this method only
        // concatenates them.
        Timber.d("xPrinter Print Invoice");
        SharedPreferenceHelper helper = SharedPreferenceHelper.getInstance(context);
        String orgName = helper.getOrgName();
        String orgAddress = helper.getOrgAddress();
        String orgPhone = helper.getOrgPhone();
        String salesman = helper.getUserName();
        // getProductResponse() and its data must be non-null for the copy, as in
        // zebraInvoicePrint.
        List<ProductItems> invoiceProducts = new ArrayList<>(mainInvoice.getProductResponse().getData());
        String printLabel = "";

        // As in ZPL, each organisation line prints only when its value is non-empty. The separator
        // follows whenever the header is shown.
        if (!helper.getPrintIsHideHeader()) {
            //ORG NAME
            if (!orgName.equals(""))
                printLabel = printLabel + "[L]<b>" + orgName + "</b>\n";

            //ORG ADDRESS
            if (!orgAddress.equals(""))
                printLabel = printLabel + "[L]<b>" + orgAddress + "</b>\n";

            //ORG PHONE
            if (!orgPhone.equals(""))
                printLabel = printLabel + "[L]<b>Tel:" + orgPhone + "</b>\n";

            printLabel = printLabel + "[C]-----------------------------------------------\n";
        }


        // Title line followed by a blank line, reading RETURN only for a return flag of exactly
        // "1".
        printLabel = printLabel + "[L]<font size='normal'>"
                + (mainInvoice.getInvoiceIsReturn().equals("1") ? "RETURN" : "INVOICE")
                + String.format(Locale.ENGLISH, " %s %s", "#", mainInvoice.getInvoiceNumber()) + "</font>\n\n";

        //INFO INVOICE
        if (mainInvoice.getInvoiceIsPurchase().equals("1")) {
            printLabel = printLabel + "[L]Supplier: " + mainInvoice.getInvoiceSupplierName() + "\n";
        } else {
            printLabel = printLabel + "[L]Customer: " + mainInvoice.getInvoiceCustomerName() + "\n";
        }

        //PERSON
        if (mainInvoice.getPersonId() != null && !mainInvoice.getPersonId().equals("0"))
            printLabel = printLabel + "[L]Person: " + mainInvoice.getInvoicePersonName() + "\n";

        //INVOICE DATE
        printLabel = printLabel + "[L]Created: " + mainInvoice.getInvoiceDate() + "\n";

        //DUE DATE
        printLabel = printLabel + "[L]Due: " + mainInvoice.getInvoiceDueDate() + "\n";

        // The heading spans two lines to match each item: the name alone, then quantity, price and
        // total on one line.
        printLabel = printLabel + "[C]-----------------------------------------------\n";

        //ITEM - QTY - PRICE - TOTAL
        printLabel = printLabel + "[L]<b>ITEM\n[L]Qty[C]PRICE[R]TOTAL</b>\n";

        printLabel = printLabel + "[C]-----------------------------------------------\n";

        //INVOICE ITEMS
        if (!invoiceProducts.isEmpty()) {
            // Each product prints its name line, then quantity with getUomName, price, rounded
            // total and any VAT asterisk, then a blank line. The separator after the loop is drawn
            // only when there was at least one product.
            for (int i = 0; i < invoiceProducts.size(); i++) {

                printLabel = printLabel
                        + "[L]" + invoiceProducts.get(i).getProductName() + "\n"
                        + "[L]" + invoiceProducts.get(i).getUserInputQuantity() + " " + invoiceProducts.get(i).getUomName()
                        + "[C]" + invoiceProducts.get(i).getProductPriceWithVat()
                        + "[R]" + GeneralUtil.roundToDecimal(invoiceProducts.get(i).getTotalPriceWithVat(), 1);

                // The asterisk appears under the same conditions that show the VAT summary row.
                if (Doublify(invoiceProducts.get(i).getProductVat()) > 0 && !mainInvoice.getIsActual().equals("1") && !helper.getPrintIsHideVat())
                    printLabel = printLabel + "*";

                printLabel = printLabel + "\n\n";
            }
            printLabel = printLabel + "[C]-----------------------------------------------\n";
        }

        //SubTotal Bill
        printLabel = printLabel + "[L]Subtotal:[R]"
                + String.format(Locale.ENGLISH, "%s %s", mainInvoice.getInvoiceCurrencySymbol(), mainInvoice.getInvoiceSubTotal()) + "\n";

        //DISCOUNT
        String discount = mainInvoice.getInvoiceDiscountPercentage().equals("0") ? "0" : String.format(
                Locale.ENGLISH, "%s %s", mainInvoice.getInvoiceCurrencySymbol(),
                mainInvoice.getInvoiceDiscountValue());
        // A percentage of exactly "0" prints a bare 0 with no currency symbol.
        printLabel = printLabel + "[L]Discount:[R]" + discount + "\n";


        //VAT
        if (!helper.getPrintIsHideVat() && !mainInvoice.getIsActual().equals("1"))
            printLabel = printLabel + "[L]VAT:[R]"
                    + String.format(Locale.ENGLISH, "%s %s", mainInvoice.getInvoiceCurrencySymbol(), mainInvoice.getInvoiceVatTotal())
                    + "\n";

        //TOTAL
        printLabel = printLabel + "[L]<b>Total:[R]"
                + String.format(Locale.ENGLISH, "%s %s", mainInvoice.getInvoiceCurrencySymbol(), mainInvoice.getRoundedInvoiceNetTotal())
                + "</b>" + "\n\n";

        // Cash and cheque rows are added only when the amount string is not exactly "0".
        if (!mainInvoice.getInvoiceCashPaidAmount().equals("0"))
            //PAID CASH AMOUNT
            printLabel = printLabel + "[L]Paid Cash Amount:[R]"
                    + String.format(Locale.ENGLISH, "%s %s", mainInvoice.getInvoiceCurrencySymbol(), mainInvoice.getInvoiceCashPaidAmount())
                    + "\n";

        //PAID CHEQUE AMOUNT
        if (!mainInvoice.getInvoiceChequePaidAmount().equals("0"))
            printLabel = printLabel + "[L]Paid Cheque Amount:[R]" + String.format(Locale.ENGLISH, "%s %s", mainInvoice.getInvoiceCurrencySymbol(), mainInvoice.getInvoiceChequePaidAmount()) + "\n";


        // The customer balance is shown only for non-purchase invoices, formatted to two decimals
        // with a dot.
        if (!mainInvoice.getInvoiceIsPurchase().equals("1")) {
            //CUSTOMER BALANCE
            printLabel = printLabel + "[L]Customer Balance:[R]"
                    + String.format(Locale.ENGLISH, "%.2f", Doublify(mainInvoice.getCustomerBalance()))
                    + "\n";
        }

        //SALESMAN
        printLabel = printLabel + "[C]Salesman:" + salesman + "\n\n";

        return printLabel;

    }

    /**
     * A null language sends the payment to the marker-text form, and a non-null one to ZPL or
     * CPCL.
     */
    public static byte[] getPrintPaymentBytes(Context context, PaymentItems payment, PrinterLanguage printerLanguage) {
        if (printerLanguage == null) {
            return xPrinterPaymentPrint(context, payment).getBytes();
        } else {
            return zebraPaymentPrint(context, payment, printerLanguage);
        }
    }

    //Zebra Print
    public static byte[] zebraPaymentPrint(Context context, PaymentItems payment, PrinterLanguage printerLanguage) {
        // Returns null for languages other than ZPL and CPCL.
        byte[] result = null;
        setLinesNumber(1);

        SharedPreferenceHelper helper = SharedPreferenceHelper.getInstance(context);
        String orgName = helper.getOrgName();
        String orgAddress = helper.getOrgAddress();
        String orgPhone = helper.getOrgPhone();
        String salesman = helper.getUserName();
        // Both lists are copied up front, so getPaymentDetailResponse(), getInvoiceResponse() and
        // the lists they return must be non-null.
        List<PaymentDetailItems> paymentDetails = new ArrayList<>(payment.getPaymentDetailResponse().getPaymentDetails());
        List<InvoiceItems> relatedInvoices = new ArrayList<>(payment.getInvoiceResponse().getInvoices());

        if (printerLanguage == PrinterLanguage.ZPL) {
            //ZPL
            StringBuilder printerLabel = new StringBuilder();
            int topMargin = 50;
            printerLabel.append("^PA1,1,1,1^FS");

            //INFO DATA
            int top = topMargin;
            // Like the invoice header, but with 10 more dots before the rule. With all three
            // values set, the rule lands at 150 and the title at 170.
            if (!helper.getPrintIsHideHeader()) {
                //ORG NAME
                if (!orgName.equals("")) {
                    top = 50;
                    printerLabel.append("^FO30,").append(top).append("^ADN,18,10^FD").append(orgName).append("^FS");
                    top = top + 30;
                }

                //ORG ADDRESS
                if (!orgAddress.equals("")) {
                    printerLabel.append("^FO150,").append(top).append("^ADN,18,10^FD").append(orgAddress).append("^FS");
                    top = top + 30;
                }

                //ORG PHONE
                if (!orgPhone.equals("")) {
                    printerLabel.append("^FO175,").append(top).append("^ADN,18,10^FDPhone: ").append(orgPhone).append("^FS");
                    top = top + 30;
                }

                top = top + 10;
                //-----------
                printerLabel.append("^FO30,").append(top).append("^GB600,1,1,^FS");

                top = top + 20;
            }

            //TITLE PAYMENT
            printerLabel.append("^FO160,").append(top).append("^A0N,50,45^FD").
                    append("Payment:  #").append(payment.getPaymentNumber()).append("^FS");

            //INFO PAYMENT
            top = top + 70;

            // The 70-dot step after the 50-dot title leaves a 20-dot gap before the customer row
            // at x 60.
            printerLabel.append("^FO60,").append(top).append("^ADN,18,10^FD").append("Customer: ").
                    append(payment.getCustomerName()).append("^FS");

            top = top + 30;
            printerLabel.append("^FO60,").append(top).append("^ADN,18,10^FD").append("Created: ").
                    append(payment.getPaymentDate()).append("^FS");
            // A 50-dot step after the date gives extra room before the next rule.
            top = top + 50;

            // The related-invoice heading, framed by two rules, is drawn only when there are
            // invoices. Each invoice then takes 40 dots, with its paid amount at x 150 in the
            // payment's currency.
            if (!relatedInvoices.isEmpty()) {
                //---------------------RELATED INVOICES------------
                printerLabel.append("^FO30,").append(top).append("^GB600,1,1,^FS");
                top = top + 10;

                printerLabel.append("^FO160,").append(top).append("^A0N,18,30^FD")
                        .append("Related Invoice").append("^FS");
                top = top + 20;

                printerLabel.append("^FO30,").append(top).append("^GB600,1,1,^FS");
                top = top + 30;

                for (int i = 0; i < relatedInvoices.size(); i++) {
                    printerLabel.append("^FO30,").append(top).append("^ADN,18,10");
                    printerLabel.append("^FDInvoice:#").append(relatedInvoices.get(i).getInvoiceNumber()).append("^FS");
                    printerLabel.append("^FO150,").append(top).append("^ADN,18,10,").
                            append("^FD").append(String.format(Locale.ENGLISH, " %s %s",
                                    payment.getCurrencySymbol(), relatedInvoices.get(i).getInvoicePaymentPaidAmount())).append("^FS");
                    top = top + 40;
                }
            }
            //--- RECEIVED PAYMENT
            printerLabel.append("^FO30,").append(top).append("^GB600,1,1,^FS");
            // The rule above is drawn whether or not any detail follows.
            top = top + 10;

            // The heading and its second rule appear only with at least one detail, and each
            // detail row takes 40 dots.
            if (!paymentDetails.isEmpty()) {
                printerLabel.append("^FO160,").append(top).append("^A0N,18,30^FD")
                        .append("Received Payment").append("^FS");

                top = top + 20;

                printerLabel.append("^FO30,").append(top).append("^GB600,1,1,^FS");

                top = top + 30;
                for (int i = 0; i < paymentDetails.size(); i++) {
                    //IS CHEQUE
                    if (paymentDetails.get(i).getIsCheque().equals("1")) {

                        printerLabel.append("^FO30,").append(top).append("^ADN,18,10^FD").append("Cheque").append("^FS");
                        printerLabel.append("^FB120,4,,");

                        printerLabel.append("^FO150,").append(top).append("^ADN,18,10^FD")
                                .append(String.format(Locale.ENGLISH, " %s %s", payment.getCurrencySymbol(),
                                        paymentDetails.get(i).getAmount())).append("^FS");

                        printerLabel.append("^FB120,4,,");

                        printerLabel.append("^FO300,").append(top).append("^ADN,18,10^FD").
                                append("#").append(paymentDetails.get(i).getChequeNumber()).append("^FS");

                        printerLabel.append("^FO450,").append(top).append("^ADN,18,10^FD").
                                append(paymentDetails.get(i).getChequeDueDate()).append("^FS");


                    } else {
                        printerLabel.append("^FO30,").append(top).append("^ADN,18,10");
                        printerLabel.append("^FDCash").append("^FS");
                        printerLabel.append("^FO150,").append(top).append("^ADN,18,10,").append("^FD").
                                append(String.format(Locale.ENGLISH, " %s %s", payment.getCurrencySymbol(),
                                        paymentDetails.get(i).getAmount())).append("^FS");
                    }
                    top = top + 40;
                }
            }

            //TOTAL
            printerLabel.append("^FO30,").append(top).append("^GB600,1,1,^FS");
            top = top + 30;

            // Prints getPaymentPaidTotal as given rather than summing the detail rows.
            printerLabel.append("^FO30,").append(top).append("^ADN,18,10").append("^FDTotal: ").
                    append(String.format(Locale.ENGLISH, " %s %s", payment.getCurrencySymbol(),
                            payment.getPaymentPaidTotal())).
                    append("^FS");

            // Unlike the invoice, the customer balance always prints here, formatted to two
            // decimals with a dot.
            top = top + 30;
            /*-------------- CUSTOMER BALANCE------------*/
            printerLabel.append("^FO30,").append(top).append("^ADN,18,10").append("^FDCustomer Balance: ").
                    append(String.format(Locale.ENGLISH, "%.2f", Doublify(payment.getCustomerBalance()))).
                    append("^FS");


            /*-------SALESMAN----------*/
            top = top + 30;
            printerLabel.append("^FO30,").append(top).append("^ADN,18,10").append("^FDSalesman: ").
                    append(salesman).append("^FS");

            printerLabel.append("^PQ1");

            top = top + 30;
            // Same assembly as the invoice: ^LL takes the final top, which is 30 dots below the
            // salesman row.
            result = ("^XA").concat("^CI28")
                    .concat("^CWZ,E:TT0003M_.FNT")
                    .concat("^MMK")
                    .concat("^LL" + (top))
                    .concat("^MN")
                    .concat(printerLabel.append("^XZ").toString()).getBytes();
        } else if (printerLanguage == PrinterLanguage.CPCL) {
            //CPCL
            StringBuilder printerLabel = new StringBuilder();
            int topMargin = 100;
            // The marker token is replaced with top + 20 once the layout is finished.
            printerLabel.append("! 0 200 200 ").append("##$total_height$##").append(" 1\r\n");
            printerLabel.append("JOURNAL").append("\r\n");
            printerLabel.append("PW 575").append("\r\n");
            printerLabel.append("TONE 50").append("\r\n");
            printerLabel.append("SPEED 3").append("\r\n");
            printerLabel.append("ON-FEED IGNORE").append("\r\n");

            //INFO DATA
            int top = topMargin;
            // The header block matches the invoice's CPCL header: fixed steps, with all lines
            // printed even when empty.
            if (!helper.getPrintIsHideHeader()) {

                printerLabel.append("CENTER").append("\r\n");
                //ORG NAME
                top = 100;
                printerLabel.append("T 4 0 50 ").append(top).append(" ").append(orgName).append("\r\n");

                //ORG ADDRESS
                top = top + 60;
                printerLabel.append("T 5 0 0 ").append(top).append(" ").append(orgAddress).append("\r\n");

                //ORG PHONE
                top = top + 30;
                printerLabel.append("T 5 0 0 ").append(top).append(" ").append("Phone:").append(orgPhone).append("\r\n");
                //--------
                printerLabel.append("LEFT").append("\r\n");

                top = top + 40;
                printerLabel.append("LINE 0 ").append(top).append(" 620 ").append(top).append(" 3").append("\r\n");
            }

            //TITLE PAYMENT
            printerLabel.append("CENTER").append("\r\n");
            top = top + 10;
            printerLabel.append("T 4 1 0 ").append(top).append(" ")
                    .append("PAYMENT: #").append(payment.getPaymentNumber()).append("\r\n");

            //---- CUSTOMER NAME
            top = top + 100;
            // LEFT undoes the CENTER set for the title, so the customer and date rows start at x
            // 0.
            printerLabel.append("LEFT").append("\r\n");
            printerLabel.append("T 5 0 0 ").append(top).append(" ").append("Customer: ").
                    append(payment.getCustomerName()).append("\r\n");

            //----- DATE
            top = top + 30;
            printerLabel.append("T 5 0 0 ").append(top).append(" ").append("Created: ").
                    append(payment.getPaymentDate()).append("\r\n");

            top = top + 30;
            printerLabel.append("LINE 0 ").append(top).append(" 620 ").append(top).append(" 3").append("\r\n");

            // When invoices follow, a second rule is drawn 20 dots below the first, framing the
            // top of the related-invoice block.
            top = top + 20;
            if (!relatedInvoices.isEmpty()) {

                printerLabel.append("LINE 0 ").append(top).append(" 620 ").append(top).append(" 3").append("\r\n");

                top = top + 10;
                printerLabel.append("CENTER").append("\r\n");

                printerLabel.append("T 5 0 0 ").append(top).append(" ").append("Related Invoice").append("\r\n");

                top = top + 20;
                printerLabel.append("LINE 0 ").append(top).append(" 620 ").append(top).append(" 3").append("\r\n");


                top = top + 30;
                // Each related invoice is one line, its number followed by the paid amount in the
                // payment's currency, 40 dots apart.
                for (int i = 0; i < relatedInvoices.size(); i++) {
                    printerLabel.append("T 5 0 0 ").append(top).append(" ")
                            .append("Invoice:# ").append(relatedInvoices.get(i).getInvoiceNumber())
                            .append(String.format(Locale.ENGLISH, " %s %s", payment.getCurrencySymbol(),
                                    relatedInvoices.get(i).getInvoicePaymentPaidAmount())).append("\r\n");
                    top = top + 40;
                }
            }

            // Adds 10 dots before the payment details, or before the closing rule when there are
            // none.
            top = top + 10;

            //--- PAID AMOUNT

            if (!paymentDetails.isEmpty()) {
                // The "Received Payment" heading and its rule are emitted once, before the
                // details. Each detail then takes 50 dots.
                //Received Payment
                printerLabel.append("CENTER").append("\r\n");

                printerLabel.append("T 4 1 0 ").append(top).append("Received Payment").append("\r\n");
                top = top + 20;
                printerLabel.append("LINE 0 ").append(top).append(" 620 ").append(top).append(" 3").append("\r\n");
                top = top + 30;
                for (int i = 0; i < paymentDetails.size(); i++) {

                    // Only "1" marks a cheque. Cheque rows put text at x 5, 100 and 270, with the
                    // due date at x 450.
                    if (paymentDetails.get(i).getIsCheque().equals("1")) {
                        printerLabel.append("LEFT").append("\r\n");
                        printerLabel.append("T 7 0 5 ").append(top).append("Cheque").append("\r\n");
                        printerLabel.append("T 7 0 100 ").append(top).append(String.format(Locale.ENGLISH, " %s %s",
                                        payment.getCurrencySymbol(), paymentDetails.get(i).getAmount()))
                                .append("\r\n");
                        printerLabel.append("T 7 0 270 ").append(top).append("#").append(paymentDetails.get(i).getChequeNumber()).append("\r\n");
                        // RIGHT stays in force after this row. The next detail sets LEFT again
                        // before drawing.
                        printerLabel.append("RIGHT").append("\r\n");
                        printerLabel.append("T 7 0 450 ").append(top).append(" ").append(paymentDetails.get(i).getChequeDueDate()).append("\r\n");
                    } else {
                        printerLabel.append("LEFT").append("\r\n");
                        printerLabel.append("T 7 0 5 ").append(top).append("Cash").append("\r\n");
                        printerLabel.append("T 7 0 100 ").append(top).
                                append(String.format(Locale.ENGLISH, " %s %s",
                                        payment.getCurrencySymbol(), paymentDetails.get(i).getAmount())).
                                append("\r\n");
                    }
                    top = top + 50;

                }
            }


            //TOTAL
            printerLabel.append("LINE 0 ").append(top).append(" 620 ").append(top).append(" 3").append("\r\n");


            // The summary rows use font 4, 30 dots apart. The Thank you line sits 60 dots below
            // the salesman row.
            printerLabel.append("CENTER").append("\r\n");
            top = top + 30;
            printerLabel.append("T 4 0 30 ").append(top).append("Total: ").
                    append(String.format(Locale.ENGLISH, " %s %s", payment.getCurrencySymbol(),
                            payment.getPaymentPaidTotal())).
                    append("\r\n");

            /*-------------- CUSTOMER BALANCE------------*/
            top = top + 30;
            printerLabel.append("T 4 0 30 ").append(top).
                    append("Customer Balance: ").
                    append(String.format(Locale.ENGLISH, "%.2f", Doublify(payment.getCustomerBalance()))).
                    append("\r\n");

            /*-------SALESMAN----------*/
            top = top + 30;
            printerLabel.append("T 4 0 30 ").append(top).
                    append("Salesman: ").
                    append(salesman).append("\r\n");
            top = top + 60;
            printerLabel.append("T 1 0 20 ").append(top).append("Thank you").append("\r\n");

            printerLabel.append("POSTFEED 100").append("\r\n");

            printerLabel.append("PRINT").append("\r\n");

            // The page ends 20 dots below the Thank you line, and POSTFEED 100 feeds paper after
            // printing.
            result = printerLabel.toString().replace("##$total_height$##", String.valueOf(top + 20)).getBytes();
        }
        return result;
    }

    //xPrinter Print
    public static String xPrinterPaymentPrint(Context context, PaymentItems payment) {
        // Builds the payment as marker-tagged text for the caller. Both lists are copied, so the
        // responses and their lists must be non-null.
        SharedPreferenceHelper helper = SharedPreferenceHelper.getInstance(context);
        String orgName = helper.getOrgName();
        String orgAddress = helper.getOrgAddress();
        String orgPhone = helper.getOrgPhone();
        String salesman = helper.getUserName();
        List<PaymentDetailItems> paymentDetails = new ArrayList<>(payment.getPaymentDetailResponse().getPaymentDetails());
        List<InvoiceItems> relatedInvoices = new ArrayList<>(payment.getInvoiceResponse().getInvoices());

        String printLabel = "";

        if (!helper.getPrintIsHideHeader()) {
            //ORG NAME
            if (!orgName.equals(""))
                printLabel = printLabel + "[L]<b>" + orgName + "</b>\n";

            //ORG ADDRESS
            if (!orgAddress.equals(""))
                printLabel = printLabel + "[L]<b>" + orgAddress + "</b>\n";

            //ORG PHONE
            if (!orgPhone.equals(""))
                printLabel = printLabel + "[L]<b>Tel:" + orgPhone + "</b>\n";

            printLabel = printLabel + "[C]-----------------------------------------------\n";
        }

        //TITLE PAYMENT
        printLabel = printLabel + "[L]<font size='normal'>" + "Payment:  #"
                + payment.getPaymentNumber() + "</font>\n\n";


        //Customer Name
        printLabel = printLabel + "[L]Customer: " + payment.getCustomerName() + "\n";

        //PAYMENT DATE
        printLabel = printLabel + "[L]Created: " + payment.getPaymentDate() + "\n";

        printLabel = printLabel + "[C]-----------------------------------------------\n";

        // The related-invoice section, with its own titled separator, appears only when there are
        // invoices. Each line shows the invoice number and the paid amount.
        if (!relatedInvoices.isEmpty()) {

            //---------------------RELATED INVOICES------------
            printLabel = printLabel + "[C]---------------Related Invoices-------------\n";

            for (int i = 0; i < relatedInvoices.size(); i++) {
                printLabel = printLabel + "[L]Invoice:#" + relatedInvoices.get(i).getInvoiceNumber()
                        + "[R]"
                        + String.format(Locale.ENGLISH, " %s %s", payment.getCurrencySymbol(),
                        relatedInvoices.get(i).getInvoicePaymentPaidAmount())


                        + "\n";
            }

        }

        //--- RECEIVED PAYMENT
        if (!paymentDetails.isEmpty()) {
            // A cheque detail takes three lines (amount, number, due date). A cash detail takes
            // one line with its amount.
            printLabel = printLabel + "[C]---------------Received Payment-------------\n";

            for (int i = 0; i < paymentDetails.size(); i++) {
                //IS CHEQUE
                if (paymentDetails.get(i).getIsCheque().equals("1")) {
                    printLabel = printLabel + "[L]Cheque"
                            + "[R]"
                            + String.format(Locale.ENGLISH, " %s %s", payment.getCurrencySymbol(),
                            paymentDetails.get(i).getAmount())
                            + "\n";

                    printLabel = printLabel + "[L]Cheque Number:[R]"
                            + paymentDetails.get(i).getChequeNumber() + "\n";

                    printLabel = printLabel + "[L]Cheque Due Date:[R]"
                            + paymentDetails.get(i).getChequeDueDate() + "\n";

                } else {
                    printLabel = printLabel + "[L]Cash"
                            + "[R]"
                            + String.format(Locale.ENGLISH, " %s %s", payment.getCurrencySymbol(),
                            paymentDetails.get(i).getAmount())
                            + "\n";
                }
            }
        }

        //TOTAL
        printLabel = printLabel + "[C]-----------------------------------------------\n";

        // The total and the customer balance always print, the balance to two decimals with a dot.
        printLabel = printLabel + "[L]<b>Total:[R]"
                + String.format(Locale.ENGLISH, " %s %s", payment.getCurrencySymbol(),
                payment.getPaymentPaidTotal())
                + "</b>\n";

        /*-------------- CUSTOMER BALANCE------------*/
        printLabel = printLabel + "[L]<b>Customer Balance:[R]"
                + String.format(Locale.ENGLISH, "%.2f", Doublify(payment.getCustomerBalance()))
                + "</b>\n";

        /*-------SALESMAN----------*/
        printLabel = printLabel + "[C]Salesman:" + salesman + "\n\n";

        return printLabel;
    }

    /**
     * Takes no Context, so this report carries no organisation header or salesman.
     */
    public static byte[] getPrintPaymentsBytes(List<PaymentItems> payments, PrinterLanguage printerLanguage) {
        if (printerLanguage == null) {
            return xPrinterPaymentsPrint(payments).getBytes();
        } else {
            return zebraPaymentsPrint(payments, printerLanguage);
        }
    }

    //Zebra Print
    public static byte[] zebraPaymentsPrint(List<PaymentItems> payments, PrinterLanguage printerLanguage) {
        // Returns null for languages other than ZPL and CPCL.
        byte[] result = null;
        setLinesNumber(1);

        if (printerLanguage == PrinterLanguage.ZPL) {
            //ZPL
            StringBuilder printerLabel = new StringBuilder();
            // Unlike the invoice and payment labels, this report starts at 100 dots.
            int topMargin = 100;
            printerLabel.append("^PA1,1,1,1^FS");

            //INFO DATA
            int top = topMargin;

            //TITLE
            printerLabel.append("^FO150,").append(top).append("^A0N,50,45^FD").
                    append("Payment Report").append("^FS");

            top = top + 50;

            //----------
            printerLabel.append("^FO20,").append(top).append("^GB500,1,1,^FS");

            top = top + 50;

            // A null or empty list still prints the title and both rules. Top ends at 200, and ^LL
            // becomes 300, plus 50 for each entry.
            if (payments != null) {
                if (!payments.isEmpty()) {

                    for (int i = 0; i < payments.size(); i++) {
                        // getPaymentTotalNumber() is cast to int before printing, which drops any
                        // fraction.
                        String countName = String.format(Locale.ENGLISH, "%s %s", Integer.toString((int) payments.get(i).getPaymentTotalNumber()), " payments");
                        //COUNT - TOTAL
                        printerLabel.append("^FO20,").append(top).append("^AZN,25,15").append("^FD").append(countName).append("^FS");
                        printerLabel.append("^FB400,4,,");
                        // getPaymentTotalAmount() is printed with %.2f in Locale.ENGLISH, so it
                        // always shows two decimals and a dot.
                        printerLabel.append("^FO250,").append(top).append("^AZN,25,15").append("^FD").append("Total Amount : ")
                                .append(String.format(Locale.ENGLISH, "%.2f", payments.get(i).getPaymentTotalAmount())).append("^FS");

                        top = top + 50;
                    }
                }
            }


            printerLabel.append("^FO20,").append(top).append("^GB500,1,1,^FS");

            printerLabel.append("^PQ1");


            top = top + 100;
            result = ("^XA")
                    .concat("^CI28")
                    .concat("^CWZ,E:TT0003M_.FNT")
                    .concat("^MMK")
                    .concat("^LL" + (top))
                    .concat("^MN")
                    .concat(printerLabel.append("^XZ").toString())
                    .getBytes();

            // Logs the label body at error level. By now the body ends in ^XZ but does not include
            // the leading format commands.
            Timber.e("Label : %s", printerLabel.toString());

        } else if (printerLanguage == PrinterLanguage.CPCL) {
            //CPCL
            StringBuilder printerLabel = new StringBuilder();
            int topMargin = 100;
            // The CPCL height is fixed before the layout at 50 per entry plus 900, e.g. 4 entries
            // give 1100 dots. In this branch payments must be non-null, because size() is called
            // on it.
            printerLabel.append("! 0 200 200 ").append((50 * payments.size()) + 500 + 400).append(" 1\r\n");
            printerLabel.append("JOURNAL").append("\r\n");
            printerLabel.append("PW 575").append("\r\n");
            printerLabel.append("TONE 50").append("\r\n");
            printerLabel.append("SPEED 3").append("\r\n");
            printerLabel.append("ON-FEED IGNORE").append("\r\n");

            //INFO DATA
            printerLabel.append("CENTER").append("\r\n");

            //TITLE
            printerLabel.append("T 4 1 0 ").append(topMargin).append(" ")
                    .append("Payment Report").append("\r\n");

            topMargin = topMargin + 50;
            printerLabel.append("LINE 0 ").append(topMargin).append(" 620 ").append(topMargin)
                    .append(" 3").append("\r\n");

            // The first row starts at 170, 20 dots below the rule.
            topMargin = topMargin + 20;
            if (!payments.isEmpty()) {
                for (int i = 0; i < payments.size(); i++) {
                    String countName = String.format("%s %s", Integer.toString((int) payments.get(i).getPaymentTotalNumber()), " payments");
                    // Reset before this row's two multiLine calls so the row height counts only
                    // their wrapping.
                    linesNumber = 1;
                    //COUNT - TOTAL
                    printerLabel.append(multiLine(countName, 25, "T 7 0 10 ", topMargin)).append("\r\n");
                    printerLabel.append(multiLine("Total Amount: " + String.format(Locale.ENGLISH, "%.2f", payments.get(i).getPaymentTotalAmount()), 100, "T 7 0 250 ", topMargin))
                            .append("\r\n");
                    // With the extra 50 below, a single-line entry takes 85 dots, and each extra
                    // wrapped line adds 20.
                    topMargin = topMargin + 35 + ((linesNumber - 1) * 20);

                    topMargin = topMargin + 50;
                }
            }

            printerLabel.append("LINE 0 ").append(topMargin).append(" 520 ").append(topMargin)
                    .append(" 3").append("\r\n");

            printerLabel.append("POSTFEED 100").append("\r\n");

            printerLabel.append("PRINT").append("\r\n");

            // Logs the whole CPCL label at error level. The height was written directly in the
            // header, so no marker is replaced.
            Timber.e("LABEL : %s", printerLabel);
            result = printerLabel.toString().getBytes();
        }
        return result;
    }

    //xPrinter Print
    public static String xPrinterPaymentsPrint(List<PaymentItems> payments) {
        // A null or empty list yields only the title and two separators. Each entry adds a bold
        // count line and a bold amount line formatted to two decimals.
        String printLabel = "";
        //TITLE
        printLabel = printLabel + "[C]<font size='big'>"
                + "Payment Report"
                + "</font>\n\n";


        printLabel = printLabel + "[C]-----------------------------------------------\n";

        if (payments != null) {
            if (!payments.isEmpty()) {
                for (int i = 0; i < payments.size(); i++) {
                    String countName = String.format(Locale.ENGLISH, "%s %s", Integer.toString((int) payments.get(i).getPaymentTotalNumber()), " payments");
                    printLabel = printLabel + "[L]<b>" + countName + "</b>\n";
                    printLabel = printLabel + "[L]<b>Total Amount :[R]"
                            + String.format(Locale.ENGLISH, "%.2f", payments.get(i).getPaymentTotalAmount())
                            + "</b>\n";
                }
            }
        }

        printLabel = printLabel + "[C]-----------------------------------------------\n\n";

        return printLabel;
    }

    /**
     * A null language selects the marker-text form, and a non-null one selects ZPL or CPCL.
     */
    public static byte[] getDailySalesBytes(List<SalesPaymentItem> salesPaymentItems,
                                            String date,
                                            PrinterLanguage printerLanguage) {

        if (printerLanguage == null) {
            return xPrinterDailySalesPrint(salesPaymentItems, date).getBytes();
        } else {
            return zebraDailySalesPrint(salesPaymentItems, date, printerLanguage);
        }
    }

    //Zebra Print
    public static byte[] zebraDailySalesPrint(List<SalesPaymentItem> salesPayments,
                                              String date,
                                              PrinterLanguage printerLanguage) {
        // Returns null for languages other than ZPL and CPCL.
        byte[] result = null;
        setLinesNumber(1);

        // The title is at 100, the rule at 150 and the date at 200, with rows from 250. Each entry
        // takes 110 dots (30, 30, then 50). With one entry, top reaches 360, the closing rule sits
        // at 390 and ^LL is 490.
        if (printerLanguage == PrinterLanguage.ZPL) {
            //ZPL
            StringBuilder printerLabel = new StringBuilder();
            int topMargin = 100;
            printerLabel.append("^PA1,1,1,1^FS");

            //INFO DATA
            int top = topMargin;

            //TITLE
            printerLabel.append("^FO120,").append(top)
                    .append("^A0N,50,45^FD").
                    append("Daily Sales Report").append("^FS");

            top = top + 50;

            //-----------
            printerLabel.append("^FO20,").append(top).append("^GB500,1,1,^FS");

            //DATE
            top = top + 50;
            printerLabel.append("^FO20,").append(top).append("^AZN,30,20").
                    append("^FDDate: ").append(date).append("^FS");

            top = top + 50;

            if (salesPayments != null) {
                if (!salesPayments.isEmpty()) {

                    for (int i = 0; i < salesPayments.size(); i++) {

                        // getInvoiceTotalCount() is cast to int, which drops any fraction before
                        // printing.
                        String totalInvoices = Integer.toString((int) salesPayments.get(i).getInvoiceTotalCount());
                        printerLabel.append("^FO20,").append(top).append("^AZN,25,15").
                                append("^FDInvoices Count: ").
                                append(totalInvoices).append("^FS");

                        top = top + 30;

                        printerLabel.append("^FO20,").append(top).append("^AZN,25,15").
                                append("^FDInvoice Net Total: ").
                                append(salesPayments.get(i).getInvoiceNetTotal()).append("^FS");

                        top = top + 30;

                        printerLabel.append("^FO20,").append(top).append("^AZN,25,15").
                                append("^FDTotal Payments: ").
                                append(salesPayments.get(i).getPaymentTotal()).append("^FS");

                        top = top + 50;
                    }
                }
            }

            top = top + 30;

            printerLabel.append("^FO20,").append(top).append("^GB500,1,1,^FS");

            printerLabel.append("^PQ1");

            top = top + 100;
            result = ("^XA")
                    .concat("^CI28")
                    .concat("^CWZ,E:TT0003M_.FNT")
                    .concat("^MMK")
                    .concat("^LL" + (top))
                    .concat("^MN")
                    .concat(printerLabel.append("^XZ").toString())
                    .getBytes();

            // Logs the ZPL body at error level, ending in ^XZ and without the leading format
            // commands.
            Timber.e("Label : %s", printerLabel.toString());

        } else if (printerLanguage == PrinterLanguage.CPCL) {
            //CPCL
            StringBuilder printerLabel = new StringBuilder();
            int topMargin = 100;

            // The height is fixed at 50 per entry plus 900. salesPayments must be non-null here,
            // because size() is called on it.
            printerLabel.append("! 0 200 200 ").append((50 * salesPayments.size()) + 500 + 400).append(" 1\r\n");
            printerLabel.append("JOURNAL").append("\r\n");
            printerLabel.append("PW 575").append("\r\n");
            printerLabel.append("TONE 50").append("\r\n");
            printerLabel.append("SPEED 3").append("\r\n");
            printerLabel.append("ON-FEED IGNORE").append("\r\n");

            //INFO DATA
            printerLabel.append("CENTER").append("\r\n");

            //TITLE
            printerLabel.append("T 4 1 0 ").append(topMargin).append(" ")
                    .append("Daily Sales Report").append("\r\n");

            topMargin = topMargin + 50;

            printerLabel.append("LINE 0 ").append(topMargin).append(" 620 ").
                    append(topMargin).append(" 3").append("\r\n");

            topMargin = topMargin + 20;

            // The three columns are placed from their left edges, as in the invoice's rows. Font 7
            // is 12 dots a character, so 14 characters a line keep each column short of the next.
            printerLabel.append("LEFT").append("\r\n");

            if (!salesPayments.isEmpty()) {
                for (int i = 0; i < salesPayments.size(); i++) {

                    String totalInvoices = Integer.toString((int) salesPayments.get(i).getInvoiceTotalCount());
                    String invoicesCount = String.format(Locale.ENGLISH, "%s %s", totalInvoices, " invoices");
                    // Reset so this row's height depends only on its three columns.
                    linesNumber = 1;
                    //COUNT - INVOICE NET TOTAL - PAYMENT TOTAL
                    printerLabel.append(multiLine(invoicesCount, 15, "T 7 0 10 ", topMargin)).append("\r\n");
                    printerLabel.append(multiLine("Invoice Net Total: "
                            + salesPayments.get(i).getInvoiceNetTotal(), 15, "T 7 0 200 ", topMargin)).append("\r\n");
                    printerLabel.append(multiLine("Total Payments: "
                            + salesPayments.get(i).getPaymentTotal(), 15, "T 7 0 390 ", topMargin)).append("\r\n");

                    // Row advance is 35 plus 20 per extra line, plus 50. The two-line example
                    // takes 105 dots, and a single-line row takes 85.
                    topMargin = topMargin + 35 + ((linesNumber - 1) * 20);
                    topMargin = topMargin + 50;
                }
            }

            printerLabel.append("LINE 0 ").append(topMargin).append(" 520 ").
                    append(topMargin).append(" 3").append("\r\n");

            printerLabel.append("POSTFEED 100").append("\r\n");

            printerLabel.append("PRINT").append("\r\n");

            Timber.e("LABEL : %s", printerLabel);
            // The height was written into the header at the start, so the text is sent as built.
            result = printerLabel.toString().getBytes();
        }
        return result;
    }


    //xPrinter Print
    public static String xPrinterDailySalesPrint(List<SalesPaymentItem> salesPayments, String date) {
        // A null or empty list prints only the title, the date and two separators. Each entry adds
        // three bold lines with the values as given.
        String printLabel = "";
        //TITLE
        printLabel = printLabel + "[C]<font size='normal'><b>"
                + "Daily Sales Report"
                + "</b></font>\n";

        printLabel = printLabel + "[C]<font size='normal'><b>"
                + "Date:" + date
                + "</b></font>\n\n";

        printLabel = printLabel + "[C]-----------------------------------------------\n";

        if (salesPayments != null) {
            if (!salesPayments.isEmpty()) {
                for (int i = 0; i < salesPayments.size(); i++) {

                    printLabel = printLabel + "[L]<b>Invoices Count:[R]"
                            + Integer.toString((int) salesPayments.get(i).getInvoiceTotalCount())
                            + "</b>\n";
                    printLabel = printLabel + "[L]<b>Invoice Net Total:[R]"
                            + salesPayments.get(i).getInvoiceNetTotal()
                            + "</b>\n";
                    printLabel = printLabel + "[L]<b>Total Payments:[R]"
                            + salesPayments.get(i).getPaymentTotal()
                            + "</b>\n";
                }
            }
        }

        printLabel = printLabel + "[C]-----------------------------------------------\n\n";

        return printLabel;

    }

    /**
     * Each element of productItems is a String array read at indexes 0, 1 and 2, so it needs at
     * least three entries.
     */
    public static byte[] getStockProductBytes(List<String[]> productItems,
                                              String date,
                                              PrinterLanguage printerLanguage) {
        if (printerLanguage == null) {
            return xPrinterStockProductPrint(productItems, date).getBytes();
        } else {
            return zebraStockProductPrint(productItems, date, printerLanguage);
        }
    }

    //Zebra Print
    public static byte[] zebraStockProductPrint(List<String[]> productItems,
                                                String date,
                                                PrinterLanguage printerLanguage) {
        // Returns null for languages other than ZPL and CPCL.
        byte[] result = null;
        setLinesNumber(1);

        // The title is at 100, the date at 170 and the rule at 150, with rows from 220 at 50 dots
        // each. The label length comes to 320 plus 50 per row.
        if (printerLanguage == PrinterLanguage.ZPL) {
            //ZPL
            StringBuilder printerLabel = new StringBuilder();
            int topMargin = 100;
            printerLabel.append("^PA1,1,1,1^FS");

            //INFO DATA
            int top = topMargin;

            //TITLE
            printerLabel.append("^FO120,").append(top).append("^A0N,50,45^FD").
                    append("Details Sold Items").append("^FS");
            top = top + 70;

            //DATE
            printerLabel.append("^FO130,").append(top).append("^A0N,20,25").append("^FD").append("Date:").append(date).append("^FS");

            //--- (drawn between the title and the date)
            printerLabel.append("^FO20,").append(topMargin + 50).append("^GB500,1,1,^FS");

            top = top + 50;

            if (productItems != null) {
                if (!productItems.isEmpty()) {
                    for (int i = 0; i < productItems.size(); i++) {
                        //NAME - TOTAL
                        String total;
                        // Entries 1 and 2 are joined with one space into the text at x 380, and
                        // entry 0 goes at x 20.
                        total = String.format(Locale.ENGLISH, "%s %s", productItems.get(i)[1], productItems.get(i)[2]);
                        printerLabel.append("^FO20,").append(top).append("^AZN,25,15")
                                .append("^FD").append(productItems.get(i)[0]).append("^FS");
                        printerLabel.append("^FB150,4,,");
                        printerLabel.append("^FO380,").append(top).append("^AZN,25,15")
                                .append("^FD").append(total)
                                .append("^FS");

                        top = top + 50;
                    }
                }
            }

            printerLabel.append("^FO20,").append(top).append("^GB500,1,1,^FS");

            printerLabel.append("^PQ1");

            top = top + 100;
            result = ("^XA")
                    .concat("^CI28")
                    .concat("^CWZ,E:TT0003M_.FNT")
                    .concat("^MMK")
                    .concat("^LL" + (top))
                    .concat("^MN")
                    .concat(printerLabel.append("^XZ").toString())
                    .getBytes();

            // Logs the ZPL body at error level.
            Timber.e("Label : %s", printerLabel.toString());

        } else if (printerLanguage == PrinterLanguage.CPCL) {
            //CPCL
            StringBuilder printerLabel = new StringBuilder();
            int topMargin = 100;
            // Height is estimated as 50 per row plus 900, so 5 rows give 1150 dots. It is filled in
            // at the end and raised to cover the layout if that runs longer.
            printerLabel.append("! 0 200 200 ").append("##$total_height$##").append(" 1\r\n");
            printerLabel.append("JOURNAL").append("\r\n");
            printerLabel.append("PW 575").append("\r\n");
            printerLabel.append("TONE 50").append("\r\n");
            printerLabel.append("SPEED 3").append("\r\n");
            printerLabel.append("ON-FEED IGNORE").append("\r\n");


            //INFO DATA
            printerLabel.append("CENTER").append("\r\n");

            //TITLE
            printerLabel.append("T 4 1 0 ").append(topMargin).append(" ")
                    .append("Details Sold Items").append("\r\n");

            //DATE
            printerLabel.append("T 5 0 0 ").append(topMargin + 100).append(" ")
                    .append(date).append("\r\n");

            // The date is already placed at 200 (topMargin + 100) before topMargin moves to the
            // rule at 150, so the date ends up below the rule.
            topMargin = topMargin + 50;

            printerLabel.append("LINE 0 ").append(topMargin).append(" 620 ").append(topMargin)
                    .append(" 3").append("\r\n");

            // Leaves an 80-dot gap below the rule, holding the date, before the first row.
            topMargin = topMargin + 80;

            // productItems must be non-null here, because isEmpty() and, later, size() are called
            // on it directly.
            if (!productItems.isEmpty()) {
                for (int i = 0; i < productItems.size(); i++) {

                    String total;
                    total = String.format(Locale.ENGLISH, "%s %s", productItems.get(i)[1], productItems.get(i)[2]);
                    //NAME - TOTAL
                    linesNumber = 1;
                    // The name and the joined total both wrap at 14 characters, at x 10 and 380,
                    // from the same row top.
                    printerLabel.append(multiLine(productItems.get(i)[0], 14, "T 7 0 10 ", topMargin)).append("\r\n");
                    printerLabel.append(multiLine(total, 14, "T 7 0 380 ", topMargin)).append("\r\n");

                    // With the extra 50 below, a single-line row takes 85 dots, and each extra
                    // wrapped line adds 20.
                    topMargin = topMargin + 35 + ((linesNumber - 1) * 20);

                    topMargin = topMargin + 50;

                }
            }

            printerLabel.append("LINE 0 ").append(topMargin).append(" 520 ").append(topMargin)
                    .append(" 3").append("\r\n");

            printerLabel.append("POSTFEED 100").append("\r\n");

            printerLabel.append("PRINT").append("\r\n");

            Timber.e("LABEL : %s", printerLabel);
            // Height is the larger of the estimate and the layout end plus 20. Five single-line
            // rows reach 655, so 675 is under the 1150 estimate and 1150 is used. Twenty rows
            // reach 1930, so 1950 beats the 1900 estimate.
            result = printerLabel.toString().replace("##$total_height$##",
                    String.valueOf(Math.max((50 * productItems.size()) + 500 + 400, topMargin + 20))).getBytes();
        }
        return result;
    }


    //xPrinter Print
    public static String xPrinterStockProductPrint(List<String[]> productItems, String date) {


        // A null or empty list prints only the title, the date and two separators. Each row prints
        // entry 0 on one line, then entries 1 and 2 joined with a space, then a blank line.
        String printLabel = "";
        //TITLE
        printLabel = printLabel + "[C]<font size='normal'><b>"
                + "Details Sold Items"
                + "</b></font>\n";

        printLabel = printLabel + "[C]<font size='normal'><b>"
                + "Date:" + date
                + "</b></font>\n\n";

        printLabel = printLabel + "[C]-----------------------------------------------\n";

        if (productItems != null) {
            if (!productItems.isEmpty()) {
                for (int i = 0; i < productItems.size(); i++) {

                    String total;
                    total = String.format(Locale.ENGLISH, "%s %s", productItems.get(i)[1], productItems.get(i)[2]);
                    //NAME - TOTAL
                    printLabel = printLabel + "[L]"
                            + productItems.get(i)[0]
                            + "\n";
                    printLabel = printLabel + "[L]" + total + "\n\n";
                }
            }
        }

        printLabel = printLabel + "[C]-----------------------------------------------\n\n";


        return printLabel;
    }


}
