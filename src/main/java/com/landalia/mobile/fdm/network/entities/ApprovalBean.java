/*
 * Holds approval rows from a sync payload, with C feeding created, U feeding updated and D feeding
 * deleted. The lists are initialised empty, so an absent key yields no rows, and toString prints
 * only their counts.
 */
package com.landalia.mobile.fdm.network.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.landalia.mobile.fdm.db.v2.entity.ApprovalEntity;

import java.util.ArrayList;
import java.util.List;

public class ApprovalBean {

	@Expose
	@SerializedName("C")
	public List<ApprovalEntity> created = new ArrayList<>();

	@Expose
	@SerializedName("U")
	public List<ApprovalEntity> updated = new ArrayList<>();

	@Expose
	@SerializedName("D")
	public List<ApprovalEntity> deleted = new ArrayList<>();


    @Override
    public String toString() {
        return "ApprovalBean{" +
                "created size=" + created.size() +
                ", updated size=" + updated.size() +
                ", deleted size=" + deleted.size() +
                '}';
    }
}
