/*
 * Saves an edited penetration together with its attributes, images and additional products in one
 * Room transaction, comparing it against its previous state in penetrationOld. The concrete
 * savePenetration calls the abstract insert, delete and query methods in a fixed order. It stamps
 * the rows it writes with syncStatus 0 and with apply orders taken from
 * LandaliaApplication.getApplyOrder(). When a QR code is present and a placement field changed,
 * other penetrations that share the QR code are updated as well.
 */
package com.landalia.mobile.fdm.db.v2.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Transaction;

import com.landalia.mobile.fdm.LandaliaApplication;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationAttributeEntity;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationEntity;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationEntityExt;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationImageEntity;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationProductsEntity;
import com.landalia.mobile.fdm.utils.CompareUtils;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

@SuppressWarnings("all")
@Dao
public abstract class SavePenetrationDAO {

    @Transaction
    public void savePenetration(PenetrationEntityExt penetration, PenetrationEntityExt penetrationOld) {
        // Marks the penetration as changed locally. The counts in ProjectDAO treat any status
        // other than 2 as unsynced.
        penetration.penetrationEntity.syncStatus = 0;

        // Only a penetration with a positive id and no apply order yet receives one; a penetration
        // with a null or non-positive id keeps its current value.
        if ((penetration.penetrationEntity.penetrationId != null && penetration.penetrationEntity.penetrationId > 0)
                && penetration.penetrationEntity.applyOrder == 0) {
            penetration.penetrationEntity.applyOrder = LandaliaApplication.getApplyOrder();
        }

        // Coordinates that are null, empty or whitespace clear the plan id, so a penetration
        // without a marker keeps no plan.
        if (StringUtils.isBlank(penetration.penetrationEntity.coordinates)) {
            penetration.penetrationEntity.planID = null;
        }

        insertPenetration(penetration.penetrationEntity);

        // Each attribute returned by getModifiedSortedAttributes gets its own getApplyOrder call,
        // taken in list order.
        List<PenetrationAttributeEntity> attributesList = penetration.getModifiedSortedAttributes(penetrationOld);
        if (attributesList != null) {
            for (PenetrationAttributeEntity penetrationAttributeEntity : attributesList) {
                penetrationAttributeEntity.applyOrder = LandaliaApplication.getApplyOrder();
            }
        }

        insertAttributes(attributesList);

        // Attribute rows with a negative id that are flagged deleted are removed outright for this
        // penetration instead of being kept as deletions.
        deleteLocallyCreatedAndDeletedAttributes(penetration.penetrationEntity.penetrationId);

        insertImages(penetration.imageArr);

        // The incoming products are deleted by key first, so the read below returns only the
        // stored products that are no longer in the new list, which are the ones the user removed.
        deleteAdditionalProducts(penetration.additionalProductsArr);

        // Products are found by server id or by local unique id, so this also covers a penetration
        // that has no server id yet.
        List<PenetrationProductsEntity> existingAdditionalProducts = getPenetrationProducts(penetration.penetrationEntity.penetrationId,
                penetration.penetrationEntity.localUniqueId);

        if (existingAdditionalProducts != null && !existingAdditionalProducts.isEmpty()) {
            for (PenetrationProductsEntity product : existingAdditionalProducts) {
                 if (product.penetrationProductsId < 0) { //offline product
                     deleteAdditionalProduct(product);
                 } else {
                     // A removed product with a server id is kept as an unsynced row flagged
                     // deleted, with a fresh apply order, so that the deletion can still be
                     // synced.
                     product.syncStatus = 0;
                     product.isDeleted = true;
                     product.applyOrder = LandaliaApplication.getApplyOrder();
                     insertAdditionalProduct(product);
                 }
            }
        }

        // The current products are written back last, after the removed ones have been handled.
        insertAdditionalProducts(penetration.additionalProductsArr);

        // Propagation needs a QR code on the new or the old state, plus a change in coordinates,
        // plan, category or label.
        if ((penetration.penetrationEntity.qrCode != null || penetrationOld.penetrationEntity.qrCode != null) &&
                (!StringUtils.equals(penetration.penetrationEntity.coordinates, penetrationOld.penetrationEntity.coordinates)
                        || !CompareUtils.equals(penetration.penetrationEntity.planID, penetrationOld.penetrationEntity.planID)
                        || !CompareUtils.equals(penetration.penetrationEntity.categoryId, penetrationOld.penetrationEntity.categoryId)
                        || !StringUtils.equals(penetration.penetrationEntity.penetrationLabel, penetrationOld.penetrationEntity.penetrationLabel)
                )
                ) {
            // Sends the new values to every penetration in the same project and category that has
            // the same non-empty QR code.
            updateMixedPenetrations(penetration.penetrationEntity.projectId, penetration.penetrationEntity.categoryId, penetration.penetrationEntity.penetrationLabel,
                    penetration.penetrationEntity.coordinates, penetration.penetrationEntity.qrCode, penetration.penetrationEntity.planID);
        }
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertPenetration(PenetrationEntity penetration);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertAttributes(List<PenetrationAttributeEntity> attributes);

    @Query("DELETE FROM Z_PENETRATIONATTRIB WHERE Z_PENETRATIONID = :penetrationId AND Z_ID < 0 AND IS_DELETED = 1")
    public abstract void deleteLocallyCreatedAndDeletedAttributes(Long penetrationId);

    @Delete
    public abstract void deleteAdditionalProduct(PenetrationProductsEntity additionalProduct);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertAdditionalProduct(PenetrationProductsEntity additionalProduct);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertImages(List<PenetrationImageEntity> images);

    @Query("DELETE FROM Z_PENETRATIONPRODUCTS WHERE Z_PENETRATIONID = :penetrationId OR PENETRATION_LOCAL_UNIQUE_ID = :penetrationUID")
    public abstract void deleteAdditionalProducts(Long penetrationId, String penetrationUID);

    @Delete
    public abstract void deleteAdditionalProducts(List<PenetrationProductsEntity> entities);

    @Query("select * from  Z_PENETRATIONPRODUCTS  WHERE Z_PENETRATIONID = :penetrationId OR PENETRATION_LOCAL_UNIQUE_ID = :penetrationUID")
    public abstract List<PenetrationProductsEntity> getPenetrationProducts(Long penetrationId, String penetrationUID);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertAdditionalProducts(List<PenetrationProductsEntity> additionalProducts);

    /**
     * The IS NULL pairs are needed because != with a NULL operand yields NULL, not true. For
     * example, changing a label from NULL to "A" matches only through (Z_PENETRATIONLABEL IS NULL
     * AND :label IS NOT NULL). Only rows that actually differ are set back to sync status 0.
     */
    @Query("UPDATE Z_PENETRATION SET Z_PENETRATIONLABEL = :label , Z_MARKERCOORDINATES = :coordinates , Z_SYNCSTATUS = 0 , Z_PLANID = :planId" +
            " WHERE Z_PROJECTID = :projectId and " +
            "Z_CATID = :categoryId and Z_QRCODE != \"\" and Z_QRCODE = :qrCode " +
            " AND (Z_PENETRATIONLABEL != :label OR " +
            "Z_MARKERCOORDINATES != :coordinates OR Z_PLANID != :planId " +
            " OR (Z_MARKERCOORDINATES IS NULL AND :coordinates IS NOT NULL) " +
            " OR (Z_MARKERCOORDINATES IS NOT NULL AND :coordinates IS NULL) " +
            " OR (Z_PENETRATIONLABEL IS NULL AND :label IS NOT NULL) " +
            " OR (Z_PENETRATIONLABEL IS NOT NULL AND :label IS NULL) " +
            " OR (Z_PLANID IS NULL AND :planId IS NOT NULL) " +
            " OR (Z_PLANID IS NOT NULL AND :planId IS NULL) " +
            ") ")
    public abstract void updateMixedPenetrations(Long projectId, Long categoryId, String label, String coordinates, String qrCode, Long planId);
}
