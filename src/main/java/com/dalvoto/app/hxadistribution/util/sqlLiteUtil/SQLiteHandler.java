/*
 * Manages the app's local SQLite database file. It defines the schema for the customer, product,
 * invoice, payment, sale and other tables, migrates older database files one version at a time,
 * and offers one small method per data operation. Each data method gets a database from the
 * SQLiteOpenHelper base class. Insert, update, edit and delete methods use a writable database and
 * queries use a readable one. The method then passes the database and its own arguments to a
 * static method of a per-domain helper class, such as InvoiceLite or PaymentLite. The first such
 * call opens the file and runs onCreate or onUpgrade, so the tables defined here exist before any
 * helper runs its SQL.
 */
package com.dalvoto.app.hxadistribution.util.sqlLiteUtil;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dalvoto.app.hxadistribution.currency.CurrencyLite;
import com.dalvoto.app.hxadistribution.currency.model.CurrencyItems;
import com.dalvoto.app.hxadistribution.currency.model.CurrencyResponse;
import com.dalvoto.app.hxadistribution.customer.CustomerLite;
import com.dalvoto.app.hxadistribution.customer.model.CustomerItems;
import com.dalvoto.app.hxadistribution.customer.model.CustomerResponse;
import com.dalvoto.app.hxadistribution.damage.DamageLite;
import com.dalvoto.app.hxadistribution.damage.modal.DamageItems;
import com.dalvoto.app.hxadistribution.damage.modal.DamageResponse;
import com.dalvoto.app.hxadistribution.invoice.InvoiceLite;
import com.dalvoto.app.hxadistribution.invoice.model.InvoiceItems;
import com.dalvoto.app.hxadistribution.invoice.model.InvoiceResponse;
import com.dalvoto.app.hxadistribution.payment.PaymentLite;
import com.dalvoto.app.hxadistribution.payment.modal.details.PaymentDetailResponse;
import com.dalvoto.app.hxadistribution.payment.modal.payment.PaymentAccountItems;
import com.dalvoto.app.hxadistribution.payment.modal.payment.PaymentItems;
import com.dalvoto.app.hxadistribution.payment.modal.payment.PaymentResponse;
import com.dalvoto.app.hxadistribution.person.PersonLite;
import com.dalvoto.app.hxadistribution.person.model.PersonItems;
import com.dalvoto.app.hxadistribution.person.model.PersonResponse;
import com.dalvoto.app.hxadistribution.product.CategoryLite;
import com.dalvoto.app.hxadistribution.product.ProductLite;
import com.dalvoto.app.hxadistribution.product.model.CategoryItems;
import com.dalvoto.app.hxadistribution.product.model.CategoryResponse;
import com.dalvoto.app.hxadistribution.product.model.ProductItems;
import com.dalvoto.app.hxadistribution.product.model.ProductResponse;
import com.dalvoto.app.hxadistribution.product.price.model.ProductPriceResponse;
import com.dalvoto.app.hxadistribution.reports.modal.SalesPaymentItem;
import com.dalvoto.app.hxadistribution.rto.RtoLite;
import com.dalvoto.app.hxadistribution.rto.modal.RtoItems;
import com.dalvoto.app.hxadistribution.rto.modal.RtoResponse;
import com.dalvoto.app.hxadistribution.sale.SaleLite;
import com.dalvoto.app.hxadistribution.sale.model.SaleItems;
import com.dalvoto.app.hxadistribution.sale.model.SaleResponse;
import com.dalvoto.app.hxadistribution.supplier.SupplierLite;
import com.dalvoto.app.hxadistribution.supplier.model.SupplierItems;
import com.dalvoto.app.hxadistribution.supplier.model.SupplierResponse;
import com.dalvoto.app.hxadistribution.uom.UomLite;
import com.dalvoto.app.hxadistribution.uom.modal.UomResponse;
import com.dalvoto.app.hxadistribution.visit.VisitLite;
import com.dalvoto.app.hxadistribution.visit.model.VisitItems;
import com.dalvoto.app.hxadistribution.visit.model.VisitResponse;

import java.util.List;

import timber.log.Timber;

/**
 * Every public data method follows the same two steps: get a database handle from the base class,
 * then delegate to a Lite helper. Only onCreate and onUpgrade contain SQL of their own, and they
 * decide the columns the helpers can rely on. No method here closes the database it obtains.
 */
public class SQLiteHandler extends SQLiteOpenHelper {


    // Database Version
    private static final int DATABASE_VERSION = 21;
    // Database Name
    public static final String DATABASE_NAME = "hxa_distribution.db";

    /**
     * The null cursor factory makes queries return the default cursor type. The constructor does
     * not touch the file: opening, creating and upgrading are deferred until the first
     * getWritableDatabase or getReadableDatabase call in a method below.
     */
    public SQLiteHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Runs once when the database file does not exist yet. It builds the complete current schema
     * in one pass, without going through the upgrade steps. The base class wraps this call in a
     * transaction, so a failing statement leaves no partial schema and the file is not marked with
     * the new version. Several of these CREATE strings are repeated word for word inside
     * onUpgrade, so a column change here must be copied there as well.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        // The customer table keeps customer_balance along with customer_official_balance and
        // customer_actual_balance. The last two have DEFAULT 0, so rows inserted without them read
        // 0 rather than NULL. Devices upgraded from before version 10 get these two columns
        // through ALTER TABLE with the same defaults.
        String CREATE_TABLE_CUSTOMER = "CREATE TABLE customer (customer_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,customer_name TEXT,customer_phone_number TEXT,customer_address TEXT,customer_company_name TEXT,customer_lat DOUBLE,customer_lng DOUBLE,is_new TEXT,class_id INTEGER,customer_balance DOUBLE,limit_balance DOUBLE,discount DOUBLE,currency_id INTEGER,due_date_period INTEGER,customer_official_balance DOUBLE DEFAULT 0,customer_actual_balance DOUBLE DEFAULT 0 );";

        db.execSQL(CREATE_TABLE_CUSTOMER);

        // related_product_id, is_required_related_product_id and category_id all have defaults, so
        // a product inserted without them reads 0 or '0'. The version 19 and 21 upgrade steps add
        // these same columns with the same defaults.
        String CREATE_TABLE_PRODUCT = "CREATE TABLE product (product_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,product_code TEXT,product_name TEXT,product_quantity DOUBLE, product_vat_per Double, force_change_price INTEGER,related_product_id INTEGER DEFAULT 0,is_required_related_product_id TEXT DEFAULT '0' ,category_id INTEGER DEFAULT 0  );";

        db.execSQL(CREATE_TABLE_PRODUCT);

        String CREATE_TABLE_CURRENCY = "CREATE TABLE currency (currency_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,currency_name TEXT,currency_symbol TEXT,currency_rate DOUBLE,currency_round DOUBLE );";

        db.execSQL(CREATE_TABLE_CURRENCY);

        // There is one price row per combination of product, unit of measure, class and currency.
        // It is linked to product, uom and currency only by matching ids, because no foreign keys
        // are declared.
        String CREATE_TABLE_PRODUCT_PRICE = "CREATE TABLE product_price (product_price_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,product_id INTEGER,uom_id INTEGER,class_id INTEGER,product_price DOUBLE,currency_id INTEGER );";

        db.execSQL(CREATE_TABLE_PRODUCT_PRICE);

        // The invoice table holds both sales and purchases. A purchase is marked by
        // invoice_is_purchase and uses supplier_id, while a sale uses customer_id. Flags such as
        // invoice_is_new, invoice_is_return, invoice_is_actual and invoice_is_purchase are stored
        // as TEXT rather than INTEGER, so queries must compare them as strings like '0'.
        String CREATE_TABLE_INVOICE = "CREATE TABLE invoice (invoice_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,invoice_number INTEGER,invoice_date TEXT,invoice_due_date TEXT,customer_id INTEGER,currency_id INTEGER,currency_rate DOUBLE,invoice_sub_total DOUBLE,invoice_discount_percentage DOUBLE,invoice_discount_value INTEGER,invoice_net_total DOUBLE,invoice_cash_paid_amount DOUBLE,invoice_cheque_paid_amount DOUBLE,invoice_is_new TEXT,invoice_is_return TEXT,invoice_paid_payment_amount Double, invoice_vat_total Double, invoice_note TEXT, invoice_is_actual TEXT ,invoice_currency_round DOUBLE DEFAULT 0 ,supplier_id INTEGER,invoice_is_purchase TEXT DEFAULT '0',person_id INTEGER DEFAULT 0   );";

        db.execSQL(CREATE_TABLE_INVOICE);

        // Each line item points to its invoice through invoice_id. related_product_id and
        // related_product_qty default to 0 here. On upgraded devices they are added in step 19 and
        // have NULLs replaced in step 20, so both paths end with 0 instead of NULL.
        String CREATE_TABLE_INVOICE_DETAIL = "CREATE TABLE invoice_detail (invoice_detail_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,invoice_id INTEGER,product_id INTEGER,uom_id INTEGER,invoice_details_default_quantity DOUBLE,invoice_detail_quantity DOUBLE,invoice_detail_unit_price DOUBLE,invoice_detail_total_price DOUBLE, invoice_detail_vat_per Double, invoice_detail_vat_value Double, invoice_detail_discount_value Double, invoice_detail_discount_perc Double,related_product_id INTEGER DEFAULT 0, related_product_qty DOUBLE DEFAULT 0  );";


        db.execSQL(CREATE_TABLE_INVOICE_DETAIL);


        // The request and request_detail tables are emptied through RtoLite, as the
        // deleteAllRequests and deleteAllRequestDetails methods below show.
        String CREATE_TABLE_REQUEST = "CREATE TABLE request (request_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,request_number INTEGER,request_date TEXT,request_is_new TEXT );";

        db.execSQL(CREATE_TABLE_REQUEST);

        String CREATE_TABLE_REQUEST_DETAIL = "CREATE TABLE request_detail (request_detail_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,request_id INTEGER,product_id INTEGER,uom_id INTEGER,request_details_default_quantity DOUBLE,product_quantity DOUBLE );";

        db.execSQL(CREATE_TABLE_REQUEST_DETAIL);

        // damage_customer_id is part of the table from creation. Because of this, the version 15
        // step in onUpgrade adds it only to damage tables that existed before the version 6 step
        // created them.
        String CREATE_TABLE_DAMAGE = "CREATE TABLE damage (damage_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,damage_number INTEGER,damage_date TEXT,damage_is_new TEXT ,damage_customer_id INTEGER  );";

        db.execSQL(CREATE_TABLE_DAMAGE);

        String CREATE_TABLE_DAMAGE_DETAIL = "CREATE TABLE damage_detail (damage_detail_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,damage_id INTEGER,product_id INTEGER,uom_id INTEGER,damage_details_default_quantity DOUBLE,product_quantity DOUBLE );";

        db.execSQL(CREATE_TABLE_DAMAGE_DETAIL);

        // is_actual has no default when created here. Devices upgraded from before version 11 get
        // it with DEFAULT '0', and every existing payment row is set to '0'.
        String CREATE_TABLE_PAYMENT = "CREATE TABLE payment (payment_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,payment_customer_id INTEGER,payment_number INTEGER,payment_date TEXT,payment_currency_id INTEGER,payment_currency_rate DOUBLE,is_new TEXT,payment_total_paid_amount DOUBLE, is_actual TEXT );";

        db.execSQL(CREATE_TABLE_PAYMENT);

        // Payment detail rows link to their payment through payment_details_payment_id.
        // payment_account_id joins this table to payment_account by value.
        String CREATE_TABLE_PAYMENT_DETAIL = "CREATE TABLE payment_details (payment_details_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,payment_details_payment_id INTEGER,payment_details_amount DOUBLE,payment_details_cheque_due_date TEXT,payment_cheque_number INTEGER,payment_is_cheque TEXT,payment_account_id INTEGER );";


        db.execSQL(CREATE_TABLE_PAYMENT_DETAIL);


        // This table links payments to invoices and records how much of a payment was applied to
        // each invoice in payment_invoice_amount.
        String CREATE_TABLE_PAYMENT_INVOICE = "CREATE TABLE payment_invoice (payment_invoice_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,payment_invoice_payment_id INTEGER,payment_invoice_invoice_id INTEGER,payment_invoice_amount DOUBLE );";

        db.execSQL(CREATE_TABLE_PAYMENT_INVOICE);


        // uom_id is a plain INTEGER PRIMARY KEY without AUTOINCREMENT, so ids supplied on insert
        // are kept as given. If an insert leaves the id out, SQLite uses one more than the current
        // largest id, which can reuse an id that was deleted.
        String CREATE_TABLE_UOM = "CREATE TABLE uom (uom_id INTEGER PRIMARY KEY NOT NULL,uom_name TEXT );";

        db.execSQL(CREATE_TABLE_UOM);


        // Each row converts a product from from_uom_id to to_uom_id by conversion_amount.
        // is_default and the two barcode columns are stored per conversion row rather than per
        // product.
        String CREATE_TABLE_PRODUCT_UOM = "CREATE TABLE product_uom (product_uom_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,product_id INTEGER,from_uom_id INTEGER,to_uom_id INTEGER,conversion_amount DOUBLE,is_default INTEGER,barcode TEXT,additional_barcode TEXT );";

        db.execSQL(CREATE_TABLE_PRODUCT_UOM);

        // The customer link column is spelled cutomer_id, and the version 7 upgrade creates it
        // with the same spelling. Any query on visit must use that exact name.
        String CREATE_TABLE_VISIT = "CREATE TABLE visit (visit_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,cutomer_id INTEGER, date TEXT, time TEXT, longitude TEXT, latitude TEXT, is_new TEXT, visit_number INTEGER);";


        db.execSQL(CREATE_TABLE_VISIT);


        String CREATE_TABLE_SALE = "CREATE TABLE sale (sale_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,sale_number INTEGER,sale_date TEXT,sale_due_date TEXT,customer_id INTEGER,currency_id INTEGER,currency_rate DOUBLE,sale_sub_total DOUBLE,sale_discount_percentage DOUBLE,sale_discount_value INTEGER,sale_net_total DOUBLE,sale_is_new TEXT,sale_vat_total Double,is_actual TEXT, sale_note TEXT  );";

        db.execSQL(CREATE_TABLE_SALE);

        String CREATE_TABLE_SALE_DETAIL = "CREATE TABLE sale_detail (sale_detail_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,sale_id INTEGER,product_id INTEGER,uom_id INTEGER,sale_details_default_quantity DOUBLE,sale_detail_quantity DOUBLE,sale_detail_unit_price DOUBLE,sale_detail_total_price DOUBLE, sale_detail_vat_per Double, sale_detail_vat_value Double, sale_detail_discount_value Double, sale_detail_discount_perc Double, related_product_id INTEGER, sale_detail_related_product_qty DOUBLE  );";

        db.execSQL(CREATE_TABLE_SALE_DETAIL);

        // payment_account_id is NOT NULL but is not declared as a key, so the table itself does
        // not reject duplicate ids. Rows are matched to payment_details only through equal values.
        String CREATE_TABLE_PAYMENT_ACCOUNT = "CREATE TABLE payment_account (payment_account_id INTEGER NOT NULL,payment_account_name TEXT, payment_account_type INTEGER  );";

        db.execSQL(CREATE_TABLE_PAYMENT_ACCOUNT);

        String CREATE_TABLE_SUPPLIER = "CREATE TABLE supplier (supplier_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,supplier_name TEXT,supplier_phone_number TEXT,supplier_address TEXT,supplier_company_name TEXT,currency_id INTEGER,due_date_period INTEGER );";

        db.execSQL(CREATE_TABLE_SUPPLIER);

        String CREATE_TABLE_PERSON = "CREATE TABLE person (person_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,person_name TEXT,person_phone_number TEXT,person_address TEXT,person_company_name TEXT  );";

        db.execSQL(CREATE_TABLE_PERSON);

        // category_parent_id defaults to 0, so a category inserted without a parent reads 0.
        String CREATE_TABLE_CATEGORY = "CREATE TABLE category (category_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,category_name TEXT,category_parent_id INTEGER DEFAULT 0  );";

        db.execSQL(CREATE_TABLE_CATEGORY);

        // This log line is only reached after every CREATE statement above succeeded, because any
        // failing execSQL throws first.
        Timber.d("DataBase has successfully been created!");
    }

    /**
     * Called by the base class when the stored version is lower than DATABASE_VERSION. newVersion
     * is the new target version and oldVersion is the device's current one. The base class runs
     * this method inside a transaction: if any statement throws, the whole migration rolls back
     * and the stored version stays at oldVersion, so the next open tries again from the same
     * starting point.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // When the target version is 5 or lower, existing data is not migrated. The listed tables
        // are dropped and onCreate rebuilds everything from scratch. For any higher target the
        // else branch runs instead and keeps existing rows.
        if (newVersion <= 5) {

            db.execSQL("DROP TABLE IF EXISTS customer");
            db.execSQL("DROP TABLE IF EXISTS product");
            db.execSQL("DROP TABLE IF EXISTS currency");
            db.execSQL("DROP TABLE IF EXISTS product_price");
            db.execSQL("DROP TABLE IF EXISTS invoice");
            db.execSQL("DROP TABLE IF EXISTS invoice_detail");
            db.execSQL("DROP TABLE IF EXISTS request");
            db.execSQL("DROP TABLE IF EXISTS request_detail");
            db.execSQL("DROP TABLE IF EXISTS damage");
            db.execSQL("DROP TABLE IF EXISTS damage_detail");
            db.execSQL("DROP Table IF EXISTS payment");
            db.execSQL("DROP TABLE IF EXISTS payment_details");
            db.execSQL("DROP TABLE IF EXISTS payment_invoice");
            db.execSQL("DROP TABLE IF EXISTS uom");
            db.execSQL("DROP TABLE IF EXISTS product_uom");
            db.execSQL("DROP TABLE IF EXISTS visit");
            db.execSQL("DROP TABLE IF EXISTS sale");
            db.execSQL("DROP TABLE IF EXISTS sale_detail");
            onCreate(db);

        } else {

            // Each block below applies the changes introduced in one version and runs when the
            // device is older than that version. The blocks add up in order: a device at version
            // 15 runs the blocks for 16 through 21, and a device at 20 runs only the block for 21.
            // Their order matters, because later blocks update or alter columns and tables that
            // earlier blocks create.
            if (oldVersion < 6) {
                String CREATE_TABLE_DAMAGE = "CREATE TABLE damage (damage_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,damage_number INTEGER,damage_date TEXT,damage_is_new TEXT ,damage_customer_id INTEGER  );";

                db.execSQL(CREATE_TABLE_DAMAGE);

                String CREATE_TABLE_DAMAGE_DETAIL = "CREATE TABLE damage_detail (damage_detail_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,damage_id INTEGER,product_id INTEGER,uom_id INTEGER,damage_details_default_quantity DOUBLE,product_quantity DOUBLE );";

                db.execSQL(CREATE_TABLE_DAMAGE_DETAIL);
            }

            // This CREATE string must match the one in onCreate, including the cutomer_id
            // spelling, so upgraded and freshly installed devices have the same visit table.
            if (oldVersion < 7) {
                String CREATE_TABLE_VISIT = "CREATE TABLE visit (visit_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,cutomer_id INTEGER, date TEXT, time TEXT, longitude TEXT, latitude TEXT, is_new TEXT, visit_number INTEGER);";


                db.execSQL(CREATE_TABLE_VISIT);

            }

            // The sale tables are created with their final columns (is_actual, sale_note and the
            // related product columns). This is why the later sale ALTER statements are guarded by
            // oldVersion >= 8. For example, a device at version 7 creates sale here and then skips
            // the ALTERs for versions 9, 13 and 19, which would otherwise fail with duplicate
            // column errors.
            if (oldVersion < 8) {
                String CREATE_TABLE_SALE = "CREATE TABLE sale (sale_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,sale_number INTEGER,sale_date TEXT,sale_due_date TEXT,customer_id INTEGER,currency_id INTEGER,currency_rate DOUBLE,sale_sub_total DOUBLE,sale_discount_percentage DOUBLE,sale_discount_value INTEGER,sale_net_total DOUBLE,sale_is_new TEXT,sale_vat_total Double,is_actual TEXT, sale_note TEXT  );";

                db.execSQL(CREATE_TABLE_SALE);

                String CREATE_TABLE_SALE_DETAIL = "CREATE TABLE sale_detail (sale_detail_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,sale_id INTEGER,product_id INTEGER,uom_id INTEGER,sale_details_default_quantity DOUBLE,sale_detail_quantity DOUBLE,sale_detail_unit_price DOUBLE,sale_detail_total_price DOUBLE, sale_detail_vat_per Double, sale_detail_vat_value Double, sale_detail_discount_value Double, sale_detail_discount_perc Double, related_product_id INTEGER, sale_detail_related_product_qty DOUBLE  );";

                db.execSQL(CREATE_TABLE_SALE_DETAIL);
            }

            // sale tables created above already contain the later sale columns
            if (oldVersion >= 8 && oldVersion < 9) {
                // This applies only to a device at exactly version 8: its sale table predates
                // is_actual. A device at 7 or lower got the column from the CREATE above, and one
                // at 9 or higher already has it.
                db.execSQL("ALTER TABLE sale ADD COLUMN is_actual TEXT; ");
            }

            // Both balance columns get DEFAULT 0, so existing customers read 0 in them right after
            // the upgrade without any UPDATE.
            if (oldVersion < 10) {
                db.execSQL("ALTER TABLE customer ADD COLUMN customer_official_balance DOUBLE DEFAULT 0; ");

                db.execSQL("ALTER TABLE customer ADD COLUMN customer_actual_balance DOUBLE DEFAULT 0; ");
            }

            // This block adds payment.is_actual to payments that existed before version 11.
            if (oldVersion < 11) {

                db.execSQL("ALTER TABLE payment ADD COLUMN is_actual TEXT DEFAULT '0'; ");

                // Writes '0' into every existing payment row, so all payments from before the
                // upgrade are stored with '0' in is_actual.
                db.execSQL("UPDATE payment SET is_actual='0'; ");

            }

            // The indexes let lookups of invoices by customer_id or currency_id use an index
            // instead of scanning the whole table. CREATE INDEX without IF NOT EXISTS throws if
            // the name is already taken, so this block must run only once, and its oldVersion
            // guard ensures that.
            if (oldVersion < 12) {


                db.execSQL("CREATE INDEX invoice_customer ON invoice (customer_id);");


                db.execSQL("CREATE INDEX invoice_currency ON invoice (currency_id);");

            }

            // invoice_note is added to every device older than 13. sale_note is added only when
            // the sale table already existed before this upgrade run.
            if (oldVersion < 13) {

                db.execSQL("ALTER TABLE invoice ADD COLUMN invoice_note TEXT DEFAULT ''; ");

                // For example, oldVersion 10 adds sale_note here. oldVersion 7 skips it, because
                // the sale table created in the version 8 step already includes sale_note.
                if (oldVersion >= 8) {
                    db.execSQL("ALTER TABLE sale ADD COLUMN sale_note TEXT DEFAULT ''; ");
                }
            }

            // Existing invoices read '0' for invoice_is_actual, because the column is added with
            // DEFAULT '0'.
            if (oldVersion < 14) {

                db.execSQL("ALTER TABLE invoice ADD COLUMN invoice_is_actual TEXT DEFAULT '0'; ");

            }

            // The lower bound matters: a device older than version 6 got damage_customer_id from
            // the CREATE in the version 6 step, so adding it again would throw a duplicate column
            // error. For example, oldVersion 10 adds it here, while oldVersion 4 skips this block.
            if (oldVersion >= 6 && oldVersion < 15) {

                db.execSQL("ALTER TABLE damage ADD COLUMN damage_customer_id INTEGER ; ");


            }

            // force_change_price and payment_account_id are added with no default, so existing
            // products and payment details read NULL in them. The payment_account table created
            // here matches the one in onCreate.
            if (oldVersion < 16) {


                db.execSQL("ALTER TABLE product ADD COLUMN force_change_price INTEGER ; ");


                db.execSQL("ALTER TABLE payment_details ADD COLUMN payment_account_id INTEGER ; ");

                // This CREATE has no IF NOT EXISTS, so it depends on this block running only on
                // devices that never had payment_account.
                db.execSQL("CREATE TABLE payment_account (payment_account_id INTEGER NOT NULL,payment_account_name TEXT, payment_account_type INTEGER  );");


            }

            // currency_round and invoice_currency_round both start at 0 for existing rows because
            // of DEFAULT 0.
            if (oldVersion < 17) {


                db.execSQL("ALTER TABLE currency ADD COLUMN currency_round DOUBLE DEFAULT 0;  ");

                db.execSQL("ALTER TABLE invoice ADD COLUMN invoice_currency_round DOUBLE DEFAULT 0;  ");

            }
            // The supplier table is created here for devices from before version 18, with the same
            // definition as in onCreate.
            if (oldVersion < 18) {


                String CREATE_TABLE_SUPPLIER = "CREATE TABLE supplier (supplier_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,supplier_name TEXT,supplier_phone_number TEXT,supplier_address TEXT,supplier_company_name TEXT,currency_id INTEGER,due_date_period INTEGER );";

                db.execSQL(CREATE_TABLE_SUPPLIER);

                // Existing invoices get invoice_is_purchase '0' through the default, and
                // supplier_id is NULL for them because that column has no default.
                db.execSQL("ALTER TABLE invoice ADD COLUMN invoice_is_purchase TEXT DEFAULT '0';  ");

                db.execSQL("ALTER TABLE invoice ADD COLUMN supplier_id INTEGER ;  ");


            }

            // This block adds the person table and the related product columns. Existing invoice,
            // invoice_detail and product rows read 0 or '0' in the new columns through their
            // DEFAULT clauses.
            if (oldVersion < 19) {


                String CREATE_TABLE_PERSON = "CREATE TABLE person (person_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,person_name TEXT,person_phone_number TEXT,person_address TEXT,person_company_name TEXT  );";

                db.execSQL(CREATE_TABLE_PERSON);


                // invoice.person_id defaults to 0, so invoices from before the upgrade read 0 in
                // this column.
                db.execSQL("ALTER TABLE invoice ADD COLUMN person_id INTEGER DEFAULT 0;  ");

                db.execSQL("ALTER TABLE invoice_detail ADD COLUMN related_product_id INTEGER DEFAULT 0; ");

                db.execSQL("ALTER TABLE invoice_detail ADD COLUMN related_product_qty DOUBLE DEFAULT 0; ");

                db.execSQL("ALTER TABLE product ADD COLUMN related_product_id INTEGETR  DEFAULT 0; ");

                db.execSQL("ALTER TABLE product ADD COLUMN is_required_related_product_id TEXT DEFAULT '0';");

                // As with sale_note, the sale_detail columns are added only to a table that
                // existed before this upgrade run. A device at version 7 or lower already got them
                // from the CREATE in the version 8 step.
                if (oldVersion >= 8) {
                    db.execSQL("ALTER TABLE sale_detail ADD COLUMN related_product_id INTEGER DEFAULT 0; ");

                    db.execSQL("ALTER TABLE sale_detail ADD COLUMN sale_detail_related_product_qty DEFAULT 0;");
                }

            }

            // Replaces NULL with 0 in both related product columns of invoice_detail. The step 19
            // columns exist by this point, on devices that passed through step 19 and on those
            // created with them.
            if (oldVersion < 20) {

                String invoiceSql = "UPDATE invoice_detail SET related_product_id= 0 where  related_product_id IS NULL  ; ";

                // Only rows where related_product_id IS NULL are changed. Rows that already have a
                // value keep it.
                db.execSQL(invoiceSql);

                invoiceSql = "UPDATE invoice_detail SET related_product_qty= 0 where  related_product_qty IS NULL  ; ";

                // The same NULL-to-0 replacement is applied separately to related_product_qty, so
                // a row can be fixed in one column and left alone in the other.
                db.execSQL(invoiceSql);


            }

            // This block adds the category table and links products to it. Existing products read
            // 0 in category_id through the default, which matches onCreate's definition.
            if (oldVersion < 21) {


                String CREATE_TABLE_CATEGORY = "CREATE TABLE category (category_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,category_name TEXT,category_parent_id INTEGER DEFAULT 0  );";

                db.execSQL(CREATE_TABLE_CATEGORY);

                db.execSQL("ALTER TABLE product ADD COLUMN category_id INTEGETR  DEFAULT 0; ");

            }

        }
    }

    /**
     * Update methods get a writable database and pass the whole server response object to the
     * domain helper. They return nothing, so callers get no success flag from this class.
     */
    public void updateCustomer(CustomerResponse response) {
        SQLiteDatabase db = this.getWritableDatabase();

        CustomerLite.updateCustomer(db, response);
    }

    public void updatePerson(PersonResponse response) {
        SQLiteDatabase db = this.getWritableDatabase();

        PersonLite.updatePerson(db, response);
    }

    public void updateInvoice(InvoiceResponse response) {
        SQLiteDatabase db = this.getWritableDatabase();

        InvoiceLite.updateInvoice(db, response);
    }

    public void updateSale(SaleResponse response) {
        SQLiteDatabase db = this.getWritableDatabase();

        SaleLite.updateSale(db, response);
    }

    public void updateRto(RtoResponse response) {
        SQLiteDatabase db = this.getWritableDatabase();

        RtoLite.updateRto(db, response);
    }

    public void updateDamage(DamageResponse response) {
        SQLiteDatabase db = this.getWritableDatabase();

        DamageLite.updateDamage(db, response);
    }

    public void updateVisit(VisitResponse response) {
        SQLiteDatabase db = this.getWritableDatabase();

        VisitLite.updateVisit(db, response);
    }

    public void updatePayment(PaymentResponse response) {
        SQLiteDatabase db = this.getWritableDatabase();

        PaymentLite.updatePayment(db, response);
    }


    /**
     * Returns whatever long value PaymentLite.insertPayments produces. The hasCheque flag is
     * passed through unchanged.
     */
    public long insertPayments(PaymentResponse response, boolean hasCheque) {
        SQLiteDatabase db = this.getWritableDatabase();
        return PaymentLite.insertPayments(db, response, hasCheque);
    }


    /**
     * The insert methods from here down to insertDamage all follow the same pattern: a writable
     * database plus the response object, passed to the matching Lite helper.
     */
    public void insertCustomers(CustomerResponse response) {
        SQLiteDatabase db = this.getWritableDatabase();
        CustomerLite.insertCustomers(db, response);
    }

    public void insertPersons(PersonResponse response) {
        SQLiteDatabase db = this.getWritableDatabase();
        PersonLite.insertPersons(db, response);
    }

    public void insertSuppliers(SupplierResponse response) {
        SQLiteDatabase db = this.getWritableDatabase();
        SupplierLite.insertSuppliers(db, response);
    }

    /**
     * Payment accounts are inserted by PaymentLite from a PaymentResponse. No separate response
     * type is used for them.
     */
    public void insertPayAccounts(PaymentResponse response) {
        SQLiteDatabase db = this.getWritableDatabase();
        PaymentLite.insertPayAccounts(db, response);
    }


    /**
     * Returns the long result of InvoiceLite.insertInvoice. The isTransfered flag is passed
     * through as given.
     */
    public long insertInvoice(InvoiceResponse response, boolean isTransfered) {
        SQLiteDatabase db = this.getWritableDatabase();

        return InvoiceLite.insertInvoice(db, response, isTransfered);
    }

    /**
     * Editing an invoice goes through InvoiceLite.editInvoice, and its long result is passed
     * straight back to the caller.
     */
    public long editInvoice(InvoiceResponse response) {
        SQLiteDatabase db = this.getWritableDatabase();

        return InvoiceLite.editInvoice(db, response);
    }

    public long insertSale(SaleResponse response) {
        SQLiteDatabase db = this.getWritableDatabase();

        return SaleLite.insertSale(db, response);
    }

    public void insertVisits(VisitResponse response) {
        SQLiteDatabase db = this.getWritableDatabase();
        VisitLite.insertVisits(db, response);
    }

    public void insertUom(UomResponse response) {
        SQLiteDatabase db = this.getWritableDatabase();
        UomLite.insertUom(db, response);
    }

    public void insertCurrency(CurrencyResponse response) {
        SQLiteDatabase db = this.getWritableDatabase();
        CurrencyLite.insertCurrency(db, response);
    }

    /**
     * Product unit conversions are written by ProductLite from a UomResponse, while insertUom
     * writes plain units through UomLite. Both take the same response type.
     */
    public void insertProductUom(UomResponse response) {
        SQLiteDatabase db = this.getWritableDatabase();
        ProductLite.insertProductUom(db, response);
    }

    public void insertProducts(ProductResponse response) {
        SQLiteDatabase db = this.getWritableDatabase();
        ProductLite.insertProducts(db, response);
    }

    public void insertCategory(CategoryResponse response) {
        SQLiteDatabase db = this.getWritableDatabase();
        CategoryLite.insertCategory(db, response);
    }

    public void insertProductPrices(ProductPriceResponse response) {
        SQLiteDatabase db = this.getWritableDatabase();
        ProductLite.insertProductPrices(db, response);
    }

    public void insertRTO(RtoResponse response) {
        SQLiteDatabase db = this.getWritableDatabase();

        RtoLite.insertRTO(db, response);
    }

    public void insertDamage(DamageResponse response) {
        SQLiteDatabase db = this.getWritableDatabase();

        DamageLite.insertDamage(db, response);
    }

    /**
     * Query methods use getReadableDatabase. It also triggers creation or upgrade if the file has
     * not been opened yet, so any call here can run onCreate or onUpgrade first.
     */
    public List<SalesPaymentItem> getTotalPaidInvoices(String customerId) {
        SQLiteDatabase db = this.getReadableDatabase();
        return InvoiceLite.getTotalPaidInvoices(db, customerId);
    }

    /**
     * All five filter and order arguments are passed unchanged to SaleLite.getSalesWithCondition.
     */
    public List<SaleItems> getAllSales(boolean isNew, boolean isReturn, String orderOption, boolean isDesc, String customerId) {
        SQLiteDatabase db = this.getReadableDatabase();
        return SaleLite.getSalesWithCondition(db, isNew, isReturn, orderOption, isDesc, customerId);
    }

    public ProductResponse getProductResponseSale(String sale_id) {
        SQLiteDatabase db = this.getReadableDatabase();
        return SaleLite.getProductResponseSale(db, sale_id);
    }

    /**
     * The invoice id, customer id and isPurchase string are all passed as strings. InvoiceLite
     * decides how they narrow the number lookup.
     */
    public int getInvoiceNumber(String invoiceId, String customerId, String isPurchase) {
        SQLiteDatabase db = this.getReadableDatabase();
        return InvoiceLite.getInvoiceNumber(db, invoiceId, customerId, isPurchase);
    }

    /**
     * The request and damage number lookups take no arguments. They pass only the database to
     * their helpers.
     */
    public int getRTOeNumber() {
        SQLiteDatabase db = this.getReadableDatabase();
        return RtoLite.getRTOeNumber(db);
    }

    public int getDamageNumber() {
        SQLiteDatabase db = this.getReadableDatabase();
        return DamageLite.getDamageNumber(db);
    }

    public int getSaleNumber(String customerId) {
        SQLiteDatabase db = this.getReadableDatabase();
        return SaleLite.getSaleNumber(db, customerId);
    }

    public int getLastVisitNumber() {
        SQLiteDatabase db = this.getReadableDatabase();
        return VisitLite.getLastVisitNumber(db);
    }

    public List<VisitItems> getAllVisit(boolean isNew) {
        SQLiteDatabase db = this.getReadableDatabase();
        return VisitLite.getAllVisit(db, isNew);
    }

    public List<VisitItems> getPendingVisit(boolean isNew) {
        SQLiteDatabase db = this.getReadableDatabase();
        return VisitLite.getPendingVisit(db, isNew);
    }

    public List<ProductItems> getAllProducts(String order) {
        SQLiteDatabase db = this.getReadableDatabase();
        return ProductLite.getAllProducts(db, order);
    }

    public List<String[]> getTotalSoldProducts(String customerId) {
        SQLiteDatabase db = this.getReadableDatabase();
        return ProductLite.getTotalSoldProducts(db, customerId);
    }

    public List<ProductItems> getProductList(String is_required, String categoryId, String filter) {
        SQLiteDatabase db = this.getReadableDatabase();
        return ProductLite.getProductList(db, is_required, categoryId, filter);
    }

    public List<CategoryItems> getCategoryList() {
        SQLiteDatabase db = this.getReadableDatabase();
        return CategoryLite.getAllCategory(db);
    }

    public ProductItems getProductItemPrice(String customerId, String code, String currencyId) {
        SQLiteDatabase db = this.getReadableDatabase();
        return ProductLite.getProductItemPrice(db, customerId, code, currencyId);
    }

    public List<CurrencyItems> getAllCurrencies() {
        SQLiteDatabase db = this.getReadableDatabase();
        return CurrencyLite.getAllCurrencies(db);
    }

    public List<InvoiceItems> getAllInvoices(boolean is_new, String option, boolean isDesc, boolean order_by, String customerId, String from_date, String to_date) {
        SQLiteDatabase db = this.getReadableDatabase();
        return InvoiceLite.getAllInvoices(db, is_new, option, isDesc, order_by, customerId, from_date, to_date);
    }

    public ProductResponse getInvoiceProductResponse(String invoice_id) {
        SQLiteDatabase db = this.getReadableDatabase();
        return InvoiceLite.getInvoiceProductResponse(db, invoice_id);
    }

    /**
     * The caller's filter goes into the third parameter of InvoiceLite.getInvoiceCount. The fourth
     * parameter is always filled with an empty string here, so callers of this wrapper cannot set
     * it.
     */
    public int getInvoiceCount(boolean is_new, String filter, String customerId, String currencyId, String is_purchase) {
        SQLiteDatabase db = this.getReadableDatabase();
        return InvoiceLite.getInvoiceCount(db, is_new, filter, "", customerId, currencyId, is_purchase);
    }

    public List<RtoItems> getAllRTOs(boolean isNew, boolean isDesc, boolean orderBy, String customerId) {
        SQLiteDatabase db = this.getReadableDatabase();
        return RtoLite.getAllRTOs(db, isNew, isDesc, orderBy, customerId);
    }

    public ProductResponse getProductResponseForRto(String rto_id) {
        SQLiteDatabase db = this.getReadableDatabase();
        return RtoLite.getProductResponse(db, rto_id);
    }

    public List<DamageItems> getAllDamages(boolean isNew, boolean isDesc, boolean orderBy, String customerId) {
        SQLiteDatabase db = this.getReadableDatabase();
        return DamageLite.getAllDamages(db, isNew, isDesc, orderBy, customerId);
    }

    public ProductResponse getProductResponseForDamage(String damage_id) {
        SQLiteDatabase db = this.getReadableDatabase();
        return DamageLite.getProductResponse(db, damage_id);
    }

    public List<InvoiceItems> getInvoicesWithCondition(boolean isNew, String option1, boolean isDesc, String option2, boolean order_by, String customerId, String from_date, String to_date) {
        SQLiteDatabase db = this.getReadableDatabase();
        return InvoiceLite.getInvoicesWithCondition(db, isNew, option1, isDesc, option2, order_by, customerId, from_date, to_date);
    }

    /**
     * invoiceId arrives as a double and is passed unchanged to InvoiceLite.getCustomerInvoices.
     */
    public List<InvoiceItems> getCustomerInvoices(boolean isNew, String option, String customerId, String is_return, double invoiceId, String order_option, String from_date, String to_date) {
        SQLiteDatabase db = this.getReadableDatabase();
        return InvoiceLite.getCustomerInvoices(db, isNew, option, customerId, is_return, invoiceId, order_option, from_date, to_date);
    }

    public int getPaymentNumber(String customerId) {
        SQLiteDatabase db = this.getReadableDatabase();

        return PaymentLite.getPaymentNumber(db, customerId);
    }


    /**
     * The whole PaymentItems object is passed to the helper, not just its id.
     */
    public PaymentDetailResponse getPaymentDetail(PaymentItems payment) {
        SQLiteDatabase db = this.getReadableDatabase();

        return PaymentLite.getPaymentDetail(db, payment);
    }

    public List<PaymentItems> getAllPayments(boolean isNew, boolean isDesc, String customerId, boolean orderBy) {
        SQLiteDatabase db = this.getReadableDatabase();

        return PaymentLite.getAllPayments(db, isNew, isDesc, customerId, orderBy);
    }

    public List<PaymentItems> enhancedAllPayments(boolean isDesc) {
        SQLiteDatabase db = this.getReadableDatabase();
        return PaymentLite.enhancedAllPayments(db, isDesc);
    }

    public List<PaymentAccountItems> enhancedAllPayAccounts(String option) {
        SQLiteDatabase db = this.getReadableDatabase();
        return PaymentLite.enhancedAllPayAccounts(db, option);
    }

    /**
     * The last argument of PaymentLite.getPaymentsWithCondition is always true here. Callers
     * control only isNew, isDesc, option and customerId.
     */
    public List<PaymentItems> getPaymentsWithCondition(boolean isNew, boolean isDesc, String option, String customerId) {
        SQLiteDatabase db = this.getReadableDatabase();
        return PaymentLite.getPaymentsWithCondition(db, isNew, isDesc, option, customerId, true);
    }

    public List<PaymentItems> getTotalPaidPayments(String customer_id) {
        SQLiteDatabase db = this.getReadableDatabase();
        return PaymentLite.getTotalPaidPayments(db, customer_id);
    }

    public List<SaleItems> enhancedGetAllSales(boolean is_new, String orderOption) {
        SQLiteDatabase db = this.getReadableDatabase();
        return SaleLite.enhancedGetAllSales(db, is_new, orderOption);
    }

    public List<InvoiceItems> enhancedGetAllInvoices(boolean is_new, String orderOption, String fromDate, String toDate, String customerId) {
        SQLiteDatabase db = this.getReadableDatabase();
        return InvoiceLite.enhancedGetAllInvoices(db, is_new, orderOption, fromDate, toDate, customerId);
    }

    public List<SupplierItems> enhancedGetAllSuppliers() {
        SQLiteDatabase db = this.getReadableDatabase();

        return SupplierLite.enhancedGetAllSuppliers(db);
    }

    /**
     * The is_double flag is passed unchanged to CustomerLite.enhancedGetAllCustomers.
     */
    public List<CustomerItems> enhancedGetAllCustomers(boolean is_double) {
        SQLiteDatabase db = this.getReadableDatabase();

        return CustomerLite.enhancedGetAllCustomers(db, is_double);
    }

    public List<PersonItems> enhancedGetAllPersons() {
        SQLiteDatabase db = this.getReadableDatabase();

        return PersonLite.enhancedGetAllPersons(db);
    }

    public CustomerItems getCustomerById(String customerId) {
        SQLiteDatabase db = this.getReadableDatabase();

        return CustomerLite.getCustomerById(db, customerId);
    }

    public SupplierItems getSupplierById(String supplierId) {
        SQLiteDatabase db = this.getReadableDatabase();

        return SupplierLite.getSupplierById(db, supplierId);
    }

    public PersonItems getPersonById(String personId) {
        SQLiteDatabase db = this.getReadableDatabase();

        return PersonLite.getPersonById(db, personId);
    }

    /**
     * The name checks return the boolean from the Lite helper as is.
     */
    public boolean isCustomerName(String name) {
        SQLiteDatabase db = this.getReadableDatabase();
        return CustomerLite.isCustomerName(db, name);
    }

    public boolean isPersonName(String name) {
        SQLiteDatabase db = this.getReadableDatabase();
        return PersonLite.isPersonName(db, name);
    }

    /**
     * The deleteAll methods below each clear one table or group through their Lite helper. They
     * are separate calls and share no transaction here, so a failure between two calls can leave
     * some tables cleared and others still filled.
     */
    public void deleteAllCustomers() {
        SQLiteDatabase db = this.getWritableDatabase();

        CustomerLite.deleteAllCustomers(db);
    }

    public void deleteAllPersons() {
        SQLiteDatabase db = this.getWritableDatabase();

        PersonLite.deleteAllPersons(db);
    }

    public void deleteAllSuppliers() {
        SQLiteDatabase db = this.getWritableDatabase();

        SupplierLite.deleteAllSuppliers(db);
    }

    public void deleteAllCategory() {
        SQLiteDatabase db = this.getWritableDatabase();

        CategoryLite.deleteAllCategory(db);
    }

    public void deleteAllProducts() {
        SQLiteDatabase db = this.getWritableDatabase();

        ProductLite.deleteAllProducts(db);
    }

    public void deleteAllProductPrices() {
        SQLiteDatabase db = this.getWritableDatabase();

        ProductLite.deleteAllProductPrices(db);
    }

    /**
     * Product unit conversions are cleared through ProductLite, while plain units are cleared
     * through UomLite in deleteAllUOMS.
     */
    public void deleteAllProductUOMS() {
        SQLiteDatabase db = this.getWritableDatabase();
        ProductLite.deleteAllProductUOMS(db);

    }

    public void deleteAllCurrencies() {
        SQLiteDatabase db = this.getWritableDatabase();

        CurrencyLite.deleteAllCurrencies(db);
    }

    public void deleteAllInvoices() {
        SQLiteDatabase db = this.getWritableDatabase();
        InvoiceLite.deleteAllInvoice(db);
    }

    public void deleteAllInvoiceDetails() {
        SQLiteDatabase db = this.getWritableDatabase();

        InvoiceLite.deleteAllInvoiceDetails(db);
    }

    public void deleteAllSales() {
        SQLiteDatabase db = this.getWritableDatabase();

        SaleLite.deleteAllSales(db);
    }

    public void deleteAllSaleDetails() {
        SQLiteDatabase db = this.getWritableDatabase();

        SaleLite.deleteAllSaleDetails(db);
    }

    /**
     * The request tables are cleared through RtoLite.
     */
    public void deleteAllRequests() {
        SQLiteDatabase db = this.getWritableDatabase();
        RtoLite.deleteAllRequests(db);

    }

    public void deleteAllRequestDetails() {
        SQLiteDatabase db = this.getWritableDatabase();
        RtoLite.deleteAllRequestDetails(db);
    }

    public void deleteAllDamages() {
        SQLiteDatabase db = this.getWritableDatabase();
        DamageLite.deleteAllDamages(db);
    }

    public void deleteAllDamageDetails() {
        SQLiteDatabase db = this.getWritableDatabase();
        DamageLite.deleteAllDamageDetails(db);
    }

    public void deleteAllPayments() {
        SQLiteDatabase db = this.getWritableDatabase();

        PaymentLite.deleteAllPayments(db);
    }

    public void deleteAllPayAccount() {
        SQLiteDatabase db = this.getWritableDatabase();
        PaymentLite.deleteAllPayAccount(db);
    }

    public void deleteAllPaymentDetails() {
        SQLiteDatabase db = this.getWritableDatabase();

        PaymentLite.deleteAllPaymentDetails(db);
    }

    public void deleteAllPaymentInvoices() {
        SQLiteDatabase db = this.getWritableDatabase();

        PaymentLite.deleteAllPaymentInvoices(db);
    }

    public void deleteAllUOMS() {
        SQLiteDatabase db = this.getWritableDatabase();
        UomLite.deleteAllUOMS(db);
    }

    public void deleteAllVisits() {
        SQLiteDatabase db = this.getWritableDatabase();

        VisitLite.deleteAllVisits(db);
    }

    /**
     * This method and enhancedAllPayAccounts both query payment accounts through PaymentLite with
     * an option string, but they call different helper methods.
     */
    public List<PaymentAccountItems> enhancedGetAllPayAccounts(String option) {
        SQLiteDatabase db = this.getReadableDatabase();
        return PaymentLite.enhancedGetAllPayAccounts(db, option);
    }
}
