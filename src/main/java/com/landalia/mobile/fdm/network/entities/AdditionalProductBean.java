/*
 * Carries one sync batch of penetration product rows, split under the JSON keys C, U and D into
 * created, updated and deleted lists. Each list starts empty, so a key missing from the payload
 * leaves an empty list, and toString reports only the three sizes.
 */
package com.landalia.mobile.fdm.network.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationProductsEntity;

import java.util.ArrayList;
import java.util.List;

public class AdditionalProductBean {

	@SerializedName("C")
	@Expose
	public List<PenetrationProductsEntity> created = new ArrayList<>();
	@SerializedName("U")
	@Expose
	public List<PenetrationProductsEntity> updated = new ArrayList<>();
	@SerializedName("D")
	@Expose
	public List<PenetrationProductsEntity> deleted = new ArrayList<>();


    @Override
    public String toString() {
        return "AdditionalProductBean{" +
                "created size=" + created.size() +
                ", updated size=" + updated.size() +
                ", deleted size=" + deleted.size() +
                '}';
    }
}
