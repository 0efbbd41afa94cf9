/*
 * Maps ProjectEntity objects to and from rows of the Z_PROJECT table through Room, and counts the
 * rows a project still has pending in several related tables. Writes go through three statement
 * holders built once in the constructor: an INSERT OR REPLACE adapter, a delete-by-_id adapter and
 * a shared DELETE-all statement. Each write runs inside a database transaction that commits only
 * when no exception escapes. Reads bind an id into a pooled query and turn the cursor into
 * entities with one fixed column-to-field mapping. The results come back directly, as an Rx Maybe
 * or Flowable, or as LiveData that re-queries when Z_PROJECT changes. Two methods wrap the parent
 * class's own implementations in a transaction.
 */
package com.landalia.mobile.fdm.db.v2.dao;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;
import android.support.annotation.NonNull;

import com.landalia.mobile.fdm.db.v2.Converters;
import com.landalia.mobile.fdm.db.v2.entity.ProjectEntity;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Implements the abstract ProjectDAO methods on top of the single RoomDatabase passed to the
 * constructor. The unchecked-warning suppression covers calls made through the raw adapter field
 * types, which hold typed anonymous subclasses.
 */
@SuppressWarnings("unchecked")
public class ProjectDAO_Impl extends ProjectDAO {
  /**
   * Database that every statement, cursor and transaction in this class runs against. It also
   * supplies the invalidation tracker that the LiveData query registers with.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused for each insert call. It holds the INSERT text and
   * the per-field binding defined below.
   */
  private final EntityInsertionAdapter __insertionAdapterOfProjectEntity;

  /**
   * Deletes by the _id column only; no other field of the passed entity is read when building the
   * DELETE.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfProjectEntity;

  /**
   * Holds the parameterless DELETE-all statement so repeated deleteAll calls can share one
   * compiled statement. Every acquire must be paired with a release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only creates the three statement holders. No SQL is compiled or run here; each holder asks its
   * createQuery for the text when a statement is first needed.
   */
  public ProjectDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The createQuery and bind of this adapter must agree on column order. bind uses positions 1
    // to 25, which match the placeholders from left to right, so adding or moving a column means
    // changing both in step.
    this.__insertionAdapterOfProjectEntity = new EntityInsertionAdapter<ProjectEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that conflicts on the key or on a unique column get deleted and
        // rewritten with the new values, so insert also acts as an update. For example, inserting
        // an entity whose _id is 7 over an existing row 7 overwrites that row instead of failing.
        return "INSERT OR REPLACE INTO `Z_PROJECT`(`_id`,`Z_ID`,`Z_NAME`,`Z_CREATEDDATE`,`Z_LASTMODIFIEDDATE`,`Z_SUBCONTRACTOR`,`Z_JOBSITEBUILDING`,`Z_COMPANYID`,`Z_ADDRESS1`,`Z_ADDRESS2`,`Z_CITY`,`Z_STATE`,`Z_ZIP`,`Z_CONTACTPERSONPHONE`,`Z_CONTACTPERSONNAME`,`Z_STATUS`,`Z_SYNCSTATUS`,`Z_CREATE`,`Z_COMMENTS`,`Z_SORTSTATUS`,`Z_ISHIEREDIT`,`Z_LOCALUNIQUEID`,`Z_TOKENNUMBER`,`Z_TOKENDATE`,`VERSION`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Copies one entity into the statement. Boxed and reference fields are checked and bound as
      // SQL NULL when null. Primitive fields (projectId, syncStatus, isCreate, sortStatus, version
      // and the two booleans) are bound as numbers with no check.
      @Override
      public void bind(SupportSQLiteStatement stmt, ProjectEntity value) {
        // A null id is bound as NULL, which leaves key choice to SQLite if _id is an auto-assigned
        // integer key. A non-null id targets that exact row, so it replaces that row under OR
        // REPLACE.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        // projectId is a primitive long, so it is written even when the caller never set it, in
        // which case the value 0 is stored.
        stmt.bindLong(2, value.projectId);
        if (value.projectName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.projectName);
        }
        // The created date is stored as the Long that Converters.dateToTimestamp returns, and a
        // null result is bound as NULL instead of a number.
        final Long _tmp;
        _tmp = Converters.dateToTimestamp(value.createdDate);
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        // Same conversion for the last-modified date, written into column 5.
        final Long _tmp_1;
        _tmp_1 = Converters.dateToTimestamp(value.updatedDate);
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }
        if (value.subContractor == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.subContractor);
        }
        if (value.building == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.building);
        }
        // companyId is a boxed Long, so unlike projectId it can be stored as NULL.
        if (value.companyId == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.companyId);
        }
        if (value.address1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.address1);
        }
        if (value.address2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.address2);
        }
        if (value.city == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.city);
        }
        if (value.state == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.state);
        }
        if (value.zip == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.zip);
        }
        if (value.contactPersonPhoneNumber == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.contactPersonPhoneNumber);
        }
        if (value.contactPersonName == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.contactPersonName);
        }
        // SQLite has no boolean type, so status is stored as 1 for true and 0 for false. The
        // readers below turn any non-zero value back into true.
        final int _tmp_2;
        _tmp_2 = value.status ? 1 : 0;
        stmt.bindLong(16, _tmp_2);
        // syncStatus and isCreate are written as plain ints with no conversion or range check, so
        // whatever int the entity holds is stored.
        stmt.bindLong(17, value.syncStatus);
        stmt.bindLong(18, value.isCreate);
        if (value.comments == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.comments);
        }
        stmt.bindLong(20, value.sortStatus);
        // Same 1/0 encoding as status, used here for the hierarchy-edit flag in column 21.
        final int _tmp_3;
        _tmp_3 = value.isHierarchyValueEditable ? 1 : 0;
        stmt.bindLong(21, _tmp_3);
        if (value.localUniqueId == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.localUniqueId);
        }
        if (value.tokenNumber == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.tokenNumber);
        }
        // tokenExpiry is a String, so it is stored as text in Z_TOKENDATE rather than through the
        // date converter used for columns 4 and 5.
        if (value.tokenExpiry == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.tokenExpiry);
        }
        // version is a primitive long and is bound unconditionally into the last placeholder, 25.
        stmt.bindLong(25, value.version);
      }
    };
    // The handle method of this adapter binds only the entity's id and runs the DELETE below once
    // for each entity passed.
    this.__deletionAdapterOfProjectEntity = new EntityDeletionOrUpdateAdapter<ProjectEntity>(__db) {
      @Override
      public String createQuery() {
        // Matches on _id alone. Deleting an entity whose id is null binds NULL, and because _id =
        // NULL is never true in SQL, no row is removed.
        return "DELETE FROM `Z_PROJECT` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProjectEntity value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
      }
    };
    // Statement with no parameters; SharedSQLiteStatement lets deleteAll reuse the compiled form
    // instead of compiling it on each call.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so every project row is removed, whatever its sync state.
        final String _query = "DELETE FROM Z_PROJECT";
        return _query;
      }
    };
  }

  /**
   * Inserts or replaces all given entities in one transaction. If binding or executing any one of
   * them throws, endTransaction runs without the success mark, so none of them are kept. An empty
   * array still opens and commits an empty transaction.
   */
  @Override
  public void insert(ProjectEntity... project) {
    __db.beginTransaction();
    try {
      // Each entity is bound and executed in array order, so if two entities share an _id, the
      // later one is the one that remains.
      __insertionAdapterOfProjectEntity.insert(project);
      // Reached only after every row has been written; without this mark, endTransaction rolls the
      // writes back.
      __db.setTransactionSuccessful();
    } finally {
      // Placed in finally so the transaction is closed on success and on exception alike;
      // otherwise it would stay open on this connection.
      __db.endTransaction();
    }
  }

  /**
   * Removes the row with the entity's _id inside a transaction. The deleted-row count that handle
   * returns is discarded, so deleting a row that is not there gives no signal.
   */
  @Override
  public void delete(ProjectEntity object) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfProjectEntity.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the parent class's implementation between beginTransaction and endTransaction and hands
   * its result back unchanged. The transaction is committed only if that call returns without
   * throwing.
   */
  @Override
  public Single<ProjectEntity> getProjectWithStatus(Long projectId) {
    __db.beginTransaction();
    try {
      Single<ProjectEntity> _result = super.getProjectWithStatus(projectId);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same transaction wrapper around the parent's implementation. Any writes that implementation
   * makes are rolled back if it throws, and any reads it makes share one transaction.
   */
  @Override
  public Boolean isProjectSynced(Long projectId) {
    __db.beginTransaction();
    try {
      Boolean _result = super.isProjectSynced(projectId);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empties Z_PROJECT in one transaction. The statement is acquired before the transaction starts
   * and released only after endTransaction, so it is never handed to another caller while still in
   * use.
   */
  @Override
  public void deleteAll() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Runs the DELETE; the number of rows removed is not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released last, after the transaction has ended, so the next acquire can reuse this
      // compiled statement.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Returns a Maybe that runs the query each time it is subscribed to, on the subscribing thread.
   * The callable returns a list in all non-error cases, so an empty table gives an emitted empty
   * list rather than an empty completion.
   */
  @Override
  public Maybe<List<ProjectEntity>> getAll() {
    final String _sql = "SELECT * FROM Z_PROJECT";
    // Takes a query object with zero bound arguments from the shared pool. It is released in
    // finalize below rather than right after the query, because every subscription re-runs this
    // same statement.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Maybe.fromCallable(new Callable<List<ProjectEntity>>() {
      @Override
      public List<ProjectEntity> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up by name once per run. getColumnIndexOrThrow throws
          // IllegalArgumentException if a column is absent, for example if the table no longer has
          // Z_TOKENDATE.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
          final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("Z_ID");
          final int _cursorIndexOfProjectName = _cursor.getColumnIndexOrThrow("Z_NAME");
          final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("Z_CREATEDDATE");
          final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("Z_LASTMODIFIEDDATE");
          final int _cursorIndexOfSubContractor = _cursor.getColumnIndexOrThrow("Z_SUBCONTRACTOR");
          final int _cursorIndexOfBuilding = _cursor.getColumnIndexOrThrow("Z_JOBSITEBUILDING");
          final int _cursorIndexOfCompanyId = _cursor.getColumnIndexOrThrow("Z_COMPANYID");
          final int _cursorIndexOfAddress1 = _cursor.getColumnIndexOrThrow("Z_ADDRESS1");
          final int _cursorIndexOfAddress2 = _cursor.getColumnIndexOrThrow("Z_ADDRESS2");
          final int _cursorIndexOfCity = _cursor.getColumnIndexOrThrow("Z_CITY");
          final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("Z_STATE");
          final int _cursorIndexOfZip = _cursor.getColumnIndexOrThrow("Z_ZIP");
          final int _cursorIndexOfContactPersonPhoneNumber = _cursor.getColumnIndexOrThrow("Z_CONTACTPERSONPHONE");
          final int _cursorIndexOfContactPersonName = _cursor.getColumnIndexOrThrow("Z_CONTACTPERSONNAME");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("Z_STATUS");
          final int _cursorIndexOfSyncStatus = _cursor.getColumnIndexOrThrow("Z_SYNCSTATUS");
          final int _cursorIndexOfIsCreate = _cursor.getColumnIndexOrThrow("Z_CREATE");
          final int _cursorIndexOfComments = _cursor.getColumnIndexOrThrow("Z_COMMENTS");
          final int _cursorIndexOfSortStatus = _cursor.getColumnIndexOrThrow("Z_SORTSTATUS");
          final int _cursorIndexOfIsHierarchyValueEditable = _cursor.getColumnIndexOrThrow("Z_ISHIEREDIT");
          final int _cursorIndexOfLocalUniqueId = _cursor.getColumnIndexOrThrow("Z_LOCALUNIQUEID");
          final int _cursorIndexOfTokenNumber = _cursor.getColumnIndexOrThrow("Z_TOKENNUMBER");
          final int _cursorIndexOfTokenExpiry = _cursor.getColumnIndexOrThrow("Z_TOKENDATE");
          final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("VERSION");
          // Sized to the row count up front, so adding each entity does not make the list grow.
          final List<ProjectEntity> _result = new ArrayList<ProjectEntity>(_cursor.getCount());
          // Builds one entity per row, in the order the cursor gives them. SELECT * has no ORDER
          // BY, so that order is left to SQLite.
          while(_cursor.moveToNext()) {
            final ProjectEntity _item;
            _item = new ProjectEntity();
            final Long _tmpId;
            // id is a boxed Long in the entity, so a NULL column stays null instead of being read
            // as a number.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _item.id = _tmpId;
            // projectId is a primitive long and is read with no null check, unlike id and
            // companyId.
            final long _tmpProjectId;
            _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
            _item.projectId = _tmpProjectId;
            final String _tmpProjectName;
            _tmpProjectName = _cursor.getString(_cursorIndexOfProjectName);
            _item.projectName = _tmpProjectName;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreatedDate);
            }
            // Converters.fromTimestamp receives null for a NULL column, mirroring how a null
            // dateToTimestamp result was bound on insert.
            _item.createdDate = Converters.fromTimestamp(_tmp);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedDate);
            }
            _item.updatedDate = Converters.fromTimestamp(_tmp_1);
            final String _tmpSubContractor;
            _tmpSubContractor = _cursor.getString(_cursorIndexOfSubContractor);
            _item.subContractor = _tmpSubContractor;
            final String _tmpBuilding;
            _tmpBuilding = _cursor.getString(_cursorIndexOfBuilding);
            _item.building = _tmpBuilding;
            final Long _tmpCompanyId;
            // companyId keeps NULL as null, matching the NULL binding used for it on insert.
            if (_cursor.isNull(_cursorIndexOfCompanyId)) {
              _tmpCompanyId = null;
            } else {
              _tmpCompanyId = _cursor.getLong(_cursorIndexOfCompanyId);
            }
            _item.companyId = _tmpCompanyId;
            final String _tmpAddress1;
            _tmpAddress1 = _cursor.getString(_cursorIndexOfAddress1);
            _item.address1 = _tmpAddress1;
            final String _tmpAddress2;
            _tmpAddress2 = _cursor.getString(_cursorIndexOfAddress2);
            _item.address2 = _tmpAddress2;
            final String _tmpCity;
            _tmpCity = _cursor.getString(_cursorIndexOfCity);
            _item.city = _tmpCity;
            final String _tmpState;
            _tmpState = _cursor.getString(_cursorIndexOfState);
            _item.state = _tmpState;
            final String _tmpZip;
            _tmpZip = _cursor.getString(_cursorIndexOfZip);
            _item.zip = _tmpZip;
            final String _tmpContactPersonPhoneNumber;
            _tmpContactPersonPhoneNumber = _cursor.getString(_cursorIndexOfContactPersonPhoneNumber);
            _item.contactPersonPhoneNumber = _tmpContactPersonPhoneNumber;
            final String _tmpContactPersonName;
            _tmpContactPersonName = _cursor.getString(_cursorIndexOfContactPersonName);
            _item.contactPersonName = _tmpContactPersonName;
            // Status is read back as an int, and any non-zero value means true. A stored 1 gives
            // true, 0 gives false, and a stored 2 would also give true.
            final boolean _tmpStatus;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfStatus);
            _tmpStatus = _tmp_2 != 0;
            _item.status = _tmpStatus;
            final int _tmpSyncStatus;
            _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
            _item.syncStatus = _tmpSyncStatus;
            final int _tmpIsCreate;
            _tmpIsCreate = _cursor.getInt(_cursorIndexOfIsCreate);
            _item.isCreate = _tmpIsCreate;
            final String _tmpComments;
            _tmpComments = _cursor.getString(_cursorIndexOfComments);
            _item.comments = _tmpComments;
            final int _tmpSortStatus;
            _tmpSortStatus = _cursor.getInt(_cursorIndexOfSortStatus);
            _item.sortStatus = _tmpSortStatus;
            final boolean _tmpIsHierarchyValueEditable;
            final int _tmp_3;
            // Same non-zero-is-true reading for Z_ISHIEREDIT into isHierarchyValueEditable.
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsHierarchyValueEditable);
            _tmpIsHierarchyValueEditable = _tmp_3 != 0;
            _item.isHierarchyValueEditable = _tmpIsHierarchyValueEditable;
            final String _tmpLocalUniqueId;
            _tmpLocalUniqueId = _cursor.getString(_cursorIndexOfLocalUniqueId);
            _item.localUniqueId = _tmpLocalUniqueId;
            final String _tmpTokenNumber;
            _tmpTokenNumber = _cursor.getString(_cursorIndexOfTokenNumber);
            _item.tokenNumber = _tmpTokenNumber;
            final String _tmpTokenExpiry;
            _tmpTokenExpiry = _cursor.getString(_cursorIndexOfTokenExpiry);
            _item.tokenExpiry = _tmpTokenExpiry;
            final long _tmpVersion;
            // version is read as a primitive long, the same type it was bound with on insert.
            _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
            _item.version = _tmpVersion;
            _result.add(_item);
          }
          // The list is returned even when empty. The cursor is closed in finally whether the
          // mapping succeeds or throws.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query object once this callable is garbage-collected, that is, once the
      // Maybe can no longer be subscribed to. Releasing it earlier would let another query reuse
      // the object while a later subscription still needs it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns a Flowable that emits the current list when subscribed to. RxRoom re-runs the query
   * whenever the invalidation tracker reports a change to Z_PROJECT, so each insert, delete or
   * deleteAll leads to a fresh full list. Changes to other tables do not re-trigger it.
   */
  @Override
  public Flowable<List<ProjectEntity>> observeAllProjects() {
    final String _sql = "SELECT * FROM Z_PROJECT";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array names what is watched. If this query ever read another table, that table
    // would have to be added here for its changes to re-trigger the Flowable.
    return RxRoom.createFlowable(__db, new String[]{"Z_PROJECT"}, new Callable<List<ProjectEntity>>() {
      @Override
      public List<ProjectEntity> call() throws Exception {
        // The same statement object is queried on every re-run, which is why it stays acquired
        // until finalize.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column lookups and the field mapping are the same as in getAll. A change to one has to
          // be copied into each method here that maps Z_PROJECT rows.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
          final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("Z_ID");
          final int _cursorIndexOfProjectName = _cursor.getColumnIndexOrThrow("Z_NAME");
          final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("Z_CREATEDDATE");
          final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("Z_LASTMODIFIEDDATE");
          final int _cursorIndexOfSubContractor = _cursor.getColumnIndexOrThrow("Z_SUBCONTRACTOR");
          final int _cursorIndexOfBuilding = _cursor.getColumnIndexOrThrow("Z_JOBSITEBUILDING");
          final int _cursorIndexOfCompanyId = _cursor.getColumnIndexOrThrow("Z_COMPANYID");
          final int _cursorIndexOfAddress1 = _cursor.getColumnIndexOrThrow("Z_ADDRESS1");
          final int _cursorIndexOfAddress2 = _cursor.getColumnIndexOrThrow("Z_ADDRESS2");
          final int _cursorIndexOfCity = _cursor.getColumnIndexOrThrow("Z_CITY");
          final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("Z_STATE");
          final int _cursorIndexOfZip = _cursor.getColumnIndexOrThrow("Z_ZIP");
          final int _cursorIndexOfContactPersonPhoneNumber = _cursor.getColumnIndexOrThrow("Z_CONTACTPERSONPHONE");
          final int _cursorIndexOfContactPersonName = _cursor.getColumnIndexOrThrow("Z_CONTACTPERSONNAME");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("Z_STATUS");
          final int _cursorIndexOfSyncStatus = _cursor.getColumnIndexOrThrow("Z_SYNCSTATUS");
          final int _cursorIndexOfIsCreate = _cursor.getColumnIndexOrThrow("Z_CREATE");
          final int _cursorIndexOfComments = _cursor.getColumnIndexOrThrow("Z_COMMENTS");
          final int _cursorIndexOfSortStatus = _cursor.getColumnIndexOrThrow("Z_SORTSTATUS");
          final int _cursorIndexOfIsHierarchyValueEditable = _cursor.getColumnIndexOrThrow("Z_ISHIEREDIT");
          final int _cursorIndexOfLocalUniqueId = _cursor.getColumnIndexOrThrow("Z_LOCALUNIQUEID");
          final int _cursorIndexOfTokenNumber = _cursor.getColumnIndexOrThrow("Z_TOKENNUMBER");
          final int _cursorIndexOfTokenExpiry = _cursor.getColumnIndexOrThrow("Z_TOKENDATE");
          final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("VERSION");
          // A new list is built on each run, so subscribers get a fresh instance after every
          // change rather than a mutated earlier one.
          final List<ProjectEntity> _result = new ArrayList<ProjectEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ProjectEntity _item;
            _item = new ProjectEntity();
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _item.id = _tmpId;
            final long _tmpProjectId;
            _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
            _item.projectId = _tmpProjectId;
            final String _tmpProjectName;
            _tmpProjectName = _cursor.getString(_cursorIndexOfProjectName);
            _item.projectName = _tmpProjectName;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreatedDate);
            }
            // Dates come back through Converters.fromTimestamp exactly as in getAll.
            _item.createdDate = Converters.fromTimestamp(_tmp);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedDate);
            }
            _item.updatedDate = Converters.fromTimestamp(_tmp_1);
            final String _tmpSubContractor;
            _tmpSubContractor = _cursor.getString(_cursorIndexOfSubContractor);
            _item.subContractor = _tmpSubContractor;
            final String _tmpBuilding;
            _tmpBuilding = _cursor.getString(_cursorIndexOfBuilding);
            _item.building = _tmpBuilding;
            final Long _tmpCompanyId;
            if (_cursor.isNull(_cursorIndexOfCompanyId)) {
              _tmpCompanyId = null;
            } else {
              _tmpCompanyId = _cursor.getLong(_cursorIndexOfCompanyId);
            }
            _item.companyId = _tmpCompanyId;
            final String _tmpAddress1;
            _tmpAddress1 = _cursor.getString(_cursorIndexOfAddress1);
            _item.address1 = _tmpAddress1;
            final String _tmpAddress2;
            _tmpAddress2 = _cursor.getString(_cursorIndexOfAddress2);
            _item.address2 = _tmpAddress2;
            final String _tmpCity;
            _tmpCity = _cursor.getString(_cursorIndexOfCity);
            _item.city = _tmpCity;
            final String _tmpState;
            _tmpState = _cursor.getString(_cursorIndexOfState);
            _item.state = _tmpState;
            final String _tmpZip;
            _tmpZip = _cursor.getString(_cursorIndexOfZip);
            _item.zip = _tmpZip;
            final String _tmpContactPersonPhoneNumber;
            _tmpContactPersonPhoneNumber = _cursor.getString(_cursorIndexOfContactPersonPhoneNumber);
            _item.contactPersonPhoneNumber = _tmpContactPersonPhoneNumber;
            final String _tmpContactPersonName;
            _tmpContactPersonName = _cursor.getString(_cursorIndexOfContactPersonName);
            _item.contactPersonName = _tmpContactPersonName;
            final boolean _tmpStatus;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfStatus);
            // Status uses the same non-zero-is-true reading as getAll.
            _tmpStatus = _tmp_2 != 0;
            _item.status = _tmpStatus;
            final int _tmpSyncStatus;
            _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
            _item.syncStatus = _tmpSyncStatus;
            final int _tmpIsCreate;
            _tmpIsCreate = _cursor.getInt(_cursorIndexOfIsCreate);
            _item.isCreate = _tmpIsCreate;
            final String _tmpComments;
            _tmpComments = _cursor.getString(_cursorIndexOfComments);
            _item.comments = _tmpComments;
            final int _tmpSortStatus;
            _tmpSortStatus = _cursor.getInt(_cursorIndexOfSortStatus);
            _item.sortStatus = _tmpSortStatus;
            final boolean _tmpIsHierarchyValueEditable;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsHierarchyValueEditable);
            _tmpIsHierarchyValueEditable = _tmp_3 != 0;
            _item.isHierarchyValueEditable = _tmpIsHierarchyValueEditable;
            final String _tmpLocalUniqueId;
            _tmpLocalUniqueId = _cursor.getString(_cursorIndexOfLocalUniqueId);
            _item.localUniqueId = _tmpLocalUniqueId;
            final String _tmpTokenNumber;
            _tmpTokenNumber = _cursor.getString(_cursorIndexOfTokenNumber);
            _item.tokenNumber = _tmpTokenNumber;
            final String _tmpTokenExpiry;
            _tmpTokenExpiry = _cursor.getString(_cursorIndexOfTokenExpiry);
            _item.tokenExpiry = _tmpTokenExpiry;
            final long _tmpVersion;
            _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
            _item.version = _tmpVersion;
            _result.add(_item);
          }
          // Returned even when empty, so subscribers see an empty list after deleteAll.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled query only when the callable behind the Flowable is collected, because
      // every table change re-runs it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Looks up one project by its Z_ID column, not by the _id key, and returns a Maybe. When no row
   * matches, the callable returns null, which Maybe.fromCallable turns into an empty completion
   * rather than an error.
   */
  @Override
  public Maybe<ProjectEntity> getProjectById(Long projectId) {
    // LIMIT 1 keeps only one match if several rows share a Z_ID. There is no ORDER BY, so which
    // one is kept is not fixed.
    final String _sql = "SELECT * FROM Z_PROJECT WHERE Z_ID = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null projectId is bound as NULL, and Z_ID = NULL matches no row, so the Maybe completes
    // empty.
    if (projectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, projectId);
    }
    return Maybe.fromCallable(new Callable<ProjectEntity>() {
      @Override
      public ProjectEntity call() throws Exception {
        // The id bound above stays on the pooled statement, so resubscribing repeats the same
        // lookup.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
          final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("Z_ID");
          final int _cursorIndexOfProjectName = _cursor.getColumnIndexOrThrow("Z_NAME");
          final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("Z_CREATEDDATE");
          final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("Z_LASTMODIFIEDDATE");
          final int _cursorIndexOfSubContractor = _cursor.getColumnIndexOrThrow("Z_SUBCONTRACTOR");
          final int _cursorIndexOfBuilding = _cursor.getColumnIndexOrThrow("Z_JOBSITEBUILDING");
          final int _cursorIndexOfCompanyId = _cursor.getColumnIndexOrThrow("Z_COMPANYID");
          final int _cursorIndexOfAddress1 = _cursor.getColumnIndexOrThrow("Z_ADDRESS1");
          final int _cursorIndexOfAddress2 = _cursor.getColumnIndexOrThrow("Z_ADDRESS2");
          final int _cursorIndexOfCity = _cursor.getColumnIndexOrThrow("Z_CITY");
          final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("Z_STATE");
          final int _cursorIndexOfZip = _cursor.getColumnIndexOrThrow("Z_ZIP");
          final int _cursorIndexOfContactPersonPhoneNumber = _cursor.getColumnIndexOrThrow("Z_CONTACTPERSONPHONE");
          final int _cursorIndexOfContactPersonName = _cursor.getColumnIndexOrThrow("Z_CONTACTPERSONNAME");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("Z_STATUS");
          final int _cursorIndexOfSyncStatus = _cursor.getColumnIndexOrThrow("Z_SYNCSTATUS");
          final int _cursorIndexOfIsCreate = _cursor.getColumnIndexOrThrow("Z_CREATE");
          final int _cursorIndexOfComments = _cursor.getColumnIndexOrThrow("Z_COMMENTS");
          final int _cursorIndexOfSortStatus = _cursor.getColumnIndexOrThrow("Z_SORTSTATUS");
          final int _cursorIndexOfIsHierarchyValueEditable = _cursor.getColumnIndexOrThrow("Z_ISHIEREDIT");
          final int _cursorIndexOfLocalUniqueId = _cursor.getColumnIndexOrThrow("Z_LOCALUNIQUEID");
          final int _cursorIndexOfTokenNumber = _cursor.getColumnIndexOrThrow("Z_TOKENNUMBER");
          final int _cursorIndexOfTokenExpiry = _cursor.getColumnIndexOrThrow("Z_TOKENDATE");
          final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("VERSION");
          final ProjectEntity _result;
          // moveToFirst returns false for an empty result, which leads to the null branch below;
          // only the first row is ever read.
          if(_cursor.moveToFirst()) {
            _result = new ProjectEntity();
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _result.id = _tmpId;
            final long _tmpProjectId;
            _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
            _result.projectId = _tmpProjectId;
            final String _tmpProjectName;
            _tmpProjectName = _cursor.getString(_cursorIndexOfProjectName);
            _result.projectName = _tmpProjectName;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreatedDate);
            }
            _result.createdDate = Converters.fromTimestamp(_tmp);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedDate);
            }
            // The last-modified date is converted the same way as the created date, with NULL kept
            // as null.
            _result.updatedDate = Converters.fromTimestamp(_tmp_1);
            final String _tmpSubContractor;
            _tmpSubContractor = _cursor.getString(_cursorIndexOfSubContractor);
            _result.subContractor = _tmpSubContractor;
            final String _tmpBuilding;
            _tmpBuilding = _cursor.getString(_cursorIndexOfBuilding);
            _result.building = _tmpBuilding;
            final Long _tmpCompanyId;
            if (_cursor.isNull(_cursorIndexOfCompanyId)) {
              _tmpCompanyId = null;
            } else {
              _tmpCompanyId = _cursor.getLong(_cursorIndexOfCompanyId);
            }
            _result.companyId = _tmpCompanyId;
            final String _tmpAddress1;
            _tmpAddress1 = _cursor.getString(_cursorIndexOfAddress1);
            _result.address1 = _tmpAddress1;
            final String _tmpAddress2;
            _tmpAddress2 = _cursor.getString(_cursorIndexOfAddress2);
            _result.address2 = _tmpAddress2;
            final String _tmpCity;
            _tmpCity = _cursor.getString(_cursorIndexOfCity);
            _result.city = _tmpCity;
            final String _tmpState;
            _tmpState = _cursor.getString(_cursorIndexOfState);
            _result.state = _tmpState;
            final String _tmpZip;
            _tmpZip = _cursor.getString(_cursorIndexOfZip);
            _result.zip = _tmpZip;
            final String _tmpContactPersonPhoneNumber;
            _tmpContactPersonPhoneNumber = _cursor.getString(_cursorIndexOfContactPersonPhoneNumber);
            _result.contactPersonPhoneNumber = _tmpContactPersonPhoneNumber;
            final String _tmpContactPersonName;
            _tmpContactPersonName = _cursor.getString(_cursorIndexOfContactPersonName);
            _result.contactPersonName = _tmpContactPersonName;
            final boolean _tmpStatus;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfStatus);
            _tmpStatus = _tmp_2 != 0;
            _result.status = _tmpStatus;
            final int _tmpSyncStatus;
            _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
            _result.syncStatus = _tmpSyncStatus;
            final int _tmpIsCreate;
            _tmpIsCreate = _cursor.getInt(_cursorIndexOfIsCreate);
            _result.isCreate = _tmpIsCreate;
            final String _tmpComments;
            _tmpComments = _cursor.getString(_cursorIndexOfComments);
            _result.comments = _tmpComments;
            final int _tmpSortStatus;
            _tmpSortStatus = _cursor.getInt(_cursorIndexOfSortStatus);
            _result.sortStatus = _tmpSortStatus;
            final boolean _tmpIsHierarchyValueEditable;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsHierarchyValueEditable);
            _tmpIsHierarchyValueEditable = _tmp_3 != 0;
            _result.isHierarchyValueEditable = _tmpIsHierarchyValueEditable;
            final String _tmpLocalUniqueId;
            _tmpLocalUniqueId = _cursor.getString(_cursorIndexOfLocalUniqueId);
            _result.localUniqueId = _tmpLocalUniqueId;
            final String _tmpTokenNumber;
            _tmpTokenNumber = _cursor.getString(_cursorIndexOfTokenNumber);
            _result.tokenNumber = _tmpTokenNumber;
            final String _tmpTokenExpiry;
            _tmpTokenExpiry = _cursor.getString(_cursorIndexOfTokenExpiry);
            _result.tokenExpiry = _tmpTokenExpiry;
            final long _tmpVersion;
            _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
            _result.version = _tmpVersion;
          } else {
            // This null becomes an empty Maybe, not a default entity.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the bound query once the callable is collected, since each subscription re-runs
      // it with the same id.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking lookup by Z_ID on the calling thread that returns the entity, or null if none
   * matches. A null projectId binds NULL and therefore yields null. Unlike the Rx variants, this
   * method releases the pooled query in finally right after its single run.
   */
  @Override
  public ProjectEntity getProject(Long projectId) {
    final String _sql = "SELECT * FROM Z_PROJECT WHERE Z_ID = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (projectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, projectId);
    }
    // The query runs immediately. Cursor and statement are both closed in the finally below, so an
    // exception during mapping leaves neither open.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("Z_ID");
      final int _cursorIndexOfProjectName = _cursor.getColumnIndexOrThrow("Z_NAME");
      final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("Z_CREATEDDATE");
      final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("Z_LASTMODIFIEDDATE");
      final int _cursorIndexOfSubContractor = _cursor.getColumnIndexOrThrow("Z_SUBCONTRACTOR");
      final int _cursorIndexOfBuilding = _cursor.getColumnIndexOrThrow("Z_JOBSITEBUILDING");
      final int _cursorIndexOfCompanyId = _cursor.getColumnIndexOrThrow("Z_COMPANYID");
      final int _cursorIndexOfAddress1 = _cursor.getColumnIndexOrThrow("Z_ADDRESS1");
      final int _cursorIndexOfAddress2 = _cursor.getColumnIndexOrThrow("Z_ADDRESS2");
      final int _cursorIndexOfCity = _cursor.getColumnIndexOrThrow("Z_CITY");
      final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("Z_STATE");
      final int _cursorIndexOfZip = _cursor.getColumnIndexOrThrow("Z_ZIP");
      final int _cursorIndexOfContactPersonPhoneNumber = _cursor.getColumnIndexOrThrow("Z_CONTACTPERSONPHONE");
      final int _cursorIndexOfContactPersonName = _cursor.getColumnIndexOrThrow("Z_CONTACTPERSONNAME");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("Z_STATUS");
      final int _cursorIndexOfSyncStatus = _cursor.getColumnIndexOrThrow("Z_SYNCSTATUS");
      final int _cursorIndexOfIsCreate = _cursor.getColumnIndexOrThrow("Z_CREATE");
      final int _cursorIndexOfComments = _cursor.getColumnIndexOrThrow("Z_COMMENTS");
      final int _cursorIndexOfSortStatus = _cursor.getColumnIndexOrThrow("Z_SORTSTATUS");
      final int _cursorIndexOfIsHierarchyValueEditable = _cursor.getColumnIndexOrThrow("Z_ISHIEREDIT");
      final int _cursorIndexOfLocalUniqueId = _cursor.getColumnIndexOrThrow("Z_LOCALUNIQUEID");
      final int _cursorIndexOfTokenNumber = _cursor.getColumnIndexOrThrow("Z_TOKENNUMBER");
      final int _cursorIndexOfTokenExpiry = _cursor.getColumnIndexOrThrow("Z_TOKENDATE");
      final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("VERSION");
      final ProjectEntity _result;
      // Only the first row is mapped; LIMIT 1 already caps the result at one row.
      if(_cursor.moveToFirst()) {
        _result = new ProjectEntity();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _result.id = _tmpId;
        final long _tmpProjectId;
        _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
        _result.projectId = _tmpProjectId;
        final String _tmpProjectName;
        _tmpProjectName = _cursor.getString(_cursorIndexOfProjectName);
        _result.projectName = _tmpProjectName;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreatedDate);
        }
        // Created date converted from the stored Long, with NULL giving null.
        _result.createdDate = Converters.fromTimestamp(_tmp);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedDate);
        }
        _result.updatedDate = Converters.fromTimestamp(_tmp_1);
        final String _tmpSubContractor;
        _tmpSubContractor = _cursor.getString(_cursorIndexOfSubContractor);
        _result.subContractor = _tmpSubContractor;
        final String _tmpBuilding;
        _tmpBuilding = _cursor.getString(_cursorIndexOfBuilding);
        _result.building = _tmpBuilding;
        final Long _tmpCompanyId;
        // companyId keeps a NULL column as null, since the field is boxed.
        if (_cursor.isNull(_cursorIndexOfCompanyId)) {
          _tmpCompanyId = null;
        } else {
          _tmpCompanyId = _cursor.getLong(_cursorIndexOfCompanyId);
        }
        _result.companyId = _tmpCompanyId;
        final String _tmpAddress1;
        _tmpAddress1 = _cursor.getString(_cursorIndexOfAddress1);
        _result.address1 = _tmpAddress1;
        final String _tmpAddress2;
        _tmpAddress2 = _cursor.getString(_cursorIndexOfAddress2);
        _result.address2 = _tmpAddress2;
        final String _tmpCity;
        _tmpCity = _cursor.getString(_cursorIndexOfCity);
        _result.city = _tmpCity;
        final String _tmpState;
        _tmpState = _cursor.getString(_cursorIndexOfState);
        _result.state = _tmpState;
        final String _tmpZip;
        _tmpZip = _cursor.getString(_cursorIndexOfZip);
        _result.zip = _tmpZip;
        final String _tmpContactPersonPhoneNumber;
        _tmpContactPersonPhoneNumber = _cursor.getString(_cursorIndexOfContactPersonPhoneNumber);
        _result.contactPersonPhoneNumber = _tmpContactPersonPhoneNumber;
        final String _tmpContactPersonName;
        _tmpContactPersonName = _cursor.getString(_cursorIndexOfContactPersonName);
        _result.contactPersonName = _tmpContactPersonName;
        final boolean _tmpStatus;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfStatus);
        // A stored 0 gives false and any other value gives true.
        _tmpStatus = _tmp_2 != 0;
        _result.status = _tmpStatus;
        final int _tmpSyncStatus;
        _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        _result.syncStatus = _tmpSyncStatus;
        final int _tmpIsCreate;
        _tmpIsCreate = _cursor.getInt(_cursorIndexOfIsCreate);
        _result.isCreate = _tmpIsCreate;
        final String _tmpComments;
        _tmpComments = _cursor.getString(_cursorIndexOfComments);
        _result.comments = _tmpComments;
        final int _tmpSortStatus;
        _tmpSortStatus = _cursor.getInt(_cursorIndexOfSortStatus);
        _result.sortStatus = _tmpSortStatus;
        final boolean _tmpIsHierarchyValueEditable;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsHierarchyValueEditable);
        _tmpIsHierarchyValueEditable = _tmp_3 != 0;
        _result.isHierarchyValueEditable = _tmpIsHierarchyValueEditable;
        final String _tmpLocalUniqueId;
        _tmpLocalUniqueId = _cursor.getString(_cursorIndexOfLocalUniqueId);
        _result.localUniqueId = _tmpLocalUniqueId;
        final String _tmpTokenNumber;
        _tmpTokenNumber = _cursor.getString(_cursorIndexOfTokenNumber);
        _result.tokenNumber = _tmpTokenNumber;
        final String _tmpTokenExpiry;
        _tmpTokenExpiry = _cursor.getString(_cursorIndexOfTokenExpiry);
        _result.tokenExpiry = _tmpTokenExpiry;
        final long _tmpVersion;
        _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
        _result.version = _tmpVersion;
      } else {
        // No match gives a null return, so callers must check the result before using the entity.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released after the cursor is closed, which returns the query object to the pool for reuse.
      _statement.release();
    }
  }

  /**
   * Flowable over the project with the given Z_ID that re-queries each time Z_PROJECT changes. A
   * change to a different project also triggers a re-run, so a subscriber may receive the same
   * values again.
   */
  @Override
  public Flowable<ProjectEntity> observeProjectById(Long projectId) {
    final String _sql = "SELECT * FROM Z_PROJECT WHERE Z_ID = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (projectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, projectId);
    }
    // Invalidation is tracked per table, so rows are not filtered before the query re-runs.
    return RxRoom.createFlowable(__db, new String[]{"Z_PROJECT"}, new Callable<ProjectEntity>() {
      @Override
      public ProjectEntity call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
          final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("Z_ID");
          final int _cursorIndexOfProjectName = _cursor.getColumnIndexOrThrow("Z_NAME");
          final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("Z_CREATEDDATE");
          final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("Z_LASTMODIFIEDDATE");
          final int _cursorIndexOfSubContractor = _cursor.getColumnIndexOrThrow("Z_SUBCONTRACTOR");
          final int _cursorIndexOfBuilding = _cursor.getColumnIndexOrThrow("Z_JOBSITEBUILDING");
          final int _cursorIndexOfCompanyId = _cursor.getColumnIndexOrThrow("Z_COMPANYID");
          final int _cursorIndexOfAddress1 = _cursor.getColumnIndexOrThrow("Z_ADDRESS1");
          final int _cursorIndexOfAddress2 = _cursor.getColumnIndexOrThrow("Z_ADDRESS2");
          final int _cursorIndexOfCity = _cursor.getColumnIndexOrThrow("Z_CITY");
          final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("Z_STATE");
          final int _cursorIndexOfZip = _cursor.getColumnIndexOrThrow("Z_ZIP");
          final int _cursorIndexOfContactPersonPhoneNumber = _cursor.getColumnIndexOrThrow("Z_CONTACTPERSONPHONE");
          final int _cursorIndexOfContactPersonName = _cursor.getColumnIndexOrThrow("Z_CONTACTPERSONNAME");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("Z_STATUS");
          final int _cursorIndexOfSyncStatus = _cursor.getColumnIndexOrThrow("Z_SYNCSTATUS");
          final int _cursorIndexOfIsCreate = _cursor.getColumnIndexOrThrow("Z_CREATE");
          final int _cursorIndexOfComments = _cursor.getColumnIndexOrThrow("Z_COMMENTS");
          final int _cursorIndexOfSortStatus = _cursor.getColumnIndexOrThrow("Z_SORTSTATUS");
          final int _cursorIndexOfIsHierarchyValueEditable = _cursor.getColumnIndexOrThrow("Z_ISHIEREDIT");
          final int _cursorIndexOfLocalUniqueId = _cursor.getColumnIndexOrThrow("Z_LOCALUNIQUEID");
          final int _cursorIndexOfTokenNumber = _cursor.getColumnIndexOrThrow("Z_TOKENNUMBER");
          final int _cursorIndexOfTokenExpiry = _cursor.getColumnIndexOrThrow("Z_TOKENDATE");
          final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("VERSION");
          final ProjectEntity _result;
          // A missing row makes the callable return null rather than throw.
          if(_cursor.moveToFirst()) {
            _result = new ProjectEntity();
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _result.id = _tmpId;
            final long _tmpProjectId;
            _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
            _result.projectId = _tmpProjectId;
            final String _tmpProjectName;
            _tmpProjectName = _cursor.getString(_cursorIndexOfProjectName);
            _result.projectName = _tmpProjectName;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreatedDate);
            }
            _result.createdDate = Converters.fromTimestamp(_tmp);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedDate);
            }
            _result.updatedDate = Converters.fromTimestamp(_tmp_1);
            final String _tmpSubContractor;
            _tmpSubContractor = _cursor.getString(_cursorIndexOfSubContractor);
            _result.subContractor = _tmpSubContractor;
            final String _tmpBuilding;
            _tmpBuilding = _cursor.getString(_cursorIndexOfBuilding);
            _result.building = _tmpBuilding;
            final Long _tmpCompanyId;
            if (_cursor.isNull(_cursorIndexOfCompanyId)) {
              _tmpCompanyId = null;
            } else {
              _tmpCompanyId = _cursor.getLong(_cursorIndexOfCompanyId);
            }
            _result.companyId = _tmpCompanyId;
            final String _tmpAddress1;
            _tmpAddress1 = _cursor.getString(_cursorIndexOfAddress1);
            _result.address1 = _tmpAddress1;
            final String _tmpAddress2;
            _tmpAddress2 = _cursor.getString(_cursorIndexOfAddress2);
            _result.address2 = _tmpAddress2;
            final String _tmpCity;
            _tmpCity = _cursor.getString(_cursorIndexOfCity);
            _result.city = _tmpCity;
            final String _tmpState;
            _tmpState = _cursor.getString(_cursorIndexOfState);
            _result.state = _tmpState;
            final String _tmpZip;
            _tmpZip = _cursor.getString(_cursorIndexOfZip);
            _result.zip = _tmpZip;
            final String _tmpContactPersonPhoneNumber;
            _tmpContactPersonPhoneNumber = _cursor.getString(_cursorIndexOfContactPersonPhoneNumber);
            _result.contactPersonPhoneNumber = _tmpContactPersonPhoneNumber;
            final String _tmpContactPersonName;
            _tmpContactPersonName = _cursor.getString(_cursorIndexOfContactPersonName);
            _result.contactPersonName = _tmpContactPersonName;
            final boolean _tmpStatus;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfStatus);
            // Same 1/0-to-boolean reading used by the other readers.
            _tmpStatus = _tmp_2 != 0;
            _result.status = _tmpStatus;
            final int _tmpSyncStatus;
            _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
            _result.syncStatus = _tmpSyncStatus;
            final int _tmpIsCreate;
            _tmpIsCreate = _cursor.getInt(_cursorIndexOfIsCreate);
            _result.isCreate = _tmpIsCreate;
            final String _tmpComments;
            _tmpComments = _cursor.getString(_cursorIndexOfComments);
            _result.comments = _tmpComments;
            final int _tmpSortStatus;
            _tmpSortStatus = _cursor.getInt(_cursorIndexOfSortStatus);
            _result.sortStatus = _tmpSortStatus;
            final boolean _tmpIsHierarchyValueEditable;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsHierarchyValueEditable);
            _tmpIsHierarchyValueEditable = _tmp_3 != 0;
            _result.isHierarchyValueEditable = _tmpIsHierarchyValueEditable;
            final String _tmpLocalUniqueId;
            _tmpLocalUniqueId = _cursor.getString(_cursorIndexOfLocalUniqueId);
            _result.localUniqueId = _tmpLocalUniqueId;
            final String _tmpTokenNumber;
            _tmpTokenNumber = _cursor.getString(_cursorIndexOfTokenNumber);
            _result.tokenNumber = _tmpTokenNumber;
            final String _tmpTokenExpiry;
            _tmpTokenExpiry = _cursor.getString(_cursorIndexOfTokenExpiry);
            _result.tokenExpiry = _tmpTokenExpiry;
            final long _tmpVersion;
            _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
            _result.version = _tmpVersion;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound query lives as long as the callable does, because each table change re-runs it
      // with the same id.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Looks up the project whose Z_ID equals id, exactly as getProject does, and returns LiveData.
   * The value is computed off the calling thread once the LiveData becomes active, and again after
   * each change to Z_PROJECT.
   */
  @Override
  public LiveData<ProjectEntity> getProjectBySyncStatus(Long id) {
    final String _sql = "SELECT * FROM Z_PROJECT WHERE Z_ID = ? LIMIT 1";
    // The id is bound once here and reused by every recomputation, so the LiveData always tracks
    // the same project.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    // ComputableLiveData calls compute when the LiveData becomes active and again after each
    // invalidate(). getLiveData at the end returns the observable side.
    return new ComputableLiveData<ProjectEntity>() {
      // Kept in a field so the weakly registered observer stays reachable for as long as this
      // ComputableLiveData is.
      private InvalidationTracker.Observer _observer;

      @Override
      protected ProjectEntity compute() {
        // Created on the first compute only, so later recomputations do not register more
        // observers.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("Z_PROJECT") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Marks the current value stale; ComputableLiveData re-runs compute if the LiveData
              // has active observers.
              invalidate();
            }
          };
          // The tracker holds this observer weakly, so once the LiveData and this field are
          // collected the registration lapses without an explicit remove.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Runs on the executor that ComputableLiveData computes on, not on the caller's thread.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
          final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("Z_ID");
          final int _cursorIndexOfProjectName = _cursor.getColumnIndexOrThrow("Z_NAME");
          final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("Z_CREATEDDATE");
          final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("Z_LASTMODIFIEDDATE");
          final int _cursorIndexOfSubContractor = _cursor.getColumnIndexOrThrow("Z_SUBCONTRACTOR");
          final int _cursorIndexOfBuilding = _cursor.getColumnIndexOrThrow("Z_JOBSITEBUILDING");
          final int _cursorIndexOfCompanyId = _cursor.getColumnIndexOrThrow("Z_COMPANYID");
          final int _cursorIndexOfAddress1 = _cursor.getColumnIndexOrThrow("Z_ADDRESS1");
          final int _cursorIndexOfAddress2 = _cursor.getColumnIndexOrThrow("Z_ADDRESS2");
          final int _cursorIndexOfCity = _cursor.getColumnIndexOrThrow("Z_CITY");
          final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("Z_STATE");
          final int _cursorIndexOfZip = _cursor.getColumnIndexOrThrow("Z_ZIP");
          final int _cursorIndexOfContactPersonPhoneNumber = _cursor.getColumnIndexOrThrow("Z_CONTACTPERSONPHONE");
          final int _cursorIndexOfContactPersonName = _cursor.getColumnIndexOrThrow("Z_CONTACTPERSONNAME");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("Z_STATUS");
          final int _cursorIndexOfSyncStatus = _cursor.getColumnIndexOrThrow("Z_SYNCSTATUS");
          final int _cursorIndexOfIsCreate = _cursor.getColumnIndexOrThrow("Z_CREATE");
          final int _cursorIndexOfComments = _cursor.getColumnIndexOrThrow("Z_COMMENTS");
          final int _cursorIndexOfSortStatus = _cursor.getColumnIndexOrThrow("Z_SORTSTATUS");
          final int _cursorIndexOfIsHierarchyValueEditable = _cursor.getColumnIndexOrThrow("Z_ISHIEREDIT");
          final int _cursorIndexOfLocalUniqueId = _cursor.getColumnIndexOrThrow("Z_LOCALUNIQUEID");
          final int _cursorIndexOfTokenNumber = _cursor.getColumnIndexOrThrow("Z_TOKENNUMBER");
          final int _cursorIndexOfTokenExpiry = _cursor.getColumnIndexOrThrow("Z_TOKENDATE");
          final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("VERSION");
          final ProjectEntity _result;
          // When there is no match, null is computed, so observers receive null instead of keeping
          // the previous project.
          if(_cursor.moveToFirst()) {
            _result = new ProjectEntity();
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _result.id = _tmpId;
            final long _tmpProjectId;
            // projectId is read as a primitive long with no null check.
            _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
            _result.projectId = _tmpProjectId;
            final String _tmpProjectName;
            _tmpProjectName = _cursor.getString(_cursorIndexOfProjectName);
            _result.projectName = _tmpProjectName;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreatedDate);
            }
            _result.createdDate = Converters.fromTimestamp(_tmp);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedDate);
            }
            _result.updatedDate = Converters.fromTimestamp(_tmp_1);
            final String _tmpSubContractor;
            _tmpSubContractor = _cursor.getString(_cursorIndexOfSubContractor);
            _result.subContractor = _tmpSubContractor;
            final String _tmpBuilding;
            _tmpBuilding = _cursor.getString(_cursorIndexOfBuilding);
            _result.building = _tmpBuilding;
            final Long _tmpCompanyId;
            if (_cursor.isNull(_cursorIndexOfCompanyId)) {
              _tmpCompanyId = null;
            } else {
              _tmpCompanyId = _cursor.getLong(_cursorIndexOfCompanyId);
            }
            _result.companyId = _tmpCompanyId;
            final String _tmpAddress1;
            _tmpAddress1 = _cursor.getString(_cursorIndexOfAddress1);
            _result.address1 = _tmpAddress1;
            final String _tmpAddress2;
            _tmpAddress2 = _cursor.getString(_cursorIndexOfAddress2);
            _result.address2 = _tmpAddress2;
            final String _tmpCity;
            _tmpCity = _cursor.getString(_cursorIndexOfCity);
            _result.city = _tmpCity;
            final String _tmpState;
            _tmpState = _cursor.getString(_cursorIndexOfState);
            _result.state = _tmpState;
            final String _tmpZip;
            _tmpZip = _cursor.getString(_cursorIndexOfZip);
            _result.zip = _tmpZip;
            final String _tmpContactPersonPhoneNumber;
            _tmpContactPersonPhoneNumber = _cursor.getString(_cursorIndexOfContactPersonPhoneNumber);
            _result.contactPersonPhoneNumber = _tmpContactPersonPhoneNumber;
            final String _tmpContactPersonName;
            _tmpContactPersonName = _cursor.getString(_cursorIndexOfContactPersonName);
            _result.contactPersonName = _tmpContactPersonName;
            final boolean _tmpStatus;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfStatus);
            _tmpStatus = _tmp_2 != 0;
            _result.status = _tmpStatus;
            final int _tmpSyncStatus;
            _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
            _result.syncStatus = _tmpSyncStatus;
            final int _tmpIsCreate;
            _tmpIsCreate = _cursor.getInt(_cursorIndexOfIsCreate);
            _result.isCreate = _tmpIsCreate;
            final String _tmpComments;
            _tmpComments = _cursor.getString(_cursorIndexOfComments);
            _result.comments = _tmpComments;
            final int _tmpSortStatus;
            _tmpSortStatus = _cursor.getInt(_cursorIndexOfSortStatus);
            _result.sortStatus = _tmpSortStatus;
            final boolean _tmpIsHierarchyValueEditable;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsHierarchyValueEditable);
            _tmpIsHierarchyValueEditable = _tmp_3 != 0;
            _result.isHierarchyValueEditable = _tmpIsHierarchyValueEditable;
            final String _tmpLocalUniqueId;
            _tmpLocalUniqueId = _cursor.getString(_cursorIndexOfLocalUniqueId);
            _result.localUniqueId = _tmpLocalUniqueId;
            final String _tmpTokenNumber;
            _tmpTokenNumber = _cursor.getString(_cursorIndexOfTokenNumber);
            _result.tokenNumber = _tmpTokenNumber;
            final String _tmpTokenExpiry;
            _tmpTokenExpiry = _cursor.getString(_cursorIndexOfTokenExpiry);
            _result.tokenExpiry = _tmpTokenExpiry;
            final long _tmpVersion;
            _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
            _result.version = _tmpVersion;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is returned only when this object is collected, which happens after the
      // LiveData is no longer referenced.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Flowable over the project with the given Z_ID, using the same mapping as the other readers and
   * re-querying whenever Z_PROJECT changes. The id is a primitive long, so there is no
   * null-binding branch.
   */
  @Override
  public Flowable<ProjectEntity> isProjectEditable(long projectId) {
    // This query has no LIMIT 1, but only the first row is mapped below, so any extra rows with a
    // duplicate Z_ID are fetched and then ignored.
    final String _sql = "SELECT * FROM Z_PROJECT WHERE Z_ID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound directly as a long; a project id of 0 is looked up like any other value.
    _statement.bindLong(_argIndex, projectId);
    return RxRoom.createFlowable(__db, new String[]{"Z_PROJECT"}, new Callable<ProjectEntity>() {
      @Override
      public ProjectEntity call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
          final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("Z_ID");
          final int _cursorIndexOfProjectName = _cursor.getColumnIndexOrThrow("Z_NAME");
          final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("Z_CREATEDDATE");
          final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("Z_LASTMODIFIEDDATE");
          final int _cursorIndexOfSubContractor = _cursor.getColumnIndexOrThrow("Z_SUBCONTRACTOR");
          final int _cursorIndexOfBuilding = _cursor.getColumnIndexOrThrow("Z_JOBSITEBUILDING");
          final int _cursorIndexOfCompanyId = _cursor.getColumnIndexOrThrow("Z_COMPANYID");
          final int _cursorIndexOfAddress1 = _cursor.getColumnIndexOrThrow("Z_ADDRESS1");
          final int _cursorIndexOfAddress2 = _cursor.getColumnIndexOrThrow("Z_ADDRESS2");
          final int _cursorIndexOfCity = _cursor.getColumnIndexOrThrow("Z_CITY");
          final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("Z_STATE");
          final int _cursorIndexOfZip = _cursor.getColumnIndexOrThrow("Z_ZIP");
          final int _cursorIndexOfContactPersonPhoneNumber = _cursor.getColumnIndexOrThrow("Z_CONTACTPERSONPHONE");
          final int _cursorIndexOfContactPersonName = _cursor.getColumnIndexOrThrow("Z_CONTACTPERSONNAME");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("Z_STATUS");
          final int _cursorIndexOfSyncStatus = _cursor.getColumnIndexOrThrow("Z_SYNCSTATUS");
          final int _cursorIndexOfIsCreate = _cursor.getColumnIndexOrThrow("Z_CREATE");
          final int _cursorIndexOfComments = _cursor.getColumnIndexOrThrow("Z_COMMENTS");
          final int _cursorIndexOfSortStatus = _cursor.getColumnIndexOrThrow("Z_SORTSTATUS");
          final int _cursorIndexOfIsHierarchyValueEditable = _cursor.getColumnIndexOrThrow("Z_ISHIEREDIT");
          final int _cursorIndexOfLocalUniqueId = _cursor.getColumnIndexOrThrow("Z_LOCALUNIQUEID");
          final int _cursorIndexOfTokenNumber = _cursor.getColumnIndexOrThrow("Z_TOKENNUMBER");
          final int _cursorIndexOfTokenExpiry = _cursor.getColumnIndexOrThrow("Z_TOKENDATE");
          final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("VERSION");
          final ProjectEntity _result;
          // moveToFirst picks the first returned row. There is no ORDER BY, so which duplicate
          // that is is not fixed.
          if(_cursor.moveToFirst()) {
            _result = new ProjectEntity();
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _result.id = _tmpId;
            final long _tmpProjectId;
            _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
            _result.projectId = _tmpProjectId;
            final String _tmpProjectName;
            _tmpProjectName = _cursor.getString(_cursorIndexOfProjectName);
            _result.projectName = _tmpProjectName;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreatedDate);
            }
            _result.createdDate = Converters.fromTimestamp(_tmp);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedDate);
            }
            _result.updatedDate = Converters.fromTimestamp(_tmp_1);
            final String _tmpSubContractor;
            _tmpSubContractor = _cursor.getString(_cursorIndexOfSubContractor);
            _result.subContractor = _tmpSubContractor;
            final String _tmpBuilding;
            _tmpBuilding = _cursor.getString(_cursorIndexOfBuilding);
            _result.building = _tmpBuilding;
            final Long _tmpCompanyId;
            if (_cursor.isNull(_cursorIndexOfCompanyId)) {
              _tmpCompanyId = null;
            } else {
              _tmpCompanyId = _cursor.getLong(_cursorIndexOfCompanyId);
            }
            _result.companyId = _tmpCompanyId;
            final String _tmpAddress1;
            _tmpAddress1 = _cursor.getString(_cursorIndexOfAddress1);
            _result.address1 = _tmpAddress1;
            final String _tmpAddress2;
            _tmpAddress2 = _cursor.getString(_cursorIndexOfAddress2);
            _result.address2 = _tmpAddress2;
            final String _tmpCity;
            _tmpCity = _cursor.getString(_cursorIndexOfCity);
            _result.city = _tmpCity;
            final String _tmpState;
            _tmpState = _cursor.getString(_cursorIndexOfState);
            _result.state = _tmpState;
            final String _tmpZip;
            _tmpZip = _cursor.getString(_cursorIndexOfZip);
            _result.zip = _tmpZip;
            final String _tmpContactPersonPhoneNumber;
            _tmpContactPersonPhoneNumber = _cursor.getString(_cursorIndexOfContactPersonPhoneNumber);
            _result.contactPersonPhoneNumber = _tmpContactPersonPhoneNumber;
            final String _tmpContactPersonName;
            _tmpContactPersonName = _cursor.getString(_cursorIndexOfContactPersonName);
            _result.contactPersonName = _tmpContactPersonName;
            final boolean _tmpStatus;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfStatus);
            _tmpStatus = _tmp_2 != 0;
            _result.status = _tmpStatus;
            final int _tmpSyncStatus;
            _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
            _result.syncStatus = _tmpSyncStatus;
            final int _tmpIsCreate;
            _tmpIsCreate = _cursor.getInt(_cursorIndexOfIsCreate);
            _result.isCreate = _tmpIsCreate;
            final String _tmpComments;
            _tmpComments = _cursor.getString(_cursorIndexOfComments);
            _result.comments = _tmpComments;
            final int _tmpSortStatus;
            _tmpSortStatus = _cursor.getInt(_cursorIndexOfSortStatus);
            _result.sortStatus = _tmpSortStatus;
            final boolean _tmpIsHierarchyValueEditable;
            final int _tmp_3;
            // Z_ISHIEREDIT is read as an int, and any non-zero value gives true for
            // isHierarchyValueEditable.
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsHierarchyValueEditable);
            _tmpIsHierarchyValueEditable = _tmp_3 != 0;
            _result.isHierarchyValueEditable = _tmpIsHierarchyValueEditable;
            final String _tmpLocalUniqueId;
            _tmpLocalUniqueId = _cursor.getString(_cursorIndexOfLocalUniqueId);
            _result.localUniqueId = _tmpLocalUniqueId;
            final String _tmpTokenNumber;
            _tmpTokenNumber = _cursor.getString(_cursorIndexOfTokenNumber);
            _result.tokenNumber = _tmpTokenNumber;
            final String _tmpTokenExpiry;
            _tmpTokenExpiry = _cursor.getString(_cursorIndexOfTokenExpiry);
            _result.tokenExpiry = _tmpTokenExpiry;
            final long _tmpVersion;
            _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
            _result.version = _tmpVersion;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Same deferred release as the other Flowable queries, because the statement is re-run on
      // each table change.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Counts Z_HIERARCHYCHILD rows for the project whose Z_SYNCSTATUS is not 2. Rows with a NULL
   * status are not counted either, because NULL != 2 is not true in SQL. This table's project
   * column is Z_PROJECT_ID, with an underscore, unlike Z_PROJECTID in the penetration tables.
   */
  @Override
  public Long getUnsyncedHierarchiesCount(Long projectId) {
    final String _sql = "SELECT count(*) FROM Z_HIERARCHYCHILD WHERE Z_PROJECT_ID = ? AND Z_SYNCSTATUS != 2";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null projectId binds NULL, which matches no row, so the count is 0.
    if (projectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, projectId);
    }
    // Blocking query on the calling thread. count(*) with no GROUP BY yields exactly one row, so a
    // project with no matching rows gives 0, not null.
    final Cursor _cursor = __db.query(_statement);
    try {
      final Long _result;
      if(_cursor.moveToFirst()) {
        final Long _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(0);
        }
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released right after the single run, since nothing re-runs this count.
      _statement.release();
    }
  }

  /**
   * Same count pattern for Z_PENETRATION, filtered by Z_PROJECTID and by a sync status other than
   * 2, with NULL statuses excluded.
   */
  @Override
  public Long getUnsyncedPenetrationsCount(Long projectId) {
    final String _sql = "SELECT count(*) FROM Z_PENETRATION WHERE Z_PROJECTID = ? AND Z_SYNCSTATUS != 2";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (projectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, projectId);
    }
    // Runs once on the calling thread and returns 0 when the project has no penetrations in that
    // state.
    final Cursor _cursor = __db.query(_statement);
    try {
      final Long _result;
      if(_cursor.moveToFirst()) {
        final Long _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(0);
        }
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts product rows in Z_PENETRATIONPRODUCTS whose SYNC_STATUS is not 2 and that belong to the
   * project through their penetration. A penetration is matched either by server id
   * (Z_PENETRATIONID) or by local unique id.
   */
  @Override
  public Long getUnsyncedAdditionalProductsCount(Long projectId) {
    // The WHERE test on penetration.Z_PROJECTID drops products with no matching penetration,
    // because their joined columns are NULL. count(pe.Z_ID) skips products whose own Z_ID is NULL.
    // A product that matches two penetration rows, one per condition, is counted twice. Example:
    // unsynced product A matched by id and product B matched by local id, both in the project,
    // give 2.
    final String _sql = "SELECT count(pe.Z_ID) FROM Z_PENETRATIONPRODUCTS pe left join Z_PENETRATION penetration ON pe.Z_PENETRATIONID = penetration.Z_ID OR pe.PENETRATION_LOCAL_UNIQUE_ID = penetration.Z_LOCALUNIQUEID WHERE penetration.Z_PROJECTID = ? AND pe.SYNC_STATUS != 2";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (projectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, projectId);
    }
    // Single blocking run; the aggregate returns one row, so the result is 0 when nothing joins.
    final Cursor _cursor = __db.query(_statement);
    try {
      final Long _result;
      if(_cursor.moveToFirst()) {
        final Long _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(0);
        }
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts Z_PENETRATIONATTRIB rows with a Z_SYNCSTATUS other than 2, filtered by the attribute
   * table's own Z_PROJECTID rather than through a join.
   */
  @Override
  public Long getUnsyncedAttributesCount(Long projectId) {
    final String _sql = "SELECT count(*) FROM Z_PENETRATIONATTRIB WHERE Z_PROJECTID = ? and Z_SYNCSTATUS != 2";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (projectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, projectId);
    }
    // Returns 0 rather than null when the project has no such attributes, because count(*) always
    // produces a row.
    final Cursor _cursor = __db.query(_statement);
    try {
      final Long _result;
      if(_cursor.moveToFirst()) {
        final Long _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(0);
        }
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts distinct image paths, not image rows, among the project's images whose Z_SYNCSTATUS is
   * 0 and whose Z_IMAGEDOWNLOADSTATUS is 1.
   */
  @Override
  public Long getUnsyncedUnuploadedImagesCount(Long projectId) {
    // The inner GROUP BY pi.Z_PATH leaves one row per path, and the outer count(*) counts those
    // rows. For example, three matching images where two share a path give 2. Each image's
    // penetration is found by server id or by local unique id, as in the product count.
    final String _sql = "SELECT count(*) FROM (SELECT pi.Z_ID FROM Z_PENETRATIONIMAGES pi left join Z_PENETRATION pe on pi.Z_PENETRATIONID = pe.Z_ID OR pi.Z_PENETRATION_LOCAL_UNIQUE_ID = pe.Z_LOCALUNIQUEID WHERE pi.Z_SYNCSTATUS = 0 and pe.Z_PROJECTID = ? and Z_IMAGEDOWNLOADSTATUS = 1 GROUP BY pi.Z_PATH)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (projectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, projectId);
    }
    // Runs once; an empty inner result still gives one outer row with the value 0.
    final Cursor _cursor = __db.query(_statement);
    try {
      final Long _result;
      if(_cursor.moveToFirst()) {
        final Long _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(0);
        }
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Like the other counts, binds the id, runs once on the calling thread and releases the pooled
   * query in finally.
   */
  @Override
  public Long getUnsyncedUploadedImagesCount(Long projectId) {
    // Counts, one per path, the images that PenetrationImageDAO.getAllUploaded returns: uploaded
    // (sync status 1) but still under their local negative id until the project's sync.
    final String _sql = "SELECT count(*) FROM (SELECT pi.Z_ID FROM Z_PENETRATIONIMAGES pi left join Z_PENETRATION pe on pi.Z_PENETRATIONID = pe.Z_ID OR pi.Z_PENETRATION_LOCAL_UNIQUE_ID = pe.Z_LOCALUNIQUEID WHERE pi.Z_SYNCSTATUS = 1 and pi.Z_ID < 0 and pe.Z_PROJECTID = ? and Z_IMAGEDOWNLOADSTATUS = 1 GROUP BY pi.Z_PATH)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (projectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, projectId);
    }
    // A project with no such images yields 0, because the outer count(*) returns one row even when
    // the inner query is empty.
    final Cursor _cursor = __db.query(_statement);
    try {
      final Long _result;
      if(_cursor.moveToFirst()) {
        final Long _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(0);
        }
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts every Z_HIERARCHYAUDITLOG row for the project with no sync-status filter, so any audit
   * row still present is counted.
   */
  @Override
  public Long getUnsyncedHierarchyAuditCount(Long projectId) {
    final String _sql = "SELECT count(*) FROM Z_HIERARCHYAUDITLOG WHERE Z_PROJECTID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (projectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, projectId);
    }
    // Blocking single run; 0 when the project has no audit rows.
    final Cursor _cursor = __db.query(_statement);
    try {
      final Long _result;
      if(_cursor.moveToFirst()) {
        final Long _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(0);
        }
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same unfiltered count over Z_ITEMAUDITLOG; a null projectId binds NULL and gives 0.
   */
  @Override
  public Long getUnsyncedItemAuditCount(Long projectId) {
    final String _sql = "SELECT count(*) FROM Z_ITEMAUDITLOG WHERE Z_PROJECTID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (projectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, projectId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final Long _result;
      if(_cursor.moveToFirst()) {
        final Long _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(0);
        }
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released as the last step. A released query object can be handed to another caller
      // immediately, so nothing may touch it afterwards.
      _statement.release();
    }
  }
}
