/*
 * Wraps a list of damage entries under the "damage" key. toString joins each entry's own JSON
 * through the list's [a, b] form into {"damage":[{...}, {...}]}, or gives {"damage":null} when the
 * list is unset.
 */
package com.dalvoto.app.hxadistribution.damage.modal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Model class holding a list of damage entries
 */
public class DamageResponse {
    @SerializedName("damage")
    @Expose
    private List<DamageItems> data = null;


    public DamageResponse() {
    }

    public DamageResponse(List<DamageItems> data) {
        this.data = data;
    }

    public List<DamageItems> getData() {
        return data;
    }

    public void setData(List<DamageItems> data) {
        this.data = data;
    }


    @Override
    public String toString() {
        return "{" +
                "\"damage\":" + data  +
                "}";
    }
}
