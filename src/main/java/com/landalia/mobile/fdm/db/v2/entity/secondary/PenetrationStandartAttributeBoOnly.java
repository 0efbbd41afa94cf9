/*
 * Projection of an id and a back-office-only flag, matched to query columns Z_ID and Z_ISBO_ONLY.
 */
package com.landalia.mobile.fdm.db.v2.entity.secondary;

import android.arch.persistence.room.ColumnInfo;

public class PenetrationStandartAttributeBoOnly {

    @ColumnInfo(name = "Z_ID")
    public Long penetrationStandardAttributesId = System.currentTimeMillis() * -1;

    @ColumnInfo(name = "Z_ISBO_ONLY")
    public boolean isBackOfficeOnly;

}
