/*
 * Wraps PenetrationImageEntity changes in created, updated and deleted lists, bound by Gson to the
 * keys C, U and D. PullProject exposes it as imageBean.
 */
package com.landalia.mobile.fdm.network.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationImageEntity;

import java.util.ArrayList;
import java.util.List;

public class ImageBean {

    @SerializedName("C")
    @Expose
    public List<PenetrationImageEntity> created = new ArrayList<>();
    @SerializedName("U")
    @Expose
    public List<PenetrationImageEntity> updated = new ArrayList<>();
    @SerializedName("D")
    @Expose
    public List<PenetrationImageEntity> deleted = new ArrayList<>();

    @Override
    public String toString() {
        // The summary shows only the list sizes, so no image entity data is written out.
        return "ImageBean{" +
                "created size=" + created.size() +
                ", updated size=" + updated.size() +
                ", deleted size=" + deleted.size() +
                '}';
    }
}
