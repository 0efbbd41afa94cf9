/*
 * Removes a project's data from the local database and its image and floor plan files from disk.
 * deleteProjectHeader drops the selection, project and subproject rows. deleteProject gathers file
 * paths, deletes the files, records any file that remains as a NotDeletedResource, and then clears
 * the project's rows from the other tables. Each of the two methods runs its steps inside one
 * transaction and returns an already-completed Observable, so the work happens when the method is
 * called, not on subscription.
 */
package com.landalia.mobile.fdm.db.v2.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Transaction;

import com.landalia.mobile.fdm.db.v2.entity.NotDeletedResource;
import com.landalia.mobile.fdm.logging.Logger;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@Dao
public abstract class DeleteProjectDAO {

    @Transaction
    public Observable<Long> deleteProjectHeader(Long projectId) {
        deleteProjectSelection(projectId);
        deleteProjectRecord(projectId);
        deleteSubprojects(projectId);
        return Observable.just(projectId);
    }


    @Transaction
    public Observable<Boolean> deleteProject(Long projectId) {
        Logger.saveErrorLog("Deleting project " + projectId);
        // Paths are read while the image and floor plan rows still exist, because the row deletes
        // below remove the data these queries depend on.
        List<File> filesToDelete = new ArrayList<>();
        for (String filePath : getImagesToDelete(projectId)) {
            filesToDelete.add(new File(filePath));
        }
        for (String filePath : getFloorplansToDelete(projectId)) {
            filesToDelete.add(new File(filePath));
        }

        // A file whose delete returns false but which no longer exists, such as one already
        // missing, is not recorded.
        for (File f : filesToDelete) {
            try {
                Logger.saveErrorLog(f.getName());
                // A file that cannot be deleted is recorded as a NotDeletedResource, and the
                // remaining files are still processed.
                if (!f.delete() && f.exists()) {
                    insertNotDeletedResource(new NotDeletedResource(f.getAbsolutePath()));
                }
            } catch (Exception ignore) {
                // An exception thrown while deleting, such as a SecurityException, also records
                // the path, and the loop goes on to the next file.
                insertNotDeletedResource(new NotDeletedResource(f.getAbsolutePath()));
            }
        }
        deleteApprovals(projectId);

        deleteHierarchies(projectId);
        deleteHierarchyChildren(projectId);
        deleteHierarchyLogs(projectId);
        deleteFloorPlans(projectId);
        // Images and penetration products are found through Z_PENETRATION, so these deletes must
        // run before deletePenetrations removes the rows they join on.
        deleteImages(projectId);

        deleteAttributes(projectId);
        deleteAttributeValues(projectId);
        deleteStandardAttributes(projectId);
        deletePenetrationProducts(projectId);
        deletePenetrations(projectId);
        deletePenetrationsLogs(projectId);
        deleteProducts(projectId);
        Logger.saveErrorLog("Deleted project " + projectId);
        return Observable.just(true);
    }

    /**
     * With a null projectId the comparison is never true, so no paths are returned.
     */
    @Query("SELECT Z_PATH FROM Z_FLOORPLAN WHERE Z_PROJECTID = :projectId")
    abstract List<String> getFloorplansToDelete(Long projectId);

    /**
     * An image belongs to the project when its penetration matches by Z_ID or by local unique id.
     * Despite the LEFT JOIN, the WHERE on pe.Z_PROJECTID drops images that have no matching
     * penetration.
     */
    @Query("SELECT pi.Z_PATH FROM Z_PENETRATIONIMAGES pi " +
            "LEFT JOIN Z_PENETRATION pe " +
            "ON pi.Z_PENETRATIONID = pe.Z_ID OR pi.Z_PENETRATION_LOCAL_UNIQUE_ID = pe.Z_LOCALUNIQUEID " +
            "WHERE pe.Z_PROJECTID = :projectId")
    abstract List<String> getImagesToDelete(Long projectId);

    @Query("DELETE FROM Z_APPROVALS WHERE Z_PROJECTID = :projectId")
    abstract void deleteApprovals(Long projectId);

    /**
     * A conflicting row is replaced rather than causing an error.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract void insertNotDeletedResource(NotDeletedResource ...notDeletedResource);

    @Query("DELETE FROM Z_HIERARCHY WHERE Z_PROJECTID = :projectId")
    abstract void deleteHierarchies(Long projectId);

    @Query("DELETE FROM Z_HIERARCHYCHILD WHERE Z_PROJECT_ID = :projectId")
    abstract void deleteHierarchyChildren(Long projectId);

    @Query("DELETE FROM Z_HIERARCHYAUDITLOG WHERE Z_PROJECTID = :projectId")
    abstract void deleteHierarchyLogs(Long projectId);

    @Query("DELETE FROM Z_FLOORPLAN WHERE Z_PROJECTID = :projectId")
    abstract void deleteFloorPlans(Long projectId);

    @Query("DELETE FROM Z_PENETRATIONIMAGES WHERE Z_ID IN " +
            "(SELECT pi.Z_ID FROM Z_PENETRATIONIMAGES pi " +
            "LEFT JOIN Z_PENETRATION pe " +
            "ON pi.Z_PENETRATIONID = pe.Z_ID OR pi.Z_PENETRATION_LOCAL_UNIQUE_ID = pe.Z_LOCALUNIQUEID " +
            "WHERE pe.Z_PROJECTID = :projectId)")
    abstract void deleteImages(Long projectId);

    @Query("DELETE FROM Z_PENETRATIONATTRIB WHERE Z_PROJECTID = :projectId")
    abstract void deleteAttributes(Long projectId);

    @Query("DELETE FROM ATTRIBUTE_VALUE WHERE PROJECTID = :projectId")
    abstract void deleteAttributeValues(Long projectId);

    @Query("DELETE FROM Z_PENETRATIONSTDATTRIB WHERE Z_PROJECTID = :projectId")
    abstract void deleteStandardAttributes(Long projectId);

    @Query("DELETE FROM Z_PENETRATIONPRODUCTS WHERE Z_ID IN " +
            "(SELECT pp.Z_ID FROM Z_PENETRATIONPRODUCTS pp " +
            "LEFT JOIN Z_PENETRATION penetration ON pp.Z_PENETRATIONID = penetration.Z_ID " +
            "OR pp.PENETRATION_LOCAL_UNIQUE_ID = penetration.Z_LOCALUNIQUEID " +
            "WHERE penetration.Z_PROJECTID  = :projectId)")
    abstract void deletePenetrationProducts(Long projectId);

    @Query("DELETE FROM Z_PENETRATION WHERE Z_PROJECTID = :projectId")
    abstract void deletePenetrations(Long projectId);

    @Query("DELETE FROM Z_ITEMAUDITLOG WHERE Z_PROJECTID = :projectId")
    abstract void deletePenetrationsLogs(Long projectId);

    @Query("DELETE FROM Z_PRODUCTS WHERE Z_PROJECTID = :projectId")
    abstract void deleteProducts(Long projectId);

    @Query("DELETE FROM Z_PROJECT WHERE Z_ID = :projectId")
    abstract void deleteProjectRecord(Long projectId);

    /**
     * Matches the selection row by its Z_ID against the project id, not by a separate project
     * column.
     */
    @Query("DELETE FROM Z_PROJECTSELECTION WHERE Z_ID = :projectId")
    abstract void deleteProjectSelection(Long projectId);

    @Query("DELETE FROM Z_SUBPROJECT WHERE Z_PROJECT_ID = :projectId")
    abstract void deleteSubprojects(Long projectId);
}
