/*
 * SQLite helper for the category table, with static methods that take an open database. It holds
 * the schema, reads every row in id order into CategoryItems, deletes all rows and resets the id
 * counter, and bulk-inserts the categories of a CategoryResponse. Each method runs inside its own
 * transaction.
 */
package com.dalvoto.app.hxadistribution.product;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dalvoto.app.hxadistribution.product.model.CategoryItems;
import com.dalvoto.app.hxadistribution.product.model.CategoryResponse;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class CategoryLite {
    public static final String TABLE_CATEGORY = "category";

    public static final String CATEGORY_ID = "category_id";
    public static final String CATEGORY_NAME = "category_name";
    private static final String CATEGORY_PARENT_ID = "category_parent_id";

    /**
     * AUTOINCREMENT makes SQLite keep this table's counter in SQLITE_SEQUENCE, which
     * deleteAllCategory resets.
     */
    public static final String CREATE_TABLE_CATEGORY = "CREATE TABLE "
            + TABLE_CATEGORY + " ("
            + CATEGORY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
            + CATEGORY_NAME + " TEXT,"
            + CATEGORY_PARENT_ID + " INTEGER DEFAULT 0  " + ");";

    public static List <CategoryItems> getAllCategory(SQLiteDatabase database) {
        final List<CategoryItems> categoryItemsList = new ArrayList<>();
        database.beginTransaction();
        final String query = "SELECT * FROM " + CategoryLite.TABLE_CATEGORY + " ORDER BY " + CategoryLite.CATEGORY_ID;
        Cursor cursor = database.rawQuery(query, null);
        while (cursor.moveToNext()) {
            final CategoryItems categoryItems = new CategoryItems();
            // Columns are read by position 0, 1 and 2, which match the declared order id, name and
            // parent id, because the query uses SELECT *.
            categoryItems.setCategoryID(cursor.getString(0));
            categoryItems.setCategoryName(cursor.getString(1));
            categoryItems.setCategoryParentID(cursor.getString(2));
            categoryItemsList.add(categoryItems);
        }

        cursor.close();

        database.setTransactionSuccessful();
        database.endTransaction();
        Timber.e("List of category sql : %s", categoryItemsList.toString());
        return categoryItemsList;
    }

    public static void deleteAllCategory(SQLiteDatabase database) {
        database.beginTransaction();
        try {
            /// Deleting table data
            database.delete(TABLE_CATEGORY, null, null);
            // Removing the table's sequence row lets ids generated later start again from 1
            // instead of continuing after the deleted rows.
            database.execSQL("DELETE FROM SQLITE_SEQUENCE WHERE name = '" + TABLE_CATEGORY + "'");
        } catch (Exception error) {
            Timber.e("Delete Category Exception: %s", error.getMessage());
        }
        // An exception in either statement is logged and the transaction is still marked
        // successful, so whatever ran before the exception is committed.
        database.setTransactionSuccessful();
        database.endTransaction();
        Timber.d("Category deleted successfully");
    }

    public static void insertCategory(SQLiteDatabase database, CategoryResponse response) {
        database.beginTransaction();
        try {
            final String categorySql = "INSERT INTO " + CategoryLite.TABLE_CATEGORY + " VALUES (?,?,?);";
            // One compiled statement is reused for every row; its three placeholders take id, name
            // and parent id in schema order, so ids come from the response and are not generated.
            final SQLiteStatement categoryStatement = database.compileStatement(categorySql);
            try {
                /// Loop through the categories and insert
                for (CategoryItems item : response.getData()) {
                    final String categoryId = item.getCategoryID();
                    final String categoryName = item.getCategoryName();
                    final String parentId = item.getCategoryParentID();

                    // Clearing the previous row's values before binding keeps each execute limited
                    // to the current item's values.
                    categoryStatement.clearBindings();
                    // Android's bindString throws IllegalArgumentException on null, so a category
                    // missing any of the three values aborts the loop.
                    categoryStatement.bindString(1, categoryId);
                    categoryStatement.bindString(2, categoryName);
                    categoryStatement.bindString(3, parentId);
                    categoryStatement.execute();
                }
            } finally {
                // The statement is closed even if a row fails, before the outer finally ends the
                // transaction.
                categoryStatement.close();
            }
            // Reached only when every row was inserted; if any insert throws, endTransaction runs
            // without this and all rows of the batch are rolled back. An empty data list commits
            // nothing.
            database.setTransactionSuccessful();
            Timber.d("Category inserted successfully");
        } finally {
            database.endTransaction();
        }
    }
}
