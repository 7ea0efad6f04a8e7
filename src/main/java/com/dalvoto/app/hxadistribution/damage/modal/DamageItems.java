/*
 * Holds one damage entry decoded by Gson, with each annotated field mapped to the key in its
 * @SerializedName, such as damage_id. The details activity reads the number, date and customer
 * name for its header and swaps the product details for those stored locally. toString writes a
 * smaller JSON object that uses its own key names.
 */
package com.dalvoto.app.hxadistribution.damage.modal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dalvoto.app.hxadistribution.product.model.ProductResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class DamageItems {

    @SerializedName("damage_id")
    @Expose
    private String damageId;

    @SerializedName("damage_number")
    @Expose
    private String damageNumber;

    @SerializedName("damage_date")
    @Expose
    private String damageDate;

    @SerializedName("damage_is_new")
    @Expose
    private String damageIsNew;

    @SerializedName("customer_id")
    @Expose
    private String damageCustomer;

    private String damageCustomerName;

    @SerializedName("details")
    @Expose
    private ProductResponse damageProductResponse;

    @SerializedName("succ_damage_ids")
    @Expose
    private String successNewIds;

    public String getDamageId() {
        return damageId;
    }

    public void setDamageId(String damageId) {
        this.damageId = damageId;
    }

    public String getDamageNumber() {
        return damageNumber;
    }

    public void setDamageNumber(String damageNumber) {
        this.damageNumber = damageNumber;
    }

    public String getDamageDate() {
        return damageDate;
    }

    public void setDamageDate(String damageDate) {
        this.damageDate = damageDate;
    }

    public String getDamageIsNew() {
        return damageIsNew;
    }

    public void setDamageIsNew(String damageIsNew) {
        this.damageIsNew = damageIsNew;
    }

    public String getDamageCustomer() {
        return damageCustomer;
    }

    public void setDamageCustomer(String damageCustomer) {
        this.damageCustomer = damageCustomer;
    }

    public String getDamageCustomerName() {
        return damageCustomerName;
    }

    public void setDamageCustomerName(String damageCustomerName) {
        this.damageCustomerName = damageCustomerName;
    }

    public ProductResponse getDamageProductResponse() {
        return damageProductResponse;
    }

    public void setDamageProductResponse(ProductResponse damageProductResponse) {
        this.damageProductResponse = damageProductResponse;
    }

    public String getSuccessNewIds() {
        return successNewIds;
    }

    public void setSuccessNewIds(String successNewIds) {
        this.successNewIds = successNewIds;
    }

    @Override
    public String toString() {
        // The keys differ from the serialized names, for example Damage_ID instead of damage_id,
        // and damageIsNew, the customer name and successNewIds are left out.
        JSONObject jsonObject = new JSONObject();
        try {
            // org.json's put removes a key when given null, so unset fields are simply absent from
            // the output.
            jsonObject.put("Damage_ID", damageId);
            jsonObject.put("Damage_Number", damageNumber);
            jsonObject.put("Damage_Date", damageDate);
            jsonObject.put("customer_id", damageCustomer);
            // The products are stored as a string value, so they appear quoted and escaped rather
            // than as a nested object.
            jsonObject.put("products", damageProductResponse.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
}
