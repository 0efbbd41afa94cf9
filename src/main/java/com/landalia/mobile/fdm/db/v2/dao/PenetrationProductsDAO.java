/*
 * Declares the Room data-access operations on the Z_PENETRATIONPRODUCTS table: insert-or-replace,
 * delete, update and wipe, plus per-project queries that match each product to a Z_PENETRATION row
 * by either its Z_ID or its Z_LOCALUNIQUEID. SYNC_STATUS works as a two-value flag: the two
 * selection queries return only rows at 0, updateStatusToSentForPenetrationProducts moves the
 * given ids to 1, and rollbackTransaction moves a project's rows from 1 back to 0.
 */
package com.landalia.mobile.fdm.db.v2.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.landalia.mobile.fdm.db.v2.entity.PenetrationProductsEntity;

import java.util.List;

@Dao
public interface PenetrationProductsDAO {
    /**
     * Every query string here and the implementation's delete-all statement are built from this
     * constant, so changing it retargets all of them at once.
     */
    String TABLE_NAME = "Z_PENETRATIONPRODUCTS";

    /**
     * REPLACE makes an insert whose Z_ID already exists overwrite that row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(PenetrationProductsEntity... entities);

    @Delete
    void delete(PenetrationProductsEntity entity);

    @Delete
    void delete(List<PenetrationProductsEntity> entity);

    @Update
    void update(List<PenetrationProductsEntity> entity);

    @Query("DELETE FROM " + TABLE_NAME)
    void deleteAll();

    @Query("SELECT * FROM " + TABLE_NAME)
    List<PenetrationProductsEntity> getAll();

    /**
     * Only rows with a negative Z_ID, IS_DELETED 0 and SYNC_STATUS 0 are returned; the project
     * filter on the joined table also drops products that match no penetration.
     */
    @Query("SELECT pe.* FROM " + TABLE_NAME + " pe " +
            "left join Z_PENETRATION penetration ON pe.Z_PENETRATIONID= penetration.Z_ID" +
            " OR pe.PENETRATION_LOCAL_UNIQUE_ID = penetration.Z_LOCALUNIQUEID" +
            "  WHERE pe.Z_ID < 0  and penetration.Z_PROJECTID  = :projectId " +
            "and IS_DELETED = 0 AND pe.SYNC_STATUS = 0"
    )
    List<PenetrationProductsEntity> getCreatedPenetrationProducts(Long projectId);

    @Query("SELECT pe.* FROM " + TABLE_NAME + " pe \n" +
            "left join Z_PENETRATION penetration ON pe.Z_PENETRATIONID= penetration.Z_ID OR pe." + "\n" + "PENETRATION_LOCAL_UNIQUE_ID = penetration.Z_LOCALUNIQUEID" + "\n" +
            "  WHERE penetration.Z_PROJECTID  = :projectId and IS_DELETED = 1 AND pe.SYNC_STATUS = 0")
    List<PenetrationProductsEntity> getDeletedPenetrationProducts(Long projectId);

    /**
     * Rows whose Z_ID is not in the list keep their current SYNC_STATUS.
     */
    @Query("update " + TABLE_NAME + " SET SYNC_STATUS = 1" +
            "   where  Z_ID in (:uploadedIds) ")
    void updateStatusToSentForPenetrationProducts(List<Long> uploadedIds);

    @Query("Update " + TABLE_NAME +
            "  SET SYNC_STATUS = 0 WHERE " +
            "SYNC_STATUS = 1 and \n" +
            "Z_ID IN (" +
            "SELECT pe.Z_ID FROM " + TABLE_NAME + " pe \n" +
            "left join Z_PENETRATION penetration ON pe.Z_PENETRATIONID= penetration.Z_ID OR pe." + "\n" + "PENETRATION_LOCAL_UNIQUE_ID = penetration.Z_LOCALUNIQUEID" + "\n" +
            "  WHERE penetration.Z_PROJECTID  = :projectId)")
    void rollbackTransaction(Long projectId);

}
