/*
 * Maps SubProjectEntity objects to and from Z_SUBPROJECT rows and runs the fixed SQL behind each
 * SubProjectDAO method. The constructor builds three reusable statement holders over one
 * RoomDatabase: an insert-or-replace, a delete matched on project and category ids, and a
 * clear-all. Blocking reads build a list from a cursor at once. Flowable reads wrap the same
 * cursor work in a callable that Room runs again whenever a named table changes. Blocking reads
 * close their cursor and release their query in finally blocks, while Flowable reads keep their
 * bound query until the callable is finalized.
 */
package com.landalia.mobile.fdm.db.v2.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.landalia.mobile.fdm.db.v2.Converters;
import com.landalia.mobile.fdm.db.v2.entity.SubProjectEntity;
import com.landalia.mobile.fdm.db.v2.entity.secondary.CategoryName;
import com.landalia.mobile.fdm.model.v1.ProjectModel;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room implementation of SubProjectDAO over the Z_SUBPROJECT table, keyed by project and category.
 * Every write runs in its own transaction.
 */
@SuppressWarnings("unchecked")
public class SubProjectDAO_Impl implements SubProjectDAO {
  /**
   * The database that runs every statement and query here and that opens and ends the transactions
   * around the writes.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by each insert call, so the INSERT text is prepared
   * only once.
   */
  private final EntityInsertionAdapter __insertionAdapterOfSubProjectEntity;

  /**
   * Deletes by project and category id rather than by Z_ID.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfSubProjectEntity;

  /**
   * Shared statement for emptying the table; it must be acquired before use and released
   * afterwards.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SubProjectDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSubProjectEntity = new EntityInsertionAdapter<SubProjectEntity>(__db) {
      @Override
      public String createQuery() {
        // The nine placeholders follow this column order, and bind below fills them by index 1 to
        // 9 in the same order.
        return "INSERT OR REPLACE INTO `Z_SUBPROJECT`(`Z_ID`,`Z_PROJECT_ID`,`Z_CAT_ID`,`Z_CAT_NAME`,`Z_IS_PREDEFINED`,`Z_STATUS`,`Z_CREATED_DATE`,`Z_UPDATED_DATE`,`VERSION`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SubProjectEntity value) {
        // Z_ID is nullable. A null id is stored as SQL NULL and never as zero.
        if (value.subprojectId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.subprojectId);
        }
        // Project id, category id and version are primitive longs, so they are bound directly
        // without a null check.
        stmt.bindLong(2, value.projectId);
        stmt.bindLong(3, value.categoryId);
        if (value.categoryName == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.categoryName);
        }
        final int _tmp;
        // The boolean is stored as 1 or 0, because SQLite has no boolean type.
        _tmp = value.isPredefined ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (value.status == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.status);
        }
        final Long _tmp_1;
        // Dates go through Converters.dateToTimestamp, and a null result from it is stored as SQL
        // NULL.
        _tmp_1 = Converters.dateToTimestamp(value.createdDate);
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_1);
        }
        final Long _tmp_2;
        _tmp_2 = Converters.dateToTimestamp(value.updatedDate);
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_2);
        }
        stmt.bindLong(9, value.version);
      }
    };
    this.__deletionAdapterOfSubProjectEntity = new EntityDeletionOrUpdateAdapter<SubProjectEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the project id and category id are compared, so this removes every row that shares
        // that pair, whatever its Z_ID.
        return "DELETE FROM `Z_SUBPROJECT` WHERE `Z_PROJECT_ID` = ? AND `Z_CAT_ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SubProjectEntity value) {
        stmt.bindLong(1, value.projectId);
        stmt.bindLong(2, value.categoryId);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Z_SUBPROJECT";
        return _query;
      }
    };
  }

  @Override
  public void insert(SubProjectEntity... subProjects) {
    // setTransactionSuccessful must come before endTransaction. If the insert throws, the finally
    // block ends the transaction without it, and the rows are rolled back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSubProjectEntity.insert(subProjects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(SubProjectEntity subProject) {
    __db.beginTransaction();
    try {
      // handle binds the entity's two ids into the delete statement and runs it.
      __deletionAdapterOfSubProjectEntity.handle(subProject);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction and released only after endTransaction, so
    // it is not returned for reuse while still running.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<SubProjectEntity> getAll() {
    final String _sql = "SELECT * FROM Z_SUBPROJECT";
    // The query has no arguments, so it is acquired with zero bind slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop. If the table lacks a column,
      // an exception is thrown here rather than a wrong value being read.
      final int _cursorIndexOfSubprojectId = _cursor.getColumnIndexOrThrow("Z_ID");
      final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("Z_PROJECT_ID");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("Z_CAT_ID");
      final int _cursorIndexOfCategoryName = _cursor.getColumnIndexOrThrow("Z_CAT_NAME");
      final int _cursorIndexOfIsPredefined = _cursor.getColumnIndexOrThrow("Z_IS_PREDEFINED");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("Z_STATUS");
      final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("Z_CREATED_DATE");
      final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("Z_UPDATED_DATE");
      final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("VERSION");
      // The list is pre-sized to the cursor's row count. An empty table gives an empty list, not
      // null.
      final List<SubProjectEntity> _list = new ArrayList<SubProjectEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SubProjectEntity _result;
        _result = new SubProjectEntity();
        // Z_ID is the only long column checked for NULL, because only subprojectId is a boxed
        // Long.
        if (_cursor.isNull(_cursorIndexOfSubprojectId)) {
          _result.subprojectId = null;
        } else {
          _result.subprojectId = _cursor.getLong(_cursorIndexOfSubprojectId);
        }
        _result.projectId = _cursor.getLong(_cursorIndexOfProjectId);
        _result.categoryId = _cursor.getLong(_cursorIndexOfCategoryId);
        _result.categoryName = _cursor.getString(_cursorIndexOfCategoryName);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPredefined);
        // Any nonzero stored value reads as true. For example, 1 gives true and 0 gives false.
        _result.isPredefined = _tmp != 0;
        _result.status = _cursor.getString(_cursorIndexOfStatus);
        final Long _tmp_1;
        // A NULL timestamp is passed to Converters.fromTimestamp as null rather than as 0.
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedDate);
        }
        _result.createdDate = Converters.fromTimestamp(_tmp_1);
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfUpdatedDate);
        }
        _result.updatedDate = Converters.fromTimestamp(_tmp_2);
        _result.version = _cursor.getLong(_cursorIndexOfVersion);
        _list.add(_result);
      }
      return _list;
    } finally {
      // The cursor is closed and the query released even if reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flowable<List<SubProjectEntity>> getSubProjects(final Long projectId) {
    final String _sql = "SELECT * FROM Z_SUBPROJECT WHERE Z_PROJECT_ID= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null projectId binds NULL. In SQL, Z_PROJECT_ID = NULL is never true, so the emitted list
    // is empty.
    if (projectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, projectId);
    }
    // Room runs the callable again each time Z_SUBPROJECT changes. Every run reuses the statement
    // bound above, so the project id stays fixed for the life of the Flowable.
    return RxRoom.createFlowable(__db, new String[]{"Z_SUBPROJECT"}, new Callable<List<SubProjectEntity>>() {
      @Override
      public List<SubProjectEntity> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfSubprojectId = _cursor.getColumnIndexOrThrow("Z_ID");
          final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("Z_PROJECT_ID");
          final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("Z_CAT_ID");
          final int _cursorIndexOfCategoryName = _cursor.getColumnIndexOrThrow("Z_CAT_NAME");
          final int _cursorIndexOfIsPredefined = _cursor.getColumnIndexOrThrow("Z_IS_PREDEFINED");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("Z_STATUS");
          final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("Z_CREATED_DATE");
          final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("Z_UPDATED_DATE");
          final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("VERSION");
          final List<SubProjectEntity> _result = new ArrayList<SubProjectEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SubProjectEntity _item;
            _item = new SubProjectEntity();
            if (_cursor.isNull(_cursorIndexOfSubprojectId)) {
              _item.subprojectId = null;
            } else {
              _item.subprojectId = _cursor.getLong(_cursorIndexOfSubprojectId);
            }
            _item.projectId = _cursor.getLong(_cursorIndexOfProjectId);
            _item.categoryId = _cursor.getLong(_cursorIndexOfCategoryId);
            _item.categoryName = _cursor.getString(_cursorIndexOfCategoryName);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsPredefined);
            _item.isPredefined = _tmp != 0;
            _item.status = _cursor.getString(_cursorIndexOfStatus);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedDate);
            }
            _item.createdDate = Converters.fromTimestamp(_tmp_1);
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfUpdatedDate);
            }
            _item.updatedDate = Converters.fromTimestamp(_tmp_2);
            _item.version = _cursor.getLong(_cursorIndexOfVersion);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run, because the statement is needed for the next
          // emission.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The bound query is released only when this callable is finalized, since every
        // re-emission needs it.
        _statement.release();
      }
    });
  }

  @Override
  public Long getCategoryId(String categoryName, Long projectId) {
    // Matches on both category name and project id and returns at most one row's category id.
    final String _sql = "SELECT Z_CAT_ID FROM Z_SUBPROJECT WHERE Z_CAT_NAME = ? and Z_PROJECT_ID = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null name or project id binds NULL, so nothing can match and the method returns null.
    if (categoryName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryName);
    }
    _argIndex = 2;
    if (projectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, projectId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final Long _result;
      // Null comes back in two cases: when no row matches, or when the matched row's Z_CAT_ID is
      // NULL. Index 0 is used because the query selects only one column.
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getLong(0);
        }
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
  public String getCategoryName(Long categoryId) {
    // Matches on the category id alone, across all projects, and takes the name from at most one
    // row.
    final String _sql = "SELECT Z_CAT_NAME FROM Z_SUBPROJECT WHERE Z_CAT_ID = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (categoryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, categoryId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final String _result;
      // No matching row gives null.
      if(_cursor.moveToFirst()) {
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
  public Flowable<List<ProjectModel>> observeSubprojectModels() {
    // Joins each subproject whose Z_STATUS is the text '1' to its project. It then left-joins a
    // per-project, per-category count of Z_PENETRATION rows. GROUP BY gives one row per project
    // and category pair. A pair with no penetration rows still appears, but its itemCount column
    // is NULL.
    final String _sql = "SELECT p.Z_ID as id, sp.Z_CAT_ID as categoryId, p.Z_NAME as projectName, p.Z_JOBSITEBUILDING as building, p.Z_SYNCSTATUS as syncStatus, sp.Z_CAT_NAME as categoryName, pen.itemCount as itemCount  FROM Z_SUBPROJECT as sp,      Z_PROJECT as p left join (SELECT Z_PROJECTID, Z_CATID, count(Z_ID) as itemCount from Z_PENETRATION group by Z_PROJECTID, Z_CATID)as pen on pen.Z_PROJECTID = p.Z_ID AND pen.Z_CATID = sp.Z_CAT_ID  WHERE sp.Z_PROJECT_ID = p.Z_ID   and sp.Z_STATUS = '1'  GROUP BY p.Z_ID, sp.Z_CAT_ID;";
    // The aliases in the SELECT (id, categoryId and so on) are the column names read below.
    // Renaming one in the SQL without renaming it here makes getColumnIndexOrThrow fail.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // All three tables read by the query are listed, so a change to subprojects, projects or
    // penetrations makes the list emit again.
    return RxRoom.createFlowable(__db, new String[]{"Z_SUBPROJECT","Z_PROJECT","Z_PENETRATION"}, new Callable<List<ProjectModel>>() {
      @Override
      public List<ProjectModel> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
          final int _cursorIndexOfProjectName = _cursor.getColumnIndexOrThrow("projectName");
          final int _cursorIndexOfBuilding = _cursor.getColumnIndexOrThrow("building");
          final int _cursorIndexOfSyncStatus = _cursor.getColumnIndexOrThrow("syncStatus");
          final int _cursorIndexOfCategoryName = _cursor.getColumnIndexOrThrow("categoryName");
          final int _cursorIndexOfItemCount = _cursor.getColumnIndexOrThrow("itemCount");
          final List<ProjectModel> _result = new ArrayList<ProjectModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ProjectModel _item;
            _item = new ProjectModel();
            // Each row becomes one ProjectModel, so a project with several active categories
            // appears once per category.
            _item.id = _cursor.getLong(_cursorIndexOfId);
            _item.categoryId = _cursor.getLong(_cursorIndexOfCategoryId);
            _item.projectName = _cursor.getString(_cursorIndexOfProjectName);
            _item.building = _cursor.getString(_cursorIndexOfBuilding);
            _item.syncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
            _item.categoryName = _cursor.getString(_cursorIndexOfCategoryName);
            // itemCount is read with getInt, even where the left join produced NULL for it.
            _item.itemCount = _cursor.getInt(_cursorIndexOfItemCount);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query is kept for every re-emission and released only when the callable is
        // finalized.
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<CategoryName>> observeSubProjectsNames() {
    // There is no project filter or grouping, so a category id used by several projects appears
    // once per row.
    final String _sql = "SELECT Z_CAT_ID, Z_CAT_NAME FROM Z_SUBPROJECT";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only Z_SUBPROJECT is watched, because it is the only table this query reads.
    return RxRoom.createFlowable(__db, new String[]{"Z_SUBPROJECT"}, new Callable<List<CategoryName>>() {
      @Override
      public List<CategoryName> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("Z_CAT_ID");
          final int _cursorIndexOfCategoryName = _cursor.getColumnIndexOrThrow("Z_CAT_NAME");
          final List<CategoryName> _result = new ArrayList<CategoryName>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CategoryName _item;
            _item = new CategoryName();
            // categoryId is boxed in CategoryName, so a NULL Z_CAT_ID stays null instead of
            // becoming 0.
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _item.categoryId = null;
            } else {
              _item.categoryId = _cursor.getLong(_cursorIndexOfCategoryId);
            }
            _item.categoryName = _cursor.getString(_cursorIndexOfCategoryName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query is released only when the callable is finalized, for the same reason as the
        // other Flowable reads.
        _statement.release();
      }
    });
  }
}
