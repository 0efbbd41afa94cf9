/*
 * Carries PenetrationAttributeEntity changes for one payload as three lists: created under C,
 * updated under U and deleted under D, all bound by Gson. It is the itemAttributeBean section of
 * PullProject.
 */
package com.landalia.mobile.fdm.network.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationAttributeEntity;

import java.util.ArrayList;
import java.util.List;

public class ItemAttributeBean {

    /**
     * The lists start empty, so a payload without a C, U or D key can still be iterated without a
     * null check.
     */
    @SerializedName("C")
    @Expose
    public List<PenetrationAttributeEntity> created = new ArrayList<>();
    @SerializedName("U")
    @Expose
    public List<PenetrationAttributeEntity> updated = new ArrayList<>();
    @SerializedName("D")
    @Expose
    public List<PenetrationAttributeEntity> deleted = new ArrayList<>();

    @Override
    public String toString() {
        return "ItemAttributeBean{" +
                "created size=" + created.size() +
                ", updated size=" + updated.size() +
                ", deleted size=" + deleted.size() +
                '}';
    }
}
