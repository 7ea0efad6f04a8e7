package com.dalvoto.app.hxadistribution.supplier;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dalvoto.app.hxadistribution.supplier.model.SupplierItems;
import com.dalvoto.app.hxadistribution.supplier.model.SupplierResponse;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Static helpers for the supplier table created in SQLiteHandler. Inserts and reads are
 * positional: id, name, phone, address, company, currency id, due date period.
 */
public class SupplierLite {

    public static final String TABLE_SUPPLIER = "supplier";
    public static final String SUPPLIER_ID = "supplier_id";

    public static void insertSuppliers(SQLiteDatabase db, SupplierResponse supplierResponse) {

        db.beginTransaction();
        try {
            SQLiteStatement statement = db.compileStatement("INSERT INTO " + TABLE_SUPPLIER + " VALUES (?,?,?,?,?,?,?);");

            for (SupplierItems supplierItems : supplierResponse.getData()) {
                statement.clearBindings();
                // bindString rejects null, so a missing value is stored as NULL.
                bindOrNull(statement, 1, supplierItems.getId());
                bindOrNull(statement, 2, supplierItems.getName());
                bindOrNull(statement, 3, supplierItems.getPhoneNumber());
                bindOrNull(statement, 4, supplierItems.getAddress());
                bindOrNull(statement, 5, supplierItems.getCompanyName());
                bindOrNull(statement, 6, supplierItems.getCurrencyId());
                bindOrNull(statement, 7, supplierItems.getSupplierDueDatePeriod());
                statement.execute();
            }

            Timber.d("Suppliers inserted successfully");
            db.setTransactionSuccessful();

        } finally {
            db.endTransaction();
        }
    }

    private static void bindOrNull(SQLiteStatement statement, int index, String value) {
        if (value == null)
            statement.bindNull(index);
        else
            statement.bindString(index, value);
    }

    private static SupplierItems getSupplierFromCursor(Cursor cursor) {
        return new SupplierItems(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6));
    }

    /**
     * All suppliers ordered by id; an empty table gives an empty list.
     */
    public static List<SupplierItems> enhancedGetAllSuppliers(SQLiteDatabase db) {

        List<SupplierItems> supplierItemsList = new ArrayList<>();
        db.beginTransaction();

        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_SUPPLIER + " ORDER BY " + SUPPLIER_ID, null);
        while (cursor.moveToNext()) {
            supplierItemsList.add(getSupplierFromCursor(cursor));
        }
        cursor.close();

        db.setTransactionSuccessful();
        db.endTransaction();
        return supplierItemsList;
    }

    /**
     * Returns null when no row matches.
     */
    public static SupplierItems getSupplierById(SQLiteDatabase db, String supplierId) {

        db.beginTransaction();

        SupplierItems supplierItems = null;
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_SUPPLIER + " WHERE " + SUPPLIER_ID + "=?",
                new String[]{String.valueOf(supplierId)});
        if (cursor.moveToNext()) {
            supplierItems = getSupplierFromCursor(cursor);
        }
        cursor.close();

        db.setTransactionSuccessful();
        db.endTransaction();
        return supplierItems;
    }

    public static void deleteAllSuppliers(SQLiteDatabase db) {

        db.beginTransaction();
        try {
            db.delete(TABLE_SUPPLIER, null, null);
            // Resets this table's AUTOINCREMENT counter.
            db.delete("SQLITE_SEQUENCE", "name = ?", new String[]{TABLE_SUPPLIER});
        } catch (Exception e) {
            Timber.e("Delete Suppliers Exception: %s", e.getMessage());
        }

        db.setTransactionSuccessful();
        db.endTransaction();

        Timber.d("Suppliers deleted successfully");
    }
}
