/*
 * Implements ConditionalValuesDAO with one shared DELETE FROM CONDITIONAL_VALUE statement run
 * inside a transaction. Each call acquires the statement and releases it afterwards so that later
 * calls can reuse it.
 */
package com.landalia.mobile.fdm.db.v2.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;

public class ConditionalValuesDAO_Impl extends ConditionalValuesDAO {
    private final RoomDatabase __db;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    public ConditionalValuesDAO_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM CONDITIONAL_VALUE";
                return _query;
            }
        };
    }

    @Override
    public void deleteAll() {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        // A failing delete skips setTransactionSuccessful, so endTransaction rolls it back, and
        // the finally block still releases the statement.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }
}
