/*
 * Keeps visits in a local SQLite table and moves them between server responses and the app.
 * CREATE_TABLE_VISIT fixes the column order that the positional insert and the index-based cursor
 * mapping both depend on. insertVisits stores the visits from a response in one transaction, and
 * updateVisit later sets is_new to 0 on the ids the server accepted. getAllVisit and
 * getPendingVisit read rows in pages of 100, bounded by getVisitCount. getLastVisitNumber proposes
 * the next visit number.
 */
package com.dalvoto.app.hxadistribution.visit;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dalvoto.app.hxadistribution.visit.model.VisitItems;
import com.dalvoto.app.hxadistribution.visit.model.VisitResponse;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * All operations that are related to the visit table in db
 */
public class VisitLite {
    public static final String TABLE_VISIT = "visit";
    private static final String VISIT_ID = "visit_id";
    public static final String VISIT_CUSTOMER = "cutomer_id";
    private static final String VISIT_DATE = "date";
    private static final String VISIT_TIME = "time";
    private static final String VISIT_LONGITUDE = "longitude";
    private static final String VISIT_LATITUDE = "latitude";
    /**
     * A pending row holds 1 here and a sent row holds 0, set by updateVisit.
     */
    public static final String VISIT_IS_NEW = "is_new";
    private static final String VISIT_NUMBER = "visit_number";


    /**
     * The column order must match both getVisitListFromCursor (indexes 0 to 7) and the eight
     * positional placeholders in insertVisits, so adding or reordering columns means changing all
     * three.
     */
    public static final String CREATE_TABLE_VISIT =
            "CREATE TABLE " + TABLE_VISIT + " ("
                    + VISIT_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                    + VISIT_CUSTOMER + " INTEGER, "
                    + VISIT_DATE + " TEXT, "
                    + VISIT_TIME + " TEXT, "
                    + VISIT_LONGITUDE + " TEXT, "
                    + VISIT_LATITUDE + " TEXT, "
                    + VISIT_IS_NEW + " TEXT, "
                    + VISIT_NUMBER + " INTEGER);";

    /**
     * Removes every row and resets the AUTOINCREMENT counter, so the next generated visit_id
     * starts again at 1.
     */
    public static void deleteAllVisits(SQLiteDatabase db) {
        db.beginTransaction();

        try {
            db.delete(TABLE_VISIT, null, null); // delete all rows in a table
            // The SQLITE_SEQUENCE entry keeps the last used id even after all rows are deleted.
            db.execSQL("DELETE FROM SQLITE_SEQUENCE WHERE name = '" + TABLE_VISIT + "'");
        } catch (Exception e) {
            // The error is only logged, and execution still goes on to commit below.
            Timber.e(new RuntimeException(), "Can not delete visits");
        }

        db.setTransactionSuccessful();
        db.endTransaction();
        Timber.d("Visits delete successfully");
    }

    // get all visits count
    private static int getVisitCount(SQLiteDatabase db) {
        // Counts the rows by reading the row count of a cursor over the id column; both list
        // readers use this total as their paging bound.
        String countQuery = "SELECT " + VISIT_ID + " FROM " + TABLE_VISIT;
        Cursor cursor = db.rawQuery(countQuery, null);

        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Maps each row to a VisitItems by column position, reading every value as a string, and
     * closes the cursor, so each call needs a fresh cursor.
     */
    private static List<VisitItems> getVisitListFromCursor(Cursor cursor) {

        List<VisitItems> modelList = new ArrayList<>();

        while (cursor.moveToNext()) {
            VisitItems model = new VisitItems();
            model.setVisitId(cursor.getString(0));
            model.setCustomerId(cursor.getString(1));
            model.setDate(cursor.getString(2));
            model.setTime(cursor.getString(3));
            model.setLongitude(cursor.getString(4));
            model.setLatitude(cursor.getString(5));
            model.setNew(cursor.getString(6));
            model.setVisitNb(cursor.getString(7));

            modelList.add(model);
        }

        cursor.close();
        return modelList;
    }

    /**
     * With 250 rows the offsets are 0, 100 and 200, each fetching up to 100 rows in visit_id
     * order; an empty table runs no query and returns an empty list.
     */
    public static List<VisitItems> getAllVisit(SQLiteDatabase db, boolean descOrder) {
        final List<VisitItems> visitItemsList = new ArrayList<>();

        int visitCount = getVisitCount(db);

        for (int i = 0; i < visitCount; i += 100) {

            String selectQuery = "SELECT * FROM " + TABLE_VISIT
                    + " ORDER BY " + VISIT_ID + (descOrder ? " DESC " : " ASC ") + " LIMIT " + i + " ," + 100;
            visitItemsList.addAll(getVisitListFromCursor(db.rawQuery(selectQuery, null)));
        }

        return visitItemsList;
    }



    /*
    Get just the pending visits to be sent to the server
     */
    public static List<VisitItems> getPendingVisit(SQLiteDatabase db, boolean descOrder) {
        // Only rows with is_new = 1 are returned, but the number of pages comes from the count of
        // all rows, so pages past the pending rows come back empty.
        final List<VisitItems> visitItemsList = new ArrayList<>();

        int visitCount = getVisitCount(db);

        for (int i = 0; i < visitCount; i += 100) {

            String selectQuery = "SELECT * FROM " + TABLE_VISIT
                    +" WHERE "+ VISIT_IS_NEW + " =1" +" ORDER BY " + VISIT_ID + (descOrder ? " DESC " : " ASC ") + "LIMIT " + i + " ," + 100;
            visitItemsList.addAll(getVisitListFromCursor(db.rawQuery(selectQuery, null)));
        }

        return visitItemsList;
    }

    /*
    When the visit is sent to server successfully, the IS_NEW value will be 0
     */
    public static void updateVisit(SQLiteDatabase db, VisitResponse dataResponse) {

        db.beginTransaction();

        String sql = "UPDATE " + TABLE_VISIT + " SET " + VISIT_IS_NEW + " =0 WHERE "+VISIT_ID+" =? ";

        SQLiteStatement statement = db.compileStatement(sql);
        try {
        // Each item's succeed-ids value is bound as the visit_id, and the statement is reused for
        // every item. If any update throws, the transaction ends without being marked successful,
        // so no row changes.
        for (VisitItems visitItem : dataResponse.getVisits()) {
            statement.clearBindings();
            statement.bindString(1, visitItem.getSucceedIds());
            statement.execute();
        }

        db.setTransactionSuccessful();
        } finally {
            statement.close();
            db.endTransaction();
        }

        Timber.d("Visits updated successfully");
    }

    public static void insertVisits(SQLiteDatabase db, VisitResponse dataResponse) {

        db.beginTransaction();
        try {
            // A null visit_id lets SQLite assign the next AUTOINCREMENT id; a non-null value keeps
            // the id the server gave.
            String sql = "INSERT INTO " + TABLE_VISIT + " VALUES (?,?,?,?,?,?,?,?);";

            SQLiteStatement statement = db.compileStatement(sql);
            try {
            for (VisitItems item : dataResponse.getVisits()) {

                // Null items are skipped. Android's bindString throws on null, so a null in any
                // other field aborts the whole insert.
                if (item != null) {
                    String visitId = item.getVisitId();
                    statement.clearBindings();
                    if (visitId != null) {
                        statement.bindString(1, visitId);
                    } else {
                        statement.bindNull(1);
                    }
                    statement.bindString(2, item.getCustomerId());
                    statement.bindString(3, item.getDate());
                    statement.bindString(4, item.getTime());
                    statement.bindString(5, item.getLongitude());
                    statement.bindString(6, item.getLatitude());
                    statement.bindString(7, item.isNew());
                    statement.bindString(8, item.getVisitNb());
                    statement.execute();
                }
                // This logs once per item, including skipped ones.
                Timber.d("Visits inserted successfully");
            }
            } finally {
                statement.close();
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Returns the highest visit_number plus one: a maximum of 7 gives 8, and an empty table gives
     * 1.
     */
    public static int getLastVisitNumber(SQLiteDatabase db) {
        String selectQuery = "SELECT " + VISIT_NUMBER + " FROM " + TABLE_VISIT + " ORDER BY " + VISIT_NUMBER + " desc limit 1";
        Cursor cursor = db.rawQuery(selectQuery, null);

        int visitNumber = 0;
        if (cursor.moveToNext()) {
            visitNumber = cursor.getInt(0);
        }

        cursor.close();
        return ++visitNumber;
    }
}
