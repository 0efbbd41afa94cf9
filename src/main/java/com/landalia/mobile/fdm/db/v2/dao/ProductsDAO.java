/*
 * Room queries on the Z_PRODUCTS table: replace-on-conflict inserts, whole-table and single-row
 * deletes, a name lookup by id, and a per-project, per-category listing that carries each
 * product's approvals.
 */
package com.landalia.mobile.fdm.db.v2.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.landalia.mobile.fdm.db.v2.entity.ProductsEntity;
import com.landalia.mobile.fdm.db.v2.entity.ProductsEntityExt;

import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.List;

@Dao
public interface ProductsDAO {

    String TABLE_NAME = "Z_PRODUCTS";

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ProductsEntity ... event);

    @Query("DELETE FROM " + TABLE_NAME)
    void deleteAll();

    @Delete
    void delete(ProductsEntity entity);

    @Query("SELECT * FROM " + TABLE_NAME)
    List<ProductsEntity> getAll();

    /**
     * LIMIT 1 yields at most one name; with no matching row the Maybe completes without a value.
     */
    @Query("SELECT Z_NAME FROM " + TABLE_NAME + " WHERE Z_ID = :id limit 1")
    Maybe<String> getProductNameById(Long id);

    /**
     * The Flowable re-runs when either Z_PRODUCTS or Z_APPROVALS changes, not only when products
     * change.
     */
    @Query("SELECT * FROM " + TABLE_NAME + " WHERE Z_PROJECTID = :projectId and CATEGORY_ID = :categoryId ")
    Flowable<List<ProductsEntityExt>> getAllByProjectIdAndCategoryId(Long projectId, Long categoryId);

}
