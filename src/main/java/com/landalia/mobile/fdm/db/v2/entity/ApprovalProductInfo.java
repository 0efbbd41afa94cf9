/*
 * An approval row extended with a PRODUCT_NAME column read from query results.
 */
package com.landalia.mobile.fdm.db.v2.entity;

import android.arch.persistence.room.ColumnInfo;

public class ApprovalProductInfo extends ApprovalEntity {

    @ColumnInfo(name = "PRODUCT_NAME")
    public String productName;
}
