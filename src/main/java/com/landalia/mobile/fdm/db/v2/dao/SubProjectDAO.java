/*
 * Room DAO interface for Z_SUBPROJECT, whose rows pair a project with a category id, a category
 * name and a status. Besides plain insert, delete and lookups, it offers Flowable queries that
 * emit again whenever the tables they read change.
 */
package com.landalia.mobile.fdm.db.v2.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.landalia.mobile.fdm.db.v2.entity.SubProjectEntity;
import com.landalia.mobile.fdm.db.v2.entity.secondary.CategoryName;
import com.landalia.mobile.fdm.model.v1.ProjectModel;

import io.reactivex.Flowable;

import java.util.List;

@Dao
public interface SubProjectDAO {
    String TABLE_NAME = "Z_SUBPROJECT";

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(SubProjectEntity... subProjects);

    @Delete
    void delete(SubProjectEntity subProject);

    @Query("DELETE FROM " + TABLE_NAME)
    void deleteAll();

    @Query("SELECT * FROM " + TABLE_NAME)
    List<SubProjectEntity> getAll();

    @Query("SELECT * FROM " + TABLE_NAME + " WHERE Z_PROJECT_ID= :projectId")
    Flowable<List<SubProjectEntity>> getSubProjects(Long projectId);

    /**
     * Returns the first matching category id, or null when no subproject of that project has this
     * name.
     */
    @Query("SELECT Z_CAT_ID FROM " + TABLE_NAME + " WHERE Z_CAT_NAME = :categoryName and Z_PROJECT_ID = :projectId LIMIT 1")
    Long getCategoryId(String categoryName, Long projectId);

    @Query("SELECT Z_CAT_NAME FROM " + TABLE_NAME + " WHERE Z_CAT_ID = :categoryId LIMIT 1")
    String getCategoryName(Long categoryId);

    /**
     * Emits one ProjectModel per project and category whose subproject has Z_STATUS '1'. itemCount
     * is the number of penetrations in that project and category, and the left join leaves it null
     * when there are none.
     */
    @Query("SELECT p.Z_ID as id, sp.Z_CAT_ID as categoryId, p.Z_NAME as projectName, " +
            "p.Z_JOBSITEBUILDING as building, " +
            "p.Z_SYNCSTATUS as syncStatus, sp.Z_CAT_NAME as categoryName, pen.itemCount as itemCount " +
            " FROM " + TABLE_NAME + " as sp, " +
            "     Z_PROJECT as p " +
            "left join" + " (SELECT Z_PROJECTID, Z_CATID, " +
            "count(Z_ID) as itemCount from Z_PENETRATION" +
            " group by Z_PROJECTID, Z_CATID)" +
            "as" + " pen on pen.Z_PROJECTID = p.Z_ID" +
            " AND pen.Z_CATID = sp.Z_CAT_ID" +
            "  WHERE sp.Z_PROJECT_ID = p.Z_ID" +
            "   and sp.Z_STATUS = '1' " +
            " GROUP BY p.Z_ID, sp.Z_CAT_ID;")
    Flowable<List<ProjectModel>> observeSubprojectModels();

    @Query("SELECT Z_CAT_ID, Z_CAT_NAME FROM " + TABLE_NAME)
    Flowable<List<CategoryName>> observeSubProjectsNames();
}
