/*
 * Keeps downloaded currencies in a local SQLite table and reads them back. insertCurrency writes
 * every item of a CurrencyResponse in one transaction. getAllCurrencies turns each row back into a
 * CurrencyItems. deleteAllCurrencies empties the table and resets its autoincrement counter. Both
 * the insert and the read use column positions rather than names, so the column order in
 * CREATE_TABLE_CURRENCY is a contract for both.
 */
package com.dalvoto.app.hxadistribution.currency;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dalvoto.app.hxadistribution.currency.model.CurrencyItems;
import com.dalvoto.app.hxadistribution.currency.model.CurrencyResponse;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class CurrencyLite {
    public static final String TABLE_CURRENCY = "currency";
    public static final String CURRENCY_ID = "currency_id";
    public static final String CURRENCY_NAME = "currency_name";
    public static final String CURRENCY_SYMBOL = "currency_symbol";
    public static final String CURRENCY_RATE = "currency_rate";
    public static final String CURRENCY_ROUND = "currency_round";

    /**
     * Column order here (id, name, symbol, rate, round) fixes the five positional placeholders in
     * insertCurrency and the cursor indexes 0 to 4 in getAllCurrencies. AUTOINCREMENT makes SQLite
     * track this table in SQLITE_SEQUENCE, which deleteAllCurrencies clears.
     */
    public static final String CREATE_TABLE_CURRENCY =
            "CREATE TABLE " + TABLE_CURRENCY
                    + " (" + CURRENCY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                    + CURRENCY_NAME + " TEXT,"
                    + CURRENCY_SYMBOL + " TEXT,"
                    + CURRENCY_RATE + " DOUBLE,"
                    + CURRENCY_ROUND + " DOUBLE "
                    + ");";

    /**
     * If getData() returns null, the for-each throws before any row is written. The finally block
     * then ends the transaction without marking it successful, so nothing is committed.
     */
    public static void insertCurrency(SQLiteDatabase db, CurrencyResponse currencyResponse) {
        List<CurrencyItems> data = currencyResponse.getData();
        db.beginTransaction();
        try {

            // The statement is compiled once and rebound for each row. With no column list, values
            // bind by table column order.
            SQLiteStatement stmt = db.compileStatement("INSERT INTO " + TABLE_CURRENCY + " VALUES (?,?,?,?,?);");
            for (CurrencyItems content : data) {

                // Id, name and symbol are bound as given, so a null in any of them makes
                // bindString throw and rolls back the whole batch.
                String currency_id = content.getCurrencyId();
                String currency_name = content.getCurrencyName();

                // A missing rate becomes an empty string so that the single check below turns both
                // null and "" into SQL NULL.
                String currency_rate;
                if (content.getCurrencyRate() != null){
                    currency_rate = content.getCurrencyRate();
                }else {
                    currency_rate = "";
                }

                String currency_symbol = content.getCurrencySymbol();
                stmt.clearBindings();
                stmt.bindString(1, currency_id);
                stmt.bindString(2, currency_name);
                stmt.bindString(3, currency_symbol);
                // Binding NULL rather than "" keeps text out of the DOUBLE column.
                // getAllCurrencies reads that NULL back as "0.0".
                if (currency_rate.equals("")){
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, currency_rate);
                }

                // A missing round is stored as "0". The column's DOUBLE type converts it to 0.0,
                // which reads back as "0.0".
                if (content.getCurrencyRound() != null){
                    stmt.bindString(5, content.getCurrencyRound());
                } else {
                    stmt.bindString(5, "0");
                }
                stmt.execute();
            }
            Timber.d("Currency inserted successfully.");
            // Success is marked only after every row has executed, so an exception partway through
            // also discards the rows inserted before it.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Rate and round are read as doubles and turned back into strings, so a stored "1500" comes
     * back as "1500.0".
     */
    public static List<CurrencyItems> getAllCurrencies(SQLiteDatabase db) {
        List<CurrencyItems> items = new ArrayList<>();
        db.beginTransaction();
        String query = "SELECT * FROM " + TABLE_CURRENCY;
        Cursor cursor = db.rawQuery(query, null);
        while (cursor.moveToNext()) {
            CurrencyItems objectItems = new CurrencyItems();
            objectItems.setCurrencyId(cursor.getString(0));
            objectItems.setCurrencyName(cursor.getString(1));
            objectItems.setCurrencySymbol(cursor.getString(2));
            objectItems.setCurrencyRate(String.valueOf(cursor.getDouble(3)));
            objectItems.setCurrencyRound(String.valueOf(cursor.getDouble(4)));
            items.add(objectItems);
        }
        // The cursor is closed before the transaction ends.
        cursor.close();
        db.setTransactionSuccessful();
        db.endTransaction();
        return items;
    }

    public static void deleteAllCurrencies(SQLiteDatabase db) {
        db.beginTransaction();
        try {
            db.delete(TABLE_CURRENCY, null, null);
            // Removing this table's SQLITE_SEQUENCE entry makes generated ids start over after the
            // wipe.
            db.execSQL("DELETE FROM SQLITE_SEQUENCE WHERE name = '" + TABLE_CURRENCY + "'");
        } catch (Exception e) {
            Timber.e(new RuntimeException(), "Can not delete currencies");
        }
        // Errors are only logged and the transaction is still marked successful, so a row delete
        // that ran before a failing execSQL stays committed.
        db.setTransactionSuccessful();
        db.endTransaction();
        Timber.d("Currencies delete successfully");
    }
}
