/*
 * Answers which app features the signed-in user may use, from permission keys stored through
 * SharedPreferenceHelper. isUserAppPermissionEmpty must run first: it sets the preference helper
 * and caches the list that isAllowed checks. On an empty or missing list it shows an indefinite
 * Snackbar whose OK action clears the access token and returns to LoginActivity. isActual and
 * isOfficial reread the stored list on each call and match substrings rather than exact keys. One
 * lazily created instance is shared through getInstance.
 */
package com.dalvoto.app.hxadistribution.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.dalvoto.app.hxadistribution.R;
import com.dalvoto.app.hxadistribution.login.LoginActivity;

import java.util.ArrayList;
import java.util.List;

public class AppPermissionHandler {

    /**
     * These are substrings matched by isActual and isOfficial, not full permission keys.
     */
    private static final String actual = "actual";
    private static final String official = "official";

    /**
     * Each public constant is a permission key that isAllowed compares against the stored list.
     * person and addPerson hold the same key, so they are granted or denied together.
     */
    public static final String product = "app_products";
    public static final String sale = "app_sales";
    public static final String payment = "app_payments";
    public static final String person = "app_persons";
    public static final String invoice = "app_invoices";
    public static final String purchaseInvoice = "app_purchase_invoice";
    public static final String returnInvoice = "app_return";
    public static final String returnPurchaseInvoice = "app_return_purchase_invoice";
    public static final String damage = "app_damage";
    public static final String customer = "app_customers";
    public static final String supplier = "app_suppliers";
    public static final String addCustomer = "app_add_customer";
    public static final String addPerson = "app_persons";
    public static final String report = "app_reports";
    public static final String cashPayment = "app_invoice_cash_payment";
    public static final String realBalance = "app_customer_balance_real";
    public static final String actualBalance = "app_customer_balance_actual";
    public static final String officialBalance = "app_customer_balance_official";
    public static final String actualInvoice = "app_invoices_actual";
    public static final String actualPayment = "app_payments_actual";
    public static final String actualReturnInvoice = "app_return_actual";
    public static final String actualReturnPurchaseInvoice = "app_return_purchase_invoice_actual";
    public static final String actualPurchaseInvoice = "app_purchase_invoice_actual";
    public static final String actualSale = "app_sales_order_actual";
    public static final String admin = "app_admin";

    public static final String view_vat_invoice = "app_view_vat_invoice";
    public static final String accLedger = "app_online_acc_ledger_report";
    public static final String itemConsignmentReport = "app_online_item_consignment_report";
    public static final String itemMovementReport = "app_online_item_movement_report";
    public static final String monthlySalesReport = "app_monthly_sales_report";
    public static final String dailyDetailsSales = "app_daily_detailed_sales";
    public static final String dailyTotalSales = "app_daily_total_sales";
    public static final String supplierLedgerQty = "app_online_supplier_ledger_by_qty";
    public static final String decreasePrice = "app_allow_decrease_price";
    public static final String app_item_dialog_show_qty = "app_item_dialog_show_qty";
    public static final String change_unit_price = "app_change_unit_price";
    public static final String change_unit_sale_price = "app_change_unit_sale_price";
    public static final String change_disc_item = "app_change_disc_item";
    public static final String change_discount_invoice = "app_change_discount_invoice";
    public static final String app_invoice_allow_negative_qty = "app_invoice_allow_negative_qty";
    public static final String app_edit_invoice = "app_edit_invoices";
    public static final String visit = "app_visits";
    public static final String locationTracking = "app_location_tracking";
    public static final String requestOrder = "app_request_transfer_order";

    private static AppPermissionHandler instance;
    /**
     * Cached by isUserAppPermissionEmpty and read by isAllowed; it stays null until that method
     * has run.
     */
    private List<String> appPermissions;
    /**
     * Also set only by isUserAppPermissionEmpty, which isActual and isOfficial therefore depend
     * on.
     */
    private SharedPreferenceHelper preferenceHelper;

    private AppPermissionHandler(){}

    public static AppPermissionHandler getInstance() {
        if (instance == null) {
            instance = new AppPermissionHandler();
        }
        return instance;
    }

    /**
     * The context is cast to Activity to find its content view, so it must be an Activity. An
     * empty list is replaced by a new empty ArrayList, so isAllowed afterwards returns false for
     * every key.
     */
    public void isUserAppPermissionEmpty(final Context context) {
        preferenceHelper = SharedPreferenceHelper.getInstance(context);
        appPermissions = preferenceHelper.getUserAppPermission();

        if (appPermissions == null || appPermissions.isEmpty()) {
            appPermissions = new ArrayList<>();
            //show message
            Snackbar.make(((Activity)context).getWindow().getDecorView().findViewById(android.R.id.content),
                    context.getString(R.string.admin_permission),
                    Snackbar.LENGTH_INDEFINITE)
                    .setAction(context.getString(R.string.ok), view -> {
                        preferenceHelper.clearAccessToken();
                        Intent intent = new Intent(context, LoginActivity.class);
                        // FLAG_ACTIVITY_CLEAR_TOP brings an existing LoginActivity to the top and
                        // finishes the activities above it in the task.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent);
                    }).show();
        }
    }

    /**
     * Uses an exact, case-sensitive match. For example, a stored app_sales grants sale but not
     * actualSale (app_sales_order_actual).
     */
    public boolean isAllowed(String key) {
        return appPermissions.contains(key);
    }

    public boolean isActual() {
        List<String> appPermissions = preferenceHelper.getUserAppPermission();
        if(appPermissions!=null) {
            for (String appPermission : appPermissions) {
                // Any key containing "actual" counts except app_customer_balance_actual. A list
                // holding only that key gives false, while app_invoices_actual alone gives true.
                if(!appPermission.equals(actualBalance) && appPermission.contains(actual))
                    return true;
            }
        }
        return false;
    }

    public boolean isOfficial() {
        List<String> appPermissions = preferenceHelper.getUserAppPermission();
        if(appPermissions!=null) {
            for (String s : appPermissions) {
                // Unlike isActual, no key is excluded here, so app_customer_balance_official on
                // its own makes this true.
                if(s.contains(official))
                    return true;
            }
        }
        return false;
    }

}
