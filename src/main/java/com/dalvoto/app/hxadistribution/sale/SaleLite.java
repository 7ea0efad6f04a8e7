/*
 * Keeps sales and their line items in two SQLite tables. It builds the CREATE statements, clears
 * either table, writes the sales of a SaleResponse with their detail rows, marks sales as no
 * longer new, and reads sales back into SaleItems objects. insertSale opens one transaction and,
 * for each sale, inserts the header row and takes the generated row id. It passes that id to
 * insertSaleDetails so the detail rows point at that sale. Reads count the matching rows with
 * getSaleCount and then page through them 100 at a time, optionally loading each sale's details.
 * Inserts and reads work by position, so bind and cursor indexes must follow the column order of
 * the CREATE statements.
 */
package com.dalvoto.app.hxadistribution.sale;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dalvoto.app.hxadistribution.product.ProductLite;
import com.dalvoto.app.hxadistribution.product.model.ProductItems;
import com.dalvoto.app.hxadistribution.product.model.ProductResponse;
import com.dalvoto.app.hxadistribution.sale.model.SaleItems;
import com.dalvoto.app.hxadistribution.sale.model.SaleResponse;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class SaleLite {

    // SALES
    public static final String TABLE_SALE  = "sale";


    /**
     * Column names for the sale table, in the order CREATE_TABLE_SALE declares them; that order
     * fixes the 15 insert placeholders in insertSale and the cursor indexes 0 to 14 used when
     * reading.
     */
    private static final String SALE_ID  = "sale_id";
    private static final String SALE_NUMBER = "sale_number";
    private static final String SALE_DATE          = "sale_date";
    private static final String SALE_DUE_DATE   = "sale_due_date";
    /**
     * Joined against customer.customer_id in getSalesWithCondition, so a sale with no matching
     * customer row is left out of that query.
     */
    public static final String SALE_CUSTOMER_ID        = "customer_id";
    private static final String SALE_CURRENCY_ID  = "currency_id";
    private static final String SALE_CURRENCY_RATE      = "currency_rate";
    private static final String SALE_SUB_TOTAL       = "sale_sub_total";
    private static final String SALE_DISCOUNT_PERCENTAGE          = "sale_discount_percentage";
    private static final String SALE_DISCOUNT_VALUE     = "sale_discount_value";
    private static final String SALE_NET_TOTAL          = "sale_net_total";
    /**
     * The isNew queries keep only rows where this equals 1, and updateSale sets it to 0.
     */
    public static final String SALE_IS_NEW             = "sale_is_new";
    private static final String SALE_VAT_TOTAL            = "sale_vat_total";
    /**
     * Compared with a bound parameter in getSalesWithCondition and getSaleNumber; insertSale
     * stores NULL here when the value is null or empty.
     */
    public static final String SALE_IS_ACTUAL            = "is_actual";
    public static final String SALE_NOTE            = "sale_note";


    // SALE DETAILS
    public static final String TABLE_SALE_DETAIL  = "sale_detail";

    /**
     * Column names for the detail table, in the order CREATE_TABLE_SALE_DETAILS declares them;
     * insertSaleDetails binds its 14 values in this order.
     */
    private static final String SALE_DETAIL_ID          = "sale_detail_id";
    /**
     * Same column name as the sale key; it holds the generated row id of the parent sale, passed
     * in as text.
     */
    private static final String SALE_DETAIL_SALE_ID     = "sale_id";
    private static final String SALE_DETAIL_PRODUCT_ID         = "product_id";
    private static final String SALE_DETAISL_UOM_ID             = "uom_id";
    /**
     * Position 5 receives the item's getDetailDefaultQuantity value and position 6 its
     * getUserInputQuantity value.
     */
    private static final String SALE_DETAIL_DEFAULT_QUANTITY  = "sale_details_default_quantity";
    private static final String SALE_DETAIL_QUANTITY           = "sale_detail_quantity";
    private static final String SALE_DETAIL_UNIT_PRICE         = "sale_detail_unit_price";
    private static final String SALE_DETAIL_TOTAL_PRICE           = "sale_detail_total_price";
    private static final String SALE_DETAIL_VAT_PER = "sale_detail_vat_per";
    private static final String SALE_DETAIL_VAT_VALUE = "sale_detail_vat_value";
    private static final String SALE_DETAIL_DISCOUNT_VALUE = "sale_detail_discount_value";
    private static final String SALE_DETAIL_DISCOUNT_PER = "sale_detail_discount_perc";
    /**
     * insertSaleDetails stores "0" in this column and the next one when the item has no related
     * product values.
     */
    public static final String SALE_DETAIL_RELATED_PRODUCT_ID = "related_product_id";
    public static final String SALE_DETAIL_RELATED_PRODUCT_QTY = "sale_detail_related_product_qty";





    /**-----------------Create SALES----------------------*/
    public static final String CREATE_TABLE_SALE =
            "CREATE TABLE "+ TABLE_SALE+" (" +
                    ""+SALE_ID+" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                    ""+SALE_NUMBER+" INTEGER," +
                    ""+SALE_DATE+" TEXT," +
                    ""+SALE_DUE_DATE+" TEXT," +
                    ""+SALE_CUSTOMER_ID+" INTEGER," +
                    ""+SALE_CURRENCY_ID+" INTEGER," +
                    ""+SALE_CURRENCY_RATE+" DOUBLE," +
                    ""+SALE_SUB_TOTAL+" DOUBLE," +
                    ""+SALE_DISCOUNT_PERCENTAGE+" DOUBLE," +
                    ""+SALE_DISCOUNT_VALUE+" INTEGER," +
                    ""+SALE_NET_TOTAL+" DOUBLE," +
                    ""+SALE_IS_NEW+" TEXT," +
                    ""+SALE_VAT_TOTAL+" Double," +
                    ""+SALE_IS_ACTUAL+" TEXT, " +
                    ""+SALE_NOTE+" TEXT " +
                    " );";



    /**
     * sale_detail_id comes first as INTEGER PRIMARY KEY AUTOINCREMENT, so binding NULL there makes
     * SQLite assign the next id.
     */
    public static final String CREATE_TABLE_SALE_DETAILS =
            "CREATE TABLE "+ TABLE_SALE_DETAIL+ " (" +
                    ""+SALE_DETAIL_ID+" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                    ""+SALE_DETAIL_SALE_ID+" INTEGER," +
                    ""+SALE_DETAIL_PRODUCT_ID+" INTEGER," +
                    ""+SALE_DETAISL_UOM_ID+" INTEGER," +
                    ""+SALE_DETAIL_DEFAULT_QUANTITY+" DOUBLE," +
                    ""+SALE_DETAIL_QUANTITY+" DOUBLE," +
                    ""+SALE_DETAIL_UNIT_PRICE+" DOUBLE," +
                    ""+SALE_DETAIL_TOTAL_PRICE+" DOUBLE, " +
                    ""+SALE_DETAIL_VAT_PER+" Double, " +
                    ""+SALE_DETAIL_VAT_VALUE+" Double, " +
                    ""+SALE_DETAIL_DISCOUNT_VALUE+" Double, " +
                    ""+SALE_DETAIL_DISCOUNT_PER+" Double, " +
                    ""+SALE_DETAIL_RELATED_PRODUCT_ID+" INTEGER, "+
                    ""+SALE_DETAIL_RELATED_PRODUCT_QTY+" DOUBLE" +
                    " " +
                    " );";






    /**
     * Removes every detail row and the table's SQLITE_SEQUENCE entry. An exception from either
     * step is logged and not rethrown, and the transaction is marked successful afterwards
     * regardless, so whatever completed is committed.
     */
    public static void deleteAllSaleDetails(SQLiteDatabase db){
        db.beginTransaction();
        try {
            db.delete(TABLE_SALE_DETAIL, null, null);
            // With the sequence row gone and the table empty, the next AUTOINCREMENT id starts
            // again at 1; without this it would continue after the largest id ever used.
            db.execSQL("DELETE FROM SQLITE_SEQUENCE WHERE name = '"+TABLE_SALE_DETAIL+"'");

        }
        catch (Exception e) {
            Timber.e(new RuntimeException(), "Can not delete sales details");
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        Timber.d("Sales details delete successfully");
    }

    /**
     * Does the same for the sale table only; detail rows stay in place, so clearing both tables
     * takes both calls.
     */
    public static void deleteAllSales(SQLiteDatabase db){
        db.beginTransaction();
        try {
            db.delete(TABLE_SALE, null, null);
            db.execSQL("DELETE FROM SQLITE_SEQUENCE WHERE name = '"+TABLE_SALE+"'");
        }
        catch (Exception e) {
            Timber.e(new RuntimeException(), "Can not delete sales");
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        Timber.d("Sales delete successfully");
    }
    /**
     * Sets sale_is_new to 0 for each id that getSuccessSaleIds returns, reusing one compiled
     * statement. If any update throws, the finally block ends the transaction without the success
     * mark, so none of the updates are kept.
     */
    public static void updateSale(SQLiteDatabase db, SaleResponse response) {

        db.beginTransaction();

        SQLiteStatement stmtTransaction = db.compileStatement(
                "UPDATE "+ TABLE_SALE +" SET "+
                        ""+SALE_IS_NEW +"=0"+
                        " WHERE "+ SALE_ID +"=?");

        try {
        for (SaleItems successSale : response.getSaleItemsList()) {
            String successSaleId = successSale.getSuccessSaleIds();
            // Clears the previous item's id before the next one is bound.
            stmtTransaction.clearBindings();
            // bindString throws on null, so every item needs an id here.
            stmtTransaction.bindString(1, successSaleId);
            stmtTransaction.execute();
        }
        db.setTransactionSuccessful();
        } finally {
            stmtTransaction.close();
            db.endTransaction();
        }
    }
    /**
     * Inserts each line item of saleDetails as a detail row tied to sale_id, compiling and closing
     * a new statement for each item. It opens no transaction of its own; when insertSale calls it,
     * its rows commit or roll back with the parent sale.
     */
    private static void insertSaleDetails(SQLiteDatabase db, ProductResponse saleDetails,
                                          String sale_id) {


        for (ProductItems saleDetail: saleDetails.getData()){

            String detailsId = saleDetail.getDetailsId();


            String productId = saleDetail.getProductID();
            String uomId = saleDetail.getDetailUomId();
            String quantity = saleDetail.getDetailDefaultQuantity();
            String defaultQuantity = saleDetail.getUserInputQuantity();
            String unitPrice = saleDetail.getProductPriceWithVat();
            String totalPrice = saleDetail.getTotalPriceWithVat();
            String vatPercent = saleDetail.getDetailVatPercentage();
            String vatValue = saleDetail.getDetailsVatValue();
            String discountValue = saleDetail.getDetailDiscountValue();
            String discountPercent = saleDetail.getDetailDiscountPercentage();
            String relProductId = saleDetail.getRelatedProductId();
            String relProductQty = saleDetail.getRelatedProductQty();


            // With no column list, the 14 values fill the columns in the order of
            // CREATE_TABLE_SALE_DETAILS.
            String purchaseStatement =
                    "INSERT INTO " + TABLE_SALE_DETAIL + " VALUES " +
                            "(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

            SQLiteStatement stmtSaleDetail =
                    db.compileStatement(purchaseStatement);
            stmtSaleDetail.clearBindings();


            // A null id binds NULL to the primary key, so SQLite assigns one; a given id is stored
            // unchanged.
            if (detailsId !=null) {
                stmtSaleDetail.bindString(1, detailsId);
            }else {
                stmtSaleDetail.bindNull(1);
            }

            // These values are bound without a null check, and bindString throws on null, so each
            // item must supply them.
            stmtSaleDetail.bindString(2, sale_id);
            stmtSaleDetail.bindString(3, productId);
            stmtSaleDetail.bindString(4, uomId);
            stmtSaleDetail.bindString(5, quantity);
            stmtSaleDetail.bindString(6, defaultQuantity);
            stmtSaleDetail.bindString(7, unitPrice);
            stmtSaleDetail.bindString(8, totalPrice);
            stmtSaleDetail.bindString(9, vatPercent);
            stmtSaleDetail.bindString(10, vatValue);
            stmtSaleDetail.bindString(11, discountValue);
            // A missing discount percent, related product id or related quantity is stored as "0",
            // so these three columns are never NULL from this path.
            if (discountPercent !=null) {
                stmtSaleDetail.bindString(12, discountPercent);
            }else {
                stmtSaleDetail.bindString(12, "0");
            }
            if (relProductId !=null) {
                stmtSaleDetail.bindString(13, relProductId);
            }else {
                stmtSaleDetail.bindString(13, "0");
            }

            if (relProductQty !=null) {
                stmtSaleDetail.bindString(14, relProductQty);
            }else {
                stmtSaleDetail.bindString(14, "0");
            }

            stmtSaleDetail.execute();
            stmtSaleDetail.close();
        }

        Timber.d("Sale Details inserted successfully");

    }
    /**
     * Inserts every sale in response together with its details in one transaction and returns the
     * row id of the last sale inserted, or 0 when the list is empty. For example, if two sales
     * receive ids 7 and 8, the first one's details are written with sale_id "7", the second one's
     * with "8", and 8 is returned. If any insert throws, the exception propagates and no row is
     * kept.
     */
    public static long insertSale(SQLiteDatabase db, SaleResponse response) {

        long sale_id_long = 0;

        db.beginTransaction();
        try {

            String statement =
                    "INSERT INTO "+ TABLE_SALE +" VALUES " +
                            "(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

            // One statement serves every sale; clearBindings on each pass drops the previous
            // sale's values.
            SQLiteStatement stmtSale = db.compileStatement(statement);


            for (SaleItems sale : response.getSaleItemsList()) {



                String saleId = sale.getSaleId();
                String saleNumber = sale.getSaleNumber();
                String saleDate = sale.getSaleDate();
                String saleDueDate = sale.getSaleDueDate();
                String customerId = sale.getSaleCustomerId();
                String currencyId = sale.getSaleCurrencyId();
                String currencyRate = sale.getSaleCurrencyRate();
                String subTotal = sale.getSaleSubTotal();
                String discountPercentage = sale.getSaleDiscountPercentage();
                String discountValue = sale.getSaleDiscountValue();
                String netTotal = sale.getSaleNetTotal();
                String isNew = sale.getSaleIsNew();
                String vatTotal = sale.getSaleVatTotal();
                String isActual = sale.getIsActual();
                String notes = sale.getNotes();

                ProductResponse sale_details = sale.getProductResponse();

                stmtSale.clearBindings();


                // A null id lets SQLite choose the next AUTOINCREMENT id; a given id is kept, and
                // executeInsert then returns that same value.
                if (saleId !=null) {
                    stmtSale.bindString(1, saleId);
                }else {
                    stmtSale.bindNull(1);
                }
                stmtSale.bindString(2, saleNumber);
                stmtSale.bindString(3, saleDate);
                stmtSale.bindString(4, saleDueDate);
                stmtSale.bindString(5, customerId);
                stmtSale.bindString(6, currencyId);
                stmtSale.bindString(7, currencyRate);
                stmtSale.bindString(8, subTotal);
                // A missing or empty discount percentage or discount value is stored as "0", while
                // an empty net total or is_actual is stored as NULL.
                if ((discountPercentage==null) || discountPercentage.equals(""))
                    stmtSale.bindString(9,"0");
                else
                    stmtSale.bindString(9,discountPercentage);
                if ((discountValue==null) || discountValue.equals(""))
                    stmtSale.bindString(10,"0");
                else
                    stmtSale.bindString(10,discountValue);

                if ((netTotal==null) || netTotal.equals(""))
                    stmtSale.bindNull(11);
                else
                    stmtSale.bindString(11,netTotal);
                // isNew and vatTotal have no null check, so a null value makes bindString throw
                // and rolls back the whole batch.
                stmtSale.bindString(12, isNew);
                stmtSale.bindString(13, vatTotal);

                if ((isActual==null) || isActual.equals(""))
                    stmtSale.bindNull(14);
                else
                    stmtSale.bindString(14,isActual);
                if (notes !=null) {
                    stmtSale.bindString(15, notes);
                }else {
                    stmtSale.bindNull(15);
                }

                // executeInsert returns the row id of the new sale; its text form links the detail
                // rows to it.
                sale_id_long = stmtSale.executeInsert();
                String sale_id = Long.toString(sale_id_long);


                // Details are written right after their sale, in the same transaction.
                insertSaleDetails(db, sale_details, sale_id);

            }

            stmtSale.close();
            Timber.d("Sale inserted successfully");
            // Reached only when every sale and detail insert has finished without throwing.
            db.setTransactionSuccessful();

        } finally {

            // This runs in finally, so the transaction is ended even when an insert throws.
            db.endTransaction();
        }
        return sale_id_long;

    }

    /**
     * Counts matching sales by selecting their ids and taking the cursor size. The filter is 1=1,
     * then optionally sale_is_new=1, then condition appended as raw SQL, so condition must be
     * empty or begin with a connective such as " AND customer_id=3".
     */
    private static int getSaleCount(SQLiteDatabase db,boolean isNew, String condition) {
        String countQuery = "SELECT "+ SALE_ID +" FROM "+ TABLE_SALE +" WHERE 1=1 "+(isNew ? " AND "+SALE_IS_NEW+"=1":"")+" "+condition;
        Cursor cursor = db.rawQuery(countQuery, null);
        Timber.d("countQuery"+countQuery);
        int count = cursor.getCount();
        Timber.d("countQuery"+count);
        cursor.close();
        return count;
    }
    /**
     * Maps one row of the joined query in getSalesWithCondition: indexes 0 to 14 are the sale
     * columns in table order, and 15 to 17 are customer_name, customer_balance and
     * currency_symbol. Amounts are read as doubles and turned into strings, so a stored 10 comes
     * back as "10.0". With withProducts set, it runs one more query for the sale's details.
     */
    private static SaleItems getSaleItemFromCursor(SQLiteDatabase db, Cursor cursor,
                                                   boolean withProducts) {
        SaleItems sale = new SaleItems();
        sale.setSaleId(cursor.getString(0));
        sale.setSaleNumber(cursor.getString(1));
        sale.setSaleDate(cursor.getString(2));
        sale.setSaleDueDate(cursor.getString(3));
        sale.setSaleCustomerId(cursor.getString(4));
        sale.setSaleCurrencyId(cursor.getString(5));
        sale.setSaleCurrencyRate(String.valueOf(cursor.getDouble(6)));
        sale.setSaleSubTotal(String.valueOf(cursor.getDouble(7)));
        sale.setSaleDiscountPercentage(String.valueOf(cursor.getDouble(8)));
        // Discount value is read with getString rather than as a double, so it keeps its stored
        // form without a ".0" suffix.
        sale.setSaleDiscountValue(cursor.getString(9));
        sale.setSaleNetTotal(String.valueOf(cursor.getDouble(10)));
        sale.setSaleIsNew(cursor.getString(11));
        sale.setSaleVatTotal(String.valueOf(cursor.getDouble(12)));
        sale.setIsActual(cursor.getString(13));
        sale.setNotes(cursor.getString(14));
        sale.setSaleCustomerName(cursor.getString(15));
        sale.setCustomerBalance(cursor.getString(16));
        sale.setSaleCurrencySymbol(cursor.getString(17));

        if (withProducts)
            sale.setProductResponse(getProductResponseSale(db, sale.getSaleId()));


        return sale;

    }
    /**
     * Loads the detail rows of sale id in detail-id order, adding product_name, uom_name,
     * force_change_price and product_vat_per after the detail columns. Because these are inner
     * joins, a detail whose product or uom row is missing is left out. The cursor goes to
     * ProductLite.getProductResponseWithAdditionFromCursor, which builds the result.
     */
    public static ProductResponse getProductResponseSale(SQLiteDatabase db, String id) {

        String SALE_DETAILS_SELECT_QUERY =
                "SELECT "+TABLE_SALE_DETAIL+".*,"
                        +"product_name,"
                        +"uom_name,"
                        +"force_change_price,"
                        +"product_vat_per" + " FROM " + TABLE_SALE_DETAIL
                        + " INNER JOIN product on "+TABLE_SALE_DETAIL+"." + SALE_DETAIL_PRODUCT_ID + " = product.product_id"
                        + " INNER JOIN uom ON uom.uom_id = " + TABLE_SALE_DETAIL + "." + SALE_DETAISL_UOM_ID
                        + " WHERE "
                        + SALE_DETAIL_SALE_ID + "= ? "
                        + " ORDER BY "+SALE_DETAIL_ID;

        Cursor cursor = db.rawQuery(SALE_DETAILS_SELECT_QUERY, new String[]{id});
        return  ProductLite.getProductResponseWithAdditionFromCursor(cursor);
    }

    /**
     * Returns sales joined with their customer and currency. It keeps rows where is_actual equals
     * isActual, optionally sale_is_new is 1, and the raw condition holds. Rows are ordered by
     * sale_id, descending when order is true. Rows come in pages of 100 until the count from
     * getSaleCount is covered; a count of 250 gives queries at offsets 0, 100 and 200.
     */
    public static List<SaleItems> getSalesWithCondition(SQLiteDatabase db,boolean isNew,
                                                        boolean order, String isActual, boolean withProducts, String condition) {

        List<SaleItems> saleItemsList = new ArrayList<>();

        // Select All Query
        String SALE_SELECT_QUERY =
                "SELECT "+TABLE_SALE+".*"+", customer_name, customer_balance, currency_symbol FROM "
                        +TABLE_SALE
                        + " INNER JOIN customer on "+TABLE_SALE+"."+ SALE_CUSTOMER_ID +" = customer.customer_id"
                        + " INNER JOIN currency on "+TABLE_SALE+"."+ SALE_CURRENCY_ID +" = currency.currency_id"
                        + " WHERE 1=1 "+(isNew ? " AND "+TABLE_SALE+"."+SALE_IS_NEW+"=1":"")+" AND "+SALE_IS_ACTUAL+"=? "+condition
                        + " "
                        + " ORDER BY "+SALE_ID+(order ? " DESC ":" ASC ");
        // Page size; each page is one query with its own cursor, closed before the next page.
        int maxLimit = 100;
        // The count filters only on isNew and condition, without is_actual or the joins, so it
        // only sets how many pages are queried; a page past the last row returns nothing.
        int limit = getSaleCount(db,isNew, condition);
        // fetch the rows in pages of maxLimit
        for(int i = 0; i<limit; i+=maxLimit){
            // In SQLite, LIMIT a,b skips a rows and returns up to b rows.
            Cursor cursor = db.rawQuery(SALE_SELECT_QUERY+" LIMIT "+i+" ,"+maxLimit, new String[]{isActual});
            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    SaleItems sale = getSaleItemFromCursor(db, cursor,withProducts);
                    // Adding sale card to list
                    saleItemsList.add(sale);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return saleItemsList;
    }

    /**
     * Reads sales from the sale table alone, with no customer or currency join, in ascending
     * sale_id order and with the same paging of 100. It always attaches each sale's details, read
     * from sale_detail alone through ProductLite.getProductResponseFromCursor. Here condition
     * comes before the optional isNew clause, so it must still be empty or start with a
     * connective.
     */
    public static List<SaleItems> enhancedGetAllSales(SQLiteDatabase db,boolean isNew, String condition) {

        List<SaleItems> saleItemsList = new ArrayList<>();

        // Select All Query
        String SALE_SELECT_QUERY =
                "SELECT * FROM "+TABLE_SALE
                        + " WHERE 1=1  "+condition+""+(isNew ? " AND "+SALE_IS_NEW+"=1":"")
                        + " ORDER BY "+SALE_ID ;  // order by column

        int maxLimit = 100;
        int limit = getSaleCount(db,isNew, condition);
        // fetch the rows in pages of maxLimit
        for(int i = 0; i<limit; i+=maxLimit) {

            Cursor cursor = db.rawQuery(SALE_SELECT_QUERY + " LIMIT " + i + " ," + maxLimit, null);
            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    SaleItems sale = new SaleItems();
                    // Same index mapping as getSaleItemFromCursor for columns 0 to 14; customer
                    // name, balance and currency symbol stay unset.
                    sale.setSaleId(cursor.getString(0));
                    sale.setSaleNumber(cursor.getString(1));
                    sale.setSaleDate(cursor.getString(2));
                    sale.setSaleDueDate(cursor.getString(3));
                    sale.setSaleCustomerId(cursor.getString(4));
                    sale.setSaleCurrencyId(cursor.getString(5));
                    sale.setSaleCurrencyRate(String.valueOf(cursor.getDouble(6)));
                    sale.setSaleSubTotal(String.valueOf(cursor.getDouble(7)));
                    sale.setSaleDiscountPercentage(String.valueOf(cursor.getDouble(8)));
                    sale.setSaleDiscountValue(cursor.getString(9));
                    sale.setSaleNetTotal(String.valueOf(cursor.getDouble(10)));
                    sale.setSaleIsNew(cursor.getString(11));
                    sale.setSaleVatTotal(String.valueOf(cursor.getDouble(12)));
                    sale.setIsActual(cursor.getString(13));
                    sale.setNotes(cursor.getString(14));

                    String
                            SALE_PRODUCT_SELECT_QUERY =
                            "SELECT * FROM " + TABLE_SALE_DETAIL + " WHERE "
                                    + SALE_DETAIL_SALE_ID + "= ? "
                                    + " ORDER BY " + SALE_DETAIL_ID;

                    // One extra query for each sale, keyed by the sale id in column 0.
                    Cursor cursor1 = db.rawQuery(SALE_PRODUCT_SELECT_QUERY, new String[]{cursor.getString(0)});

                    ProductResponse productResponseProductResponse = ProductLite.getProductResponseFromCursor(cursor1);
                    sale.setProductResponse(productResponseProductResponse);


                    // Adding sale card to list
                    saleItemsList.add(sale);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return saleItemsList;
    }

   /**
    * Returns the next sale number for an is_actual value: the highest stored sale_number plus one,
    * or 1 when there is none. If the highest is 41, the result is 42.
    */
   public static int getSaleNumber(SQLiteDatabase db,String isActual){
        int invInt = 0;
        String selectQuery = "SELECT "+SALE_NUMBER+" FROM "+TABLE_SALE+" WHERE "+SALE_IS_ACTUAL+"=?"+ " ORDER BY "+SALE_NUMBER+" desc limit 1" ;
        // next number follows the highest existing one
        Cursor cursor = db.rawQuery(selectQuery, new String[]{isActual});
        // On a new cursor, moveToNext lands on the first row, so this reads the single highest
        // number if there is one.
        if (cursor.moveToNext()) {
            invInt = cursor.getInt(0);
        }
        cursor.close();
        return ++invInt;
    }

}
