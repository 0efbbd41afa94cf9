/*
 * Groups attribute value rows by change kind, with C mapped to created, U to updated and D to
 * deleted. Every list is initialised empty, so a payload that omits a key still yields a usable
 * list, and toString shows only the three counts.
 */
package com.landalia.mobile.fdm.network.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.landalia.mobile.fdm.db.v2.entity.AttributeValueEntity;

import java.util.ArrayList;
import java.util.List;

public class AttributeValueBean {
    @Expose
    @SerializedName("C")
    public List<AttributeValueEntity> created = new ArrayList<>();
    @Expose
    @SerializedName("U")
    public List<AttributeValueEntity> updated = new ArrayList<>();
    @Expose
    @SerializedName("D")
    public List<AttributeValueEntity> deleted = new ArrayList<>();


    @Override
    public String toString() {
        return "AttributeValueBean{" +
                "created size=" + created.size() +
                ", updated size=" + updated.size() +
                ", deleted size=" + deleted.size() +
                '}';
    }
}
