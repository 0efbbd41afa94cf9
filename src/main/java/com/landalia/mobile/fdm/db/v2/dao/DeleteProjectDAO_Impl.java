/*
 * Implements the project-deletion data access on a Room database. Each delete helper binds a
 * project id into one cached DELETE statement and runs it in its own transaction. Two read methods
 * return the stored file paths of a project's penetration images and floor plans. An insert
 * adapter records paths in NOT_DELETED_RESOURCES. deleteProjectHeader and deleteProject wrap the
 * superclass logic in an outer transaction, so helpers called synchronously from there nest inside
 * it. Image and penetration-product rows are found through Z_PENETRATION, so those deletes and
 * getImagesToDelete have to run while the project's penetrations still exist.
 */
package com.landalia.mobile.fdm.db.v2.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.landalia.mobile.fdm.db.v2.entity.NotDeletedResource;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * Every entry point opens a transaction on __db. A call made inside another transaction therefore
 * nests in it, and nothing is committed until the outermost transaction ends successfully.
 */
public class DeleteProjectDAO_Impl extends DeleteProjectDAO {

    /**
     * The single database that every statement, query and transaction below runs against. Nesting
     * only works because all of them share it.
     */
    private final RoomDatabase __db;
    /**
     * Compiles the insert once for the life of this object and binds each NotDeletedResource's
     * path as parameter 1.
     */
    private final EntityInsertionAdapter __insertionAdapterOfNotDeletedResource;
    /**
     * Each statement holder keeps one compiled statement with a single ? for the project id.
     * acquire hands out the cached statement when it is free, or a new one otherwise. Every
     * acquire must be paired with release, or the cached statement is never reused.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteProjectRecord;
    private final SharedSQLiteStatement __preparedStmtOfDeleteProjectSelection;
    private final SharedSQLiteStatement __preparedStmtOfDeleteSubprojects;
    private final SharedSQLiteStatement __preparedStmtOfDeleteApprovals;
    private final SharedSQLiteStatement __preparedStmtOfDeleteHierarchies;
    private final SharedSQLiteStatement __preparedStmtOfDeleteHierarchyChildren;
    private final SharedSQLiteStatement __preparedStmtOfDeleteHierarchyLogs;
    private final SharedSQLiteStatement __preparedStmtOfDeleteFloorPlans;
    private final SharedSQLiteStatement __preparedStmtOfDeleteImages;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAttributes;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAttributeValues;
    private final SharedSQLiteStatement __preparedStmtOfDeleteStandardAttributes;
    private final SharedSQLiteStatement __preparedStmtOfDeletePenetrationProducts;
    private final SharedSQLiteStatement __preparedStmtOfDeletePenetrations;
    private final SharedSQLiteStatement __preparedStmtOfDeletePenetrationsLogs;
    private final SharedSQLiteStatement __preparedStmtOfDeleteProducts;

    public DeleteProjectDAO_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfNotDeletedResource =
                new EntityInsertionAdapter<NotDeletedResource>(__db) {
                    @Override
                    public String createQuery() {
                        // OR REPLACE means that when a row conflicts with a constraint on this
                        // table, the existing row is replaced instead of the insert failing.
                        return "INSERT OR REPLACE INTO `NOT_DELETED_RESOURCES`(`PATH`) VALUES (?)";
                    }

                    @Override
                    public void bind(SupportSQLiteStatement stmt, NotDeletedResource value) {
                        // bindString rejects null, so a missing path is bound as SQL NULL instead
                        // of throwing.
                        if (value.path == null) {
                            stmt.bindNull(1);
                        } else {
                            stmt.bindString(1, value.path);
                        }
                    }
                };
        this.__preparedStmtOfDeleteProjectRecord = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Z_PROJECT and Z_PROJECTSELECTION are matched on their own Z_ID. The child tables
                // below are matched on a project-id column instead.
                final String _query = "DELETE FROM Z_PROJECT WHERE Z_ID = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteProjectSelection = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM Z_PROJECTSELECTION WHERE Z_ID = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteSubprojects = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Column spellings differ by table and must match the schema exactly. Subprojects
                // and hierarchy children use Z_PROJECT_ID, most other tables use Z_PROJECTID, and
                // ATTRIBUTE_VALUE uses PROJECTID.
                final String _query = "DELETE FROM Z_SUBPROJECT WHERE Z_PROJECT_ID = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteApprovals = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM Z_APPROVALS WHERE Z_PROJECTID = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteHierarchies = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM Z_HIERARCHY WHERE Z_PROJECTID = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteHierarchyChildren = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM Z_HIERARCHYCHILD WHERE Z_PROJECT_ID = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteHierarchyLogs = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM Z_HIERARCHYAUDITLOG WHERE Z_PROJECTID = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteFloorPlans = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM Z_FLOORPLAN WHERE Z_PROJECTID = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteImages = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // An image belongs to the project if its penetration matches either by server id
                // or by local unique id. For example, an image with Z_PENETRATIONID 7 goes if
                // penetration 7 has this Z_PROJECTID. The WHERE on pe discards images with no
                // matching penetration, so those are never deleted here.
                final String _query = "DELETE FROM Z_PENETRATIONIMAGES WHERE Z_ID IN (SELECT pi.Z_ID FROM Z_PENETRATIONIMAGES pi LEFT JOIN Z_PENETRATION pe ON pi.Z_PENETRATIONID = pe.Z_ID OR pi.Z_PENETRATION_LOCAL_UNIQUE_ID = pe.Z_LOCALUNIQUEID WHERE pe.Z_PROJECTID = ?)";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAttributes = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM Z_PENETRATIONATTRIB WHERE Z_PROJECTID = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAttributeValues = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM ATTRIBUTE_VALUE WHERE PROJECTID = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteStandardAttributes = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM Z_PENETRATIONSTDATTRIB WHERE Z_PROJECTID = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeletePenetrationProducts = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Penetration products are found through the same id-or-local-id join as images.
                // They vanish from this subquery once Z_PENETRATION rows for the project are gone.
                final String _query = "DELETE FROM Z_PENETRATIONPRODUCTS WHERE Z_ID IN (SELECT pp.Z_ID FROM Z_PENETRATIONPRODUCTS pp LEFT JOIN Z_PENETRATION penetration ON pp.Z_PENETRATIONID = penetration.Z_ID OR pp.PENETRATION_LOCAL_UNIQUE_ID = penetration.Z_LOCALUNIQUEID WHERE penetration.Z_PROJECTID  = ?)";
                return _query;
            }
        };
        this.__preparedStmtOfDeletePenetrations = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Once this runs, the image and product subqueries and getImagesToDelete find
                // nothing for the project. Those steps have to run first.
                final String _query = "DELETE FROM Z_PENETRATION WHERE Z_PROJECTID = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeletePenetrationsLogs = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM Z_ITEMAUDITLOG WHERE Z_PROJECTID = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteProducts = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM Z_PRODUCTS WHERE Z_PROJECTID = ?";
                return _query;
            }
        };
    }

    @Override
    void insertNotDeletedResource(NotDeletedResource... selections) {
        // All given resources are inserted in one transaction, so an exception on any row rolls
        // back the whole batch. An empty array commits nothing.
        __db.beginTransaction();
        try {
            __insertionAdapterOfNotDeletedResource.insert(selections);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Observable<Long> deleteProjectHeader(Long projectId) {
        // Only the work super.deleteProjectHeader does before returning runs inside this
        // transaction. Anything the returned Observable does when it is subscribed runs after
        // endTransaction, outside it.
        __db.beginTransaction();
        try {
            Observable<Long> _result = super.deleteProjectHeader(projectId);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Observable<Boolean> deleteProject(Long projectId) {
        __db.beginTransaction();
        try {
            // Same rule as deleteProjectHeader. The transaction covers the synchronous part of
            // super.deleteProject, and an exception from it skips setTransactionSuccessful, so
            // that part is rolled back.
            Observable<Boolean> _result = super.deleteProject(projectId);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    void deleteProjectRecord(Long projectId) {
        // The statement is acquired before the transaction begins and released only after it ends,
        // so the compiled statement is never handed to another caller while it is still in use.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProjectRecord.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            // A null id binds NULL. Because Z_ID = NULL is never true in SQL, the delete then
            // matches zero rows rather than failing.
            if (projectId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, projectId);
            }
            // The affected-row count that executeUpdateDelete returns is discarded. Deleting an id
            // that does not exist succeeds silently.
            _stmt.executeUpdateDelete();
            // Only reached when binding and execution did not throw. On an exception,
            // endTransaction rolls back this statement and, if nested, marks the outer transaction
            // as failed.
            __db.setTransactionSuccessful();
        } finally {
            // The transaction has to end before the statement goes back to its holder, so the
            // release happens in the same finally after endTransaction.
            __db.endTransaction();
            __preparedStmtOfDeleteProjectRecord.release(_stmt);
        }
    }

    @Override
    void deleteProjectSelection(Long projectId) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProjectSelection.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            if (projectId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, projectId);
            }
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteProjectSelection.release(_stmt);
        }
    }

    @Override
    void deleteSubprojects(Long projectId) {
        // Removes the subprojects whose Z_PROJECT_ID equals the given id, with the same acquire,
        // bind, execute and release steps as deleteProjectRecord.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSubprojects.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            if (projectId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, projectId);
            }
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteSubprojects.release(_stmt);
        }
    }

    @Override
    void deleteApprovals(Long projectId) {
        // Removes the approval rows for the project. A null id deletes nothing.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteApprovals.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            if (projectId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, projectId);
            }
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteApprovals.release(_stmt);
        }
    }

    @Override
    void deleteHierarchies(Long projectId) {
        // Deletes the project's hierarchy rows. Hierarchy children and hierarchy audit logs are
        // separate tables and need their own calls.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteHierarchies.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            if (projectId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, projectId);
            }
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteHierarchies.release(_stmt);
        }
    }

    @Override
    void deleteHierarchyChildren(Long projectId) {
        // Hierarchy children are matched on Z_PROJECT_ID directly, not through Z_HIERARCHY, so
        // this works whether it is called before or after deleteHierarchies.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteHierarchyChildren.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            if (projectId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, projectId);
            }
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteHierarchyChildren.release(_stmt);
        }
    }

    @Override
    void deleteHierarchyLogs(Long projectId) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteHierarchyLogs.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            if (projectId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, projectId);
            }
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteHierarchyLogs.release(_stmt);
        }
    }

    @Override
    void deleteFloorPlans(Long projectId) {
        // Removes floor plan rows only. Their file paths must be read with getFloorplansToDelete
        // before this runs, because the rows holding them are gone afterwards.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFloorPlans.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            if (projectId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, projectId);
            }
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteFloorPlans.release(_stmt);
        }
    }

    @Override
    void deleteImages(Long projectId) {
        // Depends on Z_PENETRATION rows for the project still existing. Called after
        // deletePenetrations, it removes nothing. Paths should be collected with getImagesToDelete
        // first.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteImages.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            if (projectId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, projectId);
            }
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteImages.release(_stmt);
        }
    }

    @Override
    void deleteAttributes(Long projectId) {
        // Deletes Z_PENETRATIONATTRIB rows by project id directly. Unlike images, these rows do
        // not depend on the penetrations still existing.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAttributes.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            if (projectId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, projectId);
            }
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAttributes.release(_stmt);
        }
    }

    @Override
    void deleteAttributeValues(Long projectId) {
        // Targets ATTRIBUTE_VALUE through its PROJECTID column.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAttributeValues.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            if (projectId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, projectId);
            }
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAttributeValues.release(_stmt);
        }
    }

    @Override
    void deleteStandardAttributes(Long projectId) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteStandardAttributes.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            if (projectId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, projectId);
            }
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteStandardAttributes.release(_stmt);
        }
    }

    @Override
    void deletePenetrationProducts(Long projectId) {
        // Like deleteImages, this finds rows through Z_PENETRATION, so the same ordering rule
        // before deletePenetrations applies.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePenetrationProducts.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            if (projectId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, projectId);
            }
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeletePenetrationProducts.release(_stmt);
        }
    }

    @Override
    void deletePenetrations(Long projectId) {
        // Removes every penetration with this Z_PROJECTID. That empties the join source used by
        // the image and penetration-product steps.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePenetrations.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            if (projectId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, projectId);
            }
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeletePenetrations.release(_stmt);
        }
    }

    @Override
    void deletePenetrationsLogs(Long projectId) {
        // Clears Z_ITEMAUDITLOG rows for the project by direct column match.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePenetrationsLogs.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            if (projectId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, projectId);
            }
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeletePenetrationsLogs.release(_stmt);
        }
    }

    @Override
    void deleteProducts(Long projectId) {
        // Deletes Z_PRODUCTS by project id. This is a different table from Z_PENETRATIONPRODUCTS,
        // which deletePenetrationProducts handles.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProducts.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            if (projectId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, projectId);
            }
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteProducts.release(_stmt);
        }
    }

    @Override
    List<String> getImagesToDelete(Long projectId) {
        // Uses the same join as the image delete, so it returns the paths of exactly the rows
        // deleteImages would remove. If an image matches one penetration by id and another by
        // local unique id, its path appears twice.
        final String _sql = "SELECT pi.Z_PATH FROM Z_PENETRATIONIMAGES pi LEFT JOIN Z_PENETRATION pe ON pi.Z_PENETRATIONID = pe.Z_ID OR pi.Z_PENETRATION_LOCAL_UNIQUE_ID = pe.Z_LOCALUNIQUEID WHERE pe.Z_PROJECTID = ?";
        // Takes a pooled query object sized for one bound argument. It goes back to the pool in
        // the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (projectId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, projectId);
        }
        // Runs outside any transaction opened here. It reads whatever is committed, or visible in
        // an enclosing transaction on this connection.
        final Cursor _cursor = __db.query(_statement);
        try {
            // Presizes the list to the row count, so it never grows while rows are copied. Zero
            // rows give an empty list, never null.
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _item;
                // A NULL Z_PATH comes back as null, so the returned list can contain null entries.
                _item = _cursor.getString(0);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // The cursor is closed before the query is released, and both happen even if reading a
            // row throws.
            _statement.release();
        }
    }

    @Override
    List<String> getFloorplansToDelete(Long projectId) {
        // Reads paths straight from Z_FLOORPLAN, so it must run before deleteFloorPlans. Floor
        // plans with a NULL Z_PATH add null entries.
        final String _sql = "SELECT Z_PATH FROM Z_FLOORPLAN WHERE Z_PROJECTID = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (projectId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, projectId);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            // Same presizing as getImagesToDelete. A project with no floor plans yields an empty
            // list.
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _item;
                _item = _cursor.getString(0);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
