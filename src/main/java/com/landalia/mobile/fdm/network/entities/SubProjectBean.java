/*
 * Carries SubProjectEntity changes as created, updated and deleted lists, read by Gson from the
 * keys C, U and D. It forms the subProjectBean section of PullProject.
 */
package com.landalia.mobile.fdm.network.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.landalia.mobile.fdm.db.v2.entity.SubProjectEntity;

import java.util.ArrayList;
import java.util.List;

public class SubProjectBean {

    @SerializedName("C")
    @Expose
    public List<SubProjectEntity> created = new ArrayList<>();
    @SerializedName("U")
    @Expose
    public List<SubProjectEntity> updated = new ArrayList<>();
    @SerializedName("D")
    @Expose
    public List<SubProjectEntity> deleted = new ArrayList<>();

    @Override
    public String toString() {
        // Gives counts only and expects all three lists to be non-null.
        return "SubProjectBean{" +
                "created size=" + created.size() +
                ", updated size=" + updated.size() +
                ", deleted size=" + deleted.size() +
                '}';
    }
}
