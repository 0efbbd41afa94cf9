/*
 * Room access to the Z_PROJECTSELECTION table, where a Z_PROJDOWNLOADFLAG of 1 marks a downloaded
 * project: replace-on-conflict inserts from varargs or a List, reads of the downloaded projects,
 * their count and their ids, a name lookup by Z_ID, and a whole-table delete.
 */
package com.landalia.mobile.fdm.db.v2.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.landalia.mobile.fdm.db.v2.entity.ProjectCheckOutEntity;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.List;

@Dao
public interface ProjectCheckOutDAO {

    String TABLE_NAME = "Z_PROJECTSELECTION";

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertProjectsForCheckOut(ProjectCheckOutEntity ... entities);

    /**
     * List overload of the varargs insert above, with the same replace-on-conflict rule, so
     * callers holding a List need not convert it to an array.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertProjectsForCheckOut(List<ProjectCheckOutEntity> entities);


    @Query("SELECT *  FROM " + TABLE_NAME + " WHERE Z_PROJDOWNLOADFLAG = 1")
    io.reactivex.Maybe<List<ProjectCheckOutEntity>> getDownloadedProjects();

    /**
     * count(*) always yields exactly one row, so the Single emits 0 rather than an error when no
     * project is downloaded.
     */
    @Query("SELECT count(*)  FROM " + TABLE_NAME + " WHERE Z_PROJDOWNLOADFLAG = 1")
    io.reactivex.Single<Long> getDownloadedProjectsCount();

    /**
     * LIMIT 1 yields at most one name for the given project id.
     */
    @Query("SELECT Z_NAME FROM " + TABLE_NAME + " WHERE Z_ID = :projectId LIMIT 1")
    io.reactivex.Maybe<String> getProjectName(Long projectId);

    @Query("SELECT Z_ID FROM " + TABLE_NAME + " WHERE Z_PROJDOWNLOADFLAG = 1")
    Single<List<Long>> getDownloadedProjectsIds();

    @Query("DELETE FROM " + TABLE_NAME)
    void deleteAll();
}
