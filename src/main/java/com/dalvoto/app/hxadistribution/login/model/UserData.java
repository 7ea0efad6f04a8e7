/*
 * Carries 42 values that Gson fills from a JSON object, each bound to the key in its
 * @SerializedName. Ids, account references and yes/no switches are all kept as raw text, and
 * app_permissions as a list of strings, so nothing is parsed or validated here and callers
 * interpret each value themselves. The no-argument constructor lets Gson create an empty instance
 * and set fields directly, so keys missing from the JSON stay null. The long constructor and the
 * getter/setter pairs let code build or change an instance by hand.
 */
package com.dalvoto.app.hxadistribution.login.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserData {

    @SerializedName("User_Account_ID")
    @Expose
    private String userAccountID;

    @SerializedName("User_ID")
    @Expose
    private String userID;

    /**
     * The account fields from Cash_Account to Other_Account hold whatever text the JSON gives; the
     * class does not check that they refer to anything.
     */
    @SerializedName("Cash_Account")
    @Expose
    private String cashAccount;

    @SerializedName("purchase_account")
    @Expose
    private String purchaseAccount;

    @SerializedName("sales_account")
    @Expose
    private String salesAccount;

    @SerializedName("purchase_shipping")
    @Expose
    private String purchaseShipping;

    @SerializedName("sales_shipping")
    @Expose
    private String salesShipping;

    @SerializedName("Deposit_Account")
    @Expose
    private String depositAccount;

    @SerializedName("Withdrawal_Account")
    @Expose
    private String withdrawalAccount;

    @SerializedName("Other_Account")
    @Expose
    private String otherAccount;

    @SerializedName("serial_prefix")
    @Expose
    private String serialPrefix;

    @SerializedName("depot_id")
    @Expose
    private String depotId;

    @SerializedName("class_id")
    @Expose
    private String classId;

    @SerializedName("default_class_id")
    @Expose
    private String defaultClassId;

    /**
     * User_Name is a separate key from User_ID and User_Account_ID, and none of the three is
     * derived from another here.
     */
    @SerializedName("User_Name")
    @Expose
    private String userName;

    @SerializedName("default_currency_id")
    @Expose
    private String defaultCurrencyId;

    @SerializedName("default_currency_name")
    @Expose
    private String defaultCurrencyName;

    @SerializedName("default_currency_symbol")
    @Expose
    private String defaultCurrencySymbol;

    /**
     * Flags such as this are strings, not booleans; Gson's String adapter also accepts a JSON
     * number or boolean for this field and keeps its text. Callers must therefore compare the text
     * rather than expect true or false.
     */
    @SerializedName("is_allowed_request")
    @Expose
    private String isAllowedRequest;

    @SerializedName("is_new_device")
    @Expose
    private String isNewDevice;

    @SerializedName("org_name")
    @Expose
    private String orgName;

    @SerializedName("org_address")
    @Expose
    private String orgAddress;

    @SerializedName("org_phone")
    @Expose
    private String orgPhone;

    @SerializedName("org_email")
    @Expose
    private String orgEmail;

    @SerializedName("print_is_hide_header")
    @Expose
    private String printIsHideHeader;

    @SerializedName("print_is_hide_vat")
    @Expose
    private String printIsHideVat;

    /**
     * Read and written through getMinimumClassId and setMinimumClassId, not through accessors
     * named after this field.
     */
    @SerializedName("allow_minimum_class")
    @Expose
    private String allowMinimumClass;

    @SerializedName("auto_product_on_scan_barcode")
    @Expose
    private String autoProductOnScanBarcode;


    /**
     * Not a parameter of the long constructor, so it gets a value from Gson or
     * setDefaultCurrencyRound and is otherwise null.
     */
    @SerializedName("default_currency_round")
    @Expose
    private String defaultCurrencyRound;

    /**
     * The JSON key is the single letter r, not one spelled like the field name; keep that string
     * if the field is renamed.
     */
    @SerializedName("r")
    @Expose
    private String defaultRoundType;

    /**
     * Also missing from the long constructor; it stays null unless the JSON has app_permissions or
     * setAppPermissions is called, so check for null before iterating.
     */
    @SerializedName("app_permissions")
    @Expose
    private List<String> appPermissions;

    @SerializedName("purchase_default_supplier_id")
    @Expose
    private String purchaseDefaultSupplierId;

    /**
     * The purchase_, invoice_ and return_ display switches that follow are strings like the other
     * flags, and the class gives no meaning to any value.
     */
    @SerializedName("purchase_show_person")
    @Expose
    private String purchaseShowPerson;

    @SerializedName("purchase_hide_supplier")
    @Expose
    private String purchaseHideSupplier;

    @SerializedName("invoice_show_related_qty")
    @Expose
    private String invoiceShowRelatedQty;

    @SerializedName("purchase_show_related_qty")
    @Expose
    private String purchaseShowRelatedQty;

    @SerializedName("return_invoice_show_related_qty")
    @Expose
    private String returnInvoiceShowRelatedQty;

    @SerializedName("return_purchase_show_related_qty")
    @Expose
    private String returnPurchaseShowRelatedQty;

    @SerializedName("show_paid_remain_invoice_amount")
    @Expose
    private String showPaidRemainInvoiceAmount;

    /**
     * These three are public, have no accessors and are not constructor parameters, so they get
     * values from Gson or from direct field writes.
     */
    @SerializedName("cms__app_version")
    @Expose
    public String cms__app_version;

    @SerializedName("cms__hxa_version")
    @Expose
    public String cms__hxa_version;

    @SerializedName("cms__login_time")
    @Expose
    public String cms__login_time;


    /**
     * Gson can use this to create the instance before setting fields by reflection, leaving null
     * any field whose key is absent.
     */
    public UserData() {
    }

    /**
     * Takes 37 strings by position and covers every private field except defaultCurrencyRound and
     * appPermissions. The order differs from the field order in places; for example,
     * autoProductOnScanBarcode comes before allowMinimumClass here. A call that swaps two
     * neighbouring strings still compiles and stores each value in the wrong field.
     */
    public UserData(String userAccountID, String userID, String cashAccount, String purchaseAccount, String salesAccount, String purchaseShipping, String salesShipping, String depositAccount, String withdrawalAccount, String otherAccount, String serialPrefix, String depotId, String classId, String defaultClassId, String userName, String defaultCurrencyId, String defaultCurrencyName, String defaultCurrencySymbol, String isAllowedRequest, String isNewDevice, String orgName, String orgAddress, String orgPhone, String orgEmail, String printIsHideHeader, String printIsHideVat, String autoProductOnScanBarcode, String allowMinimumClass, String defaultRoundType,String purchaseDefaultSupplierId,String purchaseShowPerson,String purchaseHideSupplier,String invoiceShowRelatedQty,String purchaseShowRelatedQty,String returnInvoiceShowRelatedQty, String returnPurchaseShowRelatedQty , String showPaidRemainInvoiceAmount) {

        // Each assignment goes by name, so the order of these lines does not have to follow the
        // parameter list.
        this.userAccountID = userAccountID;
        this.userID = userID;
        this.cashAccount = cashAccount;
        this.purchaseAccount = purchaseAccount;
        this.salesAccount = salesAccount;
        this.purchaseShipping = purchaseShipping;
        this.salesShipping = salesShipping;
        this.depositAccount = depositAccount;
        this.withdrawalAccount = withdrawalAccount;
        this.otherAccount = otherAccount;
        this.serialPrefix = serialPrefix;
        this.depotId = depotId;
        this.classId = classId;
        this.defaultClassId = defaultClassId;
        this.userName = userName;
        this.defaultCurrencyId = defaultCurrencyId;
        this.defaultCurrencyName = defaultCurrencyName;
        this.defaultCurrencySymbol = defaultCurrencySymbol;
        this.isAllowedRequest = isAllowedRequest;
        this.isNewDevice = isNewDevice;
        this.orgName = orgName;
        this.orgAddress = orgAddress;
        this.orgPhone = orgPhone;
        this.orgEmail = orgEmail;
        this.printIsHideHeader = printIsHideHeader;
        this.printIsHideVat = printIsHideVat;
        this.allowMinimumClass = allowMinimumClass;
        this.autoProductOnScanBarcode = autoProductOnScanBarcode;
        this.defaultRoundType = defaultRoundType;
        this.purchaseDefaultSupplierId= purchaseDefaultSupplierId;
        this.purchaseShowPerson = purchaseShowPerson;
        this.purchaseHideSupplier = purchaseHideSupplier;
        this.invoiceShowRelatedQty = invoiceShowRelatedQty;
        this.purchaseShowRelatedQty = purchaseShowRelatedQty;
        this.returnInvoiceShowRelatedQty = returnInvoiceShowRelatedQty;
        this.returnPurchaseShowRelatedQty = returnPurchaseShowRelatedQty;
        this.showPaidRemainInvoiceAmount = showPaidRemainInvoiceAmount;
    }

    /**
     * The getters and setters below read or write one field each, with no null checks, trimming or
     * conversion.
     */
    public String getUserAccountID() {
        return userAccountID;
    }

    public void setUserAccountID(String userAccountID) {
        this.userAccountID = userAccountID;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getCashAccount() {
        return cashAccount;
    }

    public void setCashAccount(String cashAccount) {
        this.cashAccount = cashAccount;
    }

    public String getPurchaseAccount() {
        return purchaseAccount;
    }

    public void setPurchaseAccount(String purchaseAccount) {
        this.purchaseAccount = purchaseAccount;
    }

    public String getSalesAccount() {
        return salesAccount;
    }

    public void setSalesAccount(String salesAccount) {
        this.salesAccount = salesAccount;
    }

    public String getPurchaseShipping() {
        return purchaseShipping;
    }

    public void setPurchaseShipping(String purchaseShipping) {
        this.purchaseShipping = purchaseShipping;
    }

    public String getSalesShipping() {
        return salesShipping;
    }

    public void setSalesShipping(String salesShipping) {
        this.salesShipping = salesShipping;
    }

    public String getDepositAccount() {
        return depositAccount;
    }

    public void setDepositAccount(String depositAccount) {
        this.depositAccount = depositAccount;
    }

    public String getWithdrawalAccount() {
        return withdrawalAccount;
    }

    public void setWithdrawalAccount(String withdrawalAccount) {
        this.withdrawalAccount = withdrawalAccount;
    }

    public String getOtherAccount() {
        return otherAccount;
    }

    public void setOtherAccount(String otherAccount) {
        this.otherAccount = otherAccount;
    }

    public String getSerialPrefix() {
        return serialPrefix;
    }

    public void setSerialPrefix(String serialPrefix) {
        this.serialPrefix = serialPrefix;
    }

    public String getDepotId() {
        return depotId;
    }

    public void setDepotId(String depotId) {
        this.depotId = depotId;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getDefaultClassId() {
        return defaultClassId;
    }

    /**
     * The accessor pairs are not all adjacent: getDefaultRoundType and its setter sit between
     * getDefaultClassId and setDefaultClassId.
     */
    public String getDefaultRoundType() {
        return defaultRoundType;
    }

    public void setDefaultRoundType(String defaultRoundType) {
        this.defaultRoundType = defaultRoundType;
    }

    public void setDefaultClassId(String defaultClassId) {
        this.defaultClassId = defaultClassId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getDefaultCurrencyId() {
        return defaultCurrencyId;
    }

    public void setDefaultCurrencyId(String defaultCurrencyId) {
        this.defaultCurrencyId = defaultCurrencyId;
    }

    public String getDefaultCurrencyName() {
        return defaultCurrencyName;
    }

    /**
     * The defaultCurrencyRound pair likewise sits between getDefaultCurrencyName and
     * setDefaultCurrencyName.
     */
    public String getDefaultCurrencyRound() {
        return defaultCurrencyRound;
    }

    public void setDefaultCurrencyRound(String defaultCurrencyRound) {
        this.defaultCurrencyRound = defaultCurrencyRound;
    }

    public void setDefaultCurrencyName(String defaultCurrencyName) {
        this.defaultCurrencyName = defaultCurrencyName;
    }

    public String getDefaultCurrencySymbol() {
        return defaultCurrencySymbol;
    }

    public void setDefaultCurrencySymbol(String defaultCurrencySymbol) {
        this.defaultCurrencySymbol = defaultCurrencySymbol;
    }

    public String getIsAllowedRequest() {
        return isAllowedRequest;
    }

    public void setIsAllowedRequest(String isAllowedRequest) {
        this.isAllowedRequest = isAllowedRequest;
    }

    public String getIsNewDevice() {
        return isNewDevice;
    }

    public void setIsNewDevice(String isNewDevice) {
        this.isNewDevice = isNewDevice;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getOrgAddress() {
        return orgAddress;
    }

    public void setOrgAddress(String orgAddress) {
        this.orgAddress = orgAddress;
    }

    public String getOrgPhone() {
        return orgPhone;
    }

    public void setOrgPhone(String orgPhone) {
        this.orgPhone = orgPhone;
    }

    public String getOrgEmail() {
        return orgEmail;
    }

    public void setOrgEmail(String orgEmail) {
        this.orgEmail = orgEmail;
    }

    public String getPrintIsHideHeader() {
        return printIsHideHeader;
    }

    public void setPrintIsHideHeader(String printIsHideHeader) {
        this.printIsHideHeader = printIsHideHeader;
    }

    public String getPrintIsHideVat() {
        return printIsHideVat;
    }

    public void setPrintIsHideVat(String printIsHideVat) {
        this.printIsHideVat = printIsHideVat;
    }

    /**
     * Returns the held list itself, not a copy, so a caller that adds or removes entries changes
     * this object's permissions. It returns null when neither Gson nor the setter supplied a list.
     */
    public List<String> getAppPermissions() {
        return appPermissions;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through
     * getAppPermissions.
     */
    public void setAppPermissions(List<String> appPermissions) {
        this.appPermissions = appPermissions;
    }

    public String getAutoProductOnScanBarcode() {
        return autoProductOnScanBarcode;
    }

    /**
     * The parameter is spelled like the JSON key but sets autoProductOnScanBarcode.
     */
    public void setAutoProductOnScanBarcode(String auto_product_on_scan_barcode) {
        this.autoProductOnScanBarcode = auto_product_on_scan_barcode;
    }

    /**
     * Returns the allow_minimum_class text even though the method name says ClassId;
     * setMinimumClassId below writes the same field.
     */
    public String getMinimumClassId() {
        return allowMinimumClass;
    }

    public void setMinimumClassId(String allowMinimumClass) {
        this.allowMinimumClass = allowMinimumClass;
    }

    public String getPurchaseDefaultSupplierId() {
        return purchaseDefaultSupplierId;
    }

    public void setPurchaseDefaultSupplierId(String purchaseDefaultSupplierId) {
        this.purchaseDefaultSupplierId = purchaseDefaultSupplierId;
    }

    public String getPurchaseHideSupplier() {
        return purchaseHideSupplier;
    }

    public void setPurchaseHideSupplier(String purchaseHideSupplier) {
        this.purchaseHideSupplier = purchaseHideSupplier;
    }

    public String getPurchaseShowPerson() {
        return purchaseShowPerson;
    }

    public void setPurchaseShowPerson(String purchaseShowPerson) {
        this.purchaseShowPerson = purchaseShowPerson;
    }

    public String getPurchaseShowRelatedQty() {
        return purchaseShowRelatedQty;
    }

    public void setPurchaseShowRelatedQty(String purchaseShowRelatedQty) {
        this.purchaseShowRelatedQty = purchaseShowRelatedQty;
    }

    public String getInvoiceShowRelatedQty() {
        return invoiceShowRelatedQty;
    }

    public void setInvoiceShowRelatedQty(String invoiceShowRelatedQty) {
        this.invoiceShowRelatedQty = invoiceShowRelatedQty;
    }

    public String getReturnPurchaseShowRelatedQty() {
        return returnPurchaseShowRelatedQty;
    }

    public void setReturnPurchaseShowRelatedQty(String returnPurchaseShowRelatedQty) {
        this.returnPurchaseShowRelatedQty = returnPurchaseShowRelatedQty;
    }

    public String getReturnInvoiceShowRelatedQty() {
        return returnInvoiceShowRelatedQty;
    }

    public void setReturnInvoiceShowRelatedQty(String returnInvoiceShowRelatedQty) {
        this.returnInvoiceShowRelatedQty = returnInvoiceShowRelatedQty;
    }

    /**
     * Like every other string here, this returns null when the key was absent and neither the
     * constructor nor the setter gave a value.
     */
    public String getShowPaidRemainInvoiceAmount() {
        return showPaidRemainInvoiceAmount;
    }

    public void setShowPaidRemainInvoiceAmount(String showPaidRemainInvoiceAmount) {
        this.showPaidRemainInvoiceAmount = showPaidRemainInvoiceAmount;
    }
}
