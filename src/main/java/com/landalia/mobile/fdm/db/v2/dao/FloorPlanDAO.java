package com.landalia.mobile.fdm.db.v2.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.landalia.mobile.fdm.db.v2.entity.FloorPlanEntity;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.List;

/**
 * Database access object to all operations from Floor Plan entity
 */
@Dao
public interface FloorPlanDAO {

    /**
     * DeleteProjectDAO_Impl names Z_FLOORPLAN directly instead of using this constant. A rename
     * must change both.
     */
    String TABLE_NAME = "Z_FLOORPLAN";

    /**
     * Insert a new floor plan object
     *
     * @param floorPlanEntity the floor plan to be inserted
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(FloorPlanEntity... floorPlanEntity);

    /**
     * Delete one Floor Plan from database
     *
     * @param floorPlan the floor plan to be deleted
     */
    @Delete
    void delete(FloorPlanEntity floorPlan);

    /**
     * Find and return one floor plan
     *
     * @param floorPlanId the record to search
     * @return one floor plan. Empty if it does not exist
     */
    @Query("SELECT * FROM " + TABLE_NAME + " WHERE Z_ID = :floorPlanId LIMIT 1")
    Maybe<FloorPlanEntity> getFloorPlanById(Long floorPlanId);

    /**
     * Find and return all project's floor plans
     *
     * @param projectId project record to search
     * @return List of floor plans. Empty if it does not have any floor plan
     */
    @Query("SELECT * FROM " + TABLE_NAME + " WHERE Z_PROJECTID = :projectId")
    List<FloorPlanEntity> getAll(Long projectId);

    /**
     * Emits the project's floor plans once, as a list that may be empty.
     */
    @Query("SELECT * FROM " + TABLE_NAME + " WHERE Z_PROJECTID = :projectId")
    Single<List<FloorPlanEntity>> getAllByProjectId(Long projectId);

    @Query("SELECT * FROM " + TABLE_NAME + " WHERE Z_PROJECTID = :projectId")
    List<FloorPlanEntity> getAllByProjectIdAsList(Long projectId);

    @Query("SELECT * FROM " + TABLE_NAME)
    List<FloorPlanEntity> getAll();

    /**
     * getAllNotDownloaded tests Z_PATH. Setting it to null makes the plan count as not downloaded
     * again.
     */
    @Query("UPDATE " + TABLE_NAME + " SET  Z_PATH = :newPath WHERE Z_ID = :floorPlanId")
    void updatePath(Long floorPlanId, String newPath);

    @Update
    void update(FloorPlanEntity floorPlan);

    @Query("SELECT * FROM " + TABLE_NAME + " WHERE Z_PATH is null")
    List<FloorPlanEntity> getAllNotDownloaded();

    /**
     * Removes the floor plans of every project, not just one.
     */
    @Query("DELETE FROM " + TABLE_NAME)
    void deleteAll();
}
