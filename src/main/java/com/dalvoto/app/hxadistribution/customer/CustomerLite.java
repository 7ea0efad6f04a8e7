/*
 * Keeps customers in the local SQLite table "customer": it defines the schema, bulk-inserts a
 * downloaded CustomerResponse, reads rows back into CustomerItems, adjusts balances, empties the
 * table and remaps local ids to server ids. Rows are written and read by column position, so the
 * sixteen columns of CREATE_TABLE_CUSTOMER, the sixteen insert placeholders and the cursor indexes
 * in the readers must stay in step. Every method takes an open database from the caller and,
 * except updateCustomerBalance and isCustomerName, runs inside its own transaction. updateCustomer
 * also rewrites customer ids in the invoice, payment, visit, sale and damage tables.
 */
package com.dalvoto.app.hxadistribution.customer;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dalvoto.app.hxadistribution.customer.model.CustomerItems;
import com.dalvoto.app.hxadistribution.customer.model.CustomerResponse;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class CustomerLite {

    public static final String TABLE_CUSTOMER = "customer";
    public static final String CUSTOMER_ID = "customer_id";
    public static final String CUSTOMER_NAME = "customer_name";
    private static final String CUSTOMER_PHONE_NUMBER = "customer_phone_number";
    private static final String CUSTOMER_ADDRESS = "customer_address";
    private static final String CUSTOMER_COMPANY_NAME = "customer_company_name";
    private static final String CUSTOMER_LAT = "customer_lat";
    private static final String CUSTOMER_LNG = "customer_lng";
    /**
     * is_new is a TEXT column holding "0" or "1". Queries compare it with the literal 1, which
     * SQLite turns into the text '1' because the column has TEXT affinity, so the two match.
     */
    private static final String IS_NEW = "is_new";
    private static final String CUSTOMER_CLASS_ID = "class_id";
    public static final String CUSTOMER_BALANCE = "customer_balance";
    private static final String CUSTOMER_LIMIT_BALANCE = "limit_balance";
    private static final String CUSTOMER_DISCOUNT = "discount";
    private static final String CUSTOMER_CURRENCY_ID = "currency_id";
    private static final String CUSTOMER_DUE_DATE_PERIOD = "due_date_period";
    public static final String CUSTOMER_OFFICIAL_BALANCE = "customer_official_balance";
    public static final String CUSTOMER_ACTUAL_BALANCE = "customer_actual_balance";

    /**
     * Inserts every item of customerResponse.getData() in one transaction, reusing a single
     * compiled statement for each row. If any row throws, the finally block ends the transaction
     * without marking it successful, so none of the rows are kept.
     */
    public static void insertCustomers(SQLiteDatabase sqLiteDatabase, CustomerResponse customerResponse) {

        sqLiteDatabase.beginTransaction();

        try {
            // Uses a positional insert: the sixteen placeholders follow the column order of
            // CREATE_TABLE_CUSTOMER, so adding a column means changing both.
            String INSERT = "INSERT INTO " + TABLE_CUSTOMER + " VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);";
            SQLiteStatement stmt = sqLiteDatabase.compileStatement(INSERT);

            for (CustomerItems customerItems : customerResponse.getData()) {

                // A missing isNew becomes "0", which also keeps the isNew.equals check below from
                // running on null.
                if (customerItems.getIsNew() == null)
                    customerItems.setIsNew("0");

                String id = customerItems.getId();
                String name = customerItems.getName();
                // A missing address, company name, lat or lng becomes an empty string, and a
                // missing classId becomes "0". Some of these defaults are written back into the
                // item itself, not just into locals.
                String address = "";
                if (customerItems.getAddress() != null)
                    address = customerItems.getAddress();
                String phoneNumber = customerItems.getPhoneNumber();
                if (customerItems.getCompanyName() == null)
                    customerItems.setCompanyName("");
                String companyName = customerItems.getCompanyName();
                if (customerItems.getLat() == null)
                    customerItems.setLat("");
                String lat = customerItems.getLat();
                if (customerItems.getLng() == null)
                    customerItems.setLng("");
                String lng = customerItems.getLng();
                String isNew = customerItems.getIsNew();
                if (customerItems.getClassId() == null)
                    customerItems.setClassId("0");
                String classId = customerItems.getClassId();
                double balance = customerItems.getCustomerBalance();

                double officialBalance = customerItems.getOfficialBalance();
                double actualBalance = customerItems.getActualBalance();

                String limitBalance = "";
                if (customerItems.getCustomerLimitBalance() != null)
                    limitBalance = customerItems.getCustomerLimitBalance();

                String discount = customerItems.getCustomerDiscount();
                String currencyId = "";
                if (customerItems.getCurrencyId() != null)
                    currencyId = customerItems.getCurrencyId();
                String dueDatePeriod = customerItems.getCustomerDueDatePeriod();

                // clearBindings drops the previous row's values before this row is bound.
                stmt.clearBindings();
                // Rows flagged new bind a NULL id, so the INTEGER PRIMARY KEY AUTOINCREMENT column
                // assigns a fresh local id. Other rows keep the id that came from the server.
                if (isNew.equals("1"))
                    stmt.bindNull(1);
                else
                    stmt.bindString(1, id);
                stmt.bindString(2, name);
                stmt.bindString(3, phoneNumber);
                stmt.bindString(4, address);
                stmt.bindString(5, companyName);
                stmt.bindString(6, lat);
                stmt.bindString(7, lng);
                stmt.bindString(8, isNew);
                stmt.bindString(9, classId);
                stmt.bindDouble(10, balance);
                // An empty limitBalance or currencyId, whether absent or sent as empty, is stored
                // as NULL. The readers map a NULL limit back to null, and getString returns null
                // for a NULL currency id.
                if (limitBalance.equals("")) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, limitBalance);
                }
                stmt.bindString(12, discount);
                if (currencyId.equals("")) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, currencyId);

                }
                stmt.bindString(14, dueDatePeriod);
                stmt.bindDouble(15, officialBalance);
                stmt.bindDouble(16, actualBalance);
                stmt.execute();
            }

            // Reached only after the loop finishes. The finally block then commits, or rolls back
            // if an exception skipped this line.
            sqLiteDatabase.setTransactionSuccessful();
            Timber.d("Customers inserted successfully");

        } finally {

            sqLiteDatabase.endTransaction();
        }
    }

    /**
     * Adds customerBalance both to customer_balance and to either the actual or the official
     * balance column, depending on isActual. The amount is bound as text and SQLite converts it
     * for the addition, so a negative value subtracts. For example, balances of 100 and 40 with
     * amount "-25" end at 75 and 15. An id with no matching row changes nothing.
     */
    public static void updateCustomerBalance(SQLiteDatabase sqLiteDatabase, String customerId, String customerBalance, boolean isActual) {

        String balance = CUSTOMER_OFFICIAL_BALANCE;
        if (isActual)
            balance = CUSTOMER_ACTUAL_BALANCE;

        String UPDATE = "UPDATE " + TABLE_CUSTOMER + " SET " + CUSTOMER_BALANCE + " = " + CUSTOMER_BALANCE + " + ?, " + balance + " = " + balance + " + ? WHERE " + CUSTOMER_ID + " =?";
        SQLiteStatement stmt = sqLiteDatabase.compileStatement(UPDATE);
        stmt.clearBindings();
        stmt.bindString(1, customerBalance);
        stmt.bindString(2, customerBalance);
        stmt.bindString(3, customerId);
        stmt.execute();
        stmt.close();
    }

    /**
     * Returns true when at least one row has exactly this name, using SQLite's default
     * case-sensitive comparison.
     */
    public static boolean isCustomerName(SQLiteDatabase sqLiteDatabase, String customerName) {
        String[] columns = {CUSTOMER_ID, CUSTOMER_NAME};
        boolean isEntered = false;
        Cursor cursor = sqLiteDatabase.query(TABLE_CUSTOMER, columns, " " + CUSTOMER_NAME + "=?", new String[]{customerName}, null, null, null);
        if (cursor.getCount() > 0) {
            isEntered = true;
        }
        cursor.close();
        return isEntered;
    }

    /**
     * Counts rows by running the select and reading the cursor's row count, optionally counting
     * only rows with is_new 1. The result sets how many pages enhancedGetAllCustomers reads.
     */
    private static int getCustomerCount(SQLiteDatabase sqLiteDatabase, boolean isNew) {
        String countQuery = "SELECT " + CUSTOMER_ID + " FROM " + TABLE_CUSTOMER + (isNew ? " WHERE " + IS_NEW + "=1" : "");
        sqLiteDatabase.beginTransaction();
        Cursor cursor = sqLiteDatabase.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        sqLiteDatabase.setTransactionSuccessful();
        sqLiteDatabase.endTransaction();
        return count;
    }

    /**
     * Loads all customers, or only the new ones, in pages of 100 ordered by customer_id, mapping
     * each row by column index into a CustomerItems. The count is taken before paging: with 250
     * rows the loop uses offsets 0, 100 and 200, and the last page returns 50 rows. An empty table
     * gives a count of 0 and an empty list.
     */
    public static List<CustomerItems> enhancedGetAllCustomers(SQLiteDatabase sqLiteDatabase, boolean isNew) {

        List<CustomerItems> customerItemsList = new ArrayList<>();
        int count = getCustomerCount(sqLiteDatabase, isNew);
        sqLiteDatabase.beginTransaction();
        Cursor cursor;
        String orderColumn = CUSTOMER_ID;
        // rows are read in pages of this size
        int pageSize = 100;
        for (int i = 0; i < count; i += pageSize) {
            // "LIMIT i, pageSize" skips i rows and then returns up to pageSize rows. Ordering by
            // the primary key gives each page a stable, non-overlapping slice.
            String selectAll = "SELECT * FROM " + TABLE_CUSTOMER + (isNew ? " WHERE " + IS_NEW + "=1" : "") + " ORDER BY " + orderColumn + " LIMIT " + i + " ," + pageSize;
            cursor = sqLiteDatabase.rawQuery(selectAll, null);

            CustomerItems customerItems;
            while (cursor.moveToNext()) {
                customerItems = new CustomerItems();
                customerItems.setId(cursor.getString(0));
                customerItems.setName(cursor.getString(1));
                customerItems.setPhoneNumber(cursor.getString(2));
                customerItems.setAddress(cursor.getString(3));
                customerItems.setCompanyName(cursor.getString(4));
                // Lat and lng are read back as doubles, so an empty string stored at insert
                // returns as "0.0" and a stored number returns as its double text, for example
                // "35.5".
                customerItems.setLat(String.valueOf(cursor.getDouble(5)));
                customerItems.setLng(String.valueOf(cursor.getDouble(6)));
                customerItems.setIsNew(cursor.getString(7));
                customerItems.setClassId(cursor.getString(8));
                customerItems.setCustomerBalance(cursor.getDouble(9));
                customerItems.setCustomerLimitBalance(cursor.isNull(10) ? null : String.valueOf(cursor.getDouble(10)));
                // The discount column has DOUBLE affinity and is read as a double, so a discount
                // inserted as "5" comes back as "5.0".
                customerItems.setCustomerDiscount(String.valueOf(cursor.getDouble(11)));
                customerItems.setCurrencyId(cursor.getString(12));
                customerItems.setCustomerDueDatePeriod(cursor.getString(13));
                customerItems.setOfficialBalance(cursor.getDouble(14));
                customerItems.setActualBalance(cursor.getDouble(15));

                customerItemsList.add(customerItems);
            }
            cursor.close();
        }

        sqLiteDatabase.setTransactionSuccessful();
        sqLiteDatabase.endTransaction();
        return customerItemsList;
    }

    /**
     * Returns the row with this id, or null when none matches. The loop keeps the last row read,
     * and since customer_id is the primary key there is at most one.
     */
    public static CustomerItems getCustomerById(SQLiteDatabase sqLiteDatabase, String customerId) {

        sqLiteDatabase.beginTransaction();

        String selectCustomer = "SELECT * FROM " + TABLE_CUSTOMER + " WHERE " + CUSTOMER_ID + "=?";
        Cursor cursor = sqLiteDatabase.rawQuery(selectCustomer, new String[]{String.valueOf(customerId)});

        CustomerItems customerItems = null;
        while (cursor.moveToNext()) {
            customerItems = new CustomerItems();
            customerItems.setId(cursor.getString(0));
            customerItems.setName(cursor.getString(1));
            customerItems.setPhoneNumber(cursor.getString(2));
            customerItems.setAddress(cursor.getString(3));
            customerItems.setCompanyName(cursor.getString(4));
            customerItems.setLat(String.valueOf(cursor.getDouble(5)));
            customerItems.setLng(String.valueOf(cursor.getDouble(6)));
            customerItems.setIsNew(cursor.getString(7));
            customerItems.setClassId(cursor.getString(8));
            customerItems.setCustomerBalance(cursor.getDouble(9));
            customerItems.setCustomerLimitBalance(cursor.isNull(10) ? null : String.valueOf(cursor.getDouble(10)));
            customerItems.setCustomerDiscount(String.valueOf(cursor.getDouble(11)));
            customerItems.setCurrencyId(cursor.getString(12));
            customerItems.setCustomerDueDatePeriod(cursor.getString(13));
            customerItems.setOfficialBalance(cursor.getDouble(14));
            customerItems.setActualBalance(cursor.getDouble(15));
        }
        cursor.close();

        sqLiteDatabase.setTransactionSuccessful();
        sqLiteDatabase.endTransaction();
        return customerItems;
    }

    /**
     * Empties the table and removes its SQLITE_SEQUENCE entry, so AUTOINCREMENT numbering starts
     * again from 1. An exception from either step is only logged, and the transaction is still
     * marked successful, so any step that had already succeeded is committed.
     */
    public static void deleteAllCustomers(SQLiteDatabase sqLiteDatabase) {

        sqLiteDatabase.beginTransaction();
        try {
            sqLiteDatabase.delete(TABLE_CUSTOMER, null, null);
            sqLiteDatabase.execSQL("DELETE FROM SQLITE_SEQUENCE WHERE name = '" + TABLE_CUSTOMER + "'");
        } catch (Exception e) {
            Timber.e("Delete Customer Exception: %s", e.getMessage());
        }

        sqLiteDatabase.setTransactionSuccessful();
        sqLiteDatabase.endTransaction();

        Timber.d("Customers deleted successfully");
    }

    /**
     * For each returned item, replaces the local oldId with the server newId: in the customer row,
     * where it also clears is_new, and in the invoice, payment, visit, sale and damage rows still
     * flagged new. All items share one transaction, so a failure in any item rolls back every
     * item.
     */
    public static void updateCustomer(SQLiteDatabase sqLiteDatabase, CustomerResponse customerResponse) {

        sqLiteDatabase.beginTransaction();
        try {

        for (CustomerItems customer : customerResponse.getData()) {

            String oldId = customer.getOldId();
            String newId = customer.getNewId();

            //update the customer id
            String UPDATE_ID = "UPDATE " + TABLE_CUSTOMER + " SET " + CUSTOMER_ID + " =?, is_new=0 WHERE " + CUSTOMER_ID + "=?";
            SQLiteStatement updateId = sqLiteDatabase.compileStatement(UPDATE_ID);
            updateId.clearBindings();
            updateId.bindString(1, newId);
            updateId.bindString(2, oldId);
            updateId.execute();

            // Only dependent rows still flagged new are remapped; rows whose flag is cleared keep
            // oldId. The name of the flag column differs from table to table.
            String UPDATE_ID1 = "UPDATE invoice SET customer_id =? WHERE customer_id=? and invoice_is_new=1";
            SQLiteStatement updateId1 = sqLiteDatabase.compileStatement(UPDATE_ID1);
            updateId1.clearBindings();
            updateId1.bindString(1, newId);
            updateId1.bindString(2, oldId);
            updateId1.execute();

            String UPDATE_ID2 = "UPDATE payment SET payment_customer_id =? WHERE payment_customer_id =? and is_new =1 ";
            SQLiteStatement updateId2 = sqLiteDatabase.compileStatement(UPDATE_ID2);
            updateId2.clearBindings();
            updateId2.bindString(1, newId);
            updateId2.bindString(2, oldId);
            updateId2.execute();

            // This statement uses the visit column name cutomer_id, which must match the exact
            // name the visit table declares.
            String UPDATE_ID3 = "UPDATE visit SET cutomer_id =? WHERE cutomer_id =? and is_new =1 ";
            SQLiteStatement updateId3 = sqLiteDatabase.compileStatement(UPDATE_ID3);
            updateId3.clearBindings();
            updateId3.bindString(1, newId);
            updateId3.bindString(2, oldId);
            updateId3.execute();

            String UPDATE_ID4 = "UPDATE sale SET customer_id =? WHERE customer_id =? and sale_is_new =1 ";
            SQLiteStatement updateId4 = sqLiteDatabase.compileStatement(UPDATE_ID4);
            updateId4.clearBindings();
            updateId4.bindString(1, newId);
            updateId4.bindString(2, oldId);
            updateId4.execute();

            String UPDATE_ID5 = "UPDATE damage SET damage_customer_id =? WHERE damage_customer_id =? and damage_is_new =1 ";
            SQLiteStatement updateId5 = sqLiteDatabase.compileStatement(UPDATE_ID5);
            updateId5.clearBindings();
            updateId5.bindString(1, newId);
            updateId5.bindString(2, oldId);
            updateId5.execute();
        }

        sqLiteDatabase.setTransactionSuccessful();
        } finally {
            sqLiteDatabase.endTransaction();
        }
        Timber.d("Customers updated successfully");
    }

    /**
     * The column order here sets the positions used by insertCustomers and the cursor indexes in
     * the readers. Because of AUTOINCREMENT, inserts that bind a NULL id get an id above any used
     * before, until deleteAllCustomers resets the sequence.
     */
    public static final String CREATE_TABLE_CUSTOMER = "CREATE TABLE " + TABLE_CUSTOMER + " ("
            + CUSTOMER_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
            + CUSTOMER_NAME + " TEXT,"
            + CUSTOMER_PHONE_NUMBER + " TEXT,"
            + CUSTOMER_ADDRESS + " TEXT,"
            + CUSTOMER_COMPANY_NAME + " TEXT,"
            + CUSTOMER_LAT + " DOUBLE,"
            + CUSTOMER_LNG + " DOUBLE,"
            + IS_NEW + " TEXT,"
            + CUSTOMER_CLASS_ID + " INTEGER,"
            + CUSTOMER_BALANCE + " DOUBLE,"
            + CUSTOMER_LIMIT_BALANCE + " DOUBLE,"
            + CUSTOMER_DISCOUNT + " DOUBLE,"
            + CUSTOMER_CURRENCY_ID + " INTEGER,"
            + CUSTOMER_DUE_DATE_PERIOD + " INTEGER,"
            + CUSTOMER_OFFICIAL_BALANCE + " DOUBLE DEFAULT 0,"
            + CUSTOMER_ACTUAL_BALANCE + " DOUBLE DEFAULT 0 );";
}
