/*
 * Stores damages and their product lines in two SQLite tables and converts them to and from
 * DamageResponse and ProductResponse objects. insertDamage writes each header, takes its generated
 * row id and hands it to insertDamageDetails, which writes the lines and adjusts product
 * quantities inside the same transaction. getAllDamages pages through headers joined with customer
 * names and can attach each header's lines through getProductResponse. updateDamage clears the new
 * flag on ids reported back, and the delete methods empty a table and restart its id counter.
 * Positional inserts and cursor indexes depend on the column order in the two CREATE TABLE
 * strings.
 */
package com.dalvoto.app.hxadistribution.damage;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dalvoto.app.hxadistribution.damage.modal.DamageItems;
import com.dalvoto.app.hxadistribution.damage.modal.DamageResponse;
import com.dalvoto.app.hxadistribution.product.ProductLite;
import com.dalvoto.app.hxadistribution.product.model.ProductItems;
import com.dalvoto.app.hxadistribution.product.model.ProductResponse;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class DamageLite {

    public static final String TABLE_DAMAGE = "damage";
    public static final String TABLE_DAMAGE_DETAIL = "damage_detail";

    private static final String DAMAGE_ID = "damage_id";
    private static final String DAMAGE_NUMBER = "damage_number";
    private static final String DAMAGE_DATE = "damage_date";
    /**
     * Rows holding 1 are the ones isNew queries return; updateDamage sets it to 0 for the ids it
     * is given.
     */
    public static final String DAMAGE_IS_NEW = "damage_is_new";
    public static final String DAMAGE_CUSTOMER_ID = "damage_customer_id";

    private static final String DAMAGE_DETAIL_ID = "damage_detail_id";
    /**
     * Same column name as DAMAGE_ID; it links each detail line to its damage header, and
     * getProductResponse filters on it by that bare name.
     */
    private static final String DAMAGE_DETAIL_DAMAGE_ID = "damage_id";
    private static final String DAMAGE_DETAIL_PRODUCT_ID = "product_id";
    private static final String DAMAGE_DETAILS_UOM_ID = "uom_id";
    private static final String DAMAGE_DETAILS_DEFAULT_QUANTITY = "damage_details_default_quantity";
    private static final String DAMAGE_DETAIL_QUANTITY = "product_quantity";

    /**
     * Column order here fixes the six-value insert and cursor indexes 0 to 5 in
     * getProductResponse, so adding a column means updating both.
     */
    public static final String CREATE_TABLE_DAMAGE_DETAIL =
            "CREATE TABLE " + TABLE_DAMAGE_DETAIL +
                    " (" +
                    DAMAGE_DETAIL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                    DAMAGE_DETAIL_DAMAGE_ID + " INTEGER," +
                    DAMAGE_DETAIL_PRODUCT_ID + " INTEGER," +
                    DAMAGE_DETAILS_UOM_ID + " INTEGER," +
                    DAMAGE_DETAILS_DEFAULT_QUANTITY + " DOUBLE," +
                    DAMAGE_DETAIL_QUANTITY + " DOUBLE" +
                    " );";


    /**
     * Column order fixes the five-value insert and cursor indexes 0 to 4 in getAllDamages, where
     * index 5 is the joined customer name.
     */
    public static final String CREATE_TABLE_DAMAGE =
            "CREATE TABLE " + TABLE_DAMAGE +
                    " (" +
                    DAMAGE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                    DAMAGE_NUMBER + " INTEGER," +
                    DAMAGE_DATE + " TEXT," +
                    DAMAGE_IS_NEW + " TEXT ," +
                    DAMAGE_CUSTOMER_ID + " INTEGER " +
                    " );";


    public static void deleteAllDamageDetails(SQLiteDatabase database) {
        database.beginTransaction();
        try {
            database.delete(TABLE_DAMAGE_DETAIL, null, null);
            // Removing the table's sqlite_sequence entry restarts AUTOINCREMENT, so the next
            // detail inserted with a null id gets 1 again.
            database.execSQL("DELETE FROM SQLITE_SEQUENCE WHERE name = '" + TABLE_DAMAGE_DETAIL + "'");

        } catch (Exception e) {
            // Errors are logged and not rethrown, so the method returns normally either way.
            Timber.e(new RuntimeException(), "Can not delete damage details");
        }
        database.setTransactionSuccessful();
        database.endTransaction();
        Timber.d("Damages details delete successfully");
    }

    public static void deleteAllDamages(SQLiteDatabase database) {
        database.beginTransaction();
        try {
            database.delete(TABLE_DAMAGE, null, null);
            // Same counter reset as for details: damage ids start again at 1 after this.
            database.execSQL("DELETE FROM SQLITE_SEQUENCE WHERE name = '" + TABLE_DAMAGE + "'");

        } catch (Exception e) {
            Timber.e(new RuntimeException(), "Can not delete damages");
        }
        database.setTransactionSuccessful();
        database.endTransaction();
        Timber.d("Damages delete successfully");
    }


    public static void updateDamage(SQLiteDatabase database, DamageResponse response) {
        database.beginTransaction();
        SQLiteStatement stmt = null;
        try {
            // Compiled once and reused for every item; each bound id marks one damage as no longer
            // new.
            stmt = database.compileStatement("UPDATE " + TABLE_DAMAGE + " SET " + DAMAGE_IS_NEW + " =0 WHERE " + DAMAGE_ID + " =? ");
            List<DamageItems> allData = response.getData();
            // getData must be non-null; an exception leaves setTransactionSuccessful unreached, so
            // endTransaction rolls back every update made so far.
            for (DamageItems data : allData) {
                String id = data.getSuccessNewIds();
                String sql = "UPDATE " + TABLE_DAMAGE + " SET " + DAMAGE_IS_NEW + " =0 WHERE " + DAMAGE_ID + " =? ";
                Timber.e("Sql update id: %s , %s", sql, id);
                stmt.clearBindings();
                // The id is bound as text; the INTEGER affinity of damage_id lets a value such as
                // "5" match row 5.
                stmt.bindString(1, id);
                stmt.execute();
            }
            database.setTransactionSuccessful();
        } finally {
            if (stmt != null) stmt.close();
            database.endTransaction();
        }
    }

    /**
     * Returns the next damage number: the highest stored damage_number plus one, or 1 when the
     * table is empty. With 3, 7 and 41 stored, the query yields 41 and the method returns 42.
     */
    public static int getDamageNumber(SQLiteDatabase database) {
        String sql = "SELECT " + DAMAGE_NUMBER + " FROM " +
                DamageLite.TABLE_DAMAGE +
                " ORDER BY " + DAMAGE_NUMBER + " desc limit 1";
        Cursor cursor = database.rawQuery(sql, null);
        int damageNumber = 0;
        // The query returns at most one row, so this loop reads it once if present.
        while (cursor.moveToNext()) {
            damageNumber = cursor.getInt(0);
        }

        cursor.close();

        return damageNumber + 1;
    }

    /**
     * Counts matching headers by fetching their ids and taking the cursor's row count. searchTerm
     * is appended raw after WHERE 1=1, so it must be a whole condition fragment, such as one
     * starting with AND.
     */
    private static int getDamageCount(SQLiteDatabase database, boolean isNew, String searchTerm) {
        String countQuery = "SELECT " + DAMAGE_ID + " FROM " + TABLE_DAMAGE + " WHERE 1=1 " +
                (isNew ? " AND " + DAMAGE_IS_NEW + "=1" : "")
                + " " + searchTerm;
        Cursor cursor = database.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Returns damage headers, each with its customer name from a left join (null when no customer
     * row matches), optionally only new ones, ordered by id ascending or descending. With
     * withProductInfo set, each header also gets its detail lines, at the cost of one extra query
     * per damage.
     */
    public static List<DamageItems> getAllDamages(SQLiteDatabase database,
                                                  boolean isNew, boolean isDesc,
                                                  boolean withProductInfo,
                                                  String searchTerm) {
        int LIMIT = 100, start;
        List<DamageItems> damages = new ArrayList<>();
        // The count applies the same searchTerm and isNew filter, so it bounds the pages read;
        // with 250 matches the loop runs offsets 0, 100 and 200.
        int count = getDamageCount(database, isNew, searchTerm);
        // Android's beginTransaction is exclusive, so no other connection can write between the
        // page queries.
        database.beginTransaction();
        // read damages in pages of 100 rows
        for (start = 0; start < count; start += LIMIT)
        {
            // The page size is written literally as 100 in LIMIT offset,count, so it must change
            // together with LIMIT.
            String allDamageDataQuery = "SELECT " +
                    TABLE_DAMAGE + ".*," + "customer_name" +
                    " FROM " + TABLE_DAMAGE +
                    " left join " + "customer" +
                    " on " + TABLE_DAMAGE + "." + DAMAGE_CUSTOMER_ID + " = " + "customer" + "." + "customer_id" +
                    " WHERE 1=1 "
                    + " " + searchTerm
                    + (isNew ? " AND " + TABLE_DAMAGE + "." + DAMAGE_IS_NEW + "=1" : "") +
                    " ORDER BY " + DAMAGE_ID + (isDesc ? " DESC " : " ASC ") +
                    " LIMIT " + start + " ,100";
            Cursor cursor = database.rawQuery(allDamageDataQuery, null);
            while (cursor.moveToNext()) {
                DamageItems item = new DamageItems();
                // Indexes 0 to 4 follow the damage table's column order, and index 5 is
                // customer_name from the join.
                item.setDamageId(cursor.getString(0));
                item.setDamageNumber(cursor.getString(1));
                item.setDamageDate(cursor.getString(2));
                item.setDamageIsNew(cursor.getString(3));
                item.setDamageCustomer(cursor.getString(4));
                item.setDamageCustomerName(cursor.getString(5));
                if (withProductInfo) {
                    item.setDamageProductResponse(getProductResponse(database, item.getDamageId()));
                }
                damages.add(item);
            }

            cursor.close();

        }
        database.setTransactionSuccessful();
        database.endTransaction();

        return damages;
    }

    /**
     * Loads the detail lines of one damage with product and uom names, in detail-id order. The
     * inner joins drop any line whose product or uom row is missing, and a damage with no lines
     * yields an empty list rather than null.
     */
    public static ProductResponse getProductResponse(SQLiteDatabase database, String damageId) {
        ProductResponse items = new ProductResponse();
        List<ProductItems> itemList = new ArrayList<>();

        String allInvoiceDetailsDataQuery = "SELECT " +
                TABLE_DAMAGE_DETAIL + ".*,"
                + "product_name" + "," +
                "uom_name"
                + " FROM " + TABLE_DAMAGE_DETAIL
                + " INNER JOIN " + "product"
                + " on " + TABLE_DAMAGE_DETAIL + "." + DAMAGE_DETAIL_PRODUCT_ID
                + " = " + "product" + "." + "product_id"

                + " INNER JOIN " + "uom"
                + " ON " + "uom" + "." + "uom_id"
                + " = " + TABLE_DAMAGE_DETAIL + "." + DAMAGE_DETAILS_UOM_ID

                + " WHERE " + DAMAGE_DETAIL_DAMAGE_ID + "= ?"
                + " "
                + " ORDER BY " + DAMAGE_DETAIL_ID;
        Cursor detailsCursor = database.rawQuery(allInvoiceDetailsDataQuery, new String[]{String.valueOf(damageId)});

        while (detailsCursor.moveToNext()) {
            ProductItems itemsDetails = new ProductItems();
            // Indexes 0 to 5 follow the damage_detail column order; 6 and 7 are the joined product
            // and uom names.
            itemsDetails.setDetailsId(detailsCursor.getString(0));
            itemsDetails.setDamageDetailsDamageId(detailsCursor.getString(1));
            itemsDetails.setProductID(detailsCursor.getString(2));
            itemsDetails.setDetailUomId(detailsCursor.getString(3));
            itemsDetails.setDetailDefaultQuantity(detailsCursor.getString(4));
            itemsDetails.setUserInputQuantity(detailsCursor.getString(5));
            itemsDetails.setProductName(detailsCursor.getString(6));
            itemsDetails.setUomName(detailsCursor.getString(7));
            itemsDetails.setFormType("2");

            itemList.add(itemsDetails);
        }
        detailsCursor.close();
        items.setData(itemList);
        return items;
    }

    /**
     * Writes every line of data for one damage and passes each product's default quantity to
     * ProductLite.updateProductQuantity. It opens no transaction of its own, so when called from
     * insertDamage the lines and quantity updates commit or roll back with the header.
     */
    private static void insertDamageDetails(SQLiteDatabase database, ProductResponse data, String damageId) {
        SQLiteStatement stmt =
                database.compileStatement("INSERT INTO " + TABLE_DAMAGE_DETAIL + " VALUES (?,?,?,?,?,?)");

        try {

            List<ProductItems> listDataDetails = data.getData();

            for (ProductItems dataDetails : listDataDetails) {
                String id = dataDetails.getDetailsId();          //int
                String productId = dataDetails.getProductID();         //int

                String uomId = dataDetails.getDetailUomId();           //int
                String defaultQuntity = dataDetails.getDetailDefaultQuantity();   //double
                String productQuantity = dataDetails.getUserInputQuantity();  //double

                stmt.clearBindings();
                // A null detail id lets AUTOINCREMENT assign the next one; a given id is stored as
                // is.
                if (id != null) stmt.bindString(1, id);
                else stmt.bindNull(1);
                stmt.bindString(2, damageId);
                // bindString rejects null, so product, uom and both quantities must be set on
                // every line or the insert throws.
                stmt.bindString(3, productId);
                stmt.bindString(4, uomId);
                stmt.bindString(5, defaultQuntity);
                stmt.bindString(6, productQuantity);
                stmt.execute();

                // Runs only after the line's insert succeeds, so a failing line stops before its
                // quantity update.
                ProductLite.updateProductQuantity(database, productId, defaultQuntity);

            }
        } finally {
            stmt.close();
        }

    }

    /**
     * Inserts every damage in data with its detail lines in one transaction; any exception skips
     * setTransactionSuccessful and endTransaction rolls all of it back.
     */
    public static void insertDamage(SQLiteDatabase database, DamageResponse data) {
        database.beginTransaction();
        SQLiteStatement stmt = null;
        try {
            stmt =
                    database.compileStatement("INSERT INTO " + TABLE_DAMAGE + " VALUES (?,?,?,?,?)");

            List<DamageItems> listData = data.getData();

            for (DamageItems dataItem : listData) {
                String id = dataItem.getDamageId();
                String damageNumber = dataItem.getDamageNumber();
                String damageDate = dataItem.getDamageDate();
                String damageIsNew = dataItem.getDamageIsNew();
                String customerId = dataItem.getDamageCustomer();
                ProductResponse details = dataItem.getDamageProductResponse();

                stmt.clearBindings();
                if (id != null) stmt.bindString(1, id);
                else stmt.bindNull(1);
                // bindString rejects null, so number, date and new flag are required; only id and
                // customer may be absent.
                stmt.bindString(2, damageNumber);
                stmt.bindString(3, damageDate);
                stmt.bindString(4, damageIsNew);
                if (customerId != null) stmt.bindString(5, customerId);
                else stmt.bindNull(5);

                // executeInsert returns the new row id, which equals damage_id because that column
                // is INTEGER PRIMARY KEY; with a null id and 7 as the previous highest, the lines
                // are written with damage id 8. The item's ProductResponse and its list must be
                // non-null, since insertDamageDetails iterates them directly.
                String detailsId = Long.toString(stmt.executeInsert());
                insertDamageDetails(database, details, detailsId);
            }
            database.setTransactionSuccessful();
        } finally {
            if (stmt != null) stmt.close();
            database.endTransaction();
        }


    }
}
