/*
 * Stores transfer requests in two SQLite tables: request has one row per request, and
 * request_detail holds its product lines, linked through a request_id column. insertRTO writes
 * each request and then its lines under the row id that the insert produced. getAllRTOs reads
 * requests back in pages and, if asked, loads each one's lines through getProductResponse, which
 * joins the product and uom tables for names. updateRto clears the new flag on requests the server
 * reports, and the two delete methods empty a table and restart its id counter. Inserts and reads
 * both depend on the column order in the CREATE statements.
 */
package com.dalvoto.app.hxadistribution.rto;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dalvoto.app.hxadistribution.product.model.ProductItems;
import com.dalvoto.app.hxadistribution.product.model.ProductResponse;
import com.dalvoto.app.hxadistribution.rto.modal.RtoItems;
import com.dalvoto.app.hxadistribution.rto.modal.RtoResponse;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class RtoLite {

    private static final String REQUEST_ID = "request_id";
    private static final String REQUEST_NUMBER = "request_number";
    private static final String REQUEST_DATE = "request_date";
    private static final String REQUEST_IS_NEW = "request_is_new";
    private static final String REQUEST_DETAIL_ID = "request_detail_id";
    /**
     * The column in request_detail that points to the owning request; it has the same name as the
     * request table's key.
     */
    private static final String REQUEST_DETAIL_REQUEST_ID = "request_id";
    private static final String REQUEST_DETAIL_PRODUCT_ID = "product_id";
    private static final String REQUEST_DETAILS_UOM_ID = "uom_id";
    private static final String REQUEST_DETAILS_DEFAULT_QUANTITY = "request_details_default_quantity";
    private static final String REQUEST_DETAIL_QUANTITY = "product_quantity";

    public static final String TABLE_REQUEST = "request";
    /**
     * The column order must stay id, number, date, is-new, because insertRTO binds by position and
     * getAllRTOs reads columns 0 to 3.
     */
    public static final String CREATE_TABLE_REQUEST = "" +
            "CREATE TABLE " + TABLE_REQUEST +
            " (" + REQUEST_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
            "" + REQUEST_NUMBER + " INTEGER," +
            "" + REQUEST_DATE + " TEXT," +
            "" + REQUEST_IS_NEW + " TEXT" +
            " );";

    public static final String TABLE_REQUEST_DETAIL = "request_detail";
    /**
     * Columns 0 to 5 here are the positions bound in insertRTODetails and read in
     * getProductResponse.
     */
    public static final String CREATE_TABLE_REQUEST_DETAIL = "" +
            "CREATE TABLE " + TABLE_REQUEST_DETAIL +
            " (" + REQUEST_DETAIL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
            "" + REQUEST_DETAIL_REQUEST_ID + " INTEGER," +
            "" + REQUEST_DETAIL_PRODUCT_ID + " INTEGER," +
            "" + REQUEST_DETAILS_UOM_ID + " INTEGER," +
            "" + REQUEST_DETAILS_DEFAULT_QUANTITY + " DOUBLE," +
            "" + REQUEST_DETAIL_QUANTITY + " DOUBLE" +
            " );";

    /**
     * Deletes every line and its SQLITE_SEQUENCE entry, so the next AUTOINCREMENT id starts again
     * from 1. An exception is only logged and the transaction is still marked successful, so
     * whatever ran before the exception is kept.
     */
    public static void deleteAllRequestDetails(SQLiteDatabase db) {
        db.beginTransaction();
        try {
            db.delete(TABLE_REQUEST_DETAIL, null, null);
            db.execSQL("DELETE FROM SQLITE_SEQUENCE WHERE name = '" + TABLE_REQUEST_DETAIL + "'");
        } catch (Exception e) {
            Timber.e(new RuntimeException(), "Can not delete requests details");
        }

        db.setTransactionSuccessful();
        db.endTransaction();
        Timber.d("Requests details delete successfully");
    }

    /**
     * Same as deleteAllRequestDetails but for the request table. Lines are not touched, so
     * clearing everything takes both calls.
     */
    public static void deleteAllRequests(SQLiteDatabase db) {
        db.beginTransaction();
        try {
            db.delete(TABLE_REQUEST, null, null);
            db.execSQL("DELETE FROM SQLITE_SEQUENCE WHERE name = '" + TABLE_REQUEST + "'");
        } catch (Exception e) {
            Timber.e(new RuntimeException(), "Can not delete requests");
        }

        db.setTransactionSuccessful();
        db.endTransaction();
        Timber.d("Requests delete successfully");
    }

    public static void updateRto(SQLiteDatabase db, RtoResponse rtoResponse) {
        db.beginTransaction();
        try {
            // The new flag is written as 0 here and compared with 1 when reading, so a request
            // counts as new only while its flag is 1.
            String updateRtoSql = "UPDATE " + TABLE_REQUEST + " SET " + REQUEST_IS_NEW + " =0 WHERE " + REQUEST_ID + " =? ";
            SQLiteStatement rtoStatement = db.compileStatement(updateRtoSql);
            // One compiled statement is rebound for each returned item, with successNewIds bound
            // as the id to match. If any execution throws, setTransactionSuccessful is skipped and
            // all the updates roll back.
            for (RtoItems rto : rtoResponse.getData()) {
                String successNewId = rto.getSuccessNewIds();
                Timber.e("Sql update id: %s , %s", updateRtoSql, successNewId);
                rtoStatement.clearBindings();
                rtoStatement.bindString(1, successNewId);

                rtoStatement.execute();
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * With no rows the cursor is empty and the result is 1. With numbers 3, 7 and 5 stored, 7 is
     * read and 8 is returned.
     */
    public static int getRTOeNumber(SQLiteDatabase db) {
        String queryString = "SELECT " + REQUEST_NUMBER + " FROM " + TABLE_REQUEST + " ORDER BY " + REQUEST_NUMBER + " desc limit 1";
        // Next request number is the highest stored one plus one

        Cursor c = db.rawQuery(queryString, null);

        int numberValue = 0;
        if (c.moveToNext()) {
            numberValue = c.getInt(0);
        }
        c.close();
        numberValue = numberValue + 1;

        return numberValue;
    }

    /**
     * Counts rows under the same conditions as getAllRTOs, so that method knows how many pages to
     * read. WHERE 1=1 lets each optional part start with AND, so filter must be empty or begin
     * with AND, e.g. ' AND request_number > 5'.
     */
    private static int getRtoCount(SQLiteDatabase db, boolean isNew, String filter) {

        String rtoSql = "SELECT " + REQUEST_ID + " FROM " + TABLE_REQUEST
                + " WHERE 1=1 "
                + (isNew ? " AND " + REQUEST_IS_NEW + "=1" : "") + " " + filter;
        Cursor cursor = db.rawQuery(rtoSql, null);
        int rtoCount = cursor.getCount();
        cursor.close();
        return rtoCount;
    }

    public static List<RtoItems> getAllRTOs(SQLiteDatabase db, boolean isNew, boolean isDescending, boolean isIncludeProduct, String filter) {

        List<RtoItems> rtoItemsList = new ArrayList<>();

        int rtoCount = getRtoCount(db, isNew, filter);
        int rtoLimit = 100;
        int rtoOffset = 0;
        db.beginTransaction();

        // Read the requests in pages of 100 rows
        while (rtoOffset < rtoCount) {
            // Uses SQLite's 'LIMIT offset, count' form. With 250 matching rows the loop runs at
            // offsets 0, 100 and 200, and the last page returns 50 rows. The filter and the
            // new-flag part are in a different order than in getRtoCount, but both are ANDed, so
            // the same rows match.
            String rtoSql = "SELECT * FROM " + TABLE_REQUEST
                    + " WHERE 1=1  " + filter + " "
                    + (isNew ? " AND " + REQUEST_IS_NEW + "=1" : "")
                    + " ORDER BY " + RtoLite.REQUEST_ID + (isDescending ? " DESC " : " ASC ")
                    + " LIMIT " + rtoOffset + " ," + rtoLimit;
            Cursor cursor = db.rawQuery(rtoSql, null);
            while (cursor.moveToNext()) {
                RtoItems rto = new RtoItems();
                rto.setRequestId(cursor.getString(0));
                rto.setRequestNumber(cursor.getString(1));
                rto.setRequestDate(cursor.getString(2));
                rto.setRequestIsNew(cursor.getString(3));
                // Each request whose lines are wanted costs one more joined query, run while the
                // page cursor is still open.
                if (isIncludeProduct) {
                    ProductResponse productResponse = getProductResponse(db, cursor.getString(0));
                    rto.setRtoProductResponse(productResponse);
                }
                rtoItemsList.add(rto);
            }
            cursor.close();
            // Moves forward by the same 100 as rtoLimit; if the two differ, rows are skipped or
            // read twice.
            rtoOffset += 100;
        }

        db.setTransactionSuccessful();
        db.endTransaction();

        return rtoItemsList;
    }

    public static ProductResponse getProductResponse(SQLiteDatabase db, String request_id) {
        ProductResponse productResponse = new ProductResponse();
        List<ProductItems> productItemsList = new ArrayList<>();
        // INNER JOIN drops any line whose product or unit row is missing. request_detail.* gives
        // columns 0 to 5 in table order, then product_name at 6 and uom_name at 7.
        String detailSql = "SELECT " + TABLE_REQUEST_DETAIL + ".*,product_name,uom_name FROM " + TABLE_REQUEST_DETAIL + " "
                + "INNER JOIN product on " + TABLE_REQUEST_DETAIL + "." + REQUEST_DETAIL_PRODUCT_ID + " = product.product_id "
                + "INNER JOIN uom ON uom.uom_id = " + TABLE_REQUEST_DETAIL + "." + RtoLite.REQUEST_DETAILS_UOM_ID + " "
                + "WHERE " + REQUEST_DETAIL_REQUEST_ID + "= ? "
                + " ORDER BY " + REQUEST_DETAIL_ID;
        Cursor cursor = db.rawQuery(detailSql, new String[]{String.valueOf(request_id)});
        while (cursor.moveToNext()) {
            ProductItems productItems = new ProductItems();
            productItems.setDetailsId(cursor.getString(0));
            productItems.setRequestDetailsRequestId(cursor.getString(1));
            productItems.setProductID(cursor.getString(2));
            productItems.setDetailUomId(cursor.getString(3));
            // Quantities are read as doubles and turned into text, so a stored 2 becomes '2.0'.
            productItems.setDetailDefaultQuantity(String.valueOf(cursor.getDouble(4)));
            productItems.setUserInputQuantity(String.valueOf(cursor.getDouble(5)));
            productItems.setProductName(cursor.getString(6));
            productItems.setUomName(cursor.getString(7));
            productItems.setFormType("1");
            productItemsList.add(productItems);
        }
        cursor.close();
        productResponse.setData(productItemsList);

        return productResponse;
    }

    /**
     * Runs inside the transaction opened by insertRTO. Each line is stored under requestId, the
     * header row just inserted, not under any id the item carries. A null line id binds NULL so
     * AUTOINCREMENT assigns one. Product id, unit id and both quantities must be non-null, because
     * bindString rejects null.
     */
    private static void insertRTODetails(SQLiteDatabase db, ProductResponse productResponse, String requestId) {
        String detailsSql = "INSERT INTO " + TABLE_REQUEST_DETAIL + " VALUES (?,?,?,?,?,?)";
        SQLiteStatement detailsStatement = db.compileStatement(detailsSql);
        for (ProductItems productItems : productResponse.getData()) {
            String detailsId = productItems.getDetailsId();
            String productID = productItems.getProductID();
            String detailUomId = productItems.getDetailUomId();
            String detailDefaultQuantity = productItems.getDetailDefaultQuantity();
            String detailUserInputQuantity = productItems.getUserInputQuantity();

            detailsStatement.clearBindings();
            if (detailsId != null) {
                detailsStatement.bindString(1, detailsId);
            } else {
                detailsStatement.bindNull(1);
            }
            detailsStatement.bindString(2, requestId);
            detailsStatement.bindString(3, productID);
            detailsStatement.bindString(4, detailUomId);
            detailsStatement.bindString(5, detailDefaultQuantity);
            detailsStatement.bindString(6, detailUserInputQuantity);

            detailsStatement.execute();
        }
    }

    public static void insertRTO(SQLiteDatabase db, RtoResponse rtoResponse) {
        try {
            db.beginTransaction();

            // Positional insert into the four request columns. A null id or number binds NULL, and
            // a NULL id lets AUTOINCREMENT assign one; date and new flag must be non-null for
            // bindString.
            String requestSql = "INSERT INTO " + TABLE_REQUEST + " VALUES (?,?,?,?)";
            SQLiteStatement requestStatement = db.compileStatement(requestSql);
            for (RtoItems rto : rtoResponse.getData()) {
                String requestId = rto.getRequestId();
                String requestNumber = rto.getRequestNumber();
                String requestDate = rto.getRequestDate();
                String requestIsNew = rto.getRequestIsNew();
                ProductResponse productResponse = rto.getRtoProductResponse();

                requestStatement.clearBindings();
                if (requestId != null) {
                    requestStatement.bindString(1, requestId);
                } else {
                    requestStatement.bindNull(1);
                }
                if (requestNumber != null) {
                    requestStatement.bindString(2, requestNumber);
                } else {
                    requestStatement.bindNull(2);
                }
                requestStatement.bindString(3, requestDate);
                requestStatement.bindString(4, requestIsNew);

                // The returned row id is the stored request_id, whether given or generated, and it
                // becomes the parent id for this request's lines.
                long requestInsertedId = requestStatement.executeInsert();

                insertRTODetails(db, productResponse, Long.toString(requestInsertedId));
            }
            // Reached only when every request and line was written; otherwise endTransaction rolls
            // the whole batch back.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
