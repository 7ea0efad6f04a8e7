/*
 * Stores and reads payments in a local SQLite database across four tables: payment headers, their
 * detail lines, their allocations to invoices, and payment accounts. insertPayments writes a batch
 * in one transaction. For each payment it inserts the detail lines, then the invoice allocations,
 * and then moves the customer's balance. The allocations are either copied as given or spread over
 * the invoices' remaining amounts, with the invoices' paid totals updated.
 * getPaymentsWithCondition reads payments joined to customer and currency rows and attaches each
 * payment's details and invoice links through getPaymentDetail and getInvoiceResponse.
 */
package com.dalvoto.app.hxadistribution.payment;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.dalvoto.app.hxadistribution.customer.CustomerLite;
import com.dalvoto.app.hxadistribution.invoice.model.InvoiceItems;
import com.dalvoto.app.hxadistribution.invoice.model.InvoiceResponse;
import com.dalvoto.app.hxadistribution.payment.modal.details.PaymentDetailItems;
import com.dalvoto.app.hxadistribution.payment.modal.details.PaymentDetailResponse;
import com.dalvoto.app.hxadistribution.payment.modal.payment.PaymentAccountItems;
import com.dalvoto.app.hxadistribution.payment.modal.payment.PaymentItems;
import com.dalvoto.app.hxadistribution.payment.modal.payment.PaymentResponse;
import com.dalvoto.app.hxadistribution.util.GeneralUtil;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * adapter to communicate with payment, payment_details, payment_invoice and payment_account tables in database
 */
public class PaymentLite {
    public static final String TABLE_PAYMENT = "payment";
    /*column names*/
    public static final String PAYMENT_ID = "payment_id";
    /**
     * The column order in CREATE_TABLE_PAYMENT below is positional: insertPayments binds nine
     * values in that order and getPaymentsWithCondition reads indexes 0 to 8 in the same order, so
     * adding or reordering a column means changing both.
     */
    private static final String
            PAYMENT_CUSTOMER_ID = "payment_customer_id",
            PAYMENT_NUMBER = "payment_number",
            PAYMENT_CURRENCY_ID = "payment_currency_id";
    /**
     * is_new and is_actual are TEXT flags: updatePayment writes 0 to is_new, insertPayments
     * defaults a blank is_actual to "0", and the currency rate multiplies a total to give the
     * value used for daily totals and customer balances.
     */
    public static final String
            PAYMENT_DATE = "payment_date",
            PAYMENT_TOTAL = "payment_total_paid_amount",
            PAYMENT_CURRENCY_RATE = "payment_currency_rate",
            PAYMENT_IS_NEW = "is_new",
            PAYMENT_IS_ACTUAL = "is_actual";

    /*sql commands*/
    public static final String CREATE_TABLE_PAYMENT = "CREATE TABLE " + TABLE_PAYMENT
            + " (" + PAYMENT_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
            + PAYMENT_CUSTOMER_ID + " INTEGER,"
            + PAYMENT_NUMBER + " INTEGER,"
            + PAYMENT_DATE + " TEXT,"
            + PAYMENT_CURRENCY_ID + " INTEGER,"
            + PAYMENT_CURRENCY_RATE + " DOUBLE,"
            + PAYMENT_IS_NEW + " TEXT,"
            + PAYMENT_TOTAL + " DOUBLE, "
            + PAYMENT_IS_ACTUAL + " TEXT "
            + ");";

    ///////////////////// Payments Details ////////////////////
    public static final String TABLE_PAYMENT_DETAILS = "payment_details";
    /**
     * Detail rows are inserted with seven positional values and read back by index in
     * getPaymentDetail, both following the column order of CREATE_TABLE_PAYMENT_DETAILS.
     */
    private static final String PAYMENT_DETAILS_ID = "payment_details_id",
            PAYMENT_DETAILS_PAYMENT_ID = "payment_details_payment_id",
            PAYMENT_DETAILS_AMOUNT = "payment_details_amount",
            PAYMENT_DETAILS_CHEQUE_DUE_DATE = "payment_details_cheque_due_date",
            PAYMENT_DETAILS_CHEQUE_NUMBER = "payment_cheque_number",
            IS_CHEQUE = "payment_is_cheque";
    /**
     * This column name is shared: it is the key column of payment_account and also the account
     * reference stored on each payment_details row.
     */
    public static final String PAYMENT_ACCOUNT_ID = "payment_account_id";

    /*sql commands*/
    public static final String CREATE_TABLE_PAYMENT_DETAILS = "CREATE TABLE " + TABLE_PAYMENT_DETAILS
            + " (" + PAYMENT_DETAILS_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
            + PAYMENT_DETAILS_PAYMENT_ID + " INTEGER,"
            + PAYMENT_DETAILS_AMOUNT + " DOUBLE,"
            + PAYMENT_DETAILS_CHEQUE_DUE_DATE + " TEXT,"
            + PAYMENT_DETAILS_CHEQUE_NUMBER + " INTEGER,"
            + IS_CHEQUE + " TEXT,"
            + PAYMENT_ACCOUNT_ID + " INTEGER "
            + ");";

    ///////////////////// Payments Invoices ////////////////////
    public static final String TABLE_PAYMENT_INVOICE = "payment_invoice";
    /**
     * Each payment_invoice row links one payment to one invoice with the amount allocated to it;
     * getInvoiceResponse reads columns 1 to 3 by position.
     */
    private static final String PAYMENT_INVOICE_ID = "payment_invoice_id",
            PAYMENT_INVOICE_PAYMENT_ID = "payment_invoice_payment_id",
            PAYMENT_INVOICE_INVOICE_ID = "payment_invoice_invoice_id",
            PAYMENT_INVOICE_AMOUNT = "payment_invoice_amount";

    /*sql commands*/
    public static final String CREATE_TABLE_PAYMENT_INVOICE = "CREATE TABLE " + TABLE_PAYMENT_INVOICE
            + " (" + PAYMENT_INVOICE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
            + PAYMENT_INVOICE_PAYMENT_ID + " INTEGER,"
            + PAYMENT_INVOICE_INVOICE_ID + " INTEGER,"
            + PAYMENT_INVOICE_AMOUNT + " DOUBLE "
            + ");";

    //PAYMENT ACCOUNT
    public static final String TABLE_PAYMENT_ACCOUNT = "payment_account";
    /**
     * The type column holds "0" for a cash account and "1" for any other type, as written by
     * insertPayAccounts, and enhancedGetAllPayAccounts filters on that stored value.
     */
    public static final String PAYMENT_ACCOUNT_NAME = "payment_account_name",
            PAYMENT_ACCOUNT_TYPE = "payment_account_type";

    /*sql commands*/
    public static final String CREATE_TABLE_PAYMENT_ACCOUNT = "CREATE TABLE " + TABLE_PAYMENT_ACCOUNT
            + " (" + PAYMENT_ACCOUNT_ID + " INTEGER NOT NULL,"
            + PAYMENT_ACCOUNT_NAME + " TEXT, "
            + PAYMENT_ACCOUNT_TYPE + " INTEGER  "
            + ");";

    //delete databases/////////////////////////

    //delete all payments' invoice
    public static void deleteAllPaymentInvoices(SQLiteDatabase db) {
        // Empties payment_invoice and resets its AUTOINCREMENT counter so that new allocation ids
        // start again from 1.
        db.beginTransaction();
        try {
            db.delete(TABLE_PAYMENT_INVOICE, null, null);
            // AUTOINCREMENT remembers the highest id it has issued in SQLITE_SEQUENCE; deleting
            // only the table rows would keep numbering from the old value.
            db.execSQL("DELETE FROM SQLITE_SEQUENCE WHERE name = '" + TABLE_PAYMENT_INVOICE + "'");
        } catch (Exception ex) {
            Timber.e(new RuntimeException(), "Can not delete payments invoice");
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        Timber.d("Payments invoice delete successfully");
    }

    //delete all payments' detail
    public static void deleteAllPaymentDetails(SQLiteDatabase db) {
        // Empties payment_details and resets its AUTOINCREMENT counter in the same way as the
        // invoice links above.
        db.beginTransaction();
        try {
            db.delete(TABLE_PAYMENT_DETAILS, null, null);
            db.execSQL("DELETE FROM SQLITE_SEQUENCE WHERE name = '" + TABLE_PAYMENT_DETAILS + "'");
        } catch (Exception ex) {
            Timber.e(new RuntimeException(), "Can not delete payments details");
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        Timber.d("Payments details delete successfully");
    }

    //delete all payments
    public static void deleteAllPayments(SQLiteDatabase db) {
        // After this reset, new payment ids start from 1 again, so payment_details and
        // payment_invoice rows that are kept would point at reused ids unless those tables are
        // cleared too.
        db.beginTransaction();
        try {
            db.delete(TABLE_PAYMENT, null, null);
            db.execSQL("DELETE FROM SQLITE_SEQUENCE WHERE name = '" + TABLE_PAYMENT + "'");
        } catch (Exception ex) {
            Timber.e(new RuntimeException(), "Can not delete payments");
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        Timber.d("Payments delete successfully");
    }

    public static void deleteAllPayAccount(SQLiteDatabase db) {
        // There is no sequence reset here because payment_account is created without
        // AUTOINCREMENT, and its ids come from the incoming account data.
        db.beginTransaction();
        try {
            db.delete(TABLE_PAYMENT_ACCOUNT, null, null);
        } catch (Exception ex) {
            Timber.e(new RuntimeException(), "Can not delete payments account");
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        Timber.d("Payments Accounts delete successfully");
    }

    /////////////////////////////////////////
    //get databases
    public static List<PaymentItems> getTotalPaidPayments(SQLiteDatabase db, String date) {
        List<PaymentItems> paymentItemsList = new ArrayList<>();
        PaymentItems paymentItems;
        db.beginTransaction();
        // The aggregate yields one row: the number of payments with a positive total on the given
        // date and the sum of each total times its currency rate. For example, totals of 100 at
        // rate 1 and 20 at rate 2 give a count of 2 and a total of 140. The date must match the
        // stored text exactly.
        final String totalPaymentsSql = "SELECT COUNT(" + PAYMENT_ID
                + ") AS number_of_payments, SUM((" + PAYMENT_TOTAL
                + ")*" + PAYMENT_CURRENCY_RATE + ") AS total_paid FROM " + TABLE_PAYMENT
                + " WHERE " + PAYMENT_TOTAL + " > 0 AND " + PAYMENT_DATE + " = ? ";

        Cursor cursor = db.rawQuery(totalPaymentsSql, new String[]{String.valueOf(date)});
        while (cursor.moveToNext()) {
            if (cursor.getCount() > 0) {
                paymentItems = new PaymentItems();
                final double paymentNumber = cursor.getDouble(0); //number of payments
                final double total = cursor.getDouble(1); //total paid amount
                paymentItems.setPaymentTotalNumber(paymentNumber);
                paymentItems.setPaymentTotalAmount(total);
                paymentItemsList.add(paymentItems);
            }
        }
        cursor.close();
        db.setTransactionSuccessful();
        db.endTransaction();
        return paymentItemsList;
    }

    public static void updatePayment(SQLiteDatabase db, PaymentResponse paymentResponse) {
        db.beginTransaction();
        // Sets is_new to 0 for each id reported in the response; getPaymentsWithCondition filters
        // on is_new=1 when isNew is true, so these rows drop out of that listing.
        final String sql = "UPDATE " + TABLE_PAYMENT + " SET " + PAYMENT_IS_NEW + " =" + 0 + " WHERE " + PAYMENT_ID + " =? ";
        final SQLiteStatement statement = db.compileStatement(sql);
        try {
            // One compiled statement is reused for every item, and clearBindings resets its single
            // id parameter; the transaction commits only if every update runs without throwing.
            for (final PaymentItems paymentItems : paymentResponse.getPayments()) {
                final String paymentIds = paymentItems.getSuccessPayIds();
                statement.clearBindings();
                statement.bindString(1, paymentIds);
                statement.execute();
            }
            db.setTransactionSuccessful();
        } finally {
            statement.close();
            db.endTransaction();
        }
    }

    private static int getPaymentCount(final SQLiteDatabase db,
                                       final boolean isNew,
                                       final String paymentConditions) {
        // paymentConditions is raw SQL appended after WHERE 1=1, so it must be empty or a clause
        // that can follow it, such as one starting with AND.
        final String sql = "SELECT " + PAYMENT_ID + " FROM " + TABLE_PAYMENT + " WHERE 1=1 " + (isNew ? " AND is_new=1" : "")
                + " " + paymentConditions;
        db.beginTransaction();
        final Cursor cursor = db.rawQuery(sql, null);
        // Only the number of rows is needed, so the selected ids are never read.
        final int count = cursor.getCount();
        cursor.close();
        db.setTransactionSuccessful();
        db.endTransaction();
        return count;
    }

    public static List<PaymentItems> getPaymentsWithCondition(SQLiteDatabase db,
                                                              boolean isNew,
                                                              boolean isDesc,
                                                              String whichPayment,
                                                              String is_ACTUAL,
                                                              boolean isGetPayDetail) {
        List<PaymentItems> paymentItemsList = new ArrayList<>();

        // The count drives the paging loop below. It applies the isNew and whichPayment filters
        // but not the joins or the is_actual filter, so it can be larger than the rows returned;
        // pages past the real end simply come back empty.
        int allCount = getPaymentCount(db, isNew, whichPayment); // number of matching payments
        // One transaction spans every page and the nested detail and invoice queries made for each
        // row.
        db.beginTransaction();
        // read the payments in pages of 100 rows
        for (int i = 0; i < allCount; i += 100) {
            // LIMIT i,100 reads up to 100 rows starting at offset i; for 250 matches the loop runs
            // with offsets 0, 100 and 200. The inner joins drop payments whose customer or
            // currency row is absent, and sorting by payment_id keeps the pages from overlapping.
            final String sql = "SELECT " + TABLE_PAYMENT + ".*,customer_name,customer_balance,currency_symbol FROM " + TABLE_PAYMENT
                    + " INNER JOIN customer on "
                    + TABLE_PAYMENT + "." + PAYMENT_CUSTOMER_ID
                    + " = customer.customer_id INNER JOIN currency on "
                    + TABLE_PAYMENT + "." + PAYMENT_CURRENCY_ID
                    + " = currency.currency_id WHERE 1=1 " + (isNew ? " AND " + TABLE_PAYMENT + ".is_new=1" : "")
                    + (is_ACTUAL != null ? " AND " + TABLE_PAYMENT + ".is_actual=?" : "") + " " + whichPayment
                    + "  ORDER BY " + PAYMENT_ID + (isDesc ? " DESC " : " ASC ")
                    + " LIMIT " + i + " ,100";

            // is_ACTUAL is bound only when its placeholder was added to the SQL, so the argument
            // array matches the ? marks the query builds itself.
            final Cursor cursor = db.rawQuery(sql, is_ACTUAL != null ? new String[]{is_ACTUAL} : null);
            GeneralUtil.printColumn(cursor);
            while (cursor.moveToNext()) {
                PaymentItems paymentItems = new PaymentItems();
                // Indexes 0 to 8 follow the payment table's column order from payment.*, and
                // indexes 9 to 11 are the joined customer_name, customer_balance and
                // currency_symbol.
                paymentItems.setPaymentId(cursor.getString(0));
                paymentItems.setPaymentCustomerId(cursor.getString(1));
                paymentItems.setPaymentNumber(cursor.getString(2));
                paymentItems.setPaymentDate(cursor.getString(3));
                paymentItems.setPaymentCurrencyId(cursor.getString(4));
                paymentItems.setPaymentCurrencyRate(String.valueOf(cursor.getDouble(5)));
                paymentItems.setPaymentIsNew(cursor.getString(6));
                paymentItems.setPaymentPaidTotal(String.valueOf(cursor.getDouble(7)));
                paymentItems.setIsActual(cursor.getString(8));
                paymentItems.setCustomerName(cursor.getString(9));
                paymentItems.setCustomerBalance(cursor.getString(10));
                paymentItems.setCurrencySymbol(cursor.getString(11));
                // Invoice links are loaded for every row, and details are loaded only when
                // isGetPayDetail is true. Both use the payment id and currency symbol that were
                // set above, so they must come after those setters.
                if (isGetPayDetail) //load the payment details only when requested
                    paymentItems.setPaymentDetailResponse(getPaymentDetail(db, paymentItems));
                paymentItems.setInvoiceResponse(getInvoiceResponse(db, paymentItems));
                paymentItemsList.add(paymentItems);
            }
            cursor.close();
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        return paymentItemsList;
    }

    public static List<PaymentAccountItems> enhancedGetAllPayAccounts(SQLiteDatabase db, String payAccountType) {
        List<PaymentAccountItems> paymentAccountItemsList = new ArrayList<>();
        db.beginTransaction();
        final String sql = "SELECT * FROM " + TABLE_PAYMENT_ACCOUNT + " WHERE " + PAYMENT_ACCOUNT_TYPE + " = ? ORDER BY " + PAYMENT_ACCOUNT_ID + " ";
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(payAccountType)});
        PaymentAccountItems paymentAccountItems;
        while (cursor.moveToNext()) {
            paymentAccountItems = new PaymentAccountItems();
            paymentAccountItems.setPaymentAccountId(cursor.getString(0));
            paymentAccountItems.setPaymentAccountName(cursor.getString(1));
            paymentAccountItems.setPaymentAccountType(cursor.getString(2));
            paymentAccountItemsList.add(paymentAccountItems);
        }
        cursor.close();
        db.setTransactionSuccessful();
        db.endTransaction();
        return paymentAccountItemsList;
    }

    public static PaymentDetailResponse getPaymentDetail(SQLiteDatabase db, PaymentItems paymentItems) {
        PaymentDetailResponse paymentDetailResponse = new PaymentDetailResponse();
        List<PaymentDetailItems> paymentDetailItemsList = new ArrayList<>();
        PaymentDetailItems paymentDetailItems;
        // Returns one payment's detail lines in insertion order; a payment without detail lines
        // yields a response holding an empty list.
        final String sql = "SELECT * FROM " + TABLE_PAYMENT_DETAILS + " WHERE " + PAYMENT_DETAILS_PAYMENT_ID + " = ? "
                + " ORDER BY " + PAYMENT_DETAILS_ID + "";
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(paymentItems.getPaymentId())});
        while (cursor.moveToNext()) {
            paymentDetailItems = new PaymentDetailItems();
            paymentDetailItems.setDetailId(cursor.getString(0));
            paymentDetailItems.setPaymentId(cursor.getString(1));
            paymentDetailItems.setAmount(cursor.getString(2));
            paymentDetailItems.setChequeDueDate(cursor.getString(3));
            paymentDetailItems.setChequeNumber(cursor.getString(4));
            paymentDetailItems.setIsCheque(cursor.getString(5));
            paymentDetailItems.setPayAccountId(cursor.getString(6));
            // Detail rows store no currency of their own, so each takes the parent payment's
            // symbol.
            paymentDetailItems.setCurrencySymbol(paymentItems.getCurrencySymbol());
            paymentDetailItemsList.add(paymentDetailItems);
        }
        cursor.close();
        paymentDetailResponse.setPaymentDetails(paymentDetailItemsList);
        return paymentDetailResponse;
    }

    private static InvoiceResponse getInvoiceResponse(SQLiteDatabase db, PaymentItems paymentItems) {
        final List<InvoiceItems> invoiceItemsList = new ArrayList<>();
        final InvoiceResponse invoiceResponse = new InvoiceResponse();
        // Joins each allocation to its invoice to get the invoice number; allocations whose
        // invoice row no longer exists are left out of the result.
        final String sql = "SELECT " + TABLE_PAYMENT_INVOICE + ".*, invoice.invoice_number FROM " +
                TABLE_PAYMENT_INVOICE + " INNER JOIN invoice ON " + TABLE_PAYMENT_INVOICE + "." + PAYMENT_INVOICE_INVOICE_ID + " = "
                + "invoice.invoice_id WHERE " + PAYMENT_INVOICE_PAYMENT_ID + " = ?";
        InvoiceItems invoiceItems;
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(paymentItems.getPaymentId())});
        GeneralUtil.printColumn(cursor);
        while (cursor.moveToNext()) {
            invoiceItems = new InvoiceItems();
            // Index 0, the allocation row id, is skipped; indexes 1 to 3 are the payment id,
            // invoice id and allocated amount, and index 4 is the joined invoice number.
            invoiceItems.setPaymentId(cursor.getString(1));
            invoiceItems.setInvoiceId(cursor.getString(2));
            invoiceItems.setInvoicePaymentPaidAmount(cursor.getString(3));
            // Every invoice built here is flagged as a payment entry with "1", and the response
            // itself is marked arranged with "1".
            invoiceItems.setIsPayment("1");
            invoiceItems.setInvoiceNumber(cursor.getString(4));
            invoiceItems.setInvoiceCurrencySymbol(paymentItems.getCurrencySymbol());
            invoiceItemsList.add(invoiceItems);
        }
        cursor.close();
        invoiceResponse.setIsArranged("1");
        invoiceResponse.setInvoices(invoiceItemsList);
        return invoiceResponse;
    }

    /////////////////////////////////////////
    public static List<PaymentItems> getAllPayments(SQLiteDatabase db, boolean isNew, boolean isDesc, String is_ACTUAL, boolean isGetDetail) {
        // An empty fragment adds no condition beyond the isNew and is_ACTUAL filters.
        return getPaymentsWithCondition(db, isNew, isDesc, "", is_ACTUAL, isGetDetail);
    }

    public static List<PaymentItems> enhancedAllPayments(SQLiteDatabase db, boolean isNew) {
        // Returns all payments, or only the new ones when isNew is true, in ascending id order,
        // with no is_actual filter and with their details loaded.
        return getPaymentsWithCondition(db, isNew, false, "", null, true);
    }

    public static List<PaymentAccountItems> enhancedAllPayAccounts(SQLiteDatabase db, String payAccountType) {
        return enhancedGetAllPayAccounts(db, payAccountType);
    }

    public static int getPaymentNumber(SQLiteDatabase db, String is_ACTUAL) {
        int paymentNumber = 0;
        // Finds the highest payment_number among rows with the given is_actual value and returns
        // one more, so each is_actual value has its own numbering. For example, a top number of 41
        // gives 42, and no matching rows leave 0 and give 1.
        Cursor cursor = db.rawQuery("SELECT " + PAYMENT_NUMBER + " FROM " + TABLE_PAYMENT + " WHERE is_actual=?" + " ORDER BY payment_number desc limit 1",
                new String[]{String.valueOf(is_ACTUAL)});
        if (cursor.moveToNext()) {
            paymentNumber = cursor.getInt(0);
        }
        cursor.close();
        paymentNumber++;
        return (paymentNumber);
    }

    //inserting databases/////////////////////////
    private static void insertPaymentInvoicesAuto(final SQLiteDatabase db, final InvoiceResponse invoiceResponse, final String paymentId) {
        // Used when the allocations are already decided: each invoice's payment amount is copied
        // into payment_invoice as given. Unlike insertPaymentInvoices, this method does not touch
        // the invoices' paid totals.
        final String sql = "INSERT INTO " + TABLE_PAYMENT_INVOICE + " VALUES (?,?,?,?)";
        final SQLiteStatement sqLiteStatement = db.compileStatement(sql);
        for (final InvoiceItems invoiceItems : invoiceResponse.getInvoices()) {
            final String invoiceId = invoiceItems.getInvoiceId();
            final String amountPaid = invoiceItems.getPaymentAmount();
            sqLiteStatement.clearBindings();
            sqLiteStatement.bindNull(1); //auto-increment id
            sqLiteStatement.bindString(2, paymentId);
            sqLiteStatement.bindString(3, invoiceId);
            sqLiteStatement.bindString(4, amountPaid);
            sqLiteStatement.execute();
        }
    }

    private static void updateInvoicePaymentPaid(SQLiteDatabase db, String invoiceId, String payAmount) {
        //update invoice paid
        String sql = "UPDATE invoice SET invoice_paid_payment_amount = "
                + "invoice_paid_payment_amount + ? WHERE invoice_id =?";

        SQLiteStatement sqLiteStatement1 = db.compileStatement(sql);
        try {
            sqLiteStatement1.clearBindings();
            sqLiteStatement1.bindString(1, payAmount);
            sqLiteStatement1.bindString(2, invoiceId);
            sqLiteStatement1.execute();
        } finally {
            sqLiteStatement1.close();
        }
    }

    /**
     * insert payments' invoice *
     */
    private static void insertPaymentInvoices(final SQLiteDatabase db, final InvoiceResponse invoiceResponse,
                                              final String paymentId, final String payTotalAmount,
                                              final String paymentCurrencyId, final String paymentCurrencyRate) {
        final String sql = "INSERT INTO " + TABLE_PAYMENT_INVOICE + " VALUES (?,?,?,?)";
        final SQLiteStatement sqLiteStatement = db.compileStatement(sql);
        // Spreads payTotalAmount over the invoices in list order, giving each one up to its
        // remaining amount until the money runs out. For example, a total of 100 over invoices
        // with 60 and 70 remaining records 60 and then 40, and stops before any third invoice.
        double remainAmountByPayCurrency = GeneralUtil.Doublify(payTotalAmount);
        for (final InvoiceItems invoiceItems : invoiceResponse.getInvoices()) {
            if (remainAmountByPayCurrency <= 0) // no more money to insert into invoice
                break;
            final String invoiceId = invoiceItems.getInvoiceId();
            // The remaining amount is read in the payment's currency; an invoice with zero or
            // negative remainder gets no row and uses up nothing.
            double payAmountByPayCurrency = GeneralUtil.Doublify(invoiceItems.getInvoiceRemainAmount());

//            cap at the amount still left to distribute
            if (payAmountByPayCurrency > remainAmountByPayCurrency)
                payAmountByPayCurrency = remainAmountByPayCurrency;

//            insert payment to local database
            if (payAmountByPayCurrency > 0) {
                // The balance is reduced before the currency conversion below, so it stays in the
                // payment currency for the whole loop.
                remainAmountByPayCurrency -= payAmountByPayCurrency;
                sqLiteStatement.clearBindings();
                sqLiteStatement.bindNull(1); //auto-increment id
                sqLiteStatement.bindString(2, paymentId);
                sqLiteStatement.bindString(3, invoiceId);
                sqLiteStatement.bindString(4, String.valueOf(payAmountByPayCurrency));
                sqLiteStatement.execute();
                sqLiteStatement.clearBindings();

//                convert the paid amount to the invoice currency when the currencies differ
                if (!paymentCurrencyId.equals(invoiceItems.getInvoiceCurrencyId())) {
                    // The amount is converted through a common unit: it is multiplied by the
                    // payment rate and divided by the invoice rate. For example, 40 paid at rate 1
                    // against an invoice at rate 0.5 adds 80 to that invoice. An invoice rate of 0
                    // gives 0, and the update is skipped.
                    final double payDollarAmount = payAmountByPayCurrency * GeneralUtil.Doublify(paymentCurrencyRate);
                    final double invoiceCurrencyRate = GeneralUtil.Doublify(invoiceItems.getInvoiceCurrencyRate());
                    payAmountByPayCurrency = invoiceCurrencyRate != 0 ? payDollarAmount / invoiceCurrencyRate : 0;
                }
                if (payAmountByPayCurrency > 0)
                    updateInvoicePaymentPaid(db, invoiceId, String.valueOf(payAmountByPayCurrency));
            }
        }
    }

    /**
     * insert payments' detail
     **/
    private static void insertPaymentDetails(final SQLiteDatabase db,
                                             final PaymentDetailResponse paymentDetailResponse,
                                             final String paymentId) {
        // Writes one payment_details row per line and stores NULL instead of an empty string for
        // the cheque due date, cheque number and account id.
        final String sql2 = "INSERT INTO " + TABLE_PAYMENT_DETAILS + " VALUES (?,?,?,?,?,?,?)";
        final SQLiteStatement sqLiteStatement = db.compileStatement(sql2);
        for (final PaymentDetailItems paymentDetailItems : paymentDetailResponse.getPaymentDetails()) {
            //payment detail
            final String amount = paymentDetailItems.getAmount();
            final String chequeDuoDate = paymentDetailItems.getChequeDueDate();
            final String chequeNumber = paymentDetailItems.getChequeNumber();
            final String isCheque = paymentDetailItems.getIsCheque();
            final String payAccountId = paymentDetailItems.getPayAccountId();

            sqLiteStatement.clearBindings();
            sqLiteStatement.bindNull(1); //auto-increment id
            sqLiteStatement.bindString(2, paymentId);
            // amount and isCheque are bound without a null check, and SQLiteStatement.bindString
            // rejects null, so these two fields must be present on every line.
            sqLiteStatement.bindString(3, amount);

            if (!TextUtils.isEmpty(chequeDuoDate))
                sqLiteStatement.bindString(4, chequeDuoDate);
            else sqLiteStatement.bindNull(4);

            if (!TextUtils.isEmpty(chequeNumber))
                sqLiteStatement.bindString(5, chequeNumber);
            else sqLiteStatement.bindNull(5);

            sqLiteStatement.bindString(6, isCheque);

            if (!TextUtils.isEmpty(payAccountId))
                sqLiteStatement.bindString(7, payAccountId);
            else sqLiteStatement.bindNull(7);

            sqLiteStatement.execute();
        }
    }

    /**
     * insert payments
     **/
    public static long insertPayments(final SQLiteDatabase db, final PaymentResponse paymentResponse, boolean isAutoInsert) {
        // This stays 0 when the response holds no payments; otherwise it ends as the row id of the
        // last payment inserted.
        long paymentId = 0;
        // The whole batch is one transaction, including details, allocations, invoice totals and
        // customer balances. If any step throws, endTransaction runs without
        // setTransactionSuccessful and every change is rolled back.
        db.beginTransaction();
        try {
            final String sql = "INSERT INTO " + TABLE_PAYMENT + " VALUES (?,?,?,?,?,?,?,?,?)";
            SQLiteStatement sqLiteStatement = db.compileStatement(sql);
            PaymentDetailResponse paymentDetailResponse;
            InvoiceResponse invoiceResponse;
            for (final PaymentItems paymentItems : paymentResponse.getPayments()) {
                final String paymentID = paymentItems.getPaymentId();
                final String paymentCustomerId = paymentItems.getPaymentCustomerId();
                final String paymentNumber = paymentItems.getPaymentNumber();
                final String paymentDate = paymentItems.getPaymentDate();
                final String paymentCurrencyId = paymentItems.getPaymentCurrencyId();
                final String paymentCurrencyRate = paymentItems.getPaymentCurrencyRate();
                final String paymentIsNew = paymentItems.getPaymentIsNew();
                final String paymentTotal = paymentItems.getPaymentPaidTotal();
                String isActual = paymentItems.getIsActual();
                paymentDetailResponse = paymentItems.getPaymentDetailResponse();
                invoiceResponse = paymentItems.getInvoiceResponse();

//                insert payment to local database
                sqLiteStatement.clearBindings();
                // A payment id that is supplied is stored as given; NULL lets AUTOINCREMENT assign
                // the next id.
                if (paymentID != null)
                    sqLiteStatement.bindString(1, paymentID);
                else sqLiteStatement.bindNull(1);
                sqLiteStatement.bindString(2, paymentCustomerId);
                sqLiteStatement.bindString(3, paymentNumber);
                sqLiteStatement.bindString(4, paymentDate);
                sqLiteStatement.bindString(5, paymentCurrencyId);
                sqLiteStatement.bindString(6, paymentCurrencyRate);
                sqLiteStatement.bindString(7, paymentIsNew);
                sqLiteStatement.bindString(8, paymentTotal);
//                default is_actual to "0" when missing
                if (isActual == null || isActual.equals("")) isActual = "0";
                sqLiteStatement.bindString(9, isActual);
                // In a table with an INTEGER PRIMARY KEY the row id is the payment_id, so this
                // value links the child rows below whether it was supplied or generated.
                paymentId = sqLiteStatement.executeInsert(); // row id of the inserted payment

                //insert payment detail
                insertPaymentDetails(db, paymentDetailResponse, String.valueOf(paymentId));

                //insert payment invoices if exists
                if (invoiceResponse != null) {
                    if (invoiceResponse.getInvoices() != null) {
                        // isAutoInsert chooses between copying the allocations as given and
                        // distributing the payment total over the invoices' remaining amounts.
                        if (isAutoInsert) {
                            insertPaymentInvoicesAuto(db, invoiceResponse, String.valueOf(paymentId));
                        } else {
                            insertPaymentInvoices(db, invoiceResponse, String.valueOf(paymentId), paymentTotal,
                                    paymentCurrencyId, paymentCurrencyRate);
                        }
                    }
                }

//                update customer balance
                final double paymentAmount = GeneralUtil.Doublify(paymentTotal);
                if (paymentAmount != 0) {
                    // The customer's balance moves by minus the total times the rate; for example,
                    // 50 at rate 2 subtracts 100. The isActual flag is passed as true only when it
                    // is "1".
                    final double paymentTotalDollarBalance = paymentAmount * GeneralUtil.Doublify(paymentCurrencyRate);
                    CustomerLite.updateCustomerBalance(db, paymentCustomerId,
                            String.valueOf(-1 * paymentTotalDollarBalance), isActual.equals("1"));
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return paymentId;
    }

    /**
     * insert payments account
     */
    public static  void insertPayAccounts(SQLiteDatabase db, PaymentResponse paymentAccountResponse) {
        // Inserts every account in one transaction. All three parameters are bound again for each
        // item, so no earlier values carry over even without clearBindings.
        db.beginTransaction();
        try {
            String sql1 = "INSERT INTO " + TABLE_PAYMENT_ACCOUNT + " VALUES (?,?,?);";
            SQLiteStatement sqLiteStatement = db.compileStatement(sql1);
            for (PaymentAccountItems payAccountItem : paymentAccountResponse.getData()) {

                final String paymentAccountId = payAccountItem.getPaymentAccountId();
                final String paymentAccountName = payAccountItem.getPaymentAccountName();
                final String paymentAccountType = payAccountItem.getPaymentAccountType();

                sqLiteStatement.bindString(1,paymentAccountId);
                sqLiteStatement.bindString(2,paymentAccountName);
                Timber.d("messsssssage========" + paymentAccountType);
                /*
                  an account is either a cash or a bank account:
                  type "cash" is stored as "0", any other type as "1".
               */


                if(paymentAccountType.equals("cash")){
                    sqLiteStatement.bindString(3, "0");
                }else {

                    sqLiteStatement.bindString(3, "1");
                }

                sqLiteStatement.execute();
            }
            Timber.d("Payment Accounts inserted successfully");
            db.setTransactionSuccessful();

        }finally {
            db.endTransaction();
        }

    }
}
