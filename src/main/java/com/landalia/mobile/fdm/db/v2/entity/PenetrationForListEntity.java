/*
 * Lightweight Room projection for list rows: the id, number, label, three display names and sync
 * status of a penetration, plus an in-memory selection flag. The copy constructor fills it from a
 * full entity, and equality covers every field including the flag.
 */
package com.landalia.mobile.fdm.db.v2.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Ignore;

import com.landalia.mobile.fdm.utils.Utils;

public class PenetrationForListEntity {

    @ColumnInfo(name = PenetrationEntity.PENETRATION_ID)
    public Long penetrationId;

    @ColumnInfo(name = PenetrationEntity.PENETRATION_NUMBER)
    public Long penetrationNumber;

    @ColumnInfo(name = PenetrationEntity.LABEL)
    public String penetrationLabel;

    /**
     * These three column names differ from PenetrationEntity's own columns, so a query that fills
     * this class must alias its result columns to exactly these names.
     */
    @ColumnInfo(name = "Z_CAT_NAME")
    public String categoryName;

    @ColumnInfo(name = "PRODUCT_NAME")
    public String productName;

    @ColumnInfo(name = "APPROVAL_NAME")
    public String approvalName;

    @ColumnInfo(name = PenetrationEntity.SYNC_STATUS)
    public int syncStatus;

    @Ignore
    public boolean isSelected;

    public PenetrationForListEntity() {
    }

    /**
     * Copies the seven list fields from a full entity and leaves isSelected false; a null entity
     * throws NullPointerException.
     */
    public PenetrationForListEntity(PenetrationEntity penetrationEntity) {
        penetrationId = penetrationEntity.penetrationId;
        penetrationNumber = penetrationEntity.penetrationNumber;
        penetrationLabel = penetrationEntity.penetrationLabel;
        categoryName = penetrationEntity.categoryName;
        productName = penetrationEntity.productName;
        approvalName = penetrationEntity.approvalName;
        syncStatus = penetrationEntity.syncStatus;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        // Requires an exact class match, unlike the instanceof checks in PenetrationEntity, so a
        // subclass instance never equals a plain one.
        if (object == null || getClass() != object.getClass()) return false;
        PenetrationForListEntity that = (PenetrationForListEntity) object;
        return syncStatus == that.syncStatus &&
                isSelected == that.isSelected &&
                Utils.equals(penetrationId, that.penetrationId) &&
                Utils.equals(penetrationNumber, that.penetrationNumber) &&
                Utils.equals(penetrationLabel, that.penetrationLabel) &&
                Utils.equals(categoryName, that.categoryName) &&
                Utils.equals(productName, that.productName) &&
                Utils.equals(approvalName, that.approvalName);
    }

    @Override
    public int hashCode() {
        // Hashes the same eight fields that equals compares, including syncStatus and isSelected.
        return Utils.hash(penetrationId, penetrationNumber, penetrationLabel,
                categoryName, productName, approvalName, syncStatus, isSelected);
    }

}
