/*
 * Carries ProjectEntity changes in three lists, created, updated and deleted, bound to the JSON
 * keys C, U and D. PullProject holds it as projectBean.
 */
package com.landalia.mobile.fdm.network.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.landalia.mobile.fdm.db.v2.entity.ProjectEntity;

import java.util.ArrayList;
import java.util.List;

public class ProjectBean {

    @SerializedName("C")
    @Expose
    public List<ProjectEntity> created = new ArrayList<>();
    @SerializedName("U")
    @Expose
    public List<ProjectEntity> updated = new ArrayList<>();
    @SerializedName("D")
    @Expose
    public List<ProjectEntity> deleted = new ArrayList<>();

    @Override
    public String toString() {
        // Summarises by counts alone and assumes no list has been set to null.
        return "ProjectBean{" +
                "created size=" + created.size() +
                ", updated size=" + updated.size() +
                ", deleted size=" + deleted.size() +
                '}';
    }
}
