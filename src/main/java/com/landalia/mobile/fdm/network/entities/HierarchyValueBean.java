/*
 * Carries HierarchyChildEntity changes as three lists, created, updated and deleted, under the
 * JSON keys C, U and D. It fills the hierarchyValueBean slot of PullProject.
 */
package com.landalia.mobile.fdm.network.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.landalia.mobile.fdm.db.v2.entity.HierarchyChildEntity;

import java.util.ArrayList;
import java.util.List;

public class HierarchyValueBean {

    @SerializedName("C")
    @Expose
    public List<HierarchyChildEntity> created = new ArrayList<>();
    @SerializedName("U")
    @Expose
    public List<HierarchyChildEntity> updated = new ArrayList<>();
    @SerializedName("D")
    @Expose
    public List<HierarchyChildEntity> deleted = new ArrayList<>();

    @Override
    public String toString() {
        // Logs counts only, not entities, and it needs all three lists to be non-null.
        return "HierarchyValueBean{" +
                "created size=" + created.size() +
                ", updated size=" + updated.size() +
                ", deleted size=" + deleted.size() +
                '}';
    }
}
