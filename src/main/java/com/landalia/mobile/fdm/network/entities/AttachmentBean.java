/*
 * Holds floor plan rows from a sync payload: created from key C, updated from U, deleted from D.
 * All three start as empty lists so absent keys give no rows, and toString logs sizes rather than
 * contents.
 */
package com.landalia.mobile.fdm.network.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.landalia.mobile.fdm.db.v2.entity.FloorPlanEntity;

import java.util.ArrayList;
import java.util.List;

public class AttachmentBean {

	@SerializedName("C")
	@Expose
	public List<FloorPlanEntity> created = new ArrayList<>();
	@SerializedName("U")
	@Expose
	public List<FloorPlanEntity> updated = new ArrayList<>();
	@SerializedName("D")
	@Expose
	public List<FloorPlanEntity> deleted = new ArrayList<>();

    @Override
    public String toString() {
        return "AttachmentBean{" +
                "created size=" + created.size() +
                ", updated size=" + updated.size() +
                ", deleted size=" + deleted.size() +
                '}';
    }
}
