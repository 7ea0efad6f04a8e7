/*
 * Stores units of measure in a local SQLite table with an integer key and a text name.
 * deleteAllUOMS empties the table and insertUom bulk-loads a UomResponse, each inside its own
 * transaction.
 */
package com.dalvoto.app.hxadistribution.uom;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dalvoto.app.hxadistribution.uom.modal.UomItems;
import com.dalvoto.app.hxadistribution.uom.modal.UomResponse;

import timber.log.Timber;

public class UomLite {
    public static final String TABLE_UOM = "uom";
    public static final String UOM_ID = "uom_id";
    public static final String UOM_NAME = "uom_name";

    public static final String CREATE_TABLE_UOM = "CREATE TABLE " + TABLE_UOM + " (" +
            UOM_ID + " INTEGER PRIMARY KEY NOT NULL," +
            UOM_NAME + " TEXT );";

    public static void deleteAllUOMS(SQLiteDatabase db) {
        db.beginTransaction();
        try {
            db.delete(TABLE_UOM, null, null);
            // Also removes this table's row from SQLITE_SEQUENCE. Any exception from either
            // statement is logged and not rethrown, and the transaction is then marked successful
            // and ended.
            db.execSQL("DELETE FROM SQLITE_SEQUENCE WHERE name = '"+ TABLE_UOM + "'");
        }catch (Exception e){
            Timber.e(e, "Can not delete uoms");
        }
        db.setTransactionSuccessful();
        db.endTransaction();

        Timber.d("uoms delete successfully");
    }

    public static void insertUom(SQLiteDatabase db, UomResponse response){

        // The statement is compiled once and rebound for each item. If any insert throws, such as
        // on a duplicate uom_id or a null passed to bindString, setTransactionSuccessful is
        // skipped and endTransaction rolls back the whole batch.
        SQLiteStatement stmt = db.compileStatement("INSERT INTO " + TABLE_UOM + " VALUES (?,?)");
        db.beginTransaction();
        try {
            for (UomItems uom : response.getData()) {
                String uomId = uom.getUomId();
                String uomName = uom.getUomName();

                stmt.clearBindings();

                // IDs are bound as text; the INTEGER column's affinity stores numeric text such as
                // "5" as the integer 5.
                stmt.bindString(1,uomId);
                stmt.bindString(2,uomName);
                stmt.execute();
            }
            db.setTransactionSuccessful();
            Timber.d("UOMS inserted successfully");
        }finally {
            db.endTransaction();
            stmt.close();
        }
    }
}
