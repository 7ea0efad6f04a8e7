/*
 * Gson target for a units-of-measure reply. The JSON array under "data" becomes the list that
 * UomLite.insertUom iterates; it stays null if the key is absent.
 */
package com.dalvoto.app.hxadistribution.uom.modal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UomResponse {

    @SerializedName("data")
    @Expose
    private List<UomItems> data = null;

    public List<UomItems> getData() {
        return data;
    }

    public void setData(List<UomItems> data) {
        this.data = data;
    }
}
