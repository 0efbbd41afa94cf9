/*
 * Declares the Room queries on the Z_PENETRATIONSTDATTRIB table: replace-on-conflict inserts,
 * reads by project and category in three reactive shapes, a project-wide read, and deletes. The
 * category queries group by Z_ID so each id appears once, ordered by Z_ID and then PRIORITY.
 */
package com.landalia.mobile.fdm.db.v2.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.landalia.mobile.fdm.db.v2.entity.PenetrationStandardAttributesEntity;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationStandardAttributesExt;
import com.landalia.mobile.fdm.db.v2.entity.secondary.PenetrationStandartAttributeBoOnly;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

@Dao
public interface PenetrationStandardAttributesDAO {

    String TABLE_NAME = "Z_PENETRATIONSTDATTRIB";

    /**
     * A row whose key conflicts with an existing row replaces it instead of failing, so inserting
     * the same records again updates them.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(PenetrationStandardAttributesEntity ... event);

   /**
    * A Single runs the query once per subscription and emits one list; GROUP BY Z_ID leaves one
    * row per id.
    */
   @Query("SELECT * FROM " + TABLE_NAME + " WHERE Z_PROJECTID = :projectId and CATEGORY_ID = :categoryId GROUP BY Z_ID ORDER BY Z_ID, PRIORITY")
   Single<List<PenetrationStandardAttributesExt>> getPenetrationStandardAttributes(Long projectId, Long categoryId);

    /**
     * Reads only the id and Z_ISBO_ONLY columns, using the same project, category, grouping and
     * order as the full query above.
     */
    @Query("SELECT Z_ID, Z_ISBO_ONLY FROM " + TABLE_NAME + " WHERE Z_PROJECTID = :projectId and CATEGORY_ID = :categoryId GROUP BY Z_ID ORDER BY Z_ID, PRIORITY")
    Single<List<PenetrationStandartAttributeBoOnly>> getPenetrationStandardAttributesBOOnly(Long projectId, Long categoryId);

    /**
     * Same selection as getPenetrationStandardAttributes, but returned as a Flowable that emits
     * again when the table changes.
     */
    @Query("SELECT * FROM " + TABLE_NAME + " WHERE Z_PROJECTID = :projectId and CATEGORY_ID = :categoryId GROUP BY Z_ID ORDER BY Z_ID, PRIORITY")
    Flowable<List<PenetrationStandardAttributesExt>> getPenetrationStandardAttributesByProjectIdAndCategoryId(Long projectId, Long categoryId);

    /**
     * Filters by project only and has no GROUP BY, so rows come back as stored, in Z_ID then
     * PRIORITY order.
     */
    @Query("SELECT * FROM " + TABLE_NAME +" WHERE Z_PROJECTID = :projectId ORDER BY Z_ID, PRIORITY")
    LiveData<List<PenetrationStandardAttributesEntity>> getPenetrationStandardAttributesByProjectId(Long projectId);

    /**
     * Drops every attribute whose Z_ID is listed as a PROJECT_ATTRIBUTE_ID in
     * CONDITIONAL_ATTRIBUTE; if that column holds a NULL, NOT IN matches no row and the list is
     * empty.
     */
    @Query("SELECT PSA.* FROM " + TABLE_NAME + " AS PSA "
            + "WHERE PSA.Z_PROJECTID = :projectId AND PSA.CATEGORY_ID = :categoryId "
            + "AND PSA.Z_ID NOT IN (SELECT PROJECT_ATTRIBUTE_ID FROM CONDITIONAL_ATTRIBUTE) "
            + "GROUP BY Z_ID ORDER BY Z_ID, PRIORITY")
    Single<List<PenetrationStandardAttributesExt>> getPenetrationStandardAttributesWithoutConditionals(Long projectId, Long categoryId);

    @Query("DELETE FROM " + TABLE_NAME)
    void deleteAll();

    @Delete
    void delete(PenetrationStandardAttributesEntity entity);

    @Query("SELECT * FROM " + TABLE_NAME)
    List<PenetrationStandardAttributesEntity> getAll();

}
