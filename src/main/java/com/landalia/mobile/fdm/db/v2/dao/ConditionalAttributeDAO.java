package com.landalia.mobile.fdm.db.v2.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Transaction;

import com.landalia.mobile.fdm.db.v2.entity.ConditionalAttributeEntityExt;

import io.reactivex.Flowable;

import java.util.List;

/**
 * Room DAO for CONDITIONAL_ATTRIBUTE. Each attribute comes with its CONDITIONAL_VALUE rows.
 */
@Dao
public abstract class ConditionalAttributeDAO {
    static final String TABLE_NAME = "CONDITIONAL_ATTRIBUTE";

    @Query("DELETE FROM " + TABLE_NAME)
    abstract public void deleteAll();

    /**
     * The conditional attributes of the standard attributes of one project and category.
     */
    @Transaction
    @Query("SELECT CA.* \nFROM " + TABLE_NAME + " AS CA, Z_PENETRATIONSTDATTRIB AS STDA WHERE CA.PROJECT_ATTRIBUTE_ID = STDA.Z_ID AND STDA.Z_PROJECTID = :projectId AND STDA.CATEGORY_ID = :categoryId")
    abstract public Flowable<List<ConditionalAttributeEntityExt>> observeConditionalAttributes(Long projectId, Long categoryId);
}
