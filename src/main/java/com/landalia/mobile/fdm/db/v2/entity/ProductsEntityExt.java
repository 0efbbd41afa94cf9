/*
 * Room result wrapper that embeds a product and fills approvalModelArr with each ApprovalEntity
 * whose Z_PRODUCTID equals the product's Z_ID.
 */
package com.landalia.mobile.fdm.db.v2.entity;

import android.arch.persistence.room.Embedded;
import android.arch.persistence.room.Relation;

import java.util.ArrayList;
import java.util.List;

public class ProductsEntityExt {

    @Embedded
    public ProductsEntity productsEntity;

    @Relation(entity = ApprovalEntity.class,
            parentColumn = ProductsEntity.PRODUCT_ID,
            entityColumn = "Z_PRODUCTID")
    public List<ApprovalEntity> approvalModelArr = new ArrayList<>();

    /**
     * Reads the embedded product directly, so productsEntity must be set.
     */
    public Long getId() {
        return productsEntity.productsId;
    }
}
