/*
 * Stores person records in a local SQLite table and reads them back as PersonItems. The
 * CREATE_TABLE_PERSON statement fixes the column order: id, name, phone, address, company. Every
 * positional bind and every c.getString(index) below depends on that order, so adding or
 * reordering a column means updating all of them. Writes from a PersonResponse go through
 * insertPersons and updatePerson. Reads go through isPersonName, getPersonById and
 * enhancedGetAllPersons. Every method except isPersonName wraps its work in a transaction on the
 * database passed in.
 */
package com.dalvoto.app.hxadistribution.person;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dalvoto.app.hxadistribution.person.model.PersonItems;
import com.dalvoto.app.hxadistribution.person.model.PersonResponse;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class PersonLite {


    /**
     * PERSON_ID, PERSON_NAME, TABLE_PERSON and CREATE_TABLE_PERSON are public, while the other
     * column names can only be used inside this class.
     */
    public static final String PERSON_ID = "person_id";
    public static final String PERSON_NAME = "person_name";
    private static final String PERSON_PHONE_NUMBER = "person_phone_number";
    private static final String PERSON_COMPANY_NAME = "person_company_name";
    private static final String PERSON_ADDRESS = "person_address";
    public static final String TABLE_PERSON = "person";
    /**
     * AUTOINCREMENT makes SQLite keep the highest used id in SQLITE_SEQUENCE, which
     * deleteAllPersons resets.
     */
    public static final String CREATE_TABLE_PERSON = "CREATE TABLE " + TABLE_PERSON + " (" +
            PERSON_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
            PERSON_NAME + " TEXT," +
            PERSON_PHONE_NUMBER + " TEXT," +
            PERSON_ADDRESS + " TEXT," +
            PERSON_COMPANY_NAME + " TEXT " +
            " );";

    /**
     * Insert records into person table.
     *
     * @param db              SQLiteDatabase
     * @param personResponse Response containing persons data.
     */
    public static void insertPersons(SQLiteDatabase db, PersonResponse personResponse) {

        // All rows go into one transaction. If any bind or execute throws, the finally block ends
        // the transaction without setTransactionSuccessful, and every row of this call is rolled
        // back.
        db.beginTransaction();
        try {

            // Positional INSERT with no column list, so the five values must follow the table's
            // declared column order.
            final String sql = "INSERT INTO " + TABLE_PERSON + " VALUES (?,?,?,?,?);";
            // Compiled once and reused for every item; clearBindings drops the previous item's
            // values before the new ones are bound.
            SQLiteStatement statement = db.compileStatement(sql);

            for (PersonItems personItems : personResponse.getData()) {
                String personId = personItems.getId();
                String personName = personItems.getName();

                // An absent address is stored as an empty string rather than bound as null.
                String address = "";
                if (personItems.getAddress() != null)
                    address = personItems.getAddress();

                String phoneNumber = personItems.getPhoneNumber();

                // Unlike the address, the company default is written back into the passed item, so
                // the caller's PersonResponse also ends up holding an empty string there.
                if (personItems.getCompanyName() == null)
                    personItems.setCompanyName("");

                String companyName = personItems.getCompanyName();


                statement.clearBindings();

                statement.bindString(1, personId);
                statement.bindString(2, personName);
                statement.bindString(3, phoneNumber);
                statement.bindString(4, address);
                statement.bindString(5, companyName);

                // A person_id already present in the table violates the primary key, and execute
                // throws, which aborts the whole batch.
                statement.execute();
            }

            Timber.d("Persons inserted successfully");
            db.setTransactionSuccessful();

        } finally {
            db.endTransaction();
        }
    }

    /**
     * Check whether a person with the given name exists.
     *
     * @param db SQLiteDatabase
     * @return Returns boolean.
     */

    public static boolean isPersonName(SQLiteDatabase db, String personName) {
        // Exact match on the name, passed as a bound argument so quotes in the name need no
        // escaping.
        String[] columns = {PERSON_ID, PERSON_NAME};
        String selection = " " + PERSON_NAME + "=?";
        String[] selectionArgs = {personName};
        String orderBy = null;
        boolean result;

        Cursor cursor = db.query(TABLE_PERSON, columns, selection, selectionArgs,
                null, null, orderBy);

        // Only the row count is used and the selected columns are never read. Example: two rows
        // with the same name give a count of 2, which still returns true.
        if (cursor.getCount() > 0) {
            result = true;
        } else
            result = false;
        cursor.close();
        return result;
    }

    /**
     * Get Persons Record Count
     *
     * @param db SQLiteDatabase
     * @return int count of persons.
     */
    private static int getPersonCount(SQLiteDatabase db) {
        // Counts by fetching every id and taking the cursor's size. The count decides how many
        // 100-row pages enhancedGetAllPersons requests.
        db.beginTransaction();
        String countQuery = "SELECT " + PERSON_ID + " FROM " + TABLE_PERSON;
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();

        cursor.close();

        db.setTransactionSuccessful();
        db.endTransaction();
        return count;
    }

    /**
     * Enhanced get all Persons, read in pages of 100 rows.
     *
     * @param db SQLiteDatabase
     * @return complete persons records
     */

    public static List<PersonItems> enhancedGetAllPersons(SQLiteDatabase db) {

        List<PersonItems> personItemsList = new ArrayList<>();
        // The count fixes the number of pages. Example: 250 rows give offsets 0, 100 and 200,
        // which return 100, 100 and 50 rows.
        int numberOfRecords = getPersonCount(db);
        int i = 0;
        int x = 100;


        db.beginTransaction();
        while (i < numberOfRecords) {

            // In SQLite, LIMIT i, x means offset i and count x. Ordering by person_id keeps
            // successive pages in one fixed order, so no row is repeated or skipped between pages.
            String selectQuery = "SELECT * FROM " + TABLE_PERSON + " ORDER BY " +
                    PERSON_ID + " LIMIT " + i + " ," + x;

            Cursor c = db.rawQuery(selectQuery, null);

            while (c.moveToNext()) {

                PersonItems personItems = new PersonItems();
                // Indexes 0 to 4 follow the table's column order: id, name, phone, address,
                // company.
                personItems.setId(c.getString(0));
                personItems.setName(c.getString(1));
                personItems.setPhoneNumber(c.getString(2));
                personItems.setAddress(c.getString(3));
                personItems.setCompanyName(c.getString(4));

                personItemsList.add(personItems);
            }
            // Steps by the literal 100, which must stay equal to x for the pages to line up.
            i += 100;
            c.close();

        }


        db.setTransactionSuccessful();
        db.endTransaction();

        return personItemsList;
    }

    /**
     * Get a single person.
     *
     * @param db SQLiteDatabase
     * @param id Id of Person
     * @return the matching person, or null if none
     */

    public static PersonItems getPersonById(SQLiteDatabase db, String id) {

        db.beginTransaction();


        // person_id has INTEGER affinity, so SQLite converts the bound text id to a number before
        // comparing it.
        String selectQuery = "SELECT * FROM " + TABLE_PERSON + " WHERE " + PERSON_ID + "=?";
        PersonItems personItems = null;
        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(id)});

        // The primary key allows at most one match, so the loop runs zero or one time, and with no
        // match the method returns null.
        while (c.moveToNext()) {

            personItems = new PersonItems();

            personItems.setId(c.getString(0));
            personItems.setName(c.getString(1));
            personItems.setPhoneNumber(c.getString(2));
            personItems.setAddress(c.getString(3));
            personItems.setCompanyName(c.getString(4));
        }
        c.close();
        db.setTransactionSuccessful();
        db.endTransaction();
        return personItems;
    }

    /**
     * Delete all records from the person table.
     *
     * @param db SQLiteDatabase
     */
    public static void deleteAllPersons(SQLiteDatabase db) {

        db.beginTransaction();
        try {

            String where = null;
            String[] whereArgs = null;

            // A null where clause deletes every row.
            db.delete(TABLE_PERSON, where, whereArgs);
            // Removing the table's SQLITE_SEQUENCE entry restarts AUTOINCREMENT numbering, so the
            // next generated id on the empty table is 1.
            db.execSQL("DELETE FROM SQLITE_SEQUENCE WHERE name = 'person'");


        } catch (Exception e) {
            // The exception is only logged, and the lines below still mark the transaction
            // successful and commit whatever completed.
            Timber.e("Delete Persons Exception: %s", e.getMessage());
        }

        db.setTransactionSuccessful();
        db.endTransaction();

        Timber.d("Persons deleted successfully");
    }

    /**
     * Replace old person ids with new ones in the person table and in new invoices.
     *
     * @param db             SQLiteDatabase
     * @param personResponse PersonResponse
     */
    public static void updatePerson(SQLiteDatabase db, PersonResponse personResponse) {

        // All renames for the response run in one transaction and roll back together if any
        // statement throws, so person and invoice ids change as a unit.
        db.beginTransaction();
        try {

        for (PersonItems personItems : personResponse.getData()) {

            // The old id is matched in the WHERE clauses and the new id is written by SET, both in
            // the person table and in new invoices.
            String oldId = personItems.getOldId();
            String newId = personItems.getNewId();
            SQLiteStatement updateStatement;
            final String updateQuery;

            // Changing the primary key throws a constraint error if newId is already used by
            // another row, which rolls back every rename in this call.
            updateQuery = "UPDATE " + TABLE_PERSON + " SET " + PERSON_ID +
                    " = ? WHERE " + PERSON_ID + " = ?";

            updateStatement = db.compileStatement(updateQuery);

            updateStatement.clearBindings();

            updateStatement.bindString(1, newId);
            updateStatement.bindString(2, oldId);

            updateStatement.execute();

            // Only invoices flagged invoice_is_new=1 are repointed, so other invoices keep the old
            // person_id.
            final String updatePersonIdInvoiceQuery = "UPDATE invoice SET person_id =? WHERE person_id=? and invoice_is_new=1";
            SQLiteStatement invoiceStatement = db.compileStatement(updatePersonIdInvoiceQuery);

            invoiceStatement.clearBindings();

            invoiceStatement.bindString(1, newId);
            invoiceStatement.bindString(2, oldId);

            invoiceStatement.execute();

        }

        db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

        Timber.d("Person updated successfully");
    }

}
