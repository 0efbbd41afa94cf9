/*
 * Declares Room queries over Z_PROJECT and over several per-project tables, and adds concrete
 * methods that turn them into a sync status. getProjectWithStatus and isProjectSynced both call
 * getModifiedEntitiesCount, which adds up eight per-table counts of unsynced or logged rows. Both
 * run as a @Transaction, so the counts are read together inside one transaction. hasChanges wraps
 * getProjectWithStatus so that the work runs only at subscription time, on the subscribing thread.
 */
package com.landalia.mobile.fdm.db.v2.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Transaction;

import com.landalia.mobile.fdm.db.v2.entity.ProjectEntity;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.List;

@SuppressWarnings("all")
@Dao
public abstract class ProjectDAO {
    public static final String TABLE_NAME = "Z_PROJECT";

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(ProjectEntity... projects);

    @Delete
    public abstract void delete(ProjectEntity project);

    @Query("DELETE FROM " + TABLE_NAME)
    public abstract void deleteAll();

    @Query("SELECT * FROM " + TABLE_NAME)
    public abstract Maybe<List<ProjectEntity>> getAll();

    /**
     * The Flowable queries again and emits whenever Z_PROJECT changes, for the single project with
     * this Z_ID.
     */
    @Query("SELECT * FROM " + TABLE_NAME + " WHERE Z_ID = :projectId")
    public abstract Flowable<ProjectEntity> isProjectEditable(long projectId);

    @Query("SELECT * FROM " + TABLE_NAME)
    public abstract Flowable<List<ProjectEntity>> observeAllProjects();

    /**
     * Observes the project row with this Z_ID as LiveData that refreshes when Z_PROJECT changes.
     */
    @Query("SELECT * FROM " + TABLE_NAME + " WHERE Z_ID = :projectId LIMIT 1")
    public abstract LiveData<ProjectEntity> getProjectBySyncStatus(Long projectId);

    @Query("SELECT * FROM " + TABLE_NAME + " WHERE Z_ID = :projectId LIMIT 1")
    public abstract Maybe<ProjectEntity> getProjectById(Long projectId);

    @Query("SELECT * FROM " + TABLE_NAME + " WHERE Z_ID = :projectId LIMIT 1")
    public abstract Flowable<ProjectEntity> observeProjectById(Long projectId);

    /**
     * Because getProjectWithStatus is called inside flatMap, the blocking queries run on
     * subscription, not when hasChanges is called.
     */
    public Single<ProjectEntity> hasChanges (Long projectId) {
        return Single.just(projectId)
                .flatMap(this::getProjectWithStatus);
    }

    @Transaction
    public Single<ProjectEntity> getProjectWithStatus(Long projectId) {
        ProjectEntity project = getProject(projectId);
        // A project missing from Z_PROJECT becomes a placeholder named "?", so the Single always
        // emits a project and never fails for an unknown id.
        if (project == null) {
            project = new ProjectEntity();
            project.projectId = projectId;
            project.projectName = "?";
        }

        Long modifiedEntitiesCount = getModifiedEntitiesCount(projectId);
        // syncStatus is 0 when anything is pending and 1 when nothing is. For example, two
        // unsynced penetrations plus one audit-log row give a total of 3, so syncStatus is 0.
        project.syncStatus = modifiedEntitiesCount > 0 ? 0 : 1;

        return Single.just(project);
    }

    @Query("SELECT * FROM " + TABLE_NAME + " WHERE Z_ID = :projectId LIMIT 1")
    public abstract ProjectEntity getProject(Long projectId);

    @Transaction
    public Boolean isProjectSynced(Long projectId) {
        Long modifiedEntitiesCount = getModifiedEntitiesCount(projectId);

        // Returns true only when all eight counts are zero.
        return modifiedEntitiesCount == 0;
    }

    private Long getModifiedEntitiesCount(Long projectId) {
        // Starts at 0 and adds the eight counts; the order of the additions does not change the
        // total.
        Long modifiedEntitiesCount = 0L;

        modifiedEntitiesCount += getUnsyncedHierarchiesCount(projectId);
        modifiedEntitiesCount += getUnsyncedPenetrationsCount(projectId);
        modifiedEntitiesCount += getUnsyncedAdditionalProductsCount(projectId);
        modifiedEntitiesCount += getUnsyncedAttributesCount(projectId);
        modifiedEntitiesCount += getUnsyncedUnuploadedImagesCount(projectId);
        modifiedEntitiesCount += getUnsyncedUploadedImagesCount(projectId);
        modifiedEntitiesCount += getUnsyncedHierarchyAuditCount(projectId);
        modifiedEntitiesCount +=  getUnsyncedItemAuditCount(projectId);
        return modifiedEntitiesCount;
    }

    /**
     * Any Z_SYNCSTATUS other than 2 counts as unsynced, here and in the other status-based counts
     * below.
     */
    @Query("SELECT count(*) FROM Z_HIERARCHYCHILD WHERE Z_PROJECT_ID = :projectId AND Z_SYNCSTATUS != 2")
    public abstract Long getUnsyncedHierarchiesCount(Long projectId);

    /**
     * Products are matched to their penetration by server id or by local unique id, so products of
     * penetrations created offline without a server id are also counted.
     */
    @Query("SELECT count(pe.Z_ID) FROM Z_PENETRATIONPRODUCTS pe " + "left join Z_PENETRATION penetration ON pe.Z_PENETRATIONID = penetration.Z_ID OR pe.PENETRATION_LOCAL_UNIQUE_ID = penetration.Z_LOCALUNIQUEID WHERE penetration.Z_PROJECTID = :projectId AND pe.SYNC_STATUS != 2")
    public abstract Long getUnsyncedAdditionalProductsCount(Long projectId);

    @Query("SELECT count(*) FROM Z_PENETRATION WHERE Z_PROJECTID = :projectId AND Z_SYNCSTATUS != 2")
    public abstract Long getUnsyncedPenetrationsCount(Long projectId);

    @Query("SELECT count(*) FROM Z_PENETRATIONATTRIB WHERE Z_PROJECTID = :projectId and Z_SYNCSTATUS != 2")
    public abstract Long getUnsyncedAttributesCount(Long projectId);

    /**
     * The inner GROUP BY on Z_PATH counts distinct image paths, not rows. For example, three rows
     * sharing one path count as 1. Only images with sync status 0 and download status 1 are
     * counted.
     */
    @Query("SELECT count(*) FROM (SELECT pi.Z_ID FROM Z_PENETRATIONIMAGES pi left join Z_PENETRATION pe on pi.Z_PENETRATIONID = pe.Z_ID OR pi.Z_PENETRATION_LOCAL_UNIQUE_ID = pe.Z_LOCALUNIQUEID WHERE pi.Z_SYNCSTATUS = 0 and pe.Z_PROJECTID = :projectId and Z_IMAGEDOWNLOADSTATUS = 1 GROUP BY pi.Z_PATH)")
    public abstract Long getUnsyncedUnuploadedImagesCount(Long projectId);

    /**
     * Same path-distinct count, but for images with sync status 1 whose Z_ID is negative.
     */
    @Query("SELECT count(*) FROM (SELECT pi.Z_ID FROM Z_PENETRATIONIMAGES pi left join Z_PENETRATION pe on pi.Z_PENETRATIONID = pe.Z_ID OR pi.Z_PENETRATION_LOCAL_UNIQUE_ID = pe.Z_LOCALUNIQUEID WHERE pi.Z_SYNCSTATUS = 1 and pi.Z_ID < 0 and pe.Z_PROJECTID = :projectId and Z_IMAGEDOWNLOADSTATUS = 1 GROUP BY pi.Z_PATH)")
    public abstract Long getUnsyncedUploadedImagesCount(Long projectId);

    /**
     * Every audit-log row of the project counts, because the audit log has no status filter.
     */
    @Query("SELECT count(*) FROM Z_HIERARCHYAUDITLOG WHERE Z_PROJECTID = :projectId")
    public abstract Long getUnsyncedHierarchyAuditCount(Long projectId);

    @Query("SELECT count(*) FROM Z_ITEMAUDITLOG WHERE Z_PROJECTID = :projectId")
    public abstract Long getUnsyncedItemAuditCount(Long projectId);
}
