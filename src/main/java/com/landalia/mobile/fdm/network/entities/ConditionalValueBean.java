/*
 * Groups ConditionalValueEntity rows into created, updated and deleted lists, which Gson reads
 * from and writes to the JSON keys C, U and D. PullProject carries it as its ConditionalValueBean
 * section.
 */
package com.landalia.mobile.fdm.network.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.landalia.mobile.fdm.db.v2.entity.ConditionalValueEntity;

import java.util.ArrayList;
import java.util.List;

public class ConditionalValueBean {

    /**
     * Each list starts empty, so a key absent from the JSON leaves an empty list rather than null.
     */
    @SerializedName("C")
    @Expose
    public List<ConditionalValueEntity> created = new ArrayList<>();
    @SerializedName("U")
    @Expose
    public List<ConditionalValueEntity> updated = new ArrayList<>();
    @SerializedName("D")
    @Expose
    public List<ConditionalValueEntity> deleted = new ArrayList<>();

    @Override
    public String toString() {
        return "ConditionalValueBean{" +
                "created size=" + created.size() +
                ", updated size=" + updated.size() +
                ", deleted size=" + deleted.size() +
                '}';
    }
}
