/*
 * Holds PenetrationStandardAttributesEntity changes split into created, updated and deleted lists,
 * mapped by Gson to the JSON keys C, U and D. PullProject holds it as itemStdAttributeBean.
 */
package com.landalia.mobile.fdm.network.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationStandardAttributesEntity;

import java.util.ArrayList;
import java.util.List;

public class ItemStdAttributeBean {

    @SerializedName("C")
    @Expose
    public List<PenetrationStandardAttributesEntity> created = new ArrayList<>();
    @SerializedName("U")
    @Expose
    public List<PenetrationStandardAttributesEntity> updated = new ArrayList<>();
    @SerializedName("D")
    @Expose
    public List<PenetrationStandardAttributesEntity> deleted = new ArrayList<>();

    @Override
    public String toString() {
        // Reports only how many entities each list holds, so all three lists must be non-null when
        // it is called.
        return "ItemStdAttributeBean{" +
                "created size=" + created.size() +
                ", updated size=" + updated.size() +
                ", deleted size=" + deleted.size() +
                '}';
    }
}
