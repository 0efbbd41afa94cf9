/*
 * Groups ProductsEntity changes into created, updated and deleted lists, which Gson maps to the
 * JSON keys C, U and D. It fills the productBean section of PullProject.
 */
package com.landalia.mobile.fdm.network.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.landalia.mobile.fdm.db.v2.entity.ProductsEntity;

import java.util.ArrayList;
import java.util.List;

public class ProductBean {

    @SerializedName("C")
    @Expose
    public List<ProductsEntity> created = new ArrayList<>();
    @SerializedName("U")
    @Expose
    public List<ProductsEntity> updated = new ArrayList<>();
    @SerializedName("D")
    @Expose
    public List<ProductsEntity> deleted = new ArrayList<>();

    @Override
    public String toString() {
        // Only list sizes are printed, and every list has to be non-null for that.
        return "ProductBean{" +
                "created size=" + created.size() +
                ", updated size=" + updated.size() +
                ", deleted size=" + deleted.size() +
                '}';
    }
}
