/*
 * Static SQLite helpers for three local tables: products, per-class prices and per-product units
 * of measure. They define the table schemas, bulk-load the tables from server response objects,
 * clear them, and read them back as ProductItems joined with the uom and currency tables. The
 * insert methods use VALUES without a column list, so their bind order must follow each CREATE
 * TABLE column order. Stock changes go through the two update methods, which shift
 * product_quantity in place by a bound amount. The two cursor mappers turn rows of a
 * caller-supplied cursor into a ProductResponse by fixed column index and close that cursor. Every
 * method works on the caller's open SQLiteDatabase; inserts and deletes wrap their work in a
 * transaction, while the quantity updates do not.
 */
package com.dalvoto.app.hxadistribution.product;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dalvoto.app.hxadistribution.product.model.ProductItems;
import com.dalvoto.app.hxadistribution.product.model.ProductResponse;
import com.dalvoto.app.hxadistribution.product.price.model.ProductPriceItems;
import com.dalvoto.app.hxadistribution.product.price.model.ProductPriceResponse;
import com.dalvoto.app.hxadistribution.uom.modal.UomItems;
import com.dalvoto.app.hxadistribution.uom.modal.UomResponse;
import com.dalvoto.app.hxadistribution.util.GeneralUtil;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class ProductLite {
    public static final String TABLE_PRODUCT = "product";
    private static final String PRODUCT_CODE = "product_code";
    public static final String PRODUCT_NAME = "product_name";
    private static final String PRODUCT_QUANTITY = "product_quantity";
    public static final String PRODUCT_ID = "product_id";
    public static final String RELATED_PRODUCT_ID = "related_product_id";
    public static final String IS_REQUIRED_RELATED_PRODUCT_ID = "is_required_related_product_id";

    public static final String PRODUCT_VAT_PER = "product_vat_per";
    public static final String PRODUCT_FORCE_CHANGE_PRICE = "force_change_price";

    /**
     * The column order here matters: insertProducts binds nine positional values in this order,
     * and getAllProducts reads product.* by index 0–8. Adding or moving a column means changing
     * both. category_id has no name constant and is written only through position 9 of the insert.
     */
    public static final String CREATE_TABLE_PRODUCT = "CREATE TABLE " + TABLE_PRODUCT
            + " (" + PRODUCT_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
            + PRODUCT_CODE + " TEXT,"
            + PRODUCT_NAME + " TEXT,"
            + PRODUCT_QUANTITY + " DOUBLE, "
            + PRODUCT_VAT_PER + " Double, "
            + PRODUCT_FORCE_CHANGE_PRICE + " INTEGER,"
            + RELATED_PRODUCT_ID + " INTEGER DEFAULT 0,"
            + IS_REQUIRED_RELATED_PRODUCT_ID + " TEXT DEFAULT '0' ,"
            + "category_id INTEGER DEFAULT 0 "
            + " );";

    // TABLE for product prices

    public static final String TABLE_PRODUCT_PRICE = "product_price";
    private static final String PRODUCT_PRICE_ID = "product_price_id";
    /**
     * This column has the same name as PRODUCT_ID in the product table, so every join in this
     * class qualifies it with the table name.
     */
    private static final String PRODUCT_PRICE_PRODUCT_ID = "product_id";
    private static final String PRODUCT_PRICE_UOM_ID = "uom_id";
    private static final String PRODUCT_PRICE_CLASS_ID = "class_id";
    private static final String PRODUCT_PRICE = "product_price";
    private static final String PRODUCT_PRICE_CURRENCY_ID = "currency_id";

    /**
     * insertProductPrices fills these six columns by position. product_price_id receives the
     * server entry id rather than an AUTOINCREMENT value.
     */
    public static final String CREATE_TABLE_PRODUCT_PRICE = "CREATE TABLE " + TABLE_PRODUCT_PRICE
            + " (" + PRODUCT_PRICE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
            + PRODUCT_PRICE_PRODUCT_ID + " INTEGER,"
            + PRODUCT_PRICE_UOM_ID + " INTEGER,"
            + PRODUCT_PRICE_CLASS_ID + " INTEGER,"
            + PRODUCT_PRICE + " DOUBLE,"
            + PRODUCT_PRICE_CURRENCY_ID + " INTEGER"
            + " );";

    // TABLE for product uom

    public static final String TABLE_PRODUCT_UOM = "product_uom";
    private static final String PRODUCT_UOM_ID = "product_uom_id";
    private static final String PRODUCT_UOM_PRODUCT_ID = "product_id";
    private static final String PRODUCT_UOM_FROM_UOM_ID = "from_uom_id";
    private static final String PRODUCT_UOM_TO_UOM_ID = "to_uom_id";
    private static final String PRODUCT_UOM_CONVERSION_AMOUNT = "conversion_amount";
    private static final String PRODUCT_UOM_IS_DEFAULT = "is_default";
    private static final String PRODUCT_UOM_BARCODE = "barcode";
    private static final String PRODUCT_UOM_ADDITIONAL_BARCODE = "additional_barcode";

    /**
     * from_uom_id is the column the queries join to uom, so it acts as the row's own unit.
     * is_default = 1 marks the rows that getAllProducts keeps.
     */
    public static final String CREATE_TABLE_PRODUCT_UOM = "CREATE TABLE " + TABLE_PRODUCT_UOM
            + " (" + PRODUCT_UOM_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
            + PRODUCT_UOM_PRODUCT_ID + " INTEGER,"
            + PRODUCT_UOM_FROM_UOM_ID + " INTEGER,"
            + PRODUCT_UOM_TO_UOM_ID + " INTEGER,"
            + PRODUCT_UOM_CONVERSION_AMOUNT + " DOUBLE,"
            + PRODUCT_UOM_IS_DEFAULT + " INTEGER,"
            + PRODUCT_UOM_BARCODE + " TEXT,"
            + PRODUCT_UOM_ADDITIONAL_BARCODE + " TEXT"
            + " );";


    /**
     * Empties the product table and removes its sqlite_sequence entry, which resets the
     * AUTOINCREMENT counter so the next auto-assigned product_id starts again at 1. An exception
     * from either statement is only logged; the transaction is still marked successful, so
     * whatever already ran is committed.
     */
    public static void deleteAllProducts(SQLiteDatabase database) {

        database.beginTransaction();

        try {
            database.delete(TABLE_PRODUCT, null, null);
            database.execSQL("DELETE FROM SQLITE_SEQUENCE WHERE name = 'product'");

        } catch (Exception ex) {
            Timber.e("Delete Product Exception: %s", ex.getMessage());
        }

        database.setTransactionSuccessful();
        database.endTransaction();

        Timber.d("Products deleted successfully");
    }


    /**
     * Applies the same clear-and-reset pattern as deleteAllProducts to product_price.
     */
    public static void deleteAllProductPrices(SQLiteDatabase database) {

        database.beginTransaction();

        try {
            database.delete(TABLE_PRODUCT_PRICE, null, null);
            database.execSQL("DELETE FROM SQLITE_SEQUENCE WHERE name = 'product_price'");

        } catch (Exception ex) {
            Timber.e(new RuntimeException(), " Can not delete products prices");
        }

        database.setTransactionSuccessful();
        database.endTransaction();

        Timber.d("Products Prices deleted successfully");
    }

    /**
     * The counter reset matters most here, because insertProductUom leaves product_uom_id to
     * AUTOINCREMENT. After this call, new unit rows are numbered from 1 again.
     */
    public static void deleteAllProductUOMS(SQLiteDatabase database) {

        database.beginTransaction();

        try {
            database.delete(TABLE_PRODUCT_UOM, null, null);
            database.execSQL("DELETE FROM SQLITE_SEQUENCE WHERE name = 'product_uom'");


        } catch (Exception ex) {
            Timber.e(new RuntimeException(), "Can not delete product uoms");
        }

        database.setTransactionSuccessful();
        database.endTransaction();

        Timber.d("Product uoms delete successfully");
    }

    /**
     * Returns one ProductItems per product per unit row in product_uom, ordered by product name
     * and then product_uom_id, with each item tagged with formType. Prices come from the price row
     * that matches both priceClassID and that unit; the LEFT JOINs keep products that have no such
     * price or currency.
     */
    public static List<ProductItems> getProductList(SQLiteDatabase database, String priceClassID, String formType, String categoryId) {

        List<ProductItems> productLists = new ArrayList<>();

        String cond = "";
        // The class id always fills the first placeholder, which sits in the product_price join;
        // the category id, when given, fills the second one, in the WHERE. A null categoryId lists
        // every category. String.valueOf binds a null priceClassID as the text "null".
        String[] args = new String[]{String.valueOf(priceClassID)};
        if (categoryId!=null){
            cond =  " WHERE " + TABLE_PRODUCT + ".category_id=?";
            args = new String[]{String.valueOf(priceClassID), categoryId};
        }

        Timber.d("conddddddd::::::::::" + cond);


        // The loop below reads this SELECT list by index 0–14, so reordering the columns means
        // renumbering the getters.
        String SQL_PRODUCT_LIST="SELECT product.product_id, product_code, product_name, product_vat_per, "
                +"force_change_price, product_quantity, product_price, product_price.currency_id, currency_rate," +
                "uom.uom_id,uom_name,conversion_amount,product_uom.barcode,product.related_product_id,product.is_required_related_product_id FROM product"
                +" INNER JOIN product_uom ON product_uom.product_id = product.product_id"
                + " INNER JOIN uom ON uom.uom_id = product_uom.from_uom_id "
                +"LEFT JOIN product_price on product.product_id = product_price.product_id "
                +"AND product_price.class_id= ?  AND uom.uom_id = product_price.uom_id "
                +"LEFT JOIN currency on product_price.currency_id = currency.currency_id"
                + cond
                + " ORDER BY product_name ASC, product_uom.product_uom_id ASC";

        database.beginTransaction();

        // Example: priceClassID "2" and categoryId "5" bind args ["2","5"], so only category 5
        // products are listed and only class 2 prices are attached.
        Cursor cursor = database.rawQuery(SQL_PRODUCT_LIST, args);
        while (cursor.moveToNext()) {

            ProductItems productItems = new ProductItems();
            productItems.setFormType(formType);
            productItems.setProductID(cursor.getString(0));
            productItems.setProductCode(cursor.getString(1));
            productItems.setProductName(cursor.getString(2));
            productItems.setProductVat(String.valueOf(cursor.getDouble(3)));
            // force_change_price is read as text here, so a stored 1 becomes "1". getAllProducts
            // reads the same column with getDouble and yields "1.0".
            productItems.setProductChangePrice(cursor.getString(4));
            productItems.setProductQuantity(String.valueOf(cursor.getDouble(5)));
            productItems.setProductPrice(String.valueOf(cursor.getDouble(6)));
            productItems.setProductCurrencyId(cursor.getString(7));
            productItems.setProductCurrencyRate(String.valueOf(cursor.getDouble(8)));
            productItems.setUomId(cursor.getString(9));
            productItems.setUomName(cursor.getString(10));
            productItems.setConversionAmount(String.valueOf(cursor.getDouble(11)));
            productItems.setUomBarcode(cursor.getString(12));
            productItems.setRelatedProductId(cursor.getString(13));
            productItems.setRelatedProductRequired(cursor.getString(14));
            productLists.add(productItems);
        }

        cursor.close();

        database.setTransactionSuccessful();
        database.endTransaction();

        Timber.e("List of products sql : %s", productLists.toString());

        return productLists;
    }


    /**
     * Bulk-inserts every price in the response inside one transaction. The server entry id goes
     * straight into the primary key, so a duplicate id raises a constraint exception.
     * setTransactionSuccessful is then skipped, and endTransaction in finally rolls back the whole
     * batch.
     */
    public static void insertProductPrices(SQLiteDatabase database, ProductPriceResponse productPriceResponse) {
        database.beginTransaction();

        try {
            // VALUES without a column list relies on the six-column order of
            // CREATE_TABLE_PRODUCT_PRICE. Values are bound as text, and SQLite's INTEGER and REAL
            // column affinity stores numeric strings as numbers.
            SQLiteStatement statement = database.compileStatement("INSERT INTO " + TABLE_PRODUCT_PRICE + " VALUES (?,?,?,?,?,?);");

            List<ProductPriceItems> mProductPriceResponse = productPriceResponse.getData();
            for (ProductPriceItems items : mProductPriceResponse) {

                final String product_price_id = items.getEntryId();
                final String product_price_product_id = items.getProductId();
                final String product_uom_id = items.getUomId();
                final String product_price_class_id = items.getClassId();
                final String product_price = items.getProductPrice();
                final String product_price_currency_id = items.getCurrencyId();

                // clearBindings resets the reused statement so no value carries over from the
                // previous item. bindString rejects null, so each of the six getters must return a
                // value.
                statement.clearBindings();
                statement.bindString(1, product_price_id);
                statement.bindString(2, product_price_product_id);
                statement.bindString(3, product_uom_id);
                statement.bindString(4, product_price_class_id);
                statement.bindString(5, product_price);
                statement.bindString(6, product_price_currency_id);

                statement.execute();
            }

            Timber.d("Products Prices inserted successfully");
            database.setTransactionSuccessful();

        } finally {
            database.endTransaction();
        }
    }

    /**
     * Lists each product once per default unit row (is_default = 1), with that unit's price in
     * price class formClient. The WHERE tests product_price.class_id and uom is inner-joined on
     * the price's uom_id, so products without a price row in that class are left out despite the
     * LEFT JOIN.
     */
    public static List<ProductItems> getAllProducts(SQLiteDatabase database, String formClient) {
        List<ProductItems> productList = new ArrayList<>();

        String sqlAllProduct = "Select product.*,product_price,class_id,currency_symbol,is_default,uom_name FROM " + TABLE_PRODUCT + "" +
                " INNER JOIN " + TABLE_PRODUCT_UOM + " ON "
                + TABLE_PRODUCT_UOM + "." + PRODUCT_UOM_PRODUCT_ID + " = " + TABLE_PRODUCT + "." + PRODUCT_ID
                + " AND " + TABLE_PRODUCT_UOM + "." + PRODUCT_UOM_IS_DEFAULT + " =  " + "1 "

                + " LEFT JOIN " + TABLE_PRODUCT_PRICE + " ON "
                + TABLE_PRODUCT + "." + PRODUCT_ID + " = " + TABLE_PRODUCT_PRICE + "." + PRODUCT_PRICE_PRODUCT_ID + " AND "
                + TABLE_PRODUCT_UOM + "." + PRODUCT_UOM_FROM_UOM_ID + " = " + TABLE_PRODUCT_PRICE + "." + PRODUCT_PRICE_UOM_ID

                + " LEFT JOIN currency ON currency.currency_id = "
                + TABLE_PRODUCT_PRICE + "." + PRODUCT_PRICE_CURRENCY_ID

                + " INNER JOIN uom ON uom.uom_id = " + TABLE_PRODUCT_PRICE + "." + PRODUCT_PRICE_UOM_ID

                + " WHERE " + TABLE_PRODUCT_PRICE + "." + PRODUCT_PRICE_CLASS_ID + " = ?"

                + " ORDER BY " + TABLE_PRODUCT + "." + PRODUCT_ID;

        database.beginTransaction();

        // formClient is the price class id, bound to the single placeholder in the WHERE.
        Cursor allProductsCursor = database.rawQuery(sqlAllProduct, new String[]{String.valueOf(formClient)});

        while (allProductsCursor.moveToNext()) {
            ProductItems productItems = new ProductItems();

            // Indexes 0–8 are product.* in CREATE_TABLE_PRODUCT order, followed by the five named
            // columns at 9–13. Columns 3–8 go through getDouble, so the related id, required flag
            // and category arrive as text such as "12.0" or "0.0".
            productItems.setProductID(allProductsCursor.getString(0));
            productItems.setProductCode(allProductsCursor.getString(1));
            productItems.setProductName(allProductsCursor.getString(2));
            productItems.setProductQuantity(String.valueOf(allProductsCursor.getDouble(3)));
            productItems.setProductVat(String.valueOf(allProductsCursor.getDouble(4)));
            productItems.setProductChangePrice(String.valueOf(allProductsCursor.getDouble(5)));
            productItems.setRelatedProductId(String.valueOf(allProductsCursor.getDouble(6)));
            productItems.setRelatedProductRequired(String.valueOf(allProductsCursor.getDouble(7)));
            productItems.setProductCategoryID(String.valueOf(allProductsCursor.getDouble(8)));
            productItems.setProductPrice(String.valueOf(allProductsCursor.getDouble(9)));
            productItems.setProductPriceClassId(allProductsCursor.getString(10));
            productItems.setProductCurrencySymbol(allProductsCursor.getString(11));
            productItems.setIsDefault(allProductsCursor.getString(12));
            productItems.setUomName(allProductsCursor.getString(13));
            productList.add(productItems);
        }

        allProductsCursor.close();

        database.setTransactionSuccessful();
        database.endTransaction();

        return productList;
    }

    /**
     * Bulk-inserts the response's products in one transaction, with nine positional values
     * matching CREATE_TABLE_PRODUCT and the server product_id kept as the key. Any exception skips
     * setTransactionSuccessful, so the batch is rolled back; the statement is closed in finally
     * either way.
     */
    public static void insertProducts(SQLiteDatabase database, ProductResponse productResponse) {
        database.beginTransaction();
        SQLiteStatement sqLiteStatement = null;

        try {
            sqLiteStatement = database.compileStatement("INSERT INTO " + TABLE_PRODUCT + " VALUES (?,?,?,?,?,?,?,?,?);");


            List<ProductItems> mProductResponse = productResponse.getData();

            for (ProductItems items : mProductResponse) {

                final String productId = items.getProductID();
                final String productCode = items.getProductCode();
                final String productName = items.getProductName();
                final String productQuantity = items.getProductQuantity();
                final String productVat = items.getProductVat();
                final String productChangePrice = items.getProductChangePrice();
                final String relatedProductId = items.getRelatedProductId();
                final String relatedProductRequired = items.getRelatedProductRequired();
                final String productCategoryID = items.getProductCategoryID();



                sqLiteStatement.clearBindings();
                sqLiteStatement.bindString(1, productId);
                sqLiteStatement.bindString(2, productCode);
                sqLiteStatement.bindString(3, productName);
                sqLiteStatement.bindString(4, productQuantity);
                sqLiteStatement.bindString(5, productVat);
                sqLiteStatement.bindString(6, productChangePrice);
                // A null in any of the last three fields is stored as "0", because bindString
                // throws on null; "0" also matches the column defaults. The first six fields have
                // no such fallback, so a null among them aborts and rolls back the batch.
                if (relatedProductId==null) sqLiteStatement.bindString(7,"0");
                else sqLiteStatement.bindString(7,relatedProductId);

                if (relatedProductRequired==null) sqLiteStatement.bindString(8,"0");
                else sqLiteStatement.bindString(8,relatedProductRequired);

                if (productCategoryID==null) sqLiteStatement.bindString(9,"0");
                else sqLiteStatement.bindString(9,productCategoryID);



                sqLiteStatement.execute();
            }

            Timber.d("Products inserted successfully");
            database.setTransactionSuccessful();

        } finally {
            if (sqLiteStatement != null) sqLiteStatement.close();
            database.endTransaction();
        }
    }


    /**
     * Bulk-inserts unit rows in one transaction. Unlike the other inserts, the id comes from
     * AUTOINCREMENT, so repeated entries in the response are each stored as separate rows.
     */
    public static void insertProductUom(SQLiteDatabase database, UomResponse uomResponse) {
        database.beginTransaction();

        try {

            SQLiteStatement statement = database
                    .compileStatement("INSERT INTO " + TABLE_PRODUCT_UOM + " VALUES (?,?,?,?,?,?,?,?)");

            List<UomItems> mUomResponse = uomResponse.getData();
            for (UomItems items : mUomResponse) {

                final String product_id = items.getProductId();
                final String from_uom_id = items.getFromUomId();
                final String to_uom_id = items.getToUomId();
                final String conversion_amount = items.getConversionAmount();
                final String isDefault = items.getIsDefault();
                final String barcode = items.getBarcode();
                final String additionalBarcode = items.getAdditionalBarcode();

                statement.clearBindings();
                // Binding NULL to the INTEGER PRIMARY KEY makes SQLite assign the next id.
                statement.bindNull(1);
                statement.bindString(2, product_id);
                statement.bindString(3, from_uom_id);
                statement.bindString(4, to_uom_id);
                statement.bindString(5, conversion_amount);
                statement.bindString(6, isDefault);
                // Null and empty barcodes are both stored as SQL NULL, so this method never writes
                // an empty string to either barcode column.
                if (barcode == null || barcode.equals("")) {
                    statement.bindNull(7);
                }else {
                    statement.bindString(7,barcode);
                }
                if (additionalBarcode == null || additionalBarcode.equals("")) {
                    statement.bindNull(8);
                }else {
                    statement.bindString(8,additionalBarcode);
                }

                statement.execute();
            }
            Timber.d("Product Uom inserted successfully");
            database.setTransactionSuccessful();

        } finally {
            database.endTransaction();
        }
    }

    /**
     * Adjusts stock for one product and, optionally, its related product. It opens no transaction,
     * so the caller decides whether the two updates are atomic. policy and hasReturns must be
     * non-null, because equals is called on them.
     */
    public static void updateInvoiceProductQuantity(SQLiteDatabase database, String policy, String hasReturns, String productId, String qty, String product_related_id, String qty_to_decrement_relateed_product) {
        String sqlOperator;

        // Adds when exactly one of policy and hasReturns is "1" and subtracts otherwise. Policy
        // "1" with no returns adds; policy "1" with returns subtracts; policy "0" with returns
        // adds; neither subtracts. Example: policy "1", hasReturns "0" and qty "3" on stock 10
        // give 13.
        if ((policy.equals("1") && !hasReturns.equals("1")) || (!policy.equals("1") && hasReturns.equals("1"))) {
            sqlOperator = " + ";
        } else {
            sqlOperator = " - ";
        }

        // Only the operator is spliced into the SQL, and it is one of two fixed strings; the
        // quantity and id are bound. An unmatched productId updates no row and raises no error.
        SQLiteStatement statement = database.compileStatement("UPDATE " + TABLE_PRODUCT + " SET "
                + PRODUCT_QUANTITY + " = " + PRODUCT_QUANTITY + sqlOperator + "?  WHERE " + PRODUCT_ID + " = ? ");

        statement.clearBindings();
        statement.bindString(1, qty);
        statement.bindString(2, productId);

        statement.execute();

        // The related product's quantity moves the same way as the main product
        if (qty_to_decrement_relateed_product!=null && !qty_to_decrement_relateed_product.equals("0"))
            if (product_related_id!=null && !product_related_id.equals("0")){
                // The related product is updated only when its id and its quantity are both
                // non-null and not "0". Its amount is the separate
                // qty_to_decrement_relateed_product, not qty.
                SQLiteStatement statement2 = database.compileStatement("UPDATE " + TABLE_PRODUCT + " SET "
                        + PRODUCT_QUANTITY + " = " + PRODUCT_QUANTITY + sqlOperator + "?  WHERE " + PRODUCT_ID + " = ? ");

                statement2.clearBindings();
                statement2.bindString(1, qty_to_decrement_relateed_product);
                statement2.bindString(2, product_related_id);

                statement2.execute();
            }
    }

    /**
     * Always subtracts qty from stock, whatever the invoice policy: stock 10 with qty "4" gives 6,
     * while a qty of "-4" would raise it to 14. The method runs outside any transaction of its
     * own.
     */
    public static void updateProductQuantity(SQLiteDatabase database, String productId, String qty) {
        SQLiteStatement statement = database.compileStatement("UPDATE " + TABLE_PRODUCT +
                " SET "
                + PRODUCT_QUANTITY
                + " = "
                + PRODUCT_QUANTITY
                + " - ?"
                + "  "
                + "WHERE "
                + PRODUCT_ID
                + " = ? ");

        statement.clearBindings();
        statement.bindString(1, qty);
        statement.bindString(2, productId);

        statement.execute();
    }

    /**
     * Maps each row of a caller-built cursor with a fixed 18-column layout into ProductItems:
     * detail fields at 0–13, then product name, unit name, force-change flag and VAT at 14–17. It
     * then closes the cursor, so the caller must not reuse it. Net amounts are derived from the
     * VAT-inclusive columns.
     */
    public static ProductResponse getProductResponseWithAdditionFromCursor(Cursor productCursor) {
        List<ProductItems> productList = new ArrayList<>();
        ProductResponse mProductResponse = new ProductResponse();

        while (productCursor.moveToNext()) {
            ProductItems items = new ProductItems();
            items.setDetailsId(productCursor.getString(0));
            items.setSaleId(productCursor.getString(1));
            items.setProductID(productCursor.getString(2));
            items.setDetailUomId(productCursor.getString(3));
            items.setDetailDefaultQuantity(String.valueOf(productCursor.getDouble(4)));
            items.setUserInputQuantity(String.valueOf(productCursor.getDouble(5)));
            items.setProductPriceWithVat(String.valueOf(productCursor.getDouble(6)));
            items.setTotalPriceWithVat(String.valueOf(productCursor.getDouble(7)));
            items.setDetailVatPercentage(String.valueOf(productCursor.getDouble(8)));
            items.setDetailsVatValue(String.valueOf(productCursor.getDouble(9)));
            items.setDetailDiscountValue(String.valueOf(productCursor.getDouble(10)));
            items.setDetailDiscountPercentage(String.valueOf(productCursor.getDouble(11)));
            items.setRelatedProductId(productCursor.getString(12));
            items.setRelatedProductQty(productCursor.getString(13));
            items.setProductName(productCursor.getString(14));
            items.setUomName(productCursor.getString(15));
            items.setProductChangePrice(productCursor.getString(16));
            items.setProductVat(productCursor.getString(17));
            // Example: a total with VAT of 230 and a VAT value of 30 give a net total of 200.
            items.setTotalPrice(String.valueOf(productCursor.getDouble(7) - productCursor.getDouble(9))); // total price with vat - vat value

            // Strips VAT from the unit price as price_with_vat × 100 / (VAT% + 100). With 115 at
            // 15%, this is 11500 / 115 = 100; with VAT 0, the price is unchanged.
            items.setProductPrice(String.valueOf((productCursor.getDouble(6) * 100) / (productCursor.getDouble(8) + 100)));

            productList.add(items);
        }

        productCursor.close();
        mProductResponse.setData(productList);
        return mProductResponse;
    }

    /**
     * Reads the same first 14 columns as getProductResponseWithAdditionFromCursor, but keeps
     * columns 6 and 7 as price and total without removing VAT. Column 1 goes into setId rather
     * than setSaleId. The cursor is closed before returning.
     */
    public static ProductResponse getProductResponseFromCursor(Cursor productCursor) {
        GeneralUtil.printColumn(productCursor);

        List<ProductItems> productList = new ArrayList<>();
        ProductResponse mProductResponse = new ProductResponse();

        while (productCursor.moveToNext()) {
            ProductItems items = new ProductItems();
            items.setDetailsId(productCursor.getString(0));
            items.setId(productCursor.getString(1));
            items.setProductID(productCursor.getString(2));
            items.setDetailUomId(productCursor.getString(3));
            items.setDetailDefaultQuantity(String.valueOf(productCursor.getDouble(4)));
            items.setUserInputQuantity(String.valueOf(productCursor.getDouble(5)));
            items.setProductPrice(String.valueOf(productCursor.getDouble(6)));
            items.setTotalPrice(String.valueOf(productCursor.getDouble(7)));
            items.setDetailVatPercentage(String.valueOf(productCursor.getDouble(8)));
            items.setDetailsVatValue(String.valueOf(productCursor.getDouble(9)));
            items.setDetailDiscountValue(String.valueOf(productCursor.getDouble(10)));
            items.setDetailDiscountPercentage(String.valueOf(productCursor.getDouble(11)));
            items.setRelatedProductId(productCursor.getString(12));
            items.setRelatedProductQty(productCursor.getString(13));


            productList.add(items);
        }

        Timber.d("message product" + productList);

        productCursor.close();
        mProductResponse.setData(productList);
        return mProductResponse;
    }

    /**
     * Matches invoice_date exactly and leaves out return invoices and purchases. A product sold
     * in two units yields two rows.
     */
    public static List<String[]> getTotalSoldProducts(SQLiteDatabase database, String filterDate) {
        // Grouping by product_id and uom_id rather than by name keeps two products with the same
        // name apart in the totals.
        String SQL_PRODUCT_LIST = "Select product.product_name,uom_name, SUM(invoice_detail.invoice_detail_quantity) as total_qty FROM invoice" +
                " INNER JOIN invoice_detail ON invoice.invoice_id = invoice_detail.invoice_id" +
                " INNER JOIN product ON invoice_detail.product_id = product.product_id" +
                " INNER JOIN uom ON uom.uom_id = invoice_detail.uom_id" +
                " WHERE invoice.invoice_date = ? and invoice_is_return = 0 and invoice_is_purchase = '0' " +
                " GROUP BY invoice_detail.product_id,invoice_detail.uom_id ORDER BY product.product_name asc, uom.uom_name asc ";

        database.beginTransaction();

        Cursor cursor = database.rawQuery(SQL_PRODUCT_LIST, new String[]{String.valueOf(filterDate)});
        List<String[]> list = new ArrayList<>();

        while (cursor.moveToNext()) {
            // Each entry is {product name, unit name, summed quantity}, all as text. The sum is
            // read with getString, so its printed form follows the type SQLite gives the summed
            // values.
            list.add(new String[]{cursor.getString(0), cursor.getString(1), cursor.getString(2)});

        }
        cursor.close();
        database.setTransactionSuccessful();
        database.endTransaction();
        return list;
    }

    /**
     * Looks up the price, currency id and currency rate for one product in one unit and price
     * class, and stores them in the minimum-price fields of a fresh ProductItems. All joins are
     * INNER, so if the unit, price row or currency is missing, the fields stay unset. Only the
     * first matching row is read.
     */
    public static ProductItems getProductItemPrice(SQLiteDatabase database, String priceClassID, String productId, String uomId) {
        ProductItems items = new ProductItems();

        String SQL_PRODUCT_PRICE_LIST = "SELECT product_price.product_price, product_price.currency_id, currency_rate" +
                " FROM product" +
                " INNER JOIN product_uom ON product_uom.product_id = product.product_id" +
                " INNER JOIN uom ON uom.uom_id = product_uom.from_uom_id" +
                " INNER JOIN product_price on product.product_id = product_price.product_id" +
                " AND product_price.class_id= ?  AND uom.uom_id = product_price.uom_id" +
                " INNER JOIN currency on product_price.currency_id = currency.currency_id" +
                " WHERE product.product_id= ?  AND uom.uom_id= ? ";

        database.beginTransaction();

        // Arguments bind in placeholder order: the class id in the price join, then the product id
        // and unit id in the WHERE.
        Cursor cursor = database.rawQuery(SQL_PRODUCT_PRICE_LIST, new String[]{
                String.valueOf(priceClassID), String.valueOf(productId), String.valueOf(uomId)});

        if (cursor.moveToNext()) {
            items.setMinimumProductPrice(cursor.getString(0));
            items.setMinimumProductCurrency(cursor.getString(1));
            items.setMinimumProductCurrencyRate(cursor.getString(2));

        }
        Timber.d(SQL_PRODUCT_PRICE_LIST);
        cursor.close();

        database.setTransactionSuccessful();
        database.endTransaction();

        Timber.e("products by price sql : %s", items);
        return items;
    }
}
