/*
 * Holds one product line as it is read from JSON and sent back. Gson fills the annotated String
 * fields, and many detail fields accept several alternate key spellings; setters let other code
 * adjust quantities, prices, discounts, VAT and units. There are two outputs: jsonString writes
 * every field by name through a default Gson, while toString packs a chosen subset into a
 * JSONObject with numeric keys, and formType picks the layout. Apart from two public Double
 * totals, every value is a String, and the class does no parsing or arithmetic.
 */
package com.dalvoto.app.hxadistribution.product.model;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductItems {

    /**
     * These two public Doubles have no annotation or accessors, so they stay null until some
     * caller assigns them. jsonString writes them under their field names, but toString never
     * emits them.
     */
    public Double totalPriceAftrInvDisc;
    public Double totalPriceWithVatAftrInvDisc;
    private String id;
    @SerializedName("Product_ID")
    @Expose
    private String productID;
    @SerializedName("Product_Code")
    @Expose
    private String productCode;
    @SerializedName("Product_Name")
    @Expose
    private String productName;
    @SerializedName("Product_Quantity")
    @Expose
    private String productQuantity;
    @SerializedName("Category_ID")
    @Expose
    private String categoryID;
    /**
     * These price and currency fields have no annotation, so Gson matches them only by their field
     * names. They leave the object only through jsonString, never through toString.
     */
    private String productPriceId;
    private String productPriceClassId;
    private String productCurrencyId;
    private String productCurrencyRate;
    @SerializedName("User_Product_Quantity")
    @Expose
    private String userInputQuantity;

    /**
     * With alternate, Gson accepts any of the listed keys when reading but writes only the first
     * name. One class can therefore read detail payloads whose keys carry different prefixes.
     */
    @SerializedName(value = "detail_total_price", alternate = {"invoice_detail_total_price", "sale_detail_total_price"})
    @Expose
    private String totalPrice;

    @SerializedName("minmum_product_price")
    @Expose
    private String minimumProductPrice;

    @SerializedName("minmum_product_currency_rate")
    @Expose
    private String minimumProductCurrencyRate;

    @SerializedName("minmum_product_currency")
    @Expose
    private String minimumProductCurrency;

    @SerializedName(value = "detail_unit_price", alternate = {"invoice_detail_unit_price", "sale_detail_unit_price"})
    @Expose
    private String productPrice;

    @SerializedName("request_details_request_id")
    @Expose
    private String requestDetailRequestId;

    /**
     * The default "0" makes toString use the long layout. It survives deserialisation when the
     * JSON has no form_type, because Gson uses the no-arg constructor, which runs this
     * initialiser.
     */
    @SerializedName("form_type")
    @Expose
    private String formType = "0";

    @SerializedName(value = "detail_vat_perc", alternate = {"invoice_detail_vat_perc", "sale_detail_vat_perc"})
    @Expose
    private String detailVatPercentage;

    @SerializedName(value = "detail_vat_value", alternate = {"invoice_detail_vat_value", "sale_detail_vat_value"})
    @Expose
    private String detailsVatValue;

    @SerializedName("Product_Vat")
    @Expose
    private String productVat;

    @SerializedName("force_change_price")
    @Expose
    private String productChangeForcePrice;

    /**
     * The Product_Discount_* pair holds discount input, separate from the detail_discount_* pair
     * below. Only the detail pair reaches toString, as keys "2" and "7".
     */
    @SerializedName("Product_Discount_Per")
    @Expose
    private String userInputDiscountPercentage;

    @SerializedName("Product_Discount_Value")
    @Expose
    private String userInputDiscountValue;

    @SerializedName(value = "detail_discount_value", alternate = {"invoice_detail_discount_value", "sale_detail_discount_value"})
    @Expose
    private String detailDiscountValue;

    @SerializedName(value = "detail_discount_percentage", alternate = {"invoice_detail_discount_percentage", "sale_detail_discount_percentage"})
    @Expose
    private String detailDiscountPercentage;

    @SerializedName("related_product_id")
    @Expose
    private String relatedProductId;

    @SerializedName("related_product_qty")
    @Expose
    private String relatedProductQty;

    @SerializedName("required_related_prod")
    @Expose
    private String relatedProductRequired;

    @SerializedName(value = "detail_unit_price_with_vat", alternate = {"invoice_detail_unit_price_with_vat", "sale_detail_unit_price_with_vat"})
    @Expose
    private String productPriceWithVat;

    @SerializedName(value = "detail_total_price_with_vat", alternate = {"invoice_detail_total_price_with_vat", "sale_detail_total_price_with_vat"})
    @Expose
    private String totalPriceWithVat;

    /**
     * This field and detailDefaultQuantity also accept request_ and damage_ prefixed keys. They
     * are the only optional fields toString writes in both layouts: keys "2" and "3" in the short
     * layout, "8" and "9" in the long one.
     */
    @SerializedName(value = "detail_uom_id", alternate = {"invoice_detail_uom_id", "request_detail_uom_id", "damage_detail_uom_id", "sale_detail_uom_id"})
    @Expose
    private String detailUomId;

    @SerializedName(value = "detail_default_quantity", alternate = {"invoice_detail_default_quantity", "request_detail_default_quantity", "damage_detail_default_quantity", "sale_detail_default_quantity"})
    @Expose
    private String detailDefaultQuantity;

    @SerializedName("damage_details_damage_id")
    @Expose
    private String damageDetailsDamageId;

    /**
     * The unit-of-measure fields, conversionAmount and isDefault have no SerializedName. They are
     * filled through setters or keys that match the field names, and toString ignores them.
     */
    private String uomId;
    private String uomName;
    private String uomBarcode;
    private String conversionAmount;
    private String isDefault;

    /**
     * saleId is unannotated like the unit fields. It is carried only by jsonString under the key
     * "saleId".
     */
    private String saleId;
    /**
     * Note the parameter order: relatedProductRequired comes before relatedProductQty, while
     * toString writes the quantity as "12" and the required flag as "13". Callers must follow this
     * order. formType keeps its default "0", so the long layout applies.
     */
    public ProductItems(String productID, String productCode, String productName, String productQuantity,String relatedProductId,String relatedProductRequired,String relatedProductQty, String categoryID) {
        this.productID = productID;
        this.productCode = productCode;
        this.productName = productName;
        this.productQuantity = productQuantity;
        this.relatedProductId = relatedProductId;
        this.relatedProductRequired = relatedProductRequired;
        this.relatedProductQty = relatedProductQty;
        this.categoryID = categoryID;
    }

    /**
     * Gson calls this constructor when deserialising, which is why field initialisers such as
     * formType = "0" take effect.
     */
    public ProductItems() {

    }

    public String getSaleId() {
        return saleId;
    }

    public void setSaleId(String saleId) {
        this.saleId = saleId;
    }

    public String getUomId() {
        return uomId;
    }

    public void setUomId(String uomId) {
        this.uomId = uomId;
    }

    public String getUomName() {
        return uomName;
    }

    public void setUomName(String uomName) {
        this.uomName = uomName;
    }

    public String getUomBarcode() {
        return uomBarcode;
    }

    public void setUomBarcode(String uomBarcode) {
        this.uomBarcode = uomBarcode;
    }

    public String getConversionAmount() {
        return conversionAmount;
    }

    public void setConversionAmount(String conversionAmount) {
        this.conversionAmount = conversionAmount;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public String getDetailsId() {
        return detailsId;
    }

    public void setDetailsId(String detailsId) {
        this.detailsId = detailsId;
    }

    /**
     * detailsId reads details_id, request_details_id or damage_details_id. It is written only by
     * jsonString, under "details_id", never by toString.
     */
    @SerializedName(value = "details_id", alternate = {"request_details_id", "damage_details_id"})
    @Expose
    private String detailsId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * These accessors use the name ProductCategoryID but back the categoryID field. That field
     * maps to "Category_ID" and is emitted as key "14" in the long layout.
     */
    public String getProductCategoryID() {
        return categoryID;
    }

    public void setProductCategoryID(String categoryID) {
        this.categoryID = categoryID;
    }

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductQuantity() {
        return productQuantity;
    }

    public void setProductQuantity(String productQuantity) {
        this.productQuantity = productQuantity;
    }

    public String getProductPriceId() {
        return productPriceId;
    }

    public void setProductPriceId(String productPriceId) {
        this.productPriceId = productPriceId;
    }

    public String getProductPriceClassId() {
        return productPriceClassId;
    }

    public void setProductPriceClassId(String productPriceClassId) {
        this.productPriceClassId = productPriceClassId;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public String getProductCurrencyId() {
        return productCurrencyId;
    }

    public void setProductCurrencyId(String productCurrencyId) {
        this.productCurrencyId = productCurrencyId;
    }

    public String getProductCurrencyRate() {
        return productCurrencyRate;
    }

    public void setProductCurrencyRate(String productCurrencyRate) {
        this.productCurrencyRate = productCurrencyRate;
    }

    private String productCurrencySymbol;

    public String getProductCurrencySymbol() {
        return productCurrencySymbol;
    }

    public void setProductCurrencySymbol(String productCurrencySymbol) {
        this.productCurrencySymbol = productCurrencySymbol;
    }

    public String getUserInputQuantity() {
        return userInputQuantity;
    }

    public void setUserInputQuantity(String userInputQuantity) {
        this.userInputQuantity = userInputQuantity;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getMinimumProductPrice() {
        return minimumProductPrice;
    }

    public void setMinimumProductPrice(String minimumProductPrice) {
        this.minimumProductPrice = minimumProductPrice;
    }

    public String getMinimumProductCurrencyRate() {
        return minimumProductCurrencyRate;
    }

    public void setMinimumProductCurrencyRate(String minimumProductCurrencyRate) {
        this.minimumProductCurrencyRate = minimumProductCurrencyRate;
    }

    public String getMinimumProductCurrency() {
        return minimumProductCurrency;
    }

    public void setMinimumProductCurrency(String minimumProductCurrency) {
        this.minimumProductCurrency = minimumProductCurrency;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getRequestDetailRequestId() {
        return requestDetailRequestId;
    }

    public void setRequestDetailRequestId(String requestDetailRequestId) {
        this.requestDetailRequestId = requestDetailRequestId;
    }

    /**
     * This writes the same field as setRequestDetailRequestId, so either method name sets
     * request_details_request_id.
     */
    public void setRequestDetailsRequestId(String requestDetailRequestId) {
        this.requestDetailRequestId = requestDetailRequestId;
    }

    /**
     * formType is read only by toString, so this getter is private.
     */
    private String getFormType() {
        return formType;
    }

    public void setFormType(String formType) {
        this.formType = formType;
    }

    public String getDetailVatPercentage() {
        return detailVatPercentage;
    }

    public void setDetailVatPercentage(String detailVatPercentage) {
        this.detailVatPercentage = detailVatPercentage;
    }

    public String getDetailsVatValue() {
        return detailsVatValue;
    }

    public void setDetailsVatValue(String detailsVatValue) {
        this.detailsVatValue = detailsVatValue;
    }

    public String getProductVat() {
        return productVat;
    }


    /**
     * The accessor names drop "Force", but they back productChangeForcePrice. That field maps to
     * force_change_price and is written as key "10".
     */
    public String getProductChangePrice() {
        return productChangeForcePrice;
    }

    public void setProductVat(String productVat) {
        this.productVat = productVat;
    }

    public void setProductChangePrice(String productChangeForcePrice) {
        this.productChangeForcePrice = productChangeForcePrice;
    }

    public String getUserInputDiscountPercentage() {
        return userInputDiscountPercentage;
    }

    public void setUserInputDiscountPercentage(String userInputDiscountPercentage) {
        this.userInputDiscountPercentage = userInputDiscountPercentage;
    }

    public String getUserInputDiscountValue() {
        return userInputDiscountValue;
    }

    public void setUserInputDiscountValue(String userInputDiscountValue) {
        this.userInputDiscountValue = userInputDiscountValue;
    }

    public String getDetailDiscountValue() {
        return detailDiscountValue;
    }

    public void setDetailDiscountValue(String detailDiscountValue) {
        this.detailDiscountValue = detailDiscountValue;
    }

    public String getDetailDiscountPercentage() {
        return detailDiscountPercentage;
    }

    public String getRelatedProductId() {
        return relatedProductId;
    }

    public void setRelatedProductId(String relatedProductId) {
        this.relatedProductId = relatedProductId;
    }

    public String getRelatedProductRequired() {
        return relatedProductRequired;
    }

    public void setRelatedProductRequired(String relatedProductRequired) {
        this.relatedProductRequired = relatedProductRequired;
    }

    public String getRelatedProductQty() {
        return relatedProductQty;
    }

    public void setRelatedProductQty(String relatedProductQty) {
        this.relatedProductQty = relatedProductQty;
    }

    public void setDetailDiscountPercentage(String detailDiscountPercentage) {
        this.detailDiscountPercentage = detailDiscountPercentage;
    }

    public String getProductPriceWithVat() {
        return productPriceWithVat;
    }

    public void setProductPriceWithVat(String productPriceWithVat) {
        this.productPriceWithVat = productPriceWithVat;
    }

    public String getTotalPriceWithVat() {
        return totalPriceWithVat;
    }

    public void setTotalPriceWithVat(String totalPriceWithVat) {
        this.totalPriceWithVat = totalPriceWithVat;
    }

    public String getDetailUomId() {
        return detailUomId;
    }

    public void setDetailUomId(String detailUomId) {
        this.detailUomId = detailUomId;
    }

    public String getDetailDefaultQuantity() {
        return detailDefaultQuantity;
    }

    public void setDetailDefaultQuantity(String detailDefaultQuantity) {
        this.detailDefaultQuantity = detailDefaultQuantity;
    }

    public String getDamageDetailsDamageId() {
        return damageDetailsDamageId;
    }

    public void setDamageDetailsDamageId(String damageDetailsDamageId) {
        this.damageDetailsDamageId = damageDetailsDamageId;
    }

    public String jsonString() {
        return new Gson().toJson(this);
    }

    @Override
    public String toString() {
        // Builds a positional object whose raw String values are keyed "0", "1" and so on. The
        // meaning of each key comes from its position, so reordering these puts changes the output
        // format.
        JSONObject jsonObject = new JSONObject();
        try {
            // Keys "0" (productID) and "1" (userInputQuantity) are written in every layout.
            jsonObject.put("0", productID);
            jsonObject.put("1", userInputQuantity);
            // A switch on a String calls hashCode and equals on formType. If formType was set to
            // null, this line throws NullPointerException before any further key is added.
            switch (getFormType()) {
                // Form types "1" and "2" use the short layout of four keys. For example, productID
                // "5", quantity "2", uom "3" and default quantity "1" give
                // {"0":"5","1":"2","2":"3","3":"1"}.
                case "1":
                case "2":
                    jsonObject.put("2", detailUomId);
                    jsonObject.put("3", detailDefaultQuantity);
                    break;
                // Any other formType, including the default "0", an empty string or "3", writes
                // all fifteen keys "0" to "14".
                default:
                    // JSONObject.put with a null value removes the key, so null fields leave gaps
                    // in the numbering instead of writing JSON null.
                    jsonObject.put("2", detailDiscountPercentage);
                    jsonObject.put("3", productPrice);
                    jsonObject.put("4", totalPrice);
                    jsonObject.put("5", detailVatPercentage);
                    jsonObject.put("6", detailsVatValue);
                    jsonObject.put("7", detailDiscountValue);
                    jsonObject.put("8", detailUomId);
                    jsonObject.put("9", detailDefaultQuantity);
                    jsonObject.put("10", productChangeForcePrice);
                    jsonObject.put("11", relatedProductId);
                    jsonObject.put("12", relatedProductQty);
                    jsonObject.put("13", relatedProductRequired);
                    jsonObject.put("14", categoryID);
                    break;
            }
        } catch (JSONException e) {
            // On JSONException the stack trace is printed and the keys put so far are still
            // returned, so toString never passes this checked exception on.
            e.printStackTrace();
        }

        return jsonObject.toString();
    }
}
