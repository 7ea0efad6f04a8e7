/*
 * Stores invoices and their line items in SQLite and keeps product stock and customer balances in
 * step with them. The two CREATE strings define an invoice header table and an invoice_detail
 * table, linked by invoice_id. insertInvoice and editInvoice write each header row and then call
 * insertInvoiceDetails, which writes the lines and asks ProductLite to move stock for each one.
 * For sales invoices they then post the unpaid amount, converted by the invoice's currency rate,
 * to CustomerLite. Read methods count matching rows with getInvoiceCount and then page through
 * them 100 at a time, building InvoiceItems objects. Every method works on the SQLiteDatabase the
 * caller passes in.
 */
package com.dalvoto.app.hxadistribution.invoice;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dalvoto.app.hxadistribution.customer.CustomerLite;
import com.dalvoto.app.hxadistribution.invoice.model.InvoiceItems;
import com.dalvoto.app.hxadistribution.invoice.model.InvoiceResponse;
import com.dalvoto.app.hxadistribution.product.ProductLite;
import com.dalvoto.app.hxadistribution.product.model.ProductItems;
import com.dalvoto.app.hxadistribution.product.model.ProductResponse;
import com.dalvoto.app.hxadistribution.reports.modal.SalesPaymentItem;
import com.dalvoto.app.hxadistribution.util.GeneralUtil;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * This class help in invoice operations like get invoices, insert, delete and
 * other methods.
 */
public class InvoiceLite {

    //Invoice table name
    public static final String TABLE_INVOICE = "invoice";
    //Invoice table fields
    //1-Id
    public static final String INVOICE_ID = "invoice_id";
    //2-Number
    public static final String INVOICE_NUMBER = "invoice_number";
    //3-Date
    public static final String INVOICE_DATE = "invoice_date";
    //4-Due Date
    private static final String INVOICE_DUE_DATE = "invoice_due_date";
    //5-Customer id
    private static final String INVOICE_CUSTOMER_ID = "customer_id";
    //6-Currency Id
    private static final String INVOICE_CURRENCY_ID = "currency_id";
    //7-Currency rate
    private static final String INVOICE_CURRENCY_RATE = "currency_rate";
    //8-Sub Total
    private static final String INVOICE_SUB_TOTAL = "invoice_sub_total";
    //9-Discount percentage
    private static final String INVOICE_DISCOUNT_PERCENTAGE = "invoice_discount_percentage";
    //10-Discount value
    private static final String INVOICE_DISCOUNT_VALUE = "invoice_discount_value";
    //11-Net Total
    private static final String INVOICE_NET_TOTAL = "invoice_net_total";
    //12-Cash Paid Amount
    private static final String INVOICE_CASH_PAID_AMOUNT = "invoice_cash_paid_amount";
    //13-Cheques Paid Amount
    private static final String INVOICE_CHEQUE_PAID_AMOUNT = "invoice_cheque_paid_amount";
    //14-is New
    private static final String INVOICE_IS_NEW = "invoice_is_new";
    //15-is Return
    public static final String INVOICE_IS_RETURN = "invoice_is_return";
    //16-Paid payment amount
    public static final String INVOICE_PAID_PAYMENT_AMOUNT = "invoice_paid_payment_amount";
    //17-Vat Total
    private static final String INVOICE_VAT_TOTAL = "invoice_vat_total";
    //18 Note
    public static final String INVOICE_NOTE = "invoice_note";
    //19 is Actual
    public static final String INVOICE_IS_ACTUAL = "invoice_is_actual";
    //20 CURRENCY ROUNDING VALUE
    public static final String INVOICE_CURRENCY_ROUND = "invoice_currency_round";
    //21 SUPPLIER ID
    public static final String INVOICE_SUPPLIER_ID = "supplier_id";
    //22 is purchase
    public static final String INVOICE_IS_PURCHASE = "invoice_is_purchase";

    //Invoice person Id
    public static final String INVOICE_PERSON_ID = "person_id";

    //Computed remaining amount alias
    private static final String INVOICE_REMAINING_AMOUNT = "remaining_total";


    //Create invoice table
    public static final String CREATE_TABLE_INVOICE = "CREATE TABLE "
            + TABLE_INVOICE + " ("
            + INVOICE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
            + INVOICE_NUMBER + " INTEGER,"
            + INVOICE_DATE + " TEXT,"
            + INVOICE_DUE_DATE + " TEXT,"
            + INVOICE_CUSTOMER_ID + " INTEGER,"
            + INVOICE_CURRENCY_ID + " INTEGER,"
            + INVOICE_CURRENCY_RATE + " DOUBLE,"
            + INVOICE_SUB_TOTAL + " DOUBLE,"
            + INVOICE_DISCOUNT_PERCENTAGE + " DOUBLE,"
            + INVOICE_DISCOUNT_VALUE + " INTEGER,"
            + INVOICE_NET_TOTAL + " DOUBLE,"
            + INVOICE_CASH_PAID_AMOUNT + " DOUBLE,"
            + INVOICE_CHEQUE_PAID_AMOUNT + " DOUBLE,"
            + INVOICE_IS_NEW + " TEXT,"
            + INVOICE_IS_RETURN + " TEXT,"
            + INVOICE_PAID_PAYMENT_AMOUNT + " Double, "
            + INVOICE_VAT_TOTAL + " Double, "
            + INVOICE_NOTE + " TEXT, "
            + INVOICE_IS_ACTUAL + " TEXT ,"
            + INVOICE_CURRENCY_ROUND + " DOUBLE DEFAULT 0 ,"
            + INVOICE_SUPPLIER_ID + " INTEGER,"
            + INVOICE_IS_PURCHASE + " TEXT DEFAULT '0',"
            + INVOICE_PERSON_ID + " INTEGER DEFAULT 0"
            + "   );";

    /**
     * Line-item table; each row points back to its header through INVOICE_DETAIL_INVOICE_ID. The
     * schema declares no foreign key, so deleting a header does not remove its lines;
     * deleteInvoiceDetailsById has to be called for that.
     */
    public static final String TABLE_INVOICE_DETAIL = "invoice_detail";
    //Invoice table fields
    //1-Id
    private static final String INVOICE_DETAIL_ID = "invoice_detail_id";
    //2- invoice id
    public static final String INVOICE_DETAIL_INVOICE_ID = "invoice_id";
    //3- product id
    private static final String INVOICE_DETAIL_PRODUCT_ID = "product_id";
    //4- uom id
    public static final String INVOICE_DETAILS_UOM_ID = "uom_id";
    //5- default_quantity
    private static final String INVOICE_DETAILS_DEFAULT_QUANTITY = "invoice_details_default_quantity";
    //6- quantity
    public static final String INVOICE_DETAIL_QUANTITY = "invoice_detail_quantity";
    //7- unit_price
    private static final String INVOICE_DETAIL_UNIT_PRICE = "invoice_detail_unit_price";
    //8- total_price
    private static final String INVOICE_DETAIL_TOTAL_PRICE = "invoice_detail_total_price";
    //9- vat
    private static final String INVOICE_DETAIL_VAT_PER = "invoice_detail_vat_per";
    //10-vat value
    private static final String INVOICE_DETAIL_VAT_VALUE = "invoice_detail_vat_value";
    //11-discount value
    private static final String INVOICE_DETAIL_DISCOUNT_VALUE = "invoice_detail_discount_value";
    //12-discount percentage
    private static final String INVOICE_DETAIL_DISCOUNT_PER = "invoice_detail_discount_perc";
    //13-Related Product Id
    public static final String INVOICE_RELATED_PRODUCT_ID = "related_product_id";
    //14-Related Product Quantity
    public static final String INVOICE_RELATED_PRODUCT_QTY = "related_product_qty";

    //Create invoice detail table
    public static final String CREATE_TABLE_INVOICE_DETAILS = "CREATE TABLE "
            + TABLE_INVOICE_DETAIL + " (" + INVOICE_DETAIL_ID
            + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
            + INVOICE_DETAIL_INVOICE_ID + " INTEGER,"
            + INVOICE_DETAIL_PRODUCT_ID + " INTEGER,"
            + INVOICE_DETAILS_UOM_ID + " INTEGER,"
            + INVOICE_DETAILS_DEFAULT_QUANTITY + " DOUBLE,"
            + INVOICE_DETAIL_QUANTITY + " DOUBLE,"
            + INVOICE_DETAIL_UNIT_PRICE + " DOUBLE,"
            + INVOICE_DETAIL_TOTAL_PRICE + " DOUBLE, "
            + INVOICE_DETAIL_VAT_PER + " Double, "
            + INVOICE_DETAIL_VAT_VALUE + " Double, "
            + INVOICE_DETAIL_DISCOUNT_VALUE + " Double, "
            + INVOICE_DETAIL_DISCOUNT_PER + " Double,"
            + INVOICE_RELATED_PRODUCT_ID + " INTEGER DEFAULT 0, "
            + INVOICE_RELATED_PRODUCT_QTY + " DOUBLE DEFAULT 0  "
            + ");";

    //Insert invoices details
    private static void insertInvoiceDetails(SQLiteDatabase db, ProductResponse productResponse, String invoiceId, String Is_Return, String Is_Purchase) {
        // The INSERT names no columns, so its 14 placeholders are bound by position in the column
        // order of CREATE_TABLE_INVOICE_DETAILS. Adding, removing or reordering a column means
        // changing the schema, this count and the bind indexes together.
        String sql = "INSERT INTO " + TABLE_INVOICE_DETAIL + " VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

        // The statement is compiled once and reused for every line. clearBindings at the top of
        // each pass stops values from one product carrying over to the next.
        SQLiteStatement statement = db.compileStatement(sql);


        // The loop calls getData() on productResponse straight away, so callers must pass a
        // non-null response. An invoice with an empty product list gets a header and no lines, and
        // stock is left untouched.
        for (ProductItems product :
                productResponse.getData()) {
            String invoiceDetailsId = product.getDetailsId();
            String productId = product.getProductID();
            String detailUomId = product.getDetailUomId();
            String detailDefaultQuantity = product.getDetailDefaultQuantity();
            String detailQuantity = product.getUserInputQuantity();
            // The unit and total price columns take the VAT-inclusive figures from ProductItems,
            // not the net price.
            String detailUnitPrice = product.getProductPriceWithVat();
            String detailTotalPrice = product.getTotalPriceWithVat();
            String detailVatPer = product.getDetailVatPercentage();
            String detailVatValue = product.getDetailsVatValue();
            String detailDiscountValue = product.getDetailDiscountValue();
            String detailDiscountPer = product.getDetailDiscountPercentage();
            String relatedProductId = product.getRelatedProductId();
            String relatedProductQty = product.getRelatedProductQty();

            statement.clearBindings();
            // A null detail id binds NULL to the AUTOINCREMENT key, so SQLite assigns the next id.
            // A non-null id is written exactly as given, and a clash with an existing row makes
            // execute throw.
            if (invoiceDetailsId != null) {
                statement.bindString(1, invoiceDetailsId);
            } else {
                statement.bindNull(1);
            }
            // Android's bindString throws IllegalArgumentException on a null value. The fields
            // bound at indexes 2 to 11 therefore must be non-null, because only the detail id and
            // the last three columns have a null fallback.
            statement.bindString(2, invoiceId);
            statement.bindString(3, productId);
            statement.bindString(4, detailUomId);
            statement.bindString(5, detailDefaultQuantity);
            statement.bindString(6, detailQuantity);
            statement.bindString(7, detailUnitPrice);
            statement.bindString(8, detailTotalPrice);
            statement.bindString(9, detailVatPer);
            statement.bindString(10, detailVatValue);
            statement.bindString(11, detailDiscountValue);
            // A missing discount percentage is stored as "0", so later reads and sums see zero
            // rather than NULL.
            if (detailDiscountPer != null)
                statement.bindString(12, detailDiscountPer);
            else
                statement.bindString(12, "0");

            // A missing related product id or quantity is stored as "0", matching the column
            // defaults in the schema, so lines without a linked product carry a zero pair.
            if (relatedProductId != null)
                statement.bindString(13, relatedProductId);
            else
                statement.bindString(13, "0");
            if (relatedProductQty != null)
                statement.bindString(14, relatedProductQty);
            else
                statement.bindString(14, "0");

            // The row is inserted before the stock update for that line. The stock call gets the
            // default quantity, not the user-entered quantity, together with the return and
            // purchase flags and the related product id and quantity.
            statement.execute();
            ProductLite.updateInvoiceProductQuantity(db, Is_Return, Is_Purchase, productId, detailDefaultQuantity, relatedProductId, relatedProductQty);
        }

        Timber.d("Invoice Details inserted successfully");
    }




    /**
     * Clears every invoice header and resets the AUTOINCREMENT counter so the next new header gets
     * id 1. invoice_detail rows are left alone, so deleteAllInvoiceDetails is the matching call
     * for the lines. This is an instance method that does the same work as the static
     * deleteAllInvoice.
     */
    public void deleteAllInvoices(SQLiteDatabase db) {


        db.beginTransaction();
        try {
            db.delete(TABLE_INVOICE, null, null);
            // Deleting the table's entry in SQLITE_SEQUENCE resets AUTOINCREMENT. Without it, new
            // ids would continue past the highest id ever used even after every row is gone.
            db.execSQL("DELETE FROM SQLITE_SEQUENCE WHERE name = 'invoice'");
        } catch (Exception e) {
            Timber.e(new RuntimeException(), "Can not delete invoices");
        }
        // This runs after the catch as well, so an exception from either statement is only logged
        // and the transaction still commits.
        db.setTransactionSuccessful();
        db.endTransaction();
        Timber.d("Invoices delete successfully");
    }




    //Delete all invoices details
    public static void deleteAllInvoiceDetails(SQLiteDatabase db) {
        // Same pattern as deleteAllInvoices, for the line-item table. It removes every detail row
        // and resets its AUTOINCREMENT counter, and it marks the transaction successful even when
        // the catch block ran.
        db.beginTransaction();
        try {
            db.delete(TABLE_INVOICE_DETAIL, null, null);
            db.execSQL("DELETE FROM SQLITE_SEQUENCE WHERE name = 'invoice_detail'");
        } catch (Exception e) {
            Timber.e(new RuntimeException(), "Can not delete invoice details");
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        Timber.d("Invoices Details delete successfully");
    }

    //Delete invoices details by ID
    public static void deleteInvoiceDetailsById(SQLiteDatabase db, String deletedId) {
        // Removes every line whose invoice_id equals deletedId. It opens no transaction of its
        // own, so when editInvoice calls it the delete joins that transaction and rolls back with
        // it. Exceptions are caught and logged, and the method returns normally either way.
        try {
            db.delete(TABLE_INVOICE_DETAIL, INVOICE_DETAIL_INVOICE_ID + " = ? ", new String[]{deletedId});
        } catch (Exception e) {
            Timber.e(new RuntimeException(), "Can not delete invoice details");
        }
        Timber.d("Invoices Details By ID delete successfully");
    }

    //Delete all invoice
    public static void deleteAllInvoice(SQLiteDatabase db) {
        // Static twin of deleteAllInvoices. It empties the invoice table and resets its id
        // sequence inside one transaction, and it leaves invoice_detail rows in place.
        db.beginTransaction();
        try {
            db.delete(TABLE_INVOICE, null, null);
            db.execSQL("DELETE FROM SQLITE_SEQUENCE WHERE name = 'invoice'");
        } catch (Exception e) {
            Timber.e(new RuntimeException(), "Can not delete invoice");
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        Timber.d("Invoices Details delete successfully");
    }

    //Update invoice
    public static void updateInvoice(SQLiteDatabase db, InvoiceResponse invoiceResponse) {
        // Sets invoice_is_new to 0 for each id reported by getSuccessInvIds, inside one
        // transaction. An exception skips setTransactionSuccessful, so the finally block rolls
        // back every flag change made in this call.
        db.beginTransaction();
        String sql = "UPDATE " + TABLE_INVOICE + " SET " + INVOICE_IS_NEW + "=0 WHERE " + INVOICE_ID + "=?";
        SQLiteStatement statement = db.compileStatement(sql);
        try {
            for (InvoiceItems invoice : invoiceResponse.getInvoices()) {
                String invoiceId = invoice.getSuccessInvIds();
                statement.clearBindings();
                // The id comes from getSuccessInvIds, not getInvoiceId, and bindString needs it to
                // be non-null.
                statement.bindString(1, invoiceId);
                statement.execute();

            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Rewrites existing invoices in one transaction. For each invoice it finds the stored version,
     * either the one attached to the item or one read back from the table, and updates the header.
     * It undoes the old lines' stock movement, deletes the old lines and inserts the new ones,
     * which applies the new stock movement. For sales it then takes the old balance effect off the
     * customer and posts the new one. It returns the id of the last invoice handled, or 0 when the
     * response holds no invoices.
     */
    public static long editInvoice(SQLiteDatabase db, InvoiceResponse invoiceResponse) {
        long id = 0;
        db.beginTransaction();
        try {
            // Twenty SET columns plus the WHERE id make 21 placeholders. invoice_number and
            // invoice_paid_payment_amount are not in the list, so an edit keeps their stored
            // values.
            String sql = "update " + TABLE_INVOICE
                    + " set "
                    + INVOICE_DATE + " = ?,"
                    + INVOICE_DUE_DATE + " = ?,"
                    + INVOICE_CUSTOMER_ID + " = ?,"
                    + INVOICE_CURRENCY_ID + " = ?,"
                    + INVOICE_CURRENCY_RATE + " = ?,"
                    + INVOICE_SUB_TOTAL + " = ?,"
                    + INVOICE_DISCOUNT_PERCENTAGE + " = ?,"
                    + INVOICE_DISCOUNT_VALUE + " = ?,"
                    + INVOICE_NET_TOTAL + " = ?,"
                    + INVOICE_CASH_PAID_AMOUNT + " = ?,"
                    + INVOICE_CHEQUE_PAID_AMOUNT + " = ?,"
                    + INVOICE_IS_NEW + " = ?,"
                    + INVOICE_IS_RETURN + " = ?,"
                    + INVOICE_VAT_TOTAL + " = ?, "
                    + INVOICE_NOTE + " = ?, "
                    + INVOICE_IS_ACTUAL + " = ? ,"
                    + INVOICE_CURRENCY_ROUND + " = ?,"
                    + INVOICE_SUPPLIER_ID + " = ?, "
                    + INVOICE_IS_PURCHASE + " = ?,"
                    + INVOICE_PERSON_ID + " = ? "
                    + "where "
                    + INVOICE_ID + " = ? ";

            SQLiteStatement statement = db.compileStatement(sql);


            for (InvoiceItems invoice : invoiceResponse.getInvoices()) {
                String invoiceId = invoice.getInvoiceId();
                String invoiceDate = invoice.getInvoiceDate();
                String invoiceDueDate = invoice.getInvoiceDueDate();
                // Unlike insertInvoice, the purchase flag gets no default here. It is later
                // compared with equals("1") and bound directly, so it must be non-null.
                String invoiceIsPurchase = invoice.getInvoiceIsPurchase();

                String invoiceCustomerId = invoice.getInvoiceCustomerId();
                String invoiceCurrencyId = invoice.getInvoiceCurrencyId();
                String invoiceCurrencyRate = invoice.getInvoiceCurrencyRate();
                String invoiceDiscountPercentage = invoice.getInvoiceDiscountPercentage();
                String invoiceDiscountValue = invoice.getInvoiceDiscountValue();
                String invoiceSubTotal = invoice.getInvoiceSubTotal();
                String invoiceNetTotal = invoice.getInvoiceNetTotal();
                String invoiceCashPaidAmount = invoice.getInvoiceCashPaidAmount();
                String invoiceChequesPaidAmount = invoice.getInvoiceChequePaidAmount();
                String invoiceIsNew = invoice.getInvoiceIsNew();

                String invoiceIsReturn = invoice.getInvoiceIsReturn();
                String invoiceVatTotal = invoice.getInvoiceVatTotal();
                ProductResponse productResponse = invoice.getProductResponse();
                String notes = invoice.getNotes();
                String isActual = invoice.getIsActual();
                String personId = invoice.getPersonId();
                // A null or empty actual flag becomes "0". The same value is bound to the row,
                // used to look up the old invoice, and passed to the balance update.
                if (isActual == null || isActual.equals("")) {
                    isActual = "0";
                }

                String currencyRound = invoice.getInvoiceCurrencyRound();
                String supplierId = invoice.getInvoiceSupplierId();
                InvoiceItems oldInvoiceItems = null;
                InvoiceItems oldItem = invoice.getOldInvoiceItem();
                if (oldItem == null) {
                    // The raw condition " AND invoice_id = <id>" is passed as the status argument,
                    // so getInvoicesWithCondition applies it unchanged, and includeDetails true
                    // loads the old lines. The lookup also filters on the new return, actual,
                    // purchase and date values. If an edit changed any of them, nothing is found
                    // and no stock or balance reversal is done.
                    List<InvoiceItems> oldInvoicesList = InvoiceLite.getInvoicesWithCondition(db, false, invoiceIsReturn, false, " AND invoice_id = " + invoiceId, true, isActual, invoiceIsPurchase, invoiceDate);
                    if (!oldInvoicesList.isEmpty()) {
                        oldInvoiceItems = oldInvoicesList.get(0);
                    }
                } else {
                    oldInvoiceItems = invoice.getOldInvoiceItem();
                }


                statement.clearBindings();
                statement.bindString(1, invoiceDate);
                // An empty or missing due date falls back to the invoice date, so the column never
                // holds an empty value.
                if (invoiceDueDate == null || invoiceDueDate.equals(""))
                    statement.bindString(2, invoiceDate);
                else
                    statement.bindString(2, invoiceDueDate);

                // Purchases store a NULL customer and, at index 18, the supplier id. Sales do the
                // reverse, so exactly one of the two party columns is filled for each invoice.
                if (invoiceIsPurchase.equals("1")) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, invoiceCustomerId);

                }

                statement.bindString(4, invoiceCurrencyId);
                statement.bindString(5, invoiceCurrencyRate);
                statement.bindString(6, invoiceSubTotal);
                // Empty or missing discount, cash and cheque amounts are stored as "0", so SQL
                // comparisons such as the paid-status filters see numbers rather than NULL.
                if (invoiceDiscountPercentage == null || invoiceDiscountPercentage.equals("")) {
                    statement.bindString(7, "0");
                } else
                    statement.bindString(7, invoiceDiscountPercentage);

                if (invoiceDiscountValue == null || invoiceDiscountValue.equals("")) {
                    statement.bindString(8, "0");
                } else
                    statement.bindString(8, invoiceDiscountValue);

                // An empty net total is stored as NULL rather than "0". In SQL, NULL plus any
                // value is NULL, so such rows never match the status filters in
                // getInvoicesWithCondition.
                if (invoiceNetTotal == null || invoiceNetTotal.equals("")) {
                    statement.bindNull(9);
                } else
                    statement.bindString(9, invoiceNetTotal);

                if (invoiceCashPaidAmount == null || invoiceCashPaidAmount.equals("")) {
                    statement.bindString(10, "0");
                } else
                    statement.bindString(10, invoiceCashPaidAmount);

                if (invoiceChequesPaidAmount == null || invoiceChequesPaidAmount.equals("")) {
                    statement.bindString(11, "0");
                } else
                    statement.bindString(11, invoiceChequesPaidAmount);

                statement.bindString(12, invoiceIsNew);
                statement.bindString(13, invoiceIsReturn);
                statement.bindString(14, invoiceVatTotal);

                if (notes != null) {
                    statement.bindString(15, notes);
                } else {
                    statement.bindNull(15);
                }
                statement.bindString(16, isActual);
                statement.bindString(17, currencyRound);

                if (invoiceIsPurchase.equals("1")) {
                    statement.bindString(18, supplierId);
                } else {
                    statement.bindNull(18);

                }

                statement.bindString(19, invoiceIsPurchase);


                // A missing person id is stored as "0", the same as the column default.
                if (personId != null)
                    statement.bindString(20, personId);
                else
                    statement.bindString(20, "0");

                statement.bindString(21, invoiceId);
                statement.execute();
                // The returned id is parsed from the invoice's own id. A non-numeric id throws
                // NumberFormatException before setTransactionSuccessful, which rolls back the
                // whole edit.
                id = Long.parseLong(invoiceId);
                if (oldInvoiceItems != null) {
                    // This log line calls getProductResponse().getData() on the old invoice, so an
                    // old item supplied by the caller must carry its product lines.
                    Timber.d(oldInvoiceItems.getProductResponse().getData().toString());

                    // Revert the stock changes of the old invoice lines
                    for (ProductItems product : oldInvoiceItems.getProductResponse().getData()) {
                        // Passing the opposite return flag to updateInvoiceProductQuantity undoes
                        // each old line's stock movement. It uses the new invoice's return flag,
                        // which matches the old one whenever the old invoice was found by query,
                        // because that query filters on the same flag. The purchase flag is passed
                        // as is.
                        ProductLite.updateInvoiceProductQuantity(db,
                                invoiceIsReturn.equals("1") ? "0" : "1",
                                invoiceIsPurchase,
                                product.getProductID(),
                                product.getDetailDefaultQuantity(),
                                product.getRelatedProductId(),
                                product.getRelatedProductQty()
                        );

                    }

                }

                // Order matters here. The old stock is reversed from the in-memory old lines
                // first, then the old detail rows are removed, then insertInvoiceDetails writes
                // the new lines and applies their stock. Inserting without the delete would leave
                // both sets of lines under the same invoice id.
                deleteInvoiceDetailsById(db, Long.toString(id));
                insertInvoiceDetails(db, productResponse, Long.toString(id), invoiceIsReturn, invoiceIsPurchase);

                // Customer balances are touched only for sales. Purchase edits change stock and
                // rows but no balance.
                if (!invoiceIsPurchase.equals("1")) {
                    if (oldInvoiceItems != null) {
                        // The old unpaid amount is the rounded net total minus cash and cheque.
                        // The paid-payment amount is not subtracted here.
                        double oldInvoiceTotal = GeneralUtil.Doublify(oldInvoiceItems.getRoundedInvoiceNetTotal()) - GeneralUtil.Doublify(oldInvoiceItems.getInvoiceCashPaidAmount())
                                - GeneralUtil.Doublify(oldInvoiceItems.getInvoiceChequePaidAmount());//Calculate total  -paid
                        // When nothing was left unpaid, the balance call is skipped entirely,
                        // because there is nothing to undo.
                        if (oldInvoiceTotal != 0) {
                            oldInvoiceTotal = oldInvoiceTotal * GeneralUtil.Doublify(oldInvoiceItems.getInvoiceCurrencyRate());
                            String customerId = oldInvoiceItems.getInvoiceCustomerId();
                            // The signs are the reverse of the rule used when posting, so the old
                            // effect cancels out. An old sale with 50 unpaid at rate 2 posts -100,
                            // undoing the +100 added when it was saved. An old return posts a
                            // positive amount.
                            if (!oldInvoiceItems.getInvoiceIsReturn().equals("1"))
                                oldInvoiceTotal *= -1;
                            // The last argument is whether the old invoice was actual, read from
                            // the stored item, so getIsActual and getInvoiceIsReturn must be
                            // non-null on it.
                            CustomerLite.updateCustomerBalance(db, customerId, String.valueOf(oldInvoiceTotal),
                                    oldInvoiceItems.getIsActual().equals("1"));
                        }

                    }

                    // New unpaid amount is net plus rounding minus cash and cheque. For example,
                    // net 100, round 0.5, cash 40 and cheque 10 give 50.5.
                    double newInvoiceTotal = GeneralUtil.Doublify(invoiceNetTotal) + GeneralUtil.Doublify(currencyRound) - GeneralUtil.Doublify(invoiceCashPaidAmount)
                            - GeneralUtil.Doublify(invoiceChequesPaidAmount);//Calculate total  -paid
                    if (newInvoiceTotal != 0) {

                        // Converted by the invoice's rate before posting. The 50.5 above at rate
                        // 1.5 becomes 75.75, which a sale posts as +75.75 and a return as -75.75.
                        newInvoiceTotal = newInvoiceTotal * GeneralUtil.Doublify(invoiceCurrencyRate);

                        if (invoiceIsReturn.equals("1"))
                            newInvoiceTotal *= -1;
                        CustomerLite.updateCustomerBalance(db, invoiceCustomerId, String.valueOf(newInvoiceTotal),
                                isActual.equals("1"));
                    }
                }

            }
            Timber.d("Invoice edited successfully");
            // The commit happens only after every invoice in the response has been processed. Any
            // exception before this leaves endTransaction to roll back all header, line, stock and
            // balance changes made through db in this call.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

        return id;
    }

    //Insert invoices
    public static long insertInvoice(SQLiteDatabase db, InvoiceResponse invoiceResponse, boolean isCloning) {
        long id = 0;
        db.beginTransaction();
        try {
            // Twenty-three positional placeholders match the 23 columns of CREATE_TABLE_INVOICE in
            // declared order, from invoice_id through person_id. A schema change must keep both in
            // step.
            String sql = "INSERT INTO " + TABLE_INVOICE + " VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            SQLiteStatement statement = db.compileStatement(sql);


            for (InvoiceItems invoice : invoiceResponse.getInvoices()) {
                String invoiceId = invoice.getInvoiceId();
                String invoiceNumber = invoice.getInvoiceNumber();
                String invoiceDate = invoice.getInvoiceDate();
                String invoiceDueDate = invoice.getInvoiceDueDate();
                String invoiceCustomerId = invoice.getInvoiceCustomerId();
                String invoiceCurrencyId = invoice.getInvoiceCurrencyId();
                String invoiceCurrencyRate = invoice.getInvoiceCurrencyRate();
                String invoiceDiscountPercentage = invoice.getInvoiceDiscountPercentage();
                String invoiceDiscountValue = invoice.getInvoiceDiscountValue();
                String invoiceSubTotal = invoice.getInvoiceSubTotal();
                String invoiceNetTotal = invoice.getInvoiceNetTotal();
                String invoiceCashPaidAmount = invoice.getInvoiceCashPaidAmount();
                String invoiceChequesPaidAmount = invoice.getInvoiceChequePaidAmount();
                String invoiceIsNew = invoice.getInvoiceIsNew();
                String invoiceIsReturn = invoice.getInvoiceIsReturn();
                String invoicePaidPaymentAmount = invoice.getInvoicePaymentPaidAmount();
                String invoiceVatTotal = invoice.getInvoiceVatTotal();
                ProductResponse productResponse = invoice.getProductResponse();
                String notes = invoice.getNotes();

                String isActual = invoice.getIsActual();
                String personId = invoice.getPersonId();
                if (isActual == null || isActual.equals("")) {
                    isActual = "0";
                }


                String currencyRound = invoice.getInvoiceCurrencyRound();
                String invoiceSupplierId = invoice.getInvoiceSupplierId();
                String invoiceIsPurchase = invoice.getInvoiceIsPurchase();

                Timber.d("after get isPurchase%s", invoiceIsPurchase);

                // A missing or empty purchase flag becomes "0" before it is bound or compared, so
                // older data without the flag is treated as a sale.
                if (invoiceIsPurchase == null || invoiceIsPurchase.equals("")) {
                    invoiceIsPurchase = "0";
                }
                statement.clearBindings();

                Timber.d("after put isPurchase%s", invoiceIsPurchase);

                // A null id binds NULL to the AUTOINCREMENT key and SQLite picks the next id. A
                // given id is kept, which lets records arrive with their ids already set.
                if (invoiceId != null) {
                    statement.bindString(1, invoiceId);
                } else {
                    statement.bindNull(1);
                }

                // bindString rejects null. The number, date, currency id, rate, sub total, is-new,
                // is-return, paid-payment amount and VAT total must therefore be non-null, because
                // they have no fallback.
                statement.bindString(2, invoiceNumber);
                statement.bindString(3, invoiceDate);
                if (invoiceDueDate == null || invoiceDueDate.equals(""))
                    statement.bindString(4, invoiceDate);
                else
                    statement.bindString(4, invoiceDueDate);

                if (invoiceIsPurchase.equals("1")) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, invoiceCustomerId);
                }
                statement.bindString(6, invoiceCurrencyId);
                statement.bindString(7, invoiceCurrencyRate);
                statement.bindString(8, invoiceSubTotal);
                if (invoiceDiscountPercentage == null || invoiceDiscountPercentage.equals("")) {
                    statement.bindString(9, "0");
                } else {
                    statement.bindString(9, invoiceDiscountPercentage);
                }
                if (invoiceDiscountValue == null || invoiceDiscountValue.equals("")) {
                    statement.bindString(10, "0");
                } else {
                    statement.bindString(10, invoiceDiscountValue);
                }
                if (invoiceNetTotal == null || invoiceNetTotal.equals("")) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, invoiceNetTotal);
                }
                if (invoiceCashPaidAmount == null || invoiceCashPaidAmount.equals("")) {
                    statement.bindString(12, "0");
                } else {
                    statement.bindString(12, invoiceCashPaidAmount);
                }
                if (invoiceChequesPaidAmount == null || invoiceChequesPaidAmount.equals("")) {
                    statement.bindString(13, "0");
                } else {
                    statement.bindString(13, invoiceChequesPaidAmount);
                }
                statement.bindString(14, invoiceIsNew);
                statement.bindString(15, invoiceIsReturn);
                statement.bindString(16, invoicePaidPaymentAmount);
                statement.bindString(17, invoiceVatTotal);
                if (notes != null) {
                    statement.bindString(18, notes);
                } else {
                    statement.bindNull(18);
                }
                statement.bindString(19, isActual);
                // A null rounding value is stored as "0", so the net-plus-rounding sums used by
                // the status filters and reports stay numeric.
                if (currencyRound != null) {
                    statement.bindString(20, currencyRound);
                } else {
                    statement.bindString(20, "0");
                }
                // The same rule as in editInvoice applies: only purchases keep a supplier id, and
                // only sales keep a customer id.
                if (invoiceIsPurchase.equals("1")) {
                    statement.bindString(21, invoiceSupplierId);
                } else {
                    statement.bindNull(21);
                }

                statement.bindString(22, invoiceIsPurchase);


                if (personId != null)
                    statement.bindString(23, personId);
                else
                    statement.bindString(23, "0");


                // For a table whose key is INTEGER PRIMARY KEY, executeInsert returns the rowid,
                // which is the invoice_id just assigned or the one bound at index 1.
                id = statement.executeInsert();
                Timber.d("before insert details");
                // The lines are written under the id SQLite just returned. That ties them to this
                // header even when the caller left the id null.
                insertInvoiceDetails(db, productResponse, Long.toString(id), invoiceIsReturn, invoiceIsPurchase);
                Timber.d("after insert details");


                if (!isCloning && !invoiceIsPurchase.equals("1")) {
                    // Same remaining-amount rule as editInvoice. Net 200, round 0, cash 150 and
                    // cheque 0 give 50; at rate 3 that is 150, posted as +150 for a sale or -150
                    // for a return. Nothing is posted when the result is exactly 0.
                    double invoiceTotal = GeneralUtil.Doublify(invoiceNetTotal) + GeneralUtil.Doublify(currencyRound) - GeneralUtil.Doublify(invoiceCashPaidAmount) - GeneralUtil.Doublify(invoiceChequesPaidAmount);//Calculate total  -paid
                    if (invoiceTotal != 0) {
                        invoiceTotal = invoiceTotal * GeneralUtil.Doublify(invoiceCurrencyRate);
                        if (invoiceIsReturn.equals("1"))
                            invoiceTotal *= -1;
                        CustomerLite.updateCustomerBalance(db, invoiceCustomerId, String.valueOf(invoiceTotal), isActual.equals("1"));

                    }
                }


            }
            Timber.d("Invoice inserted successfully");
            db.setTransactionSuccessful();
        } finally {

            db.endTransaction();

        }
        return id;
    }

    /**
     * Returns one more than the highest invoice_number among rows with the same return, actual and
     * purchase flags, so each combination keeps its own sequence. A highest stored value of 41
     * yields 42, and no matching rows yields 1.
     */
    public static int getInvoiceNumber(SQLiteDatabase db, String isReturn, String isActual, String isPurchase) {
        String countQuery = "SELECT " + INVOICE_NUMBER + " FROM " + TABLE_INVOICE + " WHERE " + INVOICE_IS_RETURN + " = ? AND " + INVOICE_IS_ACTUAL + " = ? AND " + INVOICE_IS_PURCHASE + " = ? ORDER BY " + INVOICE_NUMBER + " desc limit 1";
        Cursor cursor = db.rawQuery(countQuery, new String[]{isReturn, isActual, isPurchase});
        int invoiceNumber = 0;
        if (cursor.moveToNext()) {
            invoiceNumber = cursor.getInt(0);

        }
        cursor.close();
        invoiceNumber++;
        return invoiceNumber;
    }

    //Get the number of invoices matching the conditions
    public static int getInvoiceCount(SQLiteDatabase db, boolean Is_New, String Is_Return, String extraCondition, String isActual, String isPurchase, String date) {

        // Arguments are added in the order their placeholders appear in countQuery: return flag,
        // actual flag, purchase flag, date. Both lists use the same skip rules, so they stay
        // aligned.
        List<String> selectionArgs = new ArrayList<>();
        selectionArgs.add(Is_Return);
        if (isActual != null && !isActual.equals("")) {
            selectionArgs.add(isActual);
        }
        // The purchase value "all" drops the purchase filter. An empty date drops the date filter.
        // isPurchase and date are dereferenced directly, so neither may be null.
        if (!isPurchase.equals("all")) {
            selectionArgs.add(isPurchase);
        }
        if (!date.equals("")) {
            selectionArgs.add(date);
        }
        // extraCondition is inserted as raw SQL, so it must be empty or begin with " AND". The
        // is-new filter is written as a literal, not a placeholder, which keeps the argument list
        // unchanged.
        String countQuery = "SELECT " + INVOICE_ID + " FROM " + TABLE_INVOICE + " WHERE " + INVOICE_IS_RETURN + " = ?" + (Is_New ? " AND " + INVOICE_IS_NEW + "=1" : "") + " " + extraCondition + (isActual == null || isActual.equals("") ? "" : " AND " + INVOICE_IS_ACTUAL + " = ?") + (isPurchase.equals("all") ? " " : (" AND " + INVOICE_IS_PURCHASE + " = ? ")) + (date.equals("") ? "" : (" AND " + INVOICE_DATE + " = ?")) + " ";

        Timber.d("countQuery %s", countQuery);
        Cursor cursor = db.rawQuery(countQuery, selectionArgs.toArray(new String[0]));
        // The count is taken from the number of rows the cursor holds, and the paging loops in
        // other methods use it as their upper bound.
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Builds one InvoiceItems from a row of the joined query in getInvoicesWithCondition. It needs
     * supplier_name and person_name for purchases, or customer_name and customer_balance
     * otherwise, plus currency_symbol and currency_name. A missing column gives getColumnIndex -1,
     * and the read throws.
     */
    private static InvoiceItems getInvoiceItemFromCursor(SQLiteDatabase db, Cursor cursor, boolean includeDetails) {

        InvoiceItems invoice = new InvoiceItems();

        invoice.setInvoiceId(cursor.getString(cursor.getColumnIndex(INVOICE_ID)));
        invoice.setInvoiceNumber(cursor.getString(cursor.getColumnIndex(INVOICE_NUMBER)));
        invoice.setInvoiceDate(cursor.getString(cursor.getColumnIndex(INVOICE_DATE)));
        invoice.setInvoiceDueDate(cursor.getString(cursor.getColumnIndex(INVOICE_DUE_DATE)));
        invoice.setInvoiceCustomerId(cursor.getString(cursor.getColumnIndex(INVOICE_CUSTOMER_ID)));
        invoice.setInvoiceCurrencyId(cursor.getString(cursor.getColumnIndex(INVOICE_CURRENCY_ID)));
        // Amount columns are read with getDouble and turned back into strings, so a stored 100
        // comes back as "100.0". Discount value, rounding and ids are read with getString and keep
        // their stored text.
        invoice.setInvoiceCurrencyRate(String.valueOf(cursor.getDouble(cursor.getColumnIndex(INVOICE_CURRENCY_RATE))));
        invoice.setInvoiceSubTotal(String.valueOf(cursor.getDouble(cursor.getColumnIndex(INVOICE_SUB_TOTAL))));
        invoice.setInvoiceDiscountPercentage(String.valueOf(cursor.getDouble(cursor.getColumnIndex(INVOICE_DISCOUNT_PERCENTAGE))));
        invoice.setInvoiceDiscountValue(cursor.getString(cursor.getColumnIndex(INVOICE_DISCOUNT_VALUE)));
        invoice.setInvoiceNetTotal(String.valueOf(cursor.getDouble(cursor.getColumnIndex(INVOICE_NET_TOTAL))));
        invoice.setInvoiceCashPaidAmount(String.valueOf(cursor.getDouble(cursor.getColumnIndex(INVOICE_CASH_PAID_AMOUNT))));
        invoice.setInvoiceChequePaidAmount(String.valueOf(cursor.getDouble(cursor.getColumnIndex(INVOICE_CHEQUE_PAID_AMOUNT))));
        invoice.setInvoiceIsNew(cursor.getString(cursor.getColumnIndex(INVOICE_IS_NEW)));
        invoice.setInvoiceIsReturn(cursor.getString(cursor.getColumnIndex(INVOICE_IS_RETURN)));
        invoice.setInvoicePaymentPaidAmount(String.valueOf(cursor.getDouble(cursor.getColumnIndex(INVOICE_PAID_PAYMENT_AMOUNT))));
        invoice.setInvoiceVatTotal(String.valueOf(cursor.getDouble(cursor.getColumnIndex(INVOICE_VAT_TOTAL))));
        invoice.setNotes(cursor.getString(cursor.getColumnIndex(INVOICE_NOTE)));

        invoice.setIsActual(cursor.getString(cursor.getColumnIndex(INVOICE_IS_ACTUAL)));
        invoice.setInvoiceCurrencyRound(cursor.getString(cursor.getColumnIndex(INVOICE_CURRENCY_ROUND)));
        invoice.setInvoiceSupplierId(cursor.getString(cursor.getColumnIndex(INVOICE_SUPPLIER_ID)));
        invoice.setInvoiceIsPurchase(cursor.getString(cursor.getColumnIndex(INVOICE_IS_PURCHASE)));
        invoice.setPersonId(cursor.getString(cursor.getColumnIndex(INVOICE_PERSON_ID)));

        // The party fields are filled from the joined columns for the invoice type, and the other
        // side is blanked. Purchases get an empty customer name and balance "0"; sales get empty
        // supplier and person names.
        if (invoice.getInvoiceIsPurchase() != null && invoice.getInvoiceIsPurchase().equals("1")) {
            invoice.setInvoiceSupplierName(cursor.getString(cursor.getColumnIndex("supplier_name")));
            invoice.setInvoicePersonName(cursor.getString(cursor.getColumnIndex("person_name")));
            invoice.setInvoiceCustomerName("");
            invoice.setCustomerBalance("0");
        } else {

            invoice.setInvoiceSupplierName("");
            invoice.setInvoicePersonName("");
            invoice.setInvoiceCustomerName(cursor.getString(cursor.getColumnIndex("customer_name")));
            invoice.setCustomerBalance(cursor.getString(cursor.getColumnIndex("customer_balance")));
        }
        invoice.setInvoiceCurrencySymbol(cursor.getString(cursor.getColumnIndex("currency_symbol")));
        invoice.setInvoiceCurrencyName(cursor.getString(cursor.getColumnIndex("currency_name")));

        // With includeDetails set, each invoice costs one more query for its lines through
        // getInvoiceProductResponse.
        if (includeDetails)
            invoice.setProductResponse(getInvoiceProductResponse(db, cursor.getString(cursor.getColumnIndex(INVOICE_ID))));


        return invoice;
    }

    //Get List of Products for every invoice
    public static ProductResponse getInvoiceProductResponse(SQLiteDatabase db, String invoiceId) {
        // The lines are inner-joined to product and uom, so a line whose product or uom row is
        // absent is left out of the result. Sorting by detail id returns the lines in the order
        // they were inserted.
        String selectQuery = "SELECT " + TABLE_INVOICE_DETAIL + ".*,product_name,uom_name,force_change_price,product_vat_per FROM " + TABLE_INVOICE_DETAIL
                + " INNER JOIN product on " + TABLE_INVOICE_DETAIL + "." + INVOICE_DETAIL_PRODUCT_ID + " = product.product_id"
                + " INNER JOIN uom ON uom.uom_id = " + TABLE_INVOICE_DETAIL + "." + INVOICE_DETAILS_UOM_ID
                + " WHERE " + INVOICE_DETAIL_INVOICE_ID + "= ?  ORDER BY " + INVOICE_DETAIL_ID;
        Timber.d("details%s", selectQuery);
        Cursor products = db.rawQuery(selectQuery, new String[]{invoiceId});
        // Turning the joined rows, including product_name, uom_name, force_change_price and
        // product_vat_per, into a ProductResponse is left to ProductLite.
        ProductResponse productResponse = ProductLite.getProductResponseWithAdditionFromCursor(products);

        return productResponse;
    }


    /**
     * Returns invoices filtered by return flag, optional is-new, a paid-status code or raw
     * condition, optional actual flag, purchase flag and optional exact date. Rows are read 100 at
     * a time and sorted by id, descending when accending is true. The header is joined to supplier
     * and person for purchases, or to customer for sales, and always to currency.
     */
    public static List<InvoiceItems> getInvoicesWithCondition(SQLiteDatabase db, boolean Is_New, String Is_Return, boolean accending, String status, boolean includeDetails, String isActual, String isPurchase, String date) {
        String extraCondition = status;
        List<InvoiceItems> invoiceItemsList = new ArrayList<>();
        // Status "1": fully paid, "2": partially paid, "3": not paid; anything else is used as a raw condition
        if (status == "1") {
            // Fully paid means net plus rounding exactly equals cash plus cheque plus
            // paid-payment. For example, 100 + 0.5 equals 60 + 40 + 0.5. The comparison is exact
            // on stored doubles.
            extraCondition = " AND (" + INVOICE_NET_TOTAL + " + " + INVOICE_CURRENCY_ROUND + " ) = ( " + INVOICE_CASH_PAID_AMOUNT + " + " + INVOICE_CHEQUE_PAID_AMOUNT + " + " + INVOICE_PAID_PAYMENT_AMOUNT + " ) ";
        } else if (status == "2") {
            // Partly paid means at least one payment column is nonzero and their sum is below net
            // plus rounding. Net 100, round 0 and cash 30 match. An overpaid invoice matches
            // neither this case nor the fully paid case.
            extraCondition = " AND (" + INVOICE_CASH_PAID_AMOUNT + " != 0  OR " + INVOICE_CHEQUE_PAID_AMOUNT + " != 0  OR " + INVOICE_PAID_PAYMENT_AMOUNT + " != 0  ) AND ( " + INVOICE_CASH_PAID_AMOUNT + " + " + INVOICE_CHEQUE_PAID_AMOUNT + " + " + INVOICE_PAID_PAYMENT_AMOUNT + " ) " + " <  (" + INVOICE_NET_TOTAL + " + " + INVOICE_CURRENCY_ROUND + " ) ";
        } else if (status == "3") {
            // Unpaid means all three payment columns are exactly 0. Rows that store NULL in any of
            // them do not match, because NULL = 0 is not true in SQL.
            extraCondition = " AND " + INVOICE_CASH_PAID_AMOUNT + " = 0  " +
                    "AND " + INVOICE_CHEQUE_PAID_AMOUNT + " = 0  " +
                    "AND " + INVOICE_PAID_PAYMENT_AMOUNT + " = 0  ";
        }

        // The count uses the same condition, and the loop steps its offset by 100 until it reaches
        // the count. A count of 250 runs pages at offsets 0, 100 and 200.
        int numberOfInvoices = getInvoiceCount(db, Is_New, Is_Return, extraCondition, isActual, isPurchase, date);
        for (int i = 0; i < numberOfInvoices; i += 100) {
            // Sales use INNER JOIN customer, so invoices with no matching customer row are not
            // returned. Purchases INNER JOIN supplier but LEFT JOIN person, so a missing person
            // gives a null person_name. Unlike getInvoiceCount, the purchase filter is always
            // applied here.
            String selectQuery = "SELECT " + TABLE_INVOICE + ".*," + (isPurchase.equals("1") ? "supplier_name,person_name" : "customer_name,customer_balance") + "," + "currency_symbol" + ", " + "currency_name" + " FROM " + TABLE_INVOICE + (isPurchase.equals("1") ? " INNER JOIN supplier on " + TABLE_INVOICE + "." + INVOICE_SUPPLIER_ID + " = supplier.supplier_id  " + " LEFT JOIN person on " + TABLE_INVOICE + "." + INVOICE_PERSON_ID + " = person.person_id  " : " INNER JOIN customer on " + TABLE_INVOICE + "." + INVOICE_CUSTOMER_ID + " = customer.customer_id ")
                    + "INNER JOIN currency on " + TABLE_INVOICE + "." + INVOICE_CURRENCY_ID
                    + " = currency.currency_id WHERE " + INVOICE_IS_RETURN + " = ?"
                    + (Is_New ? " AND " + TABLE_INVOICE + "." + INVOICE_IS_NEW + "=1" : "") + " " + extraCondition + (isActual == null || isActual.equals("") ? "" : " AND " + INVOICE_IS_ACTUAL + " = ?") + " AND " + INVOICE_IS_PURCHASE + " = ? " + (date.equals("") ? "" : (" AND " + INVOICE_DATE + " = ?")) + " ORDER BY "
                    + INVOICE_ID + (accending ? " DESC " : " ASC ") + " LIMIT " + i + " ,100";
            // The arguments follow the placeholder order of selectQuery: return flag, optional
            // actual flag, purchase flag, optional date.
            List<String> selectionArgs = new ArrayList<>();
            selectionArgs.add(Is_Return);
            if (isActual != null && !isActual.equals("")) {
                selectionArgs.add(isActual);
            }
            selectionArgs.add(isPurchase);
            if (!date.equals("")) {
                selectionArgs.add(date);
            }
            Timber.d("statemtn %s", selectQuery);
            Cursor cursor = db.rawQuery(selectQuery, selectionArgs.toArray(new String[0]));
            while (cursor.moveToNext()) {
                InvoiceItems invoice = getInvoiceItemFromCursor(db, cursor, includeDetails);
                invoiceItemsList.add(invoice);
            }

            cursor.close();
        }

        return invoiceItemsList;
    }

    //get all invoices
    public static List<InvoiceItems> getAllInvoices(SQLiteDatabase db, boolean Is_New, String Is_Return, boolean accending, boolean includeDetails, String isActual, String isPurchase, String date) {


        // An empty status string fails all three status codes and is used as the condition, so no
        // paid-status filter is added.
        List<InvoiceItems> invoiceItemsList = getInvoicesWithCondition(db, Is_New, Is_Return, accending, "", includeDetails, isActual, isPurchase, date);


        return invoiceItemsList;
    }


    /**
     * Reads invoices without joining customer, supplier or currency, so no names, balance or
     * currency symbol are set. Each invoice's lines are loaded with a plain SELECT on
     * invoice_detail and passed to ProductLite.getProductResponseFromCursor. Results come in
     * ascending id order, in pages of 100.
     */
    public static List<InvoiceItems> enhancedGetAllInvoices(SQLiteDatabase db, boolean Is_New, String Is_Return, String isActual, String isPurchase, String date) {
        List<InvoiceItems> invoiceItemsList = new ArrayList<>();

        int numberOfInvoices = getInvoiceCount(db, Is_New, Is_Return, "", isActual, isPurchase, date);
        for (int i = 0; i < numberOfInvoices; i += 100) {
            // In this query the date placeholder comes before the purchase placeholder, unlike
            // getInvoiceCount. The arguments below are added in that same order.
            String selectQuery = "SELECT * FROM " + TABLE_INVOICE + " WHERE " + INVOICE_IS_RETURN + " = ?"
                    + (Is_New ? " AND " + INVOICE_IS_NEW + "=1" : "") + (isActual == null || isActual.equals("") ? "" : " AND " + INVOICE_IS_ACTUAL + " = ?") + (date.equals("") ? "" : (" AND " + INVOICE_DATE + " = ?")) + (isPurchase.equals("all") ? " " : (" AND " + INVOICE_IS_PURCHASE + " = ? ")) + " ORDER BY "
                    + INVOICE_ID + " LIMIT " + i + " ,100";
            List<String> selectionArgs = new ArrayList<>();
            selectionArgs.add(Is_Return);
            if (isActual != null && !isActual.equals("")) {
                selectionArgs.add(isActual);
            }
            if (!date.equals("")) {
                selectionArgs.add(date);
            }
            if (!isPurchase.equals("all")) {
                selectionArgs.add(isPurchase);
            }
            Cursor cursor = db.rawQuery(selectQuery, selectionArgs.toArray(new String[0]));
            while (cursor.moveToNext()) {
                InvoiceItems invoice = new InvoiceItems();

                invoice.setInvoiceId(cursor.getString(cursor.getColumnIndex(INVOICE_ID)));
                invoice.setInvoiceNumber(cursor.getString(cursor.getColumnIndex(INVOICE_NUMBER)));
                invoice.setInvoiceDate(cursor.getString(cursor.getColumnIndex(INVOICE_DATE)));
                invoice.setInvoiceDueDate(cursor.getString(cursor.getColumnIndex(INVOICE_DUE_DATE)));
                invoice.setInvoiceCustomerId(cursor.getString(cursor.getColumnIndex(INVOICE_CUSTOMER_ID)));
                invoice.setInvoiceCurrencyId(cursor.getString(cursor.getColumnIndex(INVOICE_CURRENCY_ID)));
                invoice.setInvoiceCurrencyRate(String.valueOf(cursor.getDouble(cursor.getColumnIndex(INVOICE_CURRENCY_RATE))));
                invoice.setInvoiceSubTotal(String.valueOf(cursor.getDouble(cursor.getColumnIndex(INVOICE_SUB_TOTAL))));
                invoice.setInvoiceDiscountPercentage(String.valueOf(cursor.getDouble(cursor.getColumnIndex(INVOICE_DISCOUNT_PERCENTAGE))));
                invoice.setInvoiceDiscountValue(cursor.getString(cursor.getColumnIndex(INVOICE_DISCOUNT_VALUE)));
                invoice.setInvoiceNetTotal(String.valueOf(cursor.getDouble(cursor.getColumnIndex(INVOICE_NET_TOTAL))));
                invoice.setInvoiceCashPaidAmount(String.valueOf(cursor.getDouble(cursor.getColumnIndex(INVOICE_CASH_PAID_AMOUNT))));
                invoice.setInvoiceChequePaidAmount(String.valueOf(cursor.getDouble(cursor.getColumnIndex(INVOICE_CHEQUE_PAID_AMOUNT))));
                invoice.setInvoiceIsNew(cursor.getString(cursor.getColumnIndex(INVOICE_IS_NEW)));
                invoice.setInvoiceIsReturn(cursor.getString(cursor.getColumnIndex(INVOICE_IS_RETURN)));
                invoice.setInvoicePaymentPaidAmount(String.valueOf(cursor.getDouble(cursor.getColumnIndex(INVOICE_PAID_PAYMENT_AMOUNT))));
                invoice.setInvoiceVatTotal(String.valueOf(cursor.getDouble(cursor.getColumnIndex(INVOICE_VAT_TOTAL))));
                invoice.setNotes(cursor.getString(cursor.getColumnIndex(INVOICE_NOTE)));

                invoice.setIsActual(cursor.getString(cursor.getColumnIndex(INVOICE_IS_ACTUAL)));
                invoice.setInvoiceCurrencyRound(cursor.getString(cursor.getColumnIndex(INVOICE_CURRENCY_ROUND)));
                invoice.setInvoiceSupplierId(cursor.getString(cursor.getColumnIndex(INVOICE_SUPPLIER_ID)));
                invoice.setInvoiceIsPurchase(cursor.getString(cursor.getColumnIndex(INVOICE_IS_PURCHASE)));
                invoice.setPersonId(cursor.getString(cursor.getColumnIndex(INVOICE_PERSON_ID)));


                // One extra query per invoice, run while the outer page cursor is still open. It
                // reads raw detail rows without product or uom names.
                Cursor products = db.rawQuery("SELECT * FROM " + TABLE_INVOICE_DETAIL + " WHERE " + INVOICE_DETAIL_INVOICE_ID + "= ?  ORDER BY " + INVOICE_DETAIL_ID, new String[]{cursor.getString(cursor.getColumnIndex(INVOICE_ID))});
                ProductResponse productResponse = ProductLite.getProductResponseFromCursor(products);
                invoice.setProductResponse(productResponse);
                invoiceItemsList.add(invoice);
            }

            cursor.close();


        }
        return invoiceItemsList;
    }

    /**
     * Returns one customer's invoices whose paid total is below net plus rounding, with amount
     * fields converted through convertInvoiceAmountCurrency using the given currency and rate.
     * Customer id, return flag, actual flag and purchase flag are bound directly, so all four must
     * be non-null.
     */
    public static List<InvoiceItems> getCustomerInvoices(SQLiteDatabase db, boolean Is_New, String Is_Return, String customerId, String currency, double currencyRate, String isActual, String isPurchase, String date) {

        List<InvoiceItems> invoiceItemsList = new ArrayList<>();
        int numberOfInvoices = getInvoiceCount(db, Is_New, Is_Return, "", isActual, isPurchase, date);
        for (int i = 0; i < numberOfInvoices; i += 100) {

            // remaining_total is (net + rounding) minus (cash + cheque + paid-payment). Net 200,
            // round 0, cash 50 and paid-payment 25 give 125. The WHERE clause keeps only rows
            // where that value is above zero.
            String selectQuery = "SELECT *," + "( (" + INVOICE_NET_TOTAL + " + " + INVOICE_CURRENCY_ROUND
                    + " ) - ( " + INVOICE_CASH_PAID_AMOUNT + " + " + INVOICE_CHEQUE_PAID_AMOUNT + " + " + INVOICE_PAID_PAYMENT_AMOUNT
                    + " ) ) AS " + INVOICE_REMAINING_AMOUNT + " FROM " + TABLE_INVOICE + " WHERE " + INVOICE_CUSTOMER_ID + " = ?"
                    + " AND ( " + INVOICE_CASH_PAID_AMOUNT + " + " + INVOICE_CHEQUE_PAID_AMOUNT + " + " + INVOICE_PAID_PAYMENT_AMOUNT + " ) "
                    + " <  (" + INVOICE_NET_TOTAL + " + " + INVOICE_CURRENCY_ROUND + " ) "
                    + " AND " + INVOICE_IS_RETURN + " = ? AND " + INVOICE_IS_ACTUAL + " = ?"
                    + " AND " + INVOICE_IS_PURCHASE + " = ?" + (Is_New ? " AND " + INVOICE_IS_NEW + "=1" : "");
            Cursor cursor = db.rawQuery(selectQuery, new String[]{customerId, Is_Return, isActual, isPurchase});
            Timber.e("Cursor : %s", cursor.getCount());
            while (cursor.moveToNext()) {
                InvoiceItems invoice = new InvoiceItems();

                invoice.setInvoiceId(cursor.getString(cursor.getColumnIndex(INVOICE_ID)));
                invoice.setInvoiceNumber(cursor.getString(cursor.getColumnIndex(INVOICE_NUMBER)));
                invoice.setInvoiceDate(cursor.getString(cursor.getColumnIndex(INVOICE_DATE)));
                invoice.setInvoiceDueDate(cursor.getString(cursor.getColumnIndex(INVOICE_DUE_DATE)));
                invoice.setInvoiceCustomerId(cursor.getString(cursor.getColumnIndex(INVOICE_CUSTOMER_ID)));
                invoice.setInvoiceCurrencyId(cursor.getString(cursor.getColumnIndex(INVOICE_CURRENCY_ID)));
                invoice.setInvoiceCurrencyRate(String.valueOf(cursor.getDouble(cursor.getColumnIndex(INVOICE_CURRENCY_RATE))));
                // Amount columns go through the currency conversion, while the invoice's own rate
                // and the discount percentage are copied as stored. The discount value is treated
                // as an amount and converted.
                invoice.setInvoiceSubTotal(String.valueOf(convertInvoiceAmountCurrency(cursor, currency, currencyRate, cursor.getColumnIndex(INVOICE_SUB_TOTAL))));
                invoice.setInvoiceDiscountPercentage(String.valueOf(cursor.getDouble(cursor.getColumnIndex(INVOICE_DISCOUNT_PERCENTAGE))));
                invoice.setInvoiceDiscountValue(String.valueOf(convertInvoiceAmountCurrency(cursor, currency, currencyRate, cursor.getColumnIndex(INVOICE_DISCOUNT_VALUE))));
                invoice.setInvoiceNetTotal(String.valueOf(convertInvoiceAmountCurrency(cursor, currency, currencyRate, cursor.getColumnIndex(INVOICE_NET_TOTAL))));
                invoice.setInvoiceCashPaidAmount(String.valueOf(convertInvoiceAmountCurrency(cursor, currency, currencyRate, cursor.getColumnIndex(INVOICE_CASH_PAID_AMOUNT))));
                invoice.setInvoiceChequePaidAmount(String.valueOf(convertInvoiceAmountCurrency(cursor, currency, currencyRate, cursor.getColumnIndex(INVOICE_CHEQUE_PAID_AMOUNT))));
                invoice.setInvoiceIsNew(cursor.getString(cursor.getColumnIndex(INVOICE_IS_NEW)));
                invoice.setInvoiceIsReturn(cursor.getString(cursor.getColumnIndex(INVOICE_IS_RETURN)));
                invoice.setInvoicePaymentPaidAmount(String.valueOf(convertInvoiceAmountCurrency(cursor, currency, currencyRate, cursor.getColumnIndex(INVOICE_PAID_PAYMENT_AMOUNT))));
                invoice.setInvoiceVatTotal(String.valueOf(convertInvoiceAmountCurrency(cursor, currency, currencyRate, cursor.getColumnIndex(INVOICE_VAT_TOTAL))));

                invoice.setInvoiceCurrencyRound(String.valueOf(convertInvoiceAmountCurrency(cursor, currency, currencyRate, cursor.getColumnIndex(INVOICE_CURRENCY_ROUND))));
                invoice.setInvoiceSupplierId(cursor.getString(cursor.getColumnIndex(INVOICE_SUPPLIER_ID)));
                invoice.setInvoiceIsPurchase(cursor.getString(cursor.getColumnIndex(INVOICE_IS_PURCHASE)));
                invoice.setPersonId(cursor.getString(cursor.getColumnIndex(INVOICE_PERSON_ID)));
                // The computed alias is converted like the other amounts, so the remaining figure
                // is in the same currency as the totals beside it.
                invoice.setInvoiceRemainAmount(String.valueOf(convertInvoiceAmountCurrency(cursor, currency, currencyRate, cursor.getColumnIndex(INVOICE_REMAINING_AMOUNT))));
                invoiceItemsList.add(invoice);
            }
            cursor.close();
        }
        return invoiceItemsList;
    }


    /**
     * Delegates with unchanged arguments to GeneralUtil.convertInvoiceAmountCurrency, which does
     * the actual conversion of the column at index.
     */
    private static double convertInvoiceAmountCurrency(Cursor cursor, String currency, double currencyRate, int index) {
        return GeneralUtil.convertInvoiceAmountCurrency(cursor, currency, currencyRate, index);
    }


    /**
     * Builds a one-item daily summary for sales that are neither returns nor purchases and whose
     * date contains the given string, matched with LIKE '%date%'. It gives the invoice count, cash
     * and cheque totals, net total including rounding, and a payment total of cash plus cheque
     * plus amounts from the payment table.
     */
    public static List<SalesPaymentItem> getTotalPaidInvoices(SQLiteDatabase db, String date) {
        List<SalesPaymentItem> invoiceItemsList = new ArrayList<>();
        db.beginTransaction();
        SalesPaymentItem invoice = new SalesPaymentItem();


        // currency_rate is a bare column next to aggregates, so SQLite takes it from one of the
        // matched rows. All three sums are then scaled by that single rate.
        String selectQuery = "SELECT COUNT(" + INVOICE_ID + ")"
                + " AS number_of_invoices, SUM(" + INVOICE_CASH_PAID_AMOUNT + ") as cash_total, SUM(" + INVOICE_CHEQUE_PAID_AMOUNT + ") " + "as cheque_total, SUM(" + INVOICE_NET_TOTAL + " + " + INVOICE_CURRENCY_ROUND + ")"
                + " as net_total, " + INVOICE_CURRENCY_RATE + " as current_rate FROM " + TABLE_INVOICE + " WHERE " + INVOICE_DATE
                + " like '%' || ? || '%' and " + INVOICE_IS_RETURN + " = 0 " + " and " + INVOICE_IS_PURCHASE + " = '0' ";
        Timber.e("SQL: %s", selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{date});
        // An aggregate query with no GROUP BY always returns exactly one row, so the getCount
        // check below passes even on a day with no invoices. NULL sums read through getDouble come
        // back as 0.
        cursor.moveToNext();
        Timber.e("Cursor Count : %s", cursor.getCount());

        double total = 0;

        if (cursor.getCount() > 0) {
            // Column 0 is the invoice count, stored through a double setter.
            invoice.setInvoiceTotalCount(cursor.getDouble(0));

            // Cash is scaled by the rate in column 4. Cash 300 at rate 2 gives 600, which is also
            // added to the running payment total.
            invoice.setCashTotal((cursor.getDouble(1)) * cursor.getDouble(4));

            total = total + ((cursor.getDouble(1)) * cursor.getDouble(4));

            invoice.setChequeTotal((cursor.getDouble(2)) * cursor.getDouble(4));

            total = total + ((cursor.getDouble(2)) * cursor.getDouble(4));

            // The net total including rounding is scaled the same way but is kept apart from the
            // running payment total.
            invoice.setInvoiceNetTotal((cursor.getDouble(3) * cursor.getDouble(4)));
            Timber.e(" Total Payments : %s", total);

            // Counts positive payments on matching dates and sums each one times its own rate.
            // Only the summed column is used below.
            String paymentQuery = "SELECT COUNT(payment_id)"
                    + " AS number_of_payments, SUM((payment_total_paid_amount)*payment_currency_rate) AS total_paid FROM payment WHERE payment_total_paid_amount > 0"
                    + " AND payment_date like '%' || ? || '%' ";

            Timber.e("SQL: %s", paymentQuery);
            Cursor paymentCursor = db.rawQuery(paymentQuery, new String[]{date});
            paymentCursor.moveToNext();
            Timber.e("Cursor Count : %s", paymentCursor.getCount());

            if (paymentCursor.getCount() > 0) {
                Timber.e("total_paid : %s", paymentCursor.getDouble(1));
                total = total + (paymentCursor.getDouble(1));


            }
            paymentCursor.close();
            // Payment total is cash plus cheque plus the payment table sum. Cash 600, cheque 200
            // and payments 150 give 950.
            invoice.setPaymentTotal(total);

        }
        Timber.e(" Total Payments : %s", total);
        // The returned list always holds exactly one SalesPaymentItem, with zero totals when
        // nothing matched.
        invoiceItemsList.add(invoice);
        cursor.close();
        db.setTransactionSuccessful();
        db.endTransaction();
        return invoiceItemsList;

    }
}
