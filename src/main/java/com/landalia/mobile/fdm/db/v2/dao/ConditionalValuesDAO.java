/*
 * Declares a Room DAO whose only operation removes every row from CONDITIONAL_VALUE.
 */
package com.landalia.mobile.fdm.db.v2.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Query;

@Dao
public abstract class ConditionalValuesDAO {
    static final String TABLE_NAME = "CONDITIONAL_VALUE";

    @Query("DELETE FROM " + TABLE_NAME)
    abstract public void deleteAll();
}
