/*
 * Room DAO for the ATTRIBUTE_VALUE table. It offers full reads, single-row and full-table deletes,
 * replacing inserts, and a per-project query returned as LiveData.
 */
package com.landalia.mobile.fdm.db.v2.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import com.landalia.mobile.fdm.db.v2.entity.AttributeValueEntity;

import java.util.List;

import static android.arch.persistence.room.OnConflictStrategy.REPLACE;

@Dao
public interface AttributeValuesDAO {
    String TABLE_NAME = "ATTRIBUTE_VALUE";

    @Query("SELECT * FROM " + AttributeValuesDAO.TABLE_NAME)
    List<AttributeValueEntity> getAll();

    @Delete
    void delete(AttributeValueEntity attributeValueEntry);

    @Query("DELETE FROM " + AttributeValuesDAO.TABLE_NAME)
    void deleteAll();

    /**
     * On a key conflict the existing row is replaced by the new one instead of failing.
     */
    @Insert(onConflict = REPLACE)
    void insert(AttributeValueEntity... attributeValues);

    /**
     * The LiveData delivers a new list to observers when the table changes. A null projectId
     * matches no row.
     */
    @Query("SELECT * FROM " + AttributeValuesDAO.TABLE_NAME + " WHERE PROJECTID = :projectId")
    LiveData<List<AttributeValueEntity>> getAttributeValueEntityByProjectId(Long projectId);
}
