/*
 * Projection holding only the Z_CAT_ID and Z_CAT_NAME columns, matched to query results by column
 * name.
 */
package com.landalia.mobile.fdm.db.v2.entity.secondary;

import android.arch.persistence.room.ColumnInfo;

public class CategoryName {
    @ColumnInfo(name = "Z_CAT_ID")
    public Long categoryId;

    @ColumnInfo(name = "Z_CAT_NAME")
    public String categoryName;
}
