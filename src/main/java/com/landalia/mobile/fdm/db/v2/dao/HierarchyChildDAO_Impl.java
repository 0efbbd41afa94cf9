/*
 * Reads and writes rows of the Z_HIERARCHYCHILD table for the HierarchyChildDAO interface. Each
 * row maps to a HierarchyChildEntity, or, in the counted queries, to a
 * HierarchyChildEntityWithPenCount that also carries how many matching Z_PENETRATION rows the
 * child has. The constructor builds the insert and delete adapters and two shared statements once
 * over a single RoomDatabase, and every write method wraps its statement in a begin,
 * mark-successful, end transaction. Sync state lives in Z_SYNCSTATUS: markItemsAsSent sets listed
 * rows to 1, rollbackTransaction turns a project's 1 rows back to 0, and the created and updated
 * queries pick 0 rows by the sign of Z_ID. Plain reads run at once on the calling thread, the
 * observe methods return Flowables that re-query when their tables change, and
 * getHierarchyWithNameInParent returns a Single that queries when subscribed.
 */
package com.landalia.mobile.fdm.db.v2.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.arch.persistence.room.util.StringUtil;
import android.database.Cursor;

import com.landalia.mobile.fdm.db.v2.Converters;
import com.landalia.mobile.fdm.db.v2.entity.HierarchyChildEntity;
import com.landalia.mobile.fdm.db.v2.entity.HierarchyChildEntityWithPenCount;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The adapter and statement fields are declared with raw types but used with HierarchyChildEntity
 * values, which produces unchecked warnings; this annotation silences them for the whole class.
 */
@SuppressWarnings("unchecked")
public class HierarchyChildDAO_Impl implements HierarchyChildDAO {
    /**
     * The one database every adapter, shared statement, query and transaction in this class goes
     * through. Transactions begun here and statements compiled here both belong to this instance,
     * so all writes in a method share its transaction.
     */
    private final RoomDatabase __db;

    /**
     * Built once in the constructor and reused by insert. It binds all twelve columns of an entity
     * into the INSERT OR REPLACE statement it creates.
     */
    private final EntityInsertionAdapter __insertionAdapterOfHierarchyChildEntity;

    /**
     * Built once in the constructor and used by delete. It binds only the entity's id, so the
     * other fields of the passed entity play no part in which row is removed.
     */
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfHierarchyChildEntity;

    /**
     * Compiled statement reused across deleteAll calls. It must be acquired before use and
     * released afterwards so the next caller can take it.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Shared statement behind rollbackTransaction. It takes one argument, the project id, which is
     * bound fresh on each acquire.
     */
    private final SharedSQLiteStatement __preparedStmtOfRollbackTransaction;

    /**
     * Only creates the adapters and shared statements; none of their SQL is run until a DAO method
     * uses them.
     */
    public HierarchyChildDAO_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfHierarchyChildEntity = new EntityInsertionAdapter<HierarchyChildEntity>(__db) {
            @Override
            public String createQuery() {
                // Column order here fixes the meaning of bind indices 1 to 12 below. Adding or
                // moving a column means changing both this list and every bindX index to match.
                // With OR REPLACE, a new row that conflicts with an existing row on a uniqueness
                // constraint replaces that row instead of making the insert fail.
                return "INSERT OR REPLACE INTO `Z_HIERARCHYCHILD`(`Z_ID`,`LOCAL_ID`,`PARENT_LOCAL_ID`,`Z_NAME`,`Z_PARENT_ID`,`Z_PROJECT_ID`,`Z_LEVEL`,`Z_HIERARCHY_ID`,`Z_SYNCSTATUS`,`Z_UPDATED_DATE`,`VERSION`,`APPLY_ORDER`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, HierarchyChildEntity value) {
                // Boxed fields (id, localUniqueId, parentLocalUniqueId, name, parentId) can be
                // null and are bound as SQL NULL. Calling bindLong with a null Long would throw
                // when unboxing, which is why each of these fields is checked first.
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.id);
                }
                if (value.localUniqueId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.localUniqueId);
                }
                if (value.parentLocalUniqueId == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.parentLocalUniqueId);
                }
                if (value.name == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.name);
                }
                if (value.parentId == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.parentId);
                }
                // projectId, level, hierarchyId, syncStatus, version and applyOrder are bound
                // without null checks because the code reads them as primitives; whatever value
                // the entity holds, 0 included, is written as is.
                stmt.bindLong(6, value.projectId);
                stmt.bindLong(7, value.level);
                stmt.bindLong(8, value.hierarchyId);
                stmt.bindLong(9, value.syncStatus);
                final Long _tmp;
                // The date is stored as a Long from Converters.dateToTimestamp, and getChildren
                // and the other readers turn it back with Converters.fromTimestamp. A null result
                // is written as SQL NULL rather than unboxed.
                _tmp = Converters.dateToTimestamp(value.updatedDate);
                if (_tmp == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, _tmp);
                }
                stmt.bindLong(11, value.version);
                stmt.bindLong(12, value.applyOrder);
            }
        };
        this.__deletionAdapterOfHierarchyChildEntity = new EntityDeletionOrUpdateAdapter<HierarchyChildEntity>(__db) {
            @Override
            public String createQuery() {
                // Rows are matched on Z_ID alone. Deleting a second entity object that carries the
                // same id removes the same row.
                return "DELETE FROM `Z_HIERARCHYCHILD` WHERE `Z_ID` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, HierarchyChildEntity value) {
                // If the entity's id is null, the statement compares Z_ID = NULL. In SQL that
                // comparison is never true, so no row is deleted and no error is raised.
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.id);
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Has no WHERE clause, so rows of every project are removed, not only those of one
                // project.
                final String _query = "DELETE FROM Z_HIERARCHYCHILD";
                return _query;
            }
        };
        this.__preparedStmtOfRollbackTransaction = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Turns rows marked as sent (status 1) back to unsent (status 0), for one project
                // only. Rows already at 0 or at any other status are left alone. Example: project
                // 3 with rows at statuses 1, 1, 0 ends with all three at 0; a row of project 4 at
                // status 1 is untouched.
                final String _query = "Update Z_HIERARCHYCHILD  SET Z_SYNCSTATUS = 0 WHERE Z_SYNCSTATUS = 1 and Z_PROJECT_ID = ?";
                return _query;
            }
        };
    }

    /**
     * Every entity in the varargs array is inserted inside one transaction.
     */
    @Override
    public void insert(HierarchyChildEntity... entities) {
        // If any insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // whole batch back. Either all entities are written or none are.
        __db.beginTransaction();
        try {
            __insertionAdapterOfHierarchyChildEntity.insert(entities);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(HierarchyChildEntity entity) {
        __db.beginTransaction();
        try {
            // handle runs the DELETE for this one entity. The surrounding transaction means a
            // failure leaves the table as it was.
            __deletionAdapterOfHierarchyChildEntity.handle(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        // The shared statement is taken before the transaction starts and is released in the
        // finally block after endTransaction. This keeps it from staying held, and blocking reuse,
        // when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Releasing returns the compiled statement to the shared slot. Without it, later
            // deleteAll calls would have to compile a new statement.
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public void rollbackTransaction(Long projectId) {
        // Acquire and release pair up around the transaction in the same way as in deleteAll. The
        // argument is bound inside the try, so a bind failure still releases the statement.
        final SupportSQLiteStatement _stmt = __preparedStmtOfRollbackTransaction.acquire();
        __db.beginTransaction();
        try {
            // A null project id binds NULL, so Z_PROJECT_ID = NULL matches nothing and no status
            // changes.
            if (projectId == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindLong(1, projectId);
            }
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfRollbackTransaction.release(_stmt);
        }
    }

    @Override
    public List<HierarchyChildEntity> getChildren(long projectId) {
        // Returns all rows of the project in whatever order SQLite yields them; there is no ORDER
        // BY. An unknown project gives an empty list, not null.
        final String _sql = "SELECT * FROM Z_HIERARCHYCHILD WHERE Z_PROJECT_ID = ?";
        // The second argument is the number of placeholders in the SQL. It must equal the count of
        // ? marks, here 1.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, projectId);
        // Runs at once on the calling thread and returns a cursor that the finally block below
        // must close.
        final Cursor _cursor = __db.query(_statement);
        try {
            // Column indexes are looked up by name once, before the loop. getColumnIndexOrThrow
            // throws IllegalArgumentException if a name is missing, so a renamed column fails here
            // instead of reading the wrong data.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Z_ID");
            final int _cursorIndexOfLocalUniqueId = _cursor.getColumnIndexOrThrow("LOCAL_ID");
            final int _cursorIndexOfParentLocalUniqueId = _cursor.getColumnIndexOrThrow("PARENT_LOCAL_ID");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("Z_NAME");
            final int _cursorIndexOfParentId = _cursor.getColumnIndexOrThrow("Z_PARENT_ID");
            final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("Z_PROJECT_ID");
            final int _cursorIndexOfLevel = _cursor.getColumnIndexOrThrow("Z_LEVEL");
            final int _cursorIndexOfHierarchyId = _cursor.getColumnIndexOrThrow("Z_HIERARCHY_ID");
            final int _cursorIndexOfSyncStatus = _cursor.getColumnIndexOrThrow("Z_SYNCSTATUS");
            final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("Z_UPDATED_DATE");
            final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("VERSION");
            final int _cursorIndexOfApplyOrder = _cursor.getColumnIndexOrThrow("APPLY_ORDER");
            // getCount is used only to presize the list to the number of rows.
            final List<HierarchyChildEntity> _result = new ArrayList<HierarchyChildEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final HierarchyChildEntity _item;
                _item = new HierarchyChildEntity();
                final Long _tmpId;
                // id is a boxed Long, so a NULL column is kept as null. Reading it with getLong
                // alone would give a number, and a missing id could not be told from a real one.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                _item.id = _tmpId;
                _item.localUniqueId = _cursor.getString(_cursorIndexOfLocalUniqueId);
                _item.parentLocalUniqueId = _cursor.getString(_cursorIndexOfParentLocalUniqueId);
                _item.name = _cursor.getString(_cursorIndexOfName);
                final Long _tmpParentId;
                if (_cursor.isNull(_cursorIndexOfParentId)) {
                    _tmpParentId = null;
                } else {
                    _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
                }
                _item.parentId = _tmpParentId;
                // These fields are primitives on the entity and are read straight from the cursor,
                // with no null check.
                _item.projectId = _cursor.getLong(_cursorIndexOfProjectId);
                _item.level = _cursor.getInt(_cursorIndexOfLevel);
                _item.hierarchyId = _cursor.getLong(_cursorIndexOfHierarchyId);
                _item.syncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfUpdatedDate);
                }
                // The stored Long, or null when the column is NULL, goes through
                // Converters.fromTimestamp to rebuild the date field. This mirrors the
                // dateToTimestamp call in the insert adapter.
                _item.updatedDate = Converters.fromTimestamp(_tmp);
                _item.version = _cursor.getLong(_cursorIndexOfVersion);
                _item.applyOrder = _cursor.getLong(_cursorIndexOfApplyOrder);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the query object released on every exit path, including
            // when a column lookup throws. Release comes after close because the cursor was
            // produced from that query.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Flowable<List<HierarchyChildEntity>> observeHierarchyChildren(long projectId, Long parentId, String parentUniqueId) {
        // A child matches if either its Z_PARENT_ID equals parentId or its PARENT_LOCAL_ID equals
        // parentUniqueId. When one argument is null, its comparison is never true, so only the
        // other can match. For example, a parentId of null with parentUniqueId "x" finds only
        // children whose PARENT_LOCAL_ID is "x". GROUP BY Z_ID folds any rows sharing an id into
        // one. UPPER(Z_NAME) makes the sort ignore letter case, so "apple" sorts before "Banana";
        // a plain byte order would put "Banana" first.
        final String _sql = "SELECT distinct * FROM Z_HIERARCHYCHILD WHERE Z_PROJECT_ID = ? AND ( Z_PARENT_ID = ? OR PARENT_LOCAL_ID = ? ) GROUP BY Z_ID ORDER BY UPPER(Z_NAME)";
        // Three placeholders, bound in SQL order: project id, parent id, then parent local id.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, projectId);
        _argIndex = 2;
        if (parentId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, parentId);
        }
        _argIndex = 3;
        if (parentUniqueId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, parentUniqueId);
        }
        // RxRoom.createFlowable runs the callable once and again whenever Z_HIERARCHYCHILD is
        // reported changed. Each run emits a fresh list, and every run reuses the same bound
        // statement and the same three arguments.
        return RxRoom.createFlowable(__db, new String[]{"Z_HIERARCHYCHILD"}, new Callable<List<HierarchyChildEntity>>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public List<HierarchyChildEntity> call() throws Exception {
                // Each re-run opens a new cursor on the stored statement, maps it the same way
                // getChildren does, and closes only the cursor afterwards.
                final Cursor _cursor = __db.query(_statement);
                try {
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Z_ID");
                    final int _cursorIndexOfLocalUniqueId = _cursor.getColumnIndexOrThrow("LOCAL_ID");
                    final int _cursorIndexOfParentLocalUniqueId = _cursor.getColumnIndexOrThrow("PARENT_LOCAL_ID");
                    final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("Z_NAME");
                    final int _cursorIndexOfParentId = _cursor.getColumnIndexOrThrow("Z_PARENT_ID");
                    final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("Z_PROJECT_ID");
                    final int _cursorIndexOfLevel = _cursor.getColumnIndexOrThrow("Z_LEVEL");
                    final int _cursorIndexOfHierarchyId = _cursor.getColumnIndexOrThrow("Z_HIERARCHY_ID");
                    final int _cursorIndexOfSyncStatus = _cursor.getColumnIndexOrThrow("Z_SYNCSTATUS");
                    final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("Z_UPDATED_DATE");
                    final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("VERSION");
                    final int _cursorIndexOfApplyOrder = _cursor.getColumnIndexOrThrow("APPLY_ORDER");
                    final List<HierarchyChildEntity> _result = new ArrayList<HierarchyChildEntity>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final HierarchyChildEntity _item;
                        _item = new HierarchyChildEntity();
                        final Long _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getLong(_cursorIndexOfId);
                        }
                        _item.id = _tmpId;
                        _item.localUniqueId = _cursor.getString(_cursorIndexOfLocalUniqueId);
                        _item.parentLocalUniqueId = _cursor.getString(_cursorIndexOfParentLocalUniqueId);
                        _item.name = _cursor.getString(_cursorIndexOfName);
                        final Long _tmpParentId;
                        if (_cursor.isNull(_cursorIndexOfParentId)) {
                            _tmpParentId = null;
                        } else {
                            _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
                        }
                        _item.parentId = _tmpParentId;
                        _item.projectId = _cursor.getLong(_cursorIndexOfProjectId);
                        _item.level = _cursor.getInt(_cursorIndexOfLevel);
                        _item.hierarchyId = _cursor.getLong(_cursorIndexOfHierarchyId);
                        _item.syncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
                        final Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfUpdatedDate);
                        }
                        _item.updatedDate = Converters.fromTimestamp(_tmp);
                        _item.version = _cursor.getLong(_cursorIndexOfVersion);
                        _item.applyOrder = _cursor.getLong(_cursorIndexOfApplyOrder);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public Flowable<List<HierarchyChildEntityWithPenCount>> observeHierarchyChildrenWithCount(long projectId, Long parentId, Long categoryId) {
        // Two SELECTs joined by UNION ALL give every child of parentId in the project exactly one
        // row with a count. The first part joins each child to Z_PENETRATION rows of the category
        // whose level column matches the child's own level and Z_ID: level 1 uses Z_LEVEL1ID,
        // level 2 Z_LEVEL2ID, level 3 Z_LEVEL3ID. It then counts them per child. The second part
        // adds, with itemCount2 0, each child of the same parent whose Z_ID is missing from that
        // first set. Example: child 5 at level 1 with three category-7 penetration rows whose
        // Z_LEVEL1ID is 5 gives (5, 3); child 6 with none gives (6, 0); a child whose level is not
        // 1 to 3 also gets 0. Sorting is on Z_NAME as stored, with no UPPER.
        final String _sql = "SELECT distinct hier_child.*, count(p.Z_ID) as itemCount2 FROM Z_HIERARCHYCHILD hier_child, Z_PENETRATION p                     WHERE hier_child.Z_PROJECT_ID = ? AND ( Z_PARENT_ID = ? )                     and p.Z_CATID = ?                    and                    ((hier_child.Z_LEVEL = 1 and p.Z_LEVEL1ID = hier_child.Z_ID) OR                     (hier_child.Z_LEVEL = 2 and p.Z_LEVEL2ID = hier_child.Z_ID)OR                (hier_child.Z_LEVEL = 3 and p.Z_LEVEL3ID = hier_child.Z_ID))                    GROUP BY hier_child.Z_ID Union All SELECT distinct hier_child.* , 0 as itemCount2 FROM Z_HIERARCHYCHILD hier_child WHERE Z_PROJECT_ID = ? AND ( Z_PARENT_ID = ? ) and Z_ID not in(SELECT distinct hier_child.Z_ID FROM Z_HIERARCHYCHILD hier_child, Z_PENETRATION p                     WHERE hier_child.Z_PROJECT_ID = ? AND ( Z_PARENT_ID = ? )                     and p.Z_CATID = ?                    and                    ((hier_child.Z_LEVEL = 1 and p.Z_LEVEL1ID = hier_child.Z_ID) OR                    (hier_child.Z_LEVEL = 2 and p.Z_LEVEL2ID = hier_child.Z_ID)OR               (hier_child.Z_LEVEL = 3 and p.Z_LEVEL3ID = hier_child.Z_ID))                     GROUP BY hier_child.Z_ID   )   GROUP BY Z_ID ORDER BY hier_child.Z_NAME";
        // Eight placeholders, because project id, parent id and category id appear again in the
        // union's second SELECT and in its NOT IN subquery.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 8);
        int _argIndex = 1;
        // Bind order must follow the ? marks in the SQL: 1 project, 2 parent, 3 category, 4
        // project, 5 parent, 6 project, 7 parent, 8 category. Adding or moving a condition in the
        // SQL means renumbering these.
        _statement.bindLong(_argIndex, projectId);
        _argIndex = 2;
        // A null parentId turns all three Z_PARENT_ID = ? tests into NULL comparisons, so no child
        // matches and the list is empty.
        if (parentId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, parentId);
        }
        _argIndex = 3;
        // A null categoryId makes p.Z_CATID = NULL match nothing. The first part and the subquery
        // are then empty, so every child of the parent is returned with itemCount2 0.
        if (categoryId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, categoryId);
        }
        _argIndex = 4;
        _statement.bindLong(_argIndex, projectId);
        _argIndex = 5;
        if (parentId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, parentId);
        }
        _argIndex = 6;
        _statement.bindLong(_argIndex, projectId);
        _argIndex = 7;
        if (parentId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, parentId);
        }
        _argIndex = 8;
        if (categoryId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, categoryId);
        }
        // Both tables are watched. A change to penetration rows alone re-runs the query and emits
        // new counts, even when no hierarchy child changed.
        return RxRoom.createFlowable(__db, new String[]{"Z_HIERARCHYCHILD","Z_PENETRATION"}, new Callable<List<HierarchyChildEntityWithPenCount>>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public List<HierarchyChildEntityWithPenCount> call() throws Exception {
                final Cursor _cursor = __db.query(_statement);
                try {
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Z_ID");
                    final int _cursorIndexOfLocalUniqueId = _cursor.getColumnIndexOrThrow("LOCAL_ID");
                    final int _cursorIndexOfParentLocalUniqueId = _cursor.getColumnIndexOrThrow("PARENT_LOCAL_ID");
                    final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("Z_NAME");
                    final int _cursorIndexOfParentId = _cursor.getColumnIndexOrThrow("Z_PARENT_ID");
                    final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("Z_PROJECT_ID");
                    final int _cursorIndexOfLevel = _cursor.getColumnIndexOrThrow("Z_LEVEL");
                    final int _cursorIndexOfHierarchyId = _cursor.getColumnIndexOrThrow("Z_HIERARCHY_ID");
                    final int _cursorIndexOfSyncStatus = _cursor.getColumnIndexOrThrow("Z_SYNCSTATUS");
                    final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("Z_UPDATED_DATE");
                    final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("VERSION");
                    final int _cursorIndexOfApplyOrder = _cursor.getColumnIndexOrThrow("APPLY_ORDER");
                    // itemCount2 is the alias both SELECTs give their count column. If the alias
                    // in the SQL changes, this lookup throws.
                    final int _cursorIndexOfItemCount2 = _cursor.getColumnIndexOrThrow("itemCount2");
                    final List<HierarchyChildEntityWithPenCount> _result = new ArrayList<HierarchyChildEntityWithPenCount>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final HierarchyChildEntityWithPenCount _item;
                        _item = new HierarchyChildEntityWithPenCount();
                        final Long _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getLong(_cursorIndexOfId);
                        }
                        _item.id = _tmpId;
                        _item.localUniqueId = _cursor.getString(_cursorIndexOfLocalUniqueId);
                        _item.parentLocalUniqueId = _cursor.getString(_cursorIndexOfParentLocalUniqueId);
                        _item.name = _cursor.getString(_cursorIndexOfName);
                        final Long _tmpParentId;
                        if (_cursor.isNull(_cursorIndexOfParentId)) {
                            _tmpParentId = null;
                        } else {
                            _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
                        }
                        _item.parentId = _tmpParentId;
                        _item.projectId = _cursor.getLong(_cursorIndexOfProjectId);
                        _item.level = _cursor.getInt(_cursorIndexOfLevel);
                        _item.hierarchyId = _cursor.getLong(_cursorIndexOfHierarchyId);
                        _item.syncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
                        final Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfUpdatedDate);
                        }
                        _item.updatedDate = Converters.fromTimestamp(_tmp);
                        _item.version = _cursor.getLong(_cursorIndexOfVersion);
                        _item.applyOrder = _cursor.getLong(_cursorIndexOfApplyOrder);
                        final Integer _tmpItemCount2;
                        // itemCount2 is a boxed Integer and is set to null only if the column is
                        // NULL. Both parts of the SQL produce a number, either a count or the
                        // literal 0.
                        if (_cursor.isNull(_cursorIndexOfItemCount2)) {
                            _tmpItemCount2 = null;
                        } else {
                            _tmpItemCount2 = _cursor.getInt(_cursorIndexOfItemCount2);
                        }
                        _item.itemCount2 = _tmpItemCount2;
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public Flowable<List<HierarchyChildEntityWithPenCount>> observeHierarchyChildrenWithCountForNullParentHierarchyId(long projectId, String parentUniqueId, Long categoryId) {
        // Same two-part union as observeHierarchyChildrenWithCount, but for children whose
        // Z_PARENT_ID is 0 or whose PARENT_LOCAL_ID equals parentUniqueId. A penetration row
        // counts for a child if any of its three local unique id columns equals the child's
        // LOCAL_ID or any of its three level id columns equals the child's Z_ID, whatever the
        // child's level. Example: a category-7 row with HIERARCHY_2_LOCAL_UNIQUE_ID "a" adds 1 to
        // the child whose LOCAL_ID is "a". Matching children absent from the first part come back
        // with 0.
        final String _sql = "SELECT distinct hier_child.*, count(p.Z_ID) as itemCount2 FROM Z_HIERARCHYCHILD hier_child, Z_PENETRATION p        WHERE hier_child.Z_PROJECT_ID = ? AND ( Z_PARENT_ID =0 OR PARENT_LOCAL_ID = ? )        and p.Z_CATID = ?       and       (p.HIERARCHY_1_LOCAL_UNIQUE_ID = hier_child.LOCAL_ID           OR            p.HIERARCHY_2_LOCAL_UNIQUE_ID = hier_child.LOCAL_ID            OR             p.HIERARCHY_3_LOCAL_UNIQUE_ID = hier_child.LOCAL_ID            OR            p.Z_LEVEL1ID = hier_child.Z_ID            OR            p.Z_LEVEL2ID = hier_child.Z_ID            OR            p.Z_LEVEL3ID = hier_child.Z_ID )       GROUP BY hier_child.Z_ID   Union All SELECT distinct hier_child.* , 0 as itemCount2 FROM Z_HIERARCHYCHILD hier_child WHERE Z_PROJECT_ID = ? AND (  Z_PARENT_ID = 0  OR PARENT_LOCAL_ID = ? ) and Z_ID not in(SELECT distinct hier_child.Z_ID FROM Z_HIERARCHYCHILD hier_child, Z_PENETRATION p        WHERE hier_child.Z_PROJECT_ID = ? AND ( Z_PARENT_ID = 0  OR PARENT_LOCAL_ID = ? )        and p.Z_CATID = ?       and      (p.HIERARCHY_1_LOCAL_UNIQUE_ID = hier_child.LOCAL_ID           OR            p.HIERARCHY_2_LOCAL_UNIQUE_ID = hier_child.LOCAL_ID            OR             p.HIERARCHY_3_LOCAL_UNIQUE_ID = hier_child.LOCAL_ID            OR            p.Z_LEVEL1ID = hier_child.Z_ID            OR            p.Z_LEVEL2ID = hier_child.Z_ID            OR            p.Z_LEVEL3ID = hier_child.Z_ID )       GROUP BY hier_child.Z_ID    )    GROUP BY Z_ID ORDER BY hier_child.Z_NAME";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 8);
        int _argIndex = 1;
        // Bind order: 1 project, 2 parent local id, 3 category, 4 project, 5 parent local id, 6
        // project, 7 parent local id, 8 category. The parent id is the literal 0 in the SQL, so it
        // takes no placeholder.
        _statement.bindLong(_argIndex, projectId);
        _argIndex = 2;
        // With a null parentUniqueId the PARENT_LOCAL_ID test never matches, so only children with
        // Z_PARENT_ID 0 are returned.
        if (parentUniqueId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, parentUniqueId);
        }
        _argIndex = 3;
        if (categoryId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, categoryId);
        }
        _argIndex = 4;
        _statement.bindLong(_argIndex, projectId);
        _argIndex = 5;
        if (parentUniqueId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, parentUniqueId);
        }
        _argIndex = 6;
        _statement.bindLong(_argIndex, projectId);
        _argIndex = 7;
        if (parentUniqueId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, parentUniqueId);
        }
        _argIndex = 8;
        if (categoryId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, categoryId);
        }
        // As in the other counted query, changes to either table re-run the query. The statement
        // stays bound until the callable is finalized.
        return RxRoom.createFlowable(__db, new String[]{"Z_HIERARCHYCHILD","Z_PENETRATION"}, new Callable<List<HierarchyChildEntityWithPenCount>>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public List<HierarchyChildEntityWithPenCount> call() throws Exception {
                final Cursor _cursor = __db.query(_statement);
                try {
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Z_ID");
                    final int _cursorIndexOfLocalUniqueId = _cursor.getColumnIndexOrThrow("LOCAL_ID");
                    final int _cursorIndexOfParentLocalUniqueId = _cursor.getColumnIndexOrThrow("PARENT_LOCAL_ID");
                    final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("Z_NAME");
                    final int _cursorIndexOfParentId = _cursor.getColumnIndexOrThrow("Z_PARENT_ID");
                    final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("Z_PROJECT_ID");
                    final int _cursorIndexOfLevel = _cursor.getColumnIndexOrThrow("Z_LEVEL");
                    final int _cursorIndexOfHierarchyId = _cursor.getColumnIndexOrThrow("Z_HIERARCHY_ID");
                    final int _cursorIndexOfSyncStatus = _cursor.getColumnIndexOrThrow("Z_SYNCSTATUS");
                    final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("Z_UPDATED_DATE");
                    final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("VERSION");
                    final int _cursorIndexOfApplyOrder = _cursor.getColumnIndexOrThrow("APPLY_ORDER");
                    final int _cursorIndexOfItemCount2 = _cursor.getColumnIndexOrThrow("itemCount2");
                    final List<HierarchyChildEntityWithPenCount> _result = new ArrayList<HierarchyChildEntityWithPenCount>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final HierarchyChildEntityWithPenCount _item;
                        _item = new HierarchyChildEntityWithPenCount();
                        final Long _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getLong(_cursorIndexOfId);
                        }
                        _item.id = _tmpId;
                        _item.localUniqueId = _cursor.getString(_cursorIndexOfLocalUniqueId);
                        _item.parentLocalUniqueId = _cursor.getString(_cursorIndexOfParentLocalUniqueId);
                        _item.name = _cursor.getString(_cursorIndexOfName);
                        final Long _tmpParentId;
                        if (_cursor.isNull(_cursorIndexOfParentId)) {
                            _tmpParentId = null;
                        } else {
                            _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
                        }
                        _item.parentId = _tmpParentId;
                        _item.projectId = _cursor.getLong(_cursorIndexOfProjectId);
                        _item.level = _cursor.getInt(_cursorIndexOfLevel);
                        _item.hierarchyId = _cursor.getLong(_cursorIndexOfHierarchyId);
                        _item.syncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
                        final Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfUpdatedDate);
                        }
                        _item.updatedDate = Converters.fromTimestamp(_tmp);
                        _item.version = _cursor.getLong(_cursorIndexOfVersion);
                        _item.applyOrder = _cursor.getLong(_cursorIndexOfApplyOrder);
                        final Integer _tmpItemCount2;
                        if (_cursor.isNull(_cursorIndexOfItemCount2)) {
                            _tmpItemCount2 = null;
                        } else {
                            _tmpItemCount2 = _cursor.getInt(_cursorIndexOfItemCount2);
                        }
                        _item.itemCount2 = _tmpItemCount2;
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public List<HierarchyChildEntity> getAllCreatedHierarchyChildEntitiesForProject(Long projectId) {
        // Selects unsent rows (status 0) with a negative Z_ID in the given project. Rows with Z_ID
        // 0 or NULL fall in neither this query nor getAllUpdatedHierarchyChildEntities.
        final String _sql = "SELECT * FROM Z_HIERARCHYCHILD WHERE Z_SYNCSTATUS = 0 AND Z_ID < 0 and Z_PROJECT_ID = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // projectId is boxed here. A null binds NULL, matches no row and gives an empty list.
        if (projectId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, projectId);
        }
        // Runs at once on the calling thread. Mapping and cleanup are the same as in getChildren.
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Z_ID");
            final int _cursorIndexOfLocalUniqueId = _cursor.getColumnIndexOrThrow("LOCAL_ID");
            final int _cursorIndexOfParentLocalUniqueId = _cursor.getColumnIndexOrThrow("PARENT_LOCAL_ID");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("Z_NAME");
            final int _cursorIndexOfParentId = _cursor.getColumnIndexOrThrow("Z_PARENT_ID");
            final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("Z_PROJECT_ID");
            final int _cursorIndexOfLevel = _cursor.getColumnIndexOrThrow("Z_LEVEL");
            final int _cursorIndexOfHierarchyId = _cursor.getColumnIndexOrThrow("Z_HIERARCHY_ID");
            final int _cursorIndexOfSyncStatus = _cursor.getColumnIndexOrThrow("Z_SYNCSTATUS");
            final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("Z_UPDATED_DATE");
            final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("VERSION");
            final int _cursorIndexOfApplyOrder = _cursor.getColumnIndexOrThrow("APPLY_ORDER");
            final List<HierarchyChildEntity> _result = new ArrayList<HierarchyChildEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final HierarchyChildEntity _item;
                _item = new HierarchyChildEntity();
                final Long _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                _item.id = _tmpId;
                _item.localUniqueId = _cursor.getString(_cursorIndexOfLocalUniqueId);
                _item.parentLocalUniqueId = _cursor.getString(_cursorIndexOfParentLocalUniqueId);
                _item.name = _cursor.getString(_cursorIndexOfName);
                final Long _tmpParentId;
                if (_cursor.isNull(_cursorIndexOfParentId)) {
                    _tmpParentId = null;
                } else {
                    _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
                }
                _item.parentId = _tmpParentId;
                _item.projectId = _cursor.getLong(_cursorIndexOfProjectId);
                _item.level = _cursor.getInt(_cursorIndexOfLevel);
                _item.hierarchyId = _cursor.getLong(_cursorIndexOfHierarchyId);
                _item.syncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfUpdatedDate);
                }
                _item.updatedDate = Converters.fromTimestamp(_tmp);
                _item.version = _cursor.getLong(_cursorIndexOfVersion);
                _item.applyOrder = _cursor.getLong(_cursorIndexOfApplyOrder);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<HierarchyChildEntity> getAllUpdatedHierarchyChildEntities(Long projectId) {
        // Counterpart of getAllCreatedHierarchyChildEntitiesForProject: status 0 rows with a
        // positive Z_ID in the project. Example: ids -4, 0 and 9 at status 0 give only 9 here and
        // only -4 there.
        final String _sql = "SELECT * FROM Z_HIERARCHYCHILD WHERE Z_SYNCSTATUS = 0 AND Z_ID > 0  and Z_PROJECT_ID = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null project id makes the filter match nothing, so the list is empty rather than null.
        if (projectId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, projectId);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Z_ID");
            final int _cursorIndexOfLocalUniqueId = _cursor.getColumnIndexOrThrow("LOCAL_ID");
            final int _cursorIndexOfParentLocalUniqueId = _cursor.getColumnIndexOrThrow("PARENT_LOCAL_ID");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("Z_NAME");
            final int _cursorIndexOfParentId = _cursor.getColumnIndexOrThrow("Z_PARENT_ID");
            final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("Z_PROJECT_ID");
            final int _cursorIndexOfLevel = _cursor.getColumnIndexOrThrow("Z_LEVEL");
            final int _cursorIndexOfHierarchyId = _cursor.getColumnIndexOrThrow("Z_HIERARCHY_ID");
            final int _cursorIndexOfSyncStatus = _cursor.getColumnIndexOrThrow("Z_SYNCSTATUS");
            final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("Z_UPDATED_DATE");
            final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("VERSION");
            final int _cursorIndexOfApplyOrder = _cursor.getColumnIndexOrThrow("APPLY_ORDER");
            final List<HierarchyChildEntity> _result = new ArrayList<HierarchyChildEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final HierarchyChildEntity _item;
                _item = new HierarchyChildEntity();
                final Long _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                _item.id = _tmpId;
                _item.localUniqueId = _cursor.getString(_cursorIndexOfLocalUniqueId);
                _item.parentLocalUniqueId = _cursor.getString(_cursorIndexOfParentLocalUniqueId);
                _item.name = _cursor.getString(_cursorIndexOfName);
                final Long _tmpParentId;
                if (_cursor.isNull(_cursorIndexOfParentId)) {
                    _tmpParentId = null;
                } else {
                    _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
                }
                _item.parentId = _tmpParentId;
                _item.projectId = _cursor.getLong(_cursorIndexOfProjectId);
                _item.level = _cursor.getInt(_cursorIndexOfLevel);
                _item.hierarchyId = _cursor.getLong(_cursorIndexOfHierarchyId);
                _item.syncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfUpdatedDate);
                }
                _item.updatedDate = Converters.fromTimestamp(_tmp);
                _item.version = _cursor.getLong(_cursorIndexOfVersion);
                _item.applyOrder = _cursor.getLong(_cursorIndexOfApplyOrder);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Single<List<HierarchyChildEntity>> getHierarchyWithNameInParent(long projectId, Long parentId, String parentLocalId, String name) {
        // Looks for children of one parent whose name equals name exactly, with the parent given
        // either as parentId or as parentLocalId, in the same way as observeHierarchyChildren. A
        // null name binds NULL, which Z_NAME = NULL never matches, so the list is empty.
        final String _sql = "SELECT * FROM Z_HIERARCHYCHILD WHERE Z_PROJECT_ID = ? AND  (Z_PARENT_ID = ? OR PARENT_LOCAL_ID = ? ) AND Z_NAME = ? ;";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, projectId);
        _argIndex = 2;
        if (parentId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, parentId);
        }
        _argIndex = 3;
        if (parentLocalId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, parentLocalId);
        }
        _argIndex = 4;
        if (name == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, name);
        }
        // Single.fromCallable runs the query only when the Single is subscribed, and again on each
        // further subscription. The bound statement is kept until the callable is finalized for
        // that reason, and only the cursor is closed per run.
        return Single.fromCallable(new Callable<List<HierarchyChildEntity>>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public List<HierarchyChildEntity> call() throws Exception {
                final Cursor _cursor = __db.query(_statement);
                try {
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Z_ID");
                    final int _cursorIndexOfLocalUniqueId = _cursor.getColumnIndexOrThrow("LOCAL_ID");
                    final int _cursorIndexOfParentLocalUniqueId = _cursor.getColumnIndexOrThrow("PARENT_LOCAL_ID");
                    final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("Z_NAME");
                    final int _cursorIndexOfParentId = _cursor.getColumnIndexOrThrow("Z_PARENT_ID");
                    final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("Z_PROJECT_ID");
                    final int _cursorIndexOfLevel = _cursor.getColumnIndexOrThrow("Z_LEVEL");
                    final int _cursorIndexOfHierarchyId = _cursor.getColumnIndexOrThrow("Z_HIERARCHY_ID");
                    final int _cursorIndexOfSyncStatus = _cursor.getColumnIndexOrThrow("Z_SYNCSTATUS");
                    final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("Z_UPDATED_DATE");
                    final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("VERSION");
                    final int _cursorIndexOfApplyOrder = _cursor.getColumnIndexOrThrow("APPLY_ORDER");
                    final List<HierarchyChildEntity> _result = new ArrayList<HierarchyChildEntity>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final HierarchyChildEntity _item;
                        _item = new HierarchyChildEntity();
                        final Long _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getLong(_cursorIndexOfId);
                        }
                        _item.id = _tmpId;
                        _item.localUniqueId = _cursor.getString(_cursorIndexOfLocalUniqueId);
                        _item.parentLocalUniqueId = _cursor.getString(_cursorIndexOfParentLocalUniqueId);
                        _item.name = _cursor.getString(_cursorIndexOfName);
                        final Long _tmpParentId;
                        if (_cursor.isNull(_cursorIndexOfParentId)) {
                            _tmpParentId = null;
                        } else {
                            _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
                        }
                        _item.parentId = _tmpParentId;
                        _item.projectId = _cursor.getLong(_cursorIndexOfProjectId);
                        _item.level = _cursor.getInt(_cursorIndexOfLevel);
                        _item.hierarchyId = _cursor.getLong(_cursorIndexOfHierarchyId);
                        _item.syncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
                        final Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfUpdatedDate);
                        }
                        _item.updatedDate = Converters.fromTimestamp(_tmp);
                        _item.version = _cursor.getLong(_cursorIndexOfVersion);
                        _item.applyOrder = _cursor.getLong(_cursorIndexOfApplyOrder);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public HierarchyChildEntity getById(Long id) {
        // LIMIT 1 stops after the first row with this Z_ID. A null id binds NULL, matches nothing
        // and gives null.
        final String _sql = "SELECT * FROM Z_HIERARCHYCHILD  WHERE Z_ID = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, id);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Z_ID");
            final int _cursorIndexOfLocalUniqueId = _cursor.getColumnIndexOrThrow("LOCAL_ID");
            final int _cursorIndexOfParentLocalUniqueId = _cursor.getColumnIndexOrThrow("PARENT_LOCAL_ID");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("Z_NAME");
            final int _cursorIndexOfParentId = _cursor.getColumnIndexOrThrow("Z_PARENT_ID");
            final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("Z_PROJECT_ID");
            final int _cursorIndexOfLevel = _cursor.getColumnIndexOrThrow("Z_LEVEL");
            final int _cursorIndexOfHierarchyId = _cursor.getColumnIndexOrThrow("Z_HIERARCHY_ID");
            final int _cursorIndexOfSyncStatus = _cursor.getColumnIndexOrThrow("Z_SYNCSTATUS");
            final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("Z_UPDATED_DATE");
            final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("VERSION");
            final int _cursorIndexOfApplyOrder = _cursor.getColumnIndexOrThrow("APPLY_ORDER");
            final HierarchyChildEntity _result;
            // moveToFirst is false when no row matched. The method then returns null instead of an
            // empty entity, so callers must handle null.
            if(_cursor.moveToFirst()) {
                _result = new HierarchyChildEntity();
                final Long _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                _result.id = _tmpId;
                _result.localUniqueId = _cursor.getString(_cursorIndexOfLocalUniqueId);
                _result.parentLocalUniqueId = _cursor.getString(_cursorIndexOfParentLocalUniqueId);
                _result.name = _cursor.getString(_cursorIndexOfName);
                final Long _tmpParentId;
                if (_cursor.isNull(_cursorIndexOfParentId)) {
                    _tmpParentId = null;
                } else {
                    _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
                }
                _result.parentId = _tmpParentId;
                _result.projectId = _cursor.getLong(_cursorIndexOfProjectId);
                _result.level = _cursor.getInt(_cursorIndexOfLevel);
                _result.hierarchyId = _cursor.getLong(_cursorIndexOfHierarchyId);
                _result.syncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfUpdatedDate);
                }
                _result.updatedDate = Converters.fromTimestamp(_tmp);
                _result.version = _cursor.getLong(_cursorIndexOfVersion);
                _result.applyOrder = _cursor.getLong(_cursorIndexOfApplyOrder);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public String getNameById(Long id) {
        // Fetches only the name column of the row with this id. A missing row, or a null id, gives
        // null.
        final String _sql = "SELECT Z_NAME FROM Z_HIERARCHYCHILD  WHERE Z_ID = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, id);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            final String _result;
            if(_cursor.moveToFirst()) {
                // Index 0 is used directly because Z_NAME is the only selected column, so no name
                // lookup is needed.
                _result = _cursor.getString(0);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void markItemsAsSent(List<Long> entityIds) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Marks the listed rows as sent (status 1). rollbackTransaction can later turn them back
        // to 0 for a project.
        _stringBuilder.append("UPDATE Z_HIERARCHYCHILD SET Z_SYNCSTATUS = 1 WHERE Z_ID IN (");
        // entityIds must not be null, since size() is called on it before anything else.
        final int _inputSize = entityIds.size();
        // One placeholder is written per list element, because an IN list needs a fixed number of
        // ? marks. Example: ids [4, 9, -2] build "... WHERE Z_ID IN (?,?,?)" and bind 4, 9 and -2
        // at indexes 1 to 3.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The statement is compiled fresh on each call, because its text changes with the number
        // of ids. It is therefore not held in a shared field like the deleteAll and rollback
        // statements.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Indexes start at 1 and go up once per element, in list order, so they line up with the
        // placeholders. A null element binds NULL, which matches no row; duplicate ids just match
        // the same row twice.
        for (Long _item : entityIds) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        // The statement is compiled and bound before the transaction opens. Only the update runs
        // inside it, and it is rolled back if executeUpdateDelete throws.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
