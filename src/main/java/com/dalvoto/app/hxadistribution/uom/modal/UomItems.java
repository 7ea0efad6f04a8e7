package com.dalvoto.app.hxadistribution.uom.modal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Filled by Gson from two replies: units (uom_id, uom_name) and product units (the other keys).
 * The keys are the column names of the uom and product_uom tables.
 */
public class UomItems {

    @SerializedName("uom_id")
    @Expose
    private String uomId;

    @SerializedName("uom_name")
    @Expose
    private String uomName;

    @SerializedName("product_id")
    @Expose
    private String productId;

    @SerializedName("from_uom_id")
    @Expose
    private String fromUomId;

    @SerializedName("to_uom_id")
    @Expose
    private String toUomId;

    @SerializedName("conversion_amount")
    @Expose
    private String conversionAmount;

    /**
     * "1" on the product's default unit.
     */
    @SerializedName("is_default")
    @Expose
    private String isDefault;

    @SerializedName("barcode")
    @Expose
    private String barcode;

    @SerializedName("additional_barcode")
    @Expose
    private String additionalBarcode;

    public String getUomId() {
        return uomId;
    }

    public String getUomName() {
        return uomName;
    }

    public String getProductId() {
        return productId;
    }

    public String getFromUomId() {
        return fromUomId;
    }

    public String getToUomId() {
        return toUomId;
    }

    public String getConversionAmount() {
        return conversionAmount;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public String getBarcode() {
        return barcode;
    }

    public String getAdditionalBarcode() {
        return additionalBarcode;
    }
}
