/*
 * Holds PenetrationEntity changes as created, updated and deleted lists, bound by Gson to the keys
 * C, U and D. It forms the penetrationItemBean section of PullProject.
 */
package com.landalia.mobile.fdm.network.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationEntity;

import java.util.ArrayList;
import java.util.List;

public class PenetrationItemBean {

    @SerializedName("C")
    @Expose
    public List<PenetrationEntity> created = new ArrayList<>();
    @SerializedName("U")
    @Expose
    public List<PenetrationEntity> updated = new ArrayList<>();
    @SerializedName("D")
    @Expose
    public List<PenetrationEntity> deleted = new ArrayList<>();

    @Override
    public String toString() {
        // Shows only the sizes of the three lists, which must therefore be non-null.
        return "PenetrationItemBean{" +
                "created size=" + created.size() +
                ", updated size=" + updated.size() +
                ", deleted size=" + deleted.size() +
                '}';
    }
}
