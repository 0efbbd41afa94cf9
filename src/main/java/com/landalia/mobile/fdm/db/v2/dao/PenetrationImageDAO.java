/*
 * Room data access for the Z_PENETRATIONIMAGES table. Images link to a penetration through either
 * its id or its local unique id. Z_IMAGEDOWNLOADSTATUS and Z_SYNCSTATUS drive the queries that
 * list downloaded-but-unsent images, list or delete sent ones, and roll sent ones back to unsent
 * for a project.
 */
package com.landalia.mobile.fdm.db.v2.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.landalia.mobile.fdm.db.v2.entity.PenetrationImageEntity;

import io.reactivex.Single;

import java.util.List;

import static android.arch.persistence.room.OnConflictStrategy.REPLACE;

@Dao
public interface PenetrationImageDAO {

    String TABLE_NAME = "Z_PENETRATIONIMAGES";

    @Query("SELECT * FROM " + TABLE_NAME)
    List<PenetrationImageEntity> getAll();

    @Query("SELECT * FROM " + TABLE_NAME + " WHERE Z_PENETRATIONID = :penetrationId OR (Z_PENETRATION_LOCAL_UNIQUE_ID IS NOT NULL AND Z_PENETRATION_LOCAL_UNIQUE_ID = :localUniqueId)")
    Single<List<PenetrationImageEntity>> getImagesForPenetration(Long penetrationId, String localUniqueId);

    /**
     * The WHERE test on pe.Z_PROJECTID discards images with no matching penetration, so this left
     * join behaves like an inner join.
     */
    @Query("SELECT pi.* FROM " + TABLE_NAME + " pi left join Z_PENETRATION pe on pi.Z_PENETRATIONID = pe.Z_ID WHERE pi.Z_IMAGEDOWNLOADSTATUS = 0 and pe.Z_PROJECTID = :projectId")
    Single<List<PenetrationImageEntity>> observeAllNotDownloaded(Long projectId);

    /**
     * Negative-id images already marked sent (status 1) and downloaded. deleteUploaded removes
     * exactly this set.
     */
    @Query("SELECT pi.* FROM " + TABLE_NAME + " pi LEFT JOIN Z_PENETRATION pe ON pi.Z_PENETRATIONID = pe.Z_ID OR pi.Z_PENETRATION_LOCAL_UNIQUE_ID = pe.Z_LOCALUNIQUEID WHERE pi.Z_SYNCSTATUS = 1 " +
            " AND pi.Z_ID < 0 " +
            " AND pe.Z_PROJECTID = :projectId " +
            " AND pi.Z_IMAGEDOWNLOADSTATUS = 1")
    Single<List<PenetrationImageEntity>> getAllUploaded(Long projectId);

    /**
     * Downloaded images still at sync status 0, grouped by file path so each path appears once.
     */
    @Query("SELECT pi.* FROM " + TABLE_NAME + " pi LEFT JOIN Z_PENETRATION pe ON pi.Z_PENETRATIONID = pe.Z_ID OR pi.Z_PENETRATION_LOCAL_UNIQUE_ID = pe.Z_LOCALUNIQUEID WHERE pi.Z_SYNCSTATUS = 0 " +
            "AND pe.Z_PROJECTID = :projectId " +
            "AND Z_IMAGEDOWNLOADSTATUS = 1 " +
            "GROUP BY pi.Z_PATH")
    Single<List<PenetrationImageEntity>> getAllNotUploaded(Long projectId);

    @Insert(onConflict = REPLACE)
    void insert(PenetrationImageEntity... penetrationImages);

    @Query("DELETE FROM " + TABLE_NAME + " WHERE Z_ID IN (SELECT pi.Z_ID FROM " + TABLE_NAME + " pi LEFT JOIN Z_PENETRATION pe ON pi.Z_PENETRATIONID = pe.Z_ID OR pi.Z_PENETRATION_LOCAL_UNIQUE_ID = pe.Z_LOCALUNIQUEID WHERE pi.Z_SYNCSTATUS = 1 " +
            " AND pi.Z_ID < 0 " +
            " AND pe.Z_PROJECTID = :projectId " +
            " AND pi.Z_IMAGEDOWNLOADSTATUS = 1)")
    void deleteUploaded(Long projectId);

    /**
     * Returns the number of rows updated, which is 0 when no row has the entity's key.
     */
    @Update
    int update(PenetrationImageEntity penetrationImage);


    @Delete
    void delete(PenetrationImageEntity penetrationImage);

    @Query("DELETE FROM " + TABLE_NAME)
    void deleteAll();

    /**
     * Puts a project's sent negative-id images back to status 0, so getAllNotUploaded returns them
     * again.
     */
    @Query("UPDATE " + TABLE_NAME + " SET Z_SYNCSTATUS = 0 WHERE Z_ID IN (SELECT pi.Z_ID FROM " + TABLE_NAME + " pi, Z_PENETRATION pe " +
            "   WHERE pi.Z_ID < 0 AND pi.Z_SYNCSTATUS = 1 " +
            "   AND (pi.Z_PENETRATIONID = pe.Z_ID OR pi.Z_PENETRATION_LOCAL_UNIQUE_ID = pe.Z_LOCALUNIQUEID) " +
            "   AND pe.Z_PROJECTID = :projectId" +
            ")")
    void rollbackTransaction(Long projectId);
}
