/*
 * Declares access to Z_HIERARCHY rows: replacing inserts, single and bulk deletes, and reads by
 * project sorted by Z_PRIORITY. getHierarchiesByProjectId gives one result, while getHierarchies
 * runs the same query as a stream that re-emits when the table changes.
 */
package com.landalia.mobile.fdm.db.v2.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import com.landalia.mobile.fdm.db.v2.entity.HierarchyEntity;

import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.List;

import static android.arch.persistence.room.OnConflictStrategy.REPLACE;

@Dao
public interface HierarchyDAO {

    public static final String TABLE_NAME = "Z_HIERARCHY";

    /**
     * A conflicting row is replaced, so the insert does not fail.
     */
    @Insert(onConflict = REPLACE)
    void insert(HierarchyEntity... hierarchies);

    @Delete
    void delete(HierarchyEntity hierarchy);

    @Query("DELETE FROM " + TABLE_NAME)
    void deleteAll();

    @Query("SELECT * FROM " + TABLE_NAME)
    List<HierarchyEntity> loadAllHierarchies();

    @Query("SELECT * FROM " + TABLE_NAME + " WHERE Z_PROJECTID = :projectId ORDER BY Z_PRIORITY;")
    Maybe<List<HierarchyEntity>> getHierarchiesByProjectId(long projectId);

    @Query("SELECT * FROM " + TABLE_NAME + " WHERE Z_PROJECTID = :projectId ORDER BY Z_PRIORITY;")
    Flowable<List<HierarchyEntity>> getHierarchies(long projectId);

    /**
     * Picks the hierarchy whose Z_PRIORITY equals level; the Maybe completes empty when none
     * exists.
     */
    @Query("SELECT * FROM " + TABLE_NAME + " WHERE Z_PROJECTID = :projectId AND Z_PRIORITY = :level ;")
    Maybe<HierarchyEntity> getHierarchy(long projectId, int level);

}
