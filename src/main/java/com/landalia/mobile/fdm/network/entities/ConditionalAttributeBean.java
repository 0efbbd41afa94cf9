/*
 * Holds one batch of ConditionalAttributeEntity changes in three lists: created, updated and
 * deleted. Gson binds them to the JSON keys C, U and D. PullProject carries the batch as its
 * ConditionalAttributeBean section.
 */
package com.landalia.mobile.fdm.network.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.landalia.mobile.fdm.db.v2.entity.ConditionalAttributeEntity;

import java.util.ArrayList;
import java.util.List;

public class ConditionalAttributeBean {

    @SerializedName("C")
    @Expose
    public List<ConditionalAttributeEntity> created = new ArrayList<>();
    @SerializedName("U")
    @Expose
    public List<ConditionalAttributeEntity> updated = new ArrayList<>();
    @SerializedName("D")
    @Expose
    public List<ConditionalAttributeEntity> deleted = new ArrayList<>();

    @Override
    public String toString() {
        // Prints only the three list sizes, not the entities, and it expects every list to be
        // non-null.
        return "ConditionalAttributeBean{" +
                "created size=" + created.size() +
                ", updated size=" + updated.size() +
                ", deleted size=" + deleted.size() +
                '}';
    }
}
