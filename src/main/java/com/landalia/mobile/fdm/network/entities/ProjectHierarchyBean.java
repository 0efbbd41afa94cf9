/*
 * Wraps HierarchyEntity changes in created, updated and deleted lists under the JSON keys C, U and
 * D. It is the projectHierarchyBean part of PullProject.
 */
package com.landalia.mobile.fdm.network.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.landalia.mobile.fdm.db.v2.entity.HierarchyEntity;

import java.util.ArrayList;
import java.util.List;

public class ProjectHierarchyBean {

    @SerializedName("C")
    @Expose
    public List<HierarchyEntity> created = new ArrayList<>();
    @SerializedName("U")
    @Expose
    public List<HierarchyEntity> updated = new ArrayList<>();
    @SerializedName("D")
    @Expose
    public List<HierarchyEntity> deleted = new ArrayList<>();

    @Override
    public String toString() {
        // Prints sizes only, so each of the three lists must be non-null here.
        return "ProjectHierarchyBean{" +
                "created size=" + created.size() +
                ", updated size=" + updated.size() +
                ", deleted size=" + deleted.size() +
                '}';
    }
}
