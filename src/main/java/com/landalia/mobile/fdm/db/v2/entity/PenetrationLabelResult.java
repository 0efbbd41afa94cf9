/*
 * Carries the four columns of a Room query projection, matched by column name, with Z_ID landing
 * in penetrationId.
 */
package com.landalia.mobile.fdm.db.v2.entity;

import android.arch.persistence.room.ColumnInfo;

public class PenetrationLabelResult {
    @ColumnInfo(name = "Z_PENETRATIONLABEL")
    public String penetrationLabel;

    @ColumnInfo(name = "Z_QRCODE")
    public String qrCode;

    @ColumnInfo(name = "Z_PENETRATIONUMBER")
    public Long penetrationNumber;
    @ColumnInfo(name = "Z_ID")
    public Long penetrationId;
}
