/*
 * Keeps the app's persisted settings in one Android SharedPreferences file named "userinfo" behind
 * a lazily created singleton. getInstance must run first: it fills the static preferences and
 * editor fields that every other method dereferences, so any call before it fails with a
 * NullPointerException. Values cover the login session, organization details, print and document
 * display flags, device identifiers, language and year dates, almost all stored as strings.
 * saveUserInfo writes a whole login response in one batch, including two Gson-built JSON strings
 * that getUserAppPermission and getUserData parse back. Getters never throw on a missing key; they
 * fall back to "", "0", false or null depending on the key.
 */
package com.dalvoto.app.hxadistribution.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.dalvoto.app.hxadistribution.login.model.Data;
import com.dalvoto.app.hxadistribution.login.model.UserData;

import java.util.List;

/**
 * All state lives in static fields, so the one instance returned by getInstance is only a handle
 * onto them.
 */
public class SharedPreferenceHelper {

    /**
     * Assigned once in getInstance from the first caller's Context and read by every getter.
     */
    private static SharedPreferences preferences;
    private static SharedPreferenceHelper instance;
    /**
     * One Editor shared by most save methods; each of them calls apply right after its puts, so
     * edits never wait on a later call.
     */
    private static SharedPreferences.Editor editor;
    private static final String SHARE_APP_URL = "app_url";
    private static final String SHARE_APP_TYPE = "app_type";
    private static final String SHARE_INPUT_URL = "input_url";

    /**
     * Written both in the saveUserInfo batch and on its own by alterIsNewDevice.
     */
    private static final String SHARE_IS_NEW_DEVICE = "is_new_device";

    /**
     * Holds a JSON object string, not a plain value; see saveUserInfo and getUserAppPermission.
     */
    private static final String SHARE_APP_PERMISSION = "app_permissions";
    /**
     * Holds a JSON object string wrapping the serialized UserData, decoded by getUserData.
     */
    private static final String SHARE_ALL_USER_DATA = "all_user_data";
    private static final String SHARE_COMPANY_NAME = "company_name";

    public void saveAppUrl(String appUrl){
        editor.putString(SHARE_APP_URL, appUrl);
        editor.apply();
    }
    public String getAppUrl(){
        return preferences.getString(SHARE_APP_URL, "");
    }

    public void saveAppType(String appType){
        editor.putString(SHARE_APP_TYPE, appType);
        editor.apply();
    }

    public String getAppType(){
        return preferences.getString(SHARE_APP_TYPE, "");
    }

    public void saveInputUrl(String inputUrl){
        editor.putString(SHARE_INPUT_URL, inputUrl);
        editor.apply();
    }
    public String getInputUrl(){
        return preferences.getString(SHARE_INPUT_URL, "");
    }

    //firebase token
    private static final String FIREBASE_TOKEN = "firebase_token";
    /**
     * The argument is stored under the firebase token key whatever its parameter name suggests.
     */
    public void saveFireBaseToken(String uid){
        editor.putString(FIREBASE_TOKEN, uid);
        editor.apply();
    }
    public String getFireBaseToken(){
        return preferences.getString(FIREBASE_TOKEN, "");
    }

    public void saveCompanyName(String companyName){
        editor.putString(SHARE_COMPANY_NAME, companyName);
        editor.apply();
    }

    public String getCompanyName(){
        return preferences.getString(SHARE_COMPANY_NAME, "");
    }

    private static final String SHARE_RUN_ONLY_ONCE = "only_once";
    /**
     * Writes the same boolean key that getIsFirstRun reads.
     */
    public void saveOnlyOneTime(boolean doOnlyOneTime){
        editor.putBoolean(SHARE_RUN_ONLY_ONCE, doOnlyOneTime);
        editor.apply();
    }

    /**
     * Defaults to false, so a fresh install reports false until saveOnlyOneTime(true) has been
     * called.
     */
    public boolean getIsFirstRun(){
        return preferences.getBoolean(SHARE_RUN_ONLY_ONCE, false);
    }

    //USERS
    private static final String SHARE_ACCESS_TOKEN = "accesstoken";

    private static final String SHARE_DEFAULT_CURRENCY = "default_currency";
    private static final String SHARE_DEFAULT_CLASS_ID = "default_class_id";
    private static final String SHARE_ROUND_TYPE = "round_type";
    private static final String SHARE_IS_ALLOWED = "is_allowed_request";
    private static final String SHARE_ALLOW_MINIMUM_CLASS = "allow_minimum_class";

    private static final String PURCHASE_HIDE_SUPPLIER = "purchase_hide_supplier";
    private static final String PURCHSAE_DEFAULT_SUPPLIER_ID = "purchase_default_supplier_id";

    private static final String SHARE_USER_CLASS_ID = "user_class_id";
    private static final String SHARE_DEFAULT_CURRENCY_NAME = "default_currency_name";
    private static final String SHARE_DEFAULT_CURRENCY_SYMBOL = "default_currency_symbol";
    private static final String SHARE_DEFAULT_CURRENCY_ROUND = "default_currency_round";
    private static final String SHARE_ORG_NAME = "org_name";
    private static final String SHARE_ORG_ADDRESS = "org_address";
    private static final String SHARE_ORG_PHONE = "org_phone";
    private static final String SHARE_ORG_EMAIL = "org_email";
    private static final String SHARE_INVOICE_TOTAL = "invoices_title";
    private static final String SHARE_USER_ID = "user_id";
    private static final String SHARE_USER_NAME = "user_name";

    private static final String SHARE_PRINT_IS_HIDE_HEADER = "print_is_hide_header";
    private static final String SHARE_PRINT_IS_HIDE_VAT = "print_is_hide_vat";
    private static final String AUTO_PRODUCT_ON_SCAN_BARCODE = "auto_product_on_scan_barcode";

    private static final String PURCHASE_SHOW_PERSON = "purchase_show_person";

    private static final String INVOICE_SHOW_RELATED_QTY = "invoice_show_related_qty";
    private static final String PURCHASE_SHOW_RELATED_QTY = "purchase_show_related_qty";
    private static final String RETURN_INVOICE_SHOW_RELATED_QTY = "return_invoice_show_related_qty";
    private static final String RETURN_PURCHASE_SHOW_RELATED_QTY = "return_purchase_show_related_qty";
    private static final String SHOW_PAID_REMAIN_INVOICE_AMOUNT = "show_paid_remain_invoice_amount";

    /**
     * Private so that instances come only from getInstance.
     */
    private SharedPreferenceHelper(){}

    //to return unique instance of the class
    @SuppressLint("CommitPrefEdits")
    public static SharedPreferenceHelper getInstance(Context context){
        // Lazy creation: only the first call's Context is used; later calls ignore their argument
        // and return the existing instance.
        if(instance == null){
            instance = new SharedPreferenceHelper();
            // Mode 0 is Context.MODE_PRIVATE, so the file is visible only to this app.
            preferences = context.getSharedPreferences("userinfo", 0);
            // The Editor is kept for reuse; the SuppressLint above silences the lint check that
            // expects apply or commit right after edit().
            editor = preferences.edit();
        }
        return instance;
    }

    /**
     * Stores each argument unchanged under its own key and makes them visible together through the
     * single apply at the end, so readers never see a half-saved login. Passing null for a string
     * is the same as removing that key, after which its getter returns its default.
     */
    public void saveUserInfo(
            String user_access_token,

            String default_currency,
            String default_class_id,
            String round_type,
            String user_class_id,

            String default_currency_name,
            String default_currency_symbol,
            String default_currency_round,

            String is_allowed_request,
            String is_new_device,
            String org_name,
            String org_address,
            String org_phone,
            String org_email,
            String user_id,
            String user_name,
            String print_is_hide_header,
            String print_is_hide_vat,
            String auto_product_on_scan_barcode,
            String allow_minimum_class,
            String purchase_default_supplier_id,
            String purchase_show_person,
            String purchase_hide_supplier,
            String invoice_show_related_qty,
            String purchase_show_related_qty,
            String return_invoice_show_related_qty,
            String return_purchase_show_related_qty,
            String show_paid_remain_invoice_amount,
            List<String> app_permissions_list,
            UserData all_user_data

    ){
        // Read back by getUserAccessToken and removed alone by clearAccessToken.
        editor.putString(SHARE_ACCESS_TOKEN, user_access_token);

        editor.putString(SHARE_DEFAULT_CURRENCY, default_currency);
        editor.putString(SHARE_DEFAULT_CLASS_ID, default_class_id);
        editor.putString(SHARE_ROUND_TYPE, round_type);
        editor.putString(SHARE_USER_CLASS_ID, user_class_id);

        editor.putString(SHARE_DEFAULT_CURRENCY_NAME, default_currency_name);
        editor.putString(SHARE_DEFAULT_CURRENCY_SYMBOL, default_currency_symbol);
        editor.putString(SHARE_DEFAULT_CURRENCY_ROUND, default_currency_round);

        // Read back by getDefaultIsAllowedRequest with a default of "".
        editor.putString(SHARE_IS_ALLOWED, is_allowed_request);
        editor.putString(SHARE_IS_NEW_DEVICE, is_new_device);
        editor.putString(SHARE_ORG_NAME, org_name);
        editor.putString(SHARE_ORG_ADDRESS, org_address);
        editor.putString(SHARE_ORG_PHONE, org_phone);
        editor.putString(SHARE_ORG_EMAIL, org_email);
        editor.putString(SHARE_USER_ID, user_id);
        editor.putString(SHARE_USER_NAME, user_name);
        // Stored as strings; getPrintIsHideHeader and getPrintIsHideVat later treat only "1" as
        // true.
        editor.putString(SHARE_PRINT_IS_HIDE_HEADER, print_is_hide_header);
        editor.putString(SHARE_PRINT_IS_HIDE_VAT, print_is_hide_vat);
        editor.putString(AUTO_PRODUCT_ON_SCAN_BARCODE, auto_product_on_scan_barcode);
        editor.putString(SHARE_ALLOW_MINIMUM_CLASS, allow_minimum_class);
        editor.putString(PURCHSAE_DEFAULT_SUPPLIER_ID, purchase_default_supplier_id);
        editor.putString(PURCHASE_SHOW_PERSON, purchase_show_person);
        editor.putString(PURCHASE_HIDE_SUPPLIER, purchase_hide_supplier);
        editor.putString(INVOICE_SHOW_RELATED_QTY, invoice_show_related_qty);
        editor.putString(PURCHASE_SHOW_RELATED_QTY, purchase_show_related_qty);
        editor.putString(RETURN_INVOICE_SHOW_RELATED_QTY, return_invoice_show_related_qty);
        editor.putString(RETURN_PURCHASE_SHOW_RELATED_QTY, return_purchase_show_related_qty);
        editor.putString(SHOW_PAID_REMAIN_INVOICE_AMOUNT, show_paid_remain_invoice_amount);

        // stored wrapped in a JSON object so they can be read back with Gson
        editor.putString(SHARE_APP_PERMISSION, "{\"" + SHARE_APP_PERMISSION + "\":" +
                new Gson().toJson(app_permissions_list) + "}");
        // Wrapped the same way under "user_data"; for example an object {"x":1} is saved as
        // {"user_data":{"x":1}}, and getUserData parses that through Data. A null object
        // serializes as "null", giving {"user_data":null}.
        editor.putString(SHARE_ALL_USER_DATA, "{\"" + "user_data" + "\":" +
                new Gson().toJson(all_user_data) + "}");
        // apply updates the in-memory map at once and writes to disk in the background, so getters
        // called right after already see the new values.
        editor.apply();
    }

    public void saveInvoiceTotal(String invoice){
        editor.putString(SHARE_INVOICE_TOTAL, invoice);
        editor.apply();
    }

    //device unique identifier
    private static final String SHARE_UNIQUE_ID = "unique_identifier";
    /**
     * Stored under "unique_identifier" and read back by getUID.
     */
    public void saveUID(String uid){
        editor.putString(SHARE_UNIQUE_ID, uid);
        editor.apply();
    }
    /**
     * Refers to a constant declared a few lines below; Java allows this inside a method body.
     */
    public void saveDeviceMacAddress(String mac){
        editor.putString(SHARE_DEVICE_MAC_ADDRESS, mac);
        editor.apply();
    }
    public String getDeviceMacAddress(){
        return preferences.getString(SHARE_DEVICE_MAC_ADDRESS, "");
    }
    private static final String SHARE_DEVICE_TYPE = "device_type";
    private static final String SHARE_DEVICE_MAC_ADDRESS = "device_mac_address";
    /**
     * Plain string round trip with getDeviceType, defaulting to "".
     */
    public void saveDeviceType(String type){
        editor.putString(SHARE_DEVICE_TYPE, type);
        editor.apply();
    }
    public String getDeviceType(){
        return preferences.getString(SHARE_DEVICE_TYPE, "");
    }
    public String getUID(){
        return preferences.getString(SHARE_UNIQUE_ID, "");
    }

    public String getUserAccessToken(){
        return preferences.getString(SHARE_ACCESS_TOKEN, "");
    }

    /**
     * The stored string is the wrapped list, e.g. {"app_permissions":["a","b"]}, parsed into
     * UserData and returned through getAppPermissions. Returns null when nothing has been saved
     * under the key.
     */
    public List<String> getUserAppPermission(){
        String list = preferences.getString(SHARE_APP_PERMISSION, null);
        if (list != null) {
            UserData allUserData = new Gson().fromJson(list, UserData.class);
            return allUserData.getAppPermissions();
        }
        return null;
    }

    /**
     * Parses the stored JSON again on every call; getHxaVersion, getAppClassVersion and
     * getLoginTime each go through here and return null when nothing was saved.
     */
    private UserData getUserData(){
        String list = preferences.getString(SHARE_ALL_USER_DATA, null);
        if (list != null) {
            Data allUserData = new Gson().fromJson(list, Data.class);
            return allUserData.getUserData();
        }
        return null;
    }

    /**
     * Null both before any saveUserInfo call and when the saved user data has no version field.
     */
    public String getHxaVersion() {
        UserData allUserData = getUserData();
        if (allUserData == null) {
            return null;
        }
        return allUserData.cms__hxa_version;
    }

    public String getAppClassVersion(){
        UserData allUserData = getUserData();
        if (allUserData == null) {
            return null;
        }
        return allUserData.cms__app_version;
    }

    /**
     * Returns the login time field of the saved user data as stored, without parsing it.
     */
    public String getLoginTime() {
        UserData allUserData = getUserData();
        if (allUserData == null) {
            return null;
        }
        return allUserData.cms__login_time;
    }

    public String getDefaultCurrencyId() {
        return preferences.getString(SHARE_DEFAULT_CURRENCY, "");
    }

    /**
     * Unlike most getters, defaults to null rather than "", so callers must handle a missing
     * value.
     */
    public String getAutoProductOnScanBarcode(){
        return preferences.getString(AUTO_PRODUCT_ON_SCAN_BARCODE, null);
    }

    public String getDefaultClassId() {
        return preferences.getString(SHARE_DEFAULT_CLASS_ID, "");
    }

    public String getMinimumClassId(){
        return preferences.getString(SHARE_ALLOW_MINIMUM_CLASS, "");
    }

    /**
     * This flag getter and those below default to "0" when saveUserInfo has not stored the key.
     */
    public String getPurchaseHideSupplier(){
        return preferences.getString(PURCHASE_HIDE_SUPPLIER, "0");
    }

    public String getPurchaseShowPerson(){
        return preferences.getString(PURCHASE_SHOW_PERSON, "0");
    }

    public String getInvoiceShowRelatedQty(){
        return preferences.getString(INVOICE_SHOW_RELATED_QTY, "0");
    }

    public String getPurchaseShowRelatedQty(){
        return preferences.getString(PURCHASE_SHOW_RELATED_QTY, "0");
    }

    public String getReturnPurchaseShowRelatedQty(){
        return preferences.getString(RETURN_PURCHASE_SHOW_RELATED_QTY, "0");
    }

    public String getShowPaidRemainInvoiceAmount(){
        return preferences.getString(SHOW_PAID_REMAIN_INVOICE_AMOUNT, "0");
    }

    public String getReturnInvoiceShowRelatedQty(){
        return preferences.getString(RETURN_INVOICE_SHOW_RELATED_QTY, "0");
    }

    /**
     * The supplier id also defaults to "0" rather than "".
     */
    public String getPurchaseDefautSupplierId(){
        return preferences.getString(PURCHSAE_DEFAULT_SUPPLIER_ID, "0");
    }

    private static final String SHARE_START_YEAR_DATE = "start_year_date";
    private static final String SHARE_END_YEAR_DATE = "end_year_date";
    /**
     * Both year dates are written only by the setters below, not by saveUserInfo, and read ""
     * until set.
     */
    public String getStartYearDate(){
        return preferences.getString(SHARE_START_YEAR_DATE, "");
    }
    public String getEndYearDate(){
        return preferences.getString(SHARE_END_YEAR_DATE, "");
    }

    /**
     * Uses a fresh Editor instead of the shared one; both write to the same file.
     */
    public void setStartYearDate(String date){
        preferences.edit().putString(SHARE_START_YEAR_DATE, date).apply();
    }
    public void setEndYearDate(String date){
        preferences.edit().putString(SHARE_END_YEAR_DATE, date).apply();
    }

    public String getUserClassId() {
        return preferences.getString(SHARE_USER_CLASS_ID, "");
    }

    public String getDefaultCurrencyName() {
        return preferences.getString(SHARE_DEFAULT_CURRENCY_NAME, "");
    }

    public String getDefaultCurrencySymbol() {
        return preferences.getString(SHARE_DEFAULT_CURRENCY_SYMBOL, "");
    }

    /**
     * Defaults to "0" as a string; callers convert it themselves.
     */
    public String getDefaultCurrencyRound() {
        return preferences.getString(SHARE_DEFAULT_CURRENCY_ROUND, "0");
    }

    public String getRoundType() {
        return preferences.getString(SHARE_ROUND_TYPE, "0");
    }

    public String getDefaultIsAllowedRequest() {
        return preferences.getString(SHARE_IS_ALLOWED, "");
    }

    /**
     * Reads the value saveInvoiceTotal wrote, or "" after clearInvoiceTotal.
     */
    public String getDefaultInvoiceTotal() {
        return preferences.getString(SHARE_INVOICE_TOTAL, "");
    }

    public String getDefaultIsNewDevice() {
        return preferences.getString(SHARE_IS_NEW_DEVICE, "");
    }

    /**
     * Overwrites the value saveUserInfo stored, leaving the other login fields untouched.
     */
    public void alterIsNewDevice(String isNew) {
        preferences.edit().putString(SHARE_IS_NEW_DEVICE, isNew).apply();
    }

    public String getOrgName() {
        return preferences.getString(SHARE_ORG_NAME, "");
    }

    public String getOrgAddress() {
        return preferences.getString(SHARE_ORG_ADDRESS, "");
    }

    public String getOrgPhone() {
        return preferences.getString(SHARE_ORG_PHONE, "");
    }

    /**
     * True only for the exact string "1"; "true", "0" or a missing key all give false.
     */
    public boolean getPrintIsHideHeader() {
        return preferences.getString(SHARE_PRINT_IS_HIDE_HEADER, "").equals("1");
    }

    public boolean getPrintIsHideVat() {
        return preferences.getString(SHARE_PRINT_IS_HIDE_VAT, "").equals("1");
    }

    private static final String LANGUAGE = "lang";

    /**
     * Null until setLanguage has been called, so callers can tell unset from an empty string.
     */
    public String getLanguage(){
        return preferences.getString(LANGUAGE, null);
    }

    public void setLanguage(String language){
        // putString returns the same shared Editor, so apply can be chained.
        editor.putString(LANGUAGE, language).apply();
    }

    /**
     * Returns the organization email saved by saveUserInfo.
     */
    public String getSharedEmail(){
        return preferences.getString(SHARE_ORG_EMAIL, "");
    }
    public String getUserId(){
        return preferences.getString(SHARE_USER_ID, "");
    }
    public String getUserName() {
        return preferences.getString(SHARE_USER_NAME, "");
    }

    /**
     * Removes the key, so getDefaultInvoiceTotal falls back to "".
     */
    public void clearInvoiceTotal(){
        editor.remove(SHARE_INVOICE_TOTAL).apply();
    }
    /**
     * Removes only the token; every other saved user field stays, and getUserAccessToken then
     * returns "".
     */
    public void clearAccessToken(){
        editor.remove(SHARE_ACCESS_TOKEN).apply();
    }
}
