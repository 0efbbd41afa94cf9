/*
 * Applies a server pull delta for one project to the local Room database and deletes the files on
 * disk that belong to removed rows. applyProject first purges locally created rows (negative IDs)
 * and rows already marked deleted. Then, for each entity bucket present in the delta, it removes
 * the listed deleted rows and upserts the created and updated ones, tracking the highest VERSION
 * seen in a shared one-element array. Next it deletes queued files, recording failures in
 * NOT_DELETED_RESOURCES so they are retried on the next pull. Last, a background thread waits on a
 * shared counter and raises the stored project, project-selection and subproject versions to that
 * maximum.
 */
package com.landalia.mobile.fdm.db.v2.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Transaction;
import android.text.TextUtils;

import com.landalia.mobile.fdm.db.v2.entity.ApprovalEntity;
import com.landalia.mobile.fdm.db.v2.entity.AttributeValueEntity;
import com.landalia.mobile.fdm.db.v2.entity.ConditionalAttributeEntity;
import com.landalia.mobile.fdm.db.v2.entity.ConditionalValueEntity;
import com.landalia.mobile.fdm.db.v2.entity.FloorPlanEntity;
import com.landalia.mobile.fdm.db.v2.entity.HierarchyChildEntity;
import com.landalia.mobile.fdm.db.v2.entity.HierarchyEntity;
import com.landalia.mobile.fdm.db.v2.entity.NotDeletedResource;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationAttributeEntity;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationEntity;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationImageEntity;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationProductsEntity;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationStandardAttributesEntity;
import com.landalia.mobile.fdm.db.v2.entity.ProductsEntity;
import com.landalia.mobile.fdm.db.v2.entity.ProjectEntity;
import com.landalia.mobile.fdm.db.v2.entity.SubProjectEntity;
import com.landalia.mobile.fdm.logging.Logger;
import com.landalia.mobile.fdm.network.entities.PullProject;

import io.reactivex.Observable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Room generates the concrete subclass: the abstract methods become SQL or insert/delete code, and
 * applyProject runs its own body against them.
 */
@Dao
public abstract class PullProjectDAO {

    /**
     * Room wraps the body of applyProject in one database transaction, so the synchronous deletes
     * and upserts below commit together; the thread started at the end performs its version
     * updates outside that body.
     */
    @Transaction
    public Observable<Boolean> applyProject(PullProject delta, Long projectId) {
        // Every delta is written to the error log with its project ID, whether or not anything
        // goes wrong.
        Logger.saveErrorLog("ProjectId:" + projectId + "\nDelta: " + delta.toString());

        System.out.println("----------------------REMOVE----------------------");
        // The purge runs before any server data is inserted, so local-only rows (negative Z_ID,
        // some also limited to sync status 1) cannot remain beside the server copies that arrive
        // in this delta.
        removeAllCreatedApprovals(projectId);
        removeAllCreatedHierarchyChildEntities(projectId);
        removeAllCreatedHierarchyEntities(projectId);
        removeAllCreatedPenetrationAttributeEntities(projectId);
        removeAllCreatedPenetrationEntities(projectId);
        removeAllCreatedPenetrationProducts(projectId);
        removeAllCreatedPenetrationProductsEntity(projectId);
        removeAllDeletedPenetrationProductsEntity(projectId);
        removeAllCreatedProductsEntity(projectId);
        // When attributeValueBean is present, its created, updated and deleted lists must be
        // non-null. For each server value, it drops any local row (negative ID) with the same
        // category, attribute and value, so the server copy does not sit next to a local duplicate.
        List<AttributeValueEntity> toBeRemoved = new ArrayList<>();
        if (delta.attributeValueBean != null) {
            toBeRemoved.addAll(delta.attributeValueBean.created);
            toBeRemoved.addAll(delta.attributeValueBean.updated);
            toBeRemoved.addAll(delta.attributeValueBean.deleted);
        }
        for (AttributeValueEntity val : toBeRemoved) {
            deleteLocalAttributeValue(projectId, val.categoryId, val.projectAttributeId, val.value);
        }
        // Drops attribute rows already flagged IS_DELETED = 1 with sync status 1, and then
        // penetration products flagged IS_DELETED = 1, whose query has no sync-status condition.
        removeDeletedAndSyncedPenetrationAttribute(projectId);
        removeDeletedAndSyncedPenetrationProducts(projectId);
        // Audit-log rows of the project with sync status 1 are cleared; the delta carries no
        // audit-log bucket, so nothing replaces them here.
        removeSyncedItemAuditLogEntity(projectId);
        removeSyncedHierarchyAuditLogEntity(projectId);

        // Paths are only collected while the database work runs; the disk deletes happen in one
        // pass after every bucket is applied.
        List<File> filesToDelete = new ArrayList<>();
        // A one-element array lets the lambdas below update the running maximum version, because
        // captured locals must be effectively final; it starts at 0, which later means no newer
        // version was found.
        long[] version = {0};
        // The counter is shared with the thread started at the end, which waits while it is above
        // zero; each section raises it before its work and lowers it after.
        AtomicInteger counter = new AtomicInteger();
        counter.set(0);

        System.out.println("----------------------ProjectEntity----------------------");
        // Each bucket below is skipped when null, but once present its created, updated and
        // deleted lists are read without null checks, except for the image and floor plan buckets,
        // which also require a non-null deleted list.
        if (delta.projectBean != null) {
            counter.incrementAndGet();
            // forEach with a Long consumer resolves to the single-ID removeProject overload.
            Observable.fromIterable(delta.projectBean.deleted)
                    .map(projectBean -> projectBean.projectId)
                    .forEach(this::removeProject);

            ArrayList<ProjectEntity> projectEntities = new ArrayList<>();
            projectEntities.addAll(delta.projectBean.created);
            projectEntities.addAll(delta.projectBean.updated);
            // With nothing to insert, no insert callback will lower the counter, so the increment
            // above is undone here.
            if (projectEntities.size() == 0) {
                counter.decrementAndGet();
            }
            // No scheduler is given, so this chain runs synchronously on the calling thread inside
            // the transaction.
            Observable.fromIterable(projectEntities)
                    .flatMap(project -> {
                        // A stored row with the same server ID gives its id to the incoming
                        // project, so insertProject's REPLACE overwrites that row instead of
                        // adding a second one.
                        ProjectEntity entity = getProjectEntityByServerId(project.projectId);
                        if (entity != null) {
                            project.id = entity.id;
                        }
                        if (project.version > version[0])
                            version[0] = project.version;
                        return Observable.just(project);
                    })
                    .map(this::insertProject)
                    .subscribe(id -> counter.decrementAndGet());
        }

        System.out.println("----------------------SubProjectEntity----------------------");
        if (delta.subProjectBean != null) {
            counter.incrementAndGet();
            // A deleted subproject is cascaded only when a Z_SUBPROJECT row with its subprojectId
            // exists; the cascade itself then matches on projectId and categoryId rather than that
            // ID.
            Observable.fromIterable(delta.subProjectBean.deleted)
                    .forEach(project -> {
                        Long id = subProjectExists(project.subprojectId);
                        if (id != null) {
                            removeSubProjectEntity(project.projectId, project.categoryId);
                        }
                    });
            // Versions of deleted subprojects also count toward the maximum, so a delta holding
            // only deletions still moves the stored version forward.
            for (SubProjectEntity subProject : delta.subProjectBean.deleted) {
                if (subProject.version > version[0]) {
                    version[0] = subProject.version;
                }
            }
            ArrayList<SubProjectEntity> subProjectEntities = new ArrayList<>();
            subProjectEntities.addAll(delta.subProjectBean.created);
            subProjectEntities.addAll(delta.subProjectBean.updated);
            for (SubProjectEntity subProject : subProjectEntities) {
                if (subProject.version > version[0]) {
                    version[0] = subProject.version;
                }
            }

            counter.decrementAndGet();
            insertSubProjects(subProjectEntities);
        }

        // The counter is raised by the number of assignments and lowered once per processed
        // assignment, so a list of 3 adds 3 and then removes 3.
        if (delta.assignmentBean != null) {
            if (delta.assignmentBean.created != null && delta.assignmentBean.created.size() > 0) {
                counter.addAndGet(delta.assignmentBean.created.size());
                Observable.fromIterable(delta.assignmentBean.created).map(assignment -> {
                    if (assignment.version > version[0]) {
                        version[0] = assignment.version;
                    }
                    // A created assignment makes a minimal subproject row (category ID, category
                    // name, project ID) only when none exists for that project and category;
                    // existing rows are left untouched.
                    if (getSubProject(assignment.projectId, assignment.categoryId) == null) {
                        SubProjectEntity subProjectEntity = new SubProjectEntity();
                        subProjectEntity.categoryId = assignment.categoryId;
                        subProjectEntity.categoryName = assignment.categoryName;
                        subProjectEntity.projectId = assignment.projectId;
                        insertSubProject(subProjectEntity);
                    }
                    return true;
                }).subscribe(res -> counter.decrementAndGet());
            }
            if (delta.assignmentBean.deleted != null && delta.assignmentBean.deleted.size() > 0) {
                counter.addAndGet(delta.assignmentBean.deleted.size());
                Observable.fromIterable(delta.assignmentBean.deleted).map(assignment -> {
                    // Removing an assignment cascades through removeSubProjectEntity, deleting the
                    // subproject and every row stored under its category.
                    removeSubProjectEntity(assignment.projectId, assignment.categoryId);
                    if (assignment.version > version[0]) {
                        version[0] = assignment.version;
                    }
                    return true;
                }).subscribe(res -> counter.decrementAndGet());
            }
        }

        System.out.println("----------------------HierarchyEntity----------------------");
        if (delta.projectHierarchyBean != null) {
            // Unlike the subproject, image and floor plan sections, versions of deleted hierarchy
            // entries are not counted toward the maximum.
            Observable.fromIterable(delta.projectHierarchyBean.deleted)
                    .map(projectBean -> projectBean.hierarchyId)
                    .forEach(this::removeHierarchyEntity);
            ArrayList<HierarchyEntity> models = new ArrayList<>();
            models.addAll(delta.projectHierarchyBean.created);
            models.addAll(delta.projectHierarchyBean.updated);
            counter.incrementAndGet();
            for (HierarchyEntity entity : models) {
                if (entity.version > version[0]) {
                    version[0] = entity.version;
                }
            }
            insertHierarchyEntities(models);
            counter.decrementAndGet();
        }

        System.out.println("----------------------HierarchyChildEntity----------------------");
        if (delta.hierarchyValueBean != null) {
            Observable.fromIterable(delta.hierarchyValueBean.deleted)
                    .map(item -> item.id)
                    .forEach(this::removeHierarchyChildEntity);
            counter.incrementAndGet();
            ArrayList<HierarchyChildEntity> models = new ArrayList<>();
            models.addAll(delta.hierarchyValueBean.created);
            models.addAll(delta.hierarchyValueBean.updated);
            for (HierarchyChildEntity hierarchyChildEntity : models) {
                // A null parentId is stored as 0 before the insert.
                if (hierarchyChildEntity.parentId == null) {
                    hierarchyChildEntity.parentId = Long.valueOf(0);
                }
                if (hierarchyChildEntity.version > version[0]) {
                    version[0] = hierarchyChildEntity.version;
                }
            }
            insertHierarchyChildValues(models);
            counter.decrementAndGet();
        }

        System.out.println("----------------------PenetrationEntity----------------------");
        if (delta.penetrationItemBean != null) {
            Observable.fromIterable(delta.penetrationItemBean.deleted)
                    .map(item -> item.penetrationId)
                    .forEach(this::removePenetration);
            counter.incrementAndGet();
            ArrayList<PenetrationEntity> models = new ArrayList<>();
            models.addAll(delta.penetrationItemBean.created);
            models.addAll(delta.penetrationItemBean.updated);
            for (PenetrationEntity model : models) {
                if (model.version > version[0]) {
                    version[0] = model.version;
                }
            }
            insertPenetrationEntities(models);
            counter.decrementAndGet();
        }

        // Runs on every pull, even when the delta has no product bucket.
        deleteLocalProducts(projectId);
        System.out.println("----------------------ProductsEntity----------------------");
        if (delta.productBean != null) {
            counter.incrementAndGet();
            Observable.fromIterable(delta.productBean.deleted)
                    .map(item -> item.productsId)
                    .forEach(this::removeProductsEntity);
            ArrayList<ProductsEntity> models = new ArrayList<>();
            models.addAll(delta.productBean.created);
            models.addAll(delta.productBean.updated);
            for (ProductsEntity entity : models) {
                if (entity.version > version[0]) {
                    version[0] = entity.version;
                }
            }
            insertProductsEntities(models);
            counter.decrementAndGet();
        }

        System.out.println("----------------------PenetrationImageEntity----------------------");
        // For each deleted image the local row is looked up by server ID; when found, its file is
        // queued for deletion and the row is removed by primary key, and an image missing locally
        // only contributes its version.
        if (delta.imageBean != null && delta.imageBean.deleted != null) {
            counter.incrementAndGet();
            for (PenetrationImageEntity entity : delta.imageBean.deleted) {
                PenetrationImageEntity imageToBeRemoved = getPenetrationImageByServerId(entity.penetrationImageId);
                if (entity.version > version[0]) {
                    version[0] = entity.version;
                }
                if (imageToBeRemoved != null) {
                    filesToDelete.add(new File(imageToBeRemoved.path));
                    deleteImage(imageToBeRemoved);
                }
            }
            ArrayList<PenetrationImageEntity> models = new ArrayList<>();
            models.addAll(delta.imageBean.created);
            models.addAll(delta.imageBean.updated);
            for (PenetrationImageEntity entity : models) {
                if (entity.version > version[0]) {
                    version[0] = entity.version;
                }
            }
            insertPenetrationImageEntities(models);
            counter.decrementAndGet();
        }

        System.out.println("----------------------PenetrationAttributeEntity----------------------");
        if (delta.itemAttributeBean != null) {
            Observable.fromIterable(delta.itemAttributeBean.deleted)
                    .map(item -> item.penetrationAttributeId)
                    .forEach(this::removePenetrationAttributeEntity);
            counter.incrementAndGet();
            ArrayList<PenetrationAttributeEntity> models = new ArrayList<>();
            models.addAll(delta.itemAttributeBean.created);
            models.addAll(delta.itemAttributeBean.updated);
            for (PenetrationAttributeEntity entity : models) {
                if (entity.version > version[0]) {
                    version[0] = entity.version;
                }
            }
            insertPenetrationAttributeEntities(models);
            counter.decrementAndGet();
        }

        System.out.println("----------------------ApprovalEntity----------------------");
        if (delta.approvalBean != null) {
            counter.incrementAndGet();
            Observable.fromIterable(delta.approvalBean.deleted)
                    .map(item -> item.approvalId)
                    .forEach(this::removeApprovalEntity);
            ArrayList<ApprovalEntity> models = new ArrayList<>();
            models.addAll(delta.approvalBean.created);
            models.addAll(delta.approvalBean.updated);
            for (ApprovalEntity entity : models) {
                if (entity.version > version[0]) {
                    version[0] = entity.version;
                }
            }
            insertApprovalEntities(models);
            counter.decrementAndGet();
        }

        System.out.println("----------------------PenetrationProductsEntity----------------------");
        if (delta.additionalProductBean != null) {
            counter.incrementAndGet();
            Observable.fromIterable(delta.additionalProductBean.deleted)
                    .map(item -> item.penetrationProductsId)
                    .forEach(this::removePenetrationProductsEntity);
            ArrayList<PenetrationProductsEntity> models = new ArrayList<>();
            models.addAll(delta.additionalProductBean.created);
            models.addAll(delta.additionalProductBean.updated);
            for (PenetrationProductsEntity entity : models) {
                if (entity.version > version[0]) {
                    version[0] = entity.version;
                }
            }
            insertPenetrationProductsEntities(models);
            counter.decrementAndGet();
        }

        System.out.println("----------------------PenetrationStandardAttributesEntity----------------------");
        if (delta.itemStdAttributeBean != null) {
            counter.incrementAndGet();
            Observable.fromIterable(delta.itemStdAttributeBean.deleted)
                    .map(item -> item.penetrationStandardAttributesId)
                    .forEach(this::removePenetrationStandardAttributesEntity);
            ArrayList<PenetrationStandardAttributesEntity> models = new ArrayList<>();
            models.addAll(delta.itemStdAttributeBean.created);
            models.addAll(delta.itemStdAttributeBean.updated);
            for (PenetrationStandardAttributesEntity entity : models) {
                if (entity.version > version[0]) {
                    version[0] = entity.version;
                }
            }
            insertPenetrationStandardAttributesEntities(models);
            counter.decrementAndGet();
        }

        System.out.println("----------------------AttributeValueBean----------------------");
        // The server's attribute values are applied here, after the loop before the first section
        // already dropped local duplicates of the same values.
        if (delta.attributeValueBean != null) {
            counter.incrementAndGet();
            Observable.fromIterable(delta.attributeValueBean.deleted)
                    .map(item -> item.id)
                    .forEach(this::removeAttributeValueEntity);
            ArrayList<AttributeValueEntity> models = new ArrayList<>();
            models.addAll(delta.attributeValueBean.created);
            models.addAll(delta.attributeValueBean.updated);
            for (AttributeValueEntity entity : models) {
                if (entity.version > version[0]) {
                    version[0] = entity.version;
                }
            }
            insertAttributeValueEntities(models);
            counter.decrementAndGet();
        }

        System.out.println("----------------------FloorPlanEntity----------------------");
        // For a deleted floor plan found locally, the row is removed and its file queued only when
        // the path is neither null nor empty.
        if (delta.attachmentBean != null && delta.attachmentBean.deleted != null) {
            counter.incrementAndGet();
            for (FloorPlanEntity entity : delta.attachmentBean.deleted) {
                if (entity.version > version[0]) {
                    version[0] = entity.version;
                }
                FloorPlanEntity floorPlanEntity = getFloorPlanEntityByServerId(entity.floorPlanId);
                if (floorPlanEntity != null) {
                    removeFloorPlanEntity(floorPlanEntity.floorPlanId);
                    if (!TextUtils.isEmpty(floorPlanEntity.path)) {
                        filesToDelete.add(new File(floorPlanEntity.path));
                    }
                }
            }
            ArrayList<FloorPlanEntity> models = new ArrayList<>();
            models.addAll(delta.attachmentBean.created);
            models.addAll(delta.attachmentBean.updated);
            for (FloorPlanEntity entity : models) {
                if (entity.version > version[0]) {
                    version[0] = entity.version;
                }
            }
            insertFloorPlanEntities(models);
            counter.decrementAndGet();
        }

        System.out.println("----------------------ConditionalAttributeEntity----------------------");
        if (delta.conditionalAttributeBean != null) {
            counter.incrementAndGet();
            Observable.fromIterable(delta.conditionalAttributeBean.deleted)
                    .map(item -> item.id)
                    .forEach(this::removeConditionalAttributeEntity);
            ArrayList<ConditionalAttributeEntity> models = new ArrayList<>();
            models.addAll(delta.conditionalAttributeBean.created);
            models.addAll(delta.conditionalAttributeBean.updated);
            for (ConditionalAttributeEntity entity : models) {
                if (entity.version > version[0]) {
                    version[0] = entity.version;
                }
            }
            insertConditionalAttributeEntities(models);
            counter.decrementAndGet();
        }

        System.out.println("----------------------ConditionalValueEntity----------------------");
        if (delta.conditionalValueBean != null) {
            counter.incrementAndGet();
            Observable.fromIterable(delta.conditionalValueBean.deleted)
                    .map(item -> item.id)
                    .forEach(this::removeConditionalValueEntity);
            ArrayList<ConditionalValueEntity> models = new ArrayList<>();
            models.addAll(delta.conditionalValueBean.created);
            models.addAll(delta.conditionalValueBean.updated);
            for (ConditionalValueEntity entity : models) {
                if (entity.version > version[0]) {
                    version[0] = entity.version;
                }
            }
            insertConditionalValueEntity(models);
            counter.decrementAndGet();
        }

        // Paths that failed to delete on earlier pulls are appended, so each pull retries them
        // along with this delta's files.
        Observable.fromIterable(getAllNotDeletedResource())
                .forEach(item -> filesToDelete.add(new File(item.path)));

        Logger.saveErrorLog("-------------Removing " + filesToDelete.size() + " files from disk ------------------------");
        // File.delete() reports failure by returning false; a file that still exists afterwards, or
        // a thrown exception, records the path in NOT_DELETED_RESOURCES for the next run. After a
        // successful delete, the path's retry entry is removed.
        Observable.fromIterable(filesToDelete).forEach(file -> {
            try {
                Logger.saveErrorLog(file.getName());
                // A false return from delete() counts as failure only while the file still exists;
                // a path that was already gone, e.g. removed by hand, is treated as deleted and
                // its retry entry cleared.
                if (!file.delete() && file.exists()) {
                    throw new IOException(file.getAbsolutePath());
                }
                PullProjectDAO.this.removeNotDeletedResource(file.getAbsolutePath());
            } catch (Exception e) {
                // The failure is stored with REPLACE, so a path failing again is written once more
                // instead of aborting the loop.
                PullProjectDAO.this.insertNotDeletedResource(new NotDeletedResource(file.getAbsolutePath()));
                Logger.saveErrorLog("Error, during file deletion: " + file.getAbsolutePath());
            }
        });

        Logger.saveErrorLog("-------------Files from disk were removed------------------------");

        //after all operations were done, version must be updated
        new Thread(() -> {
            // Polls every 500 ms until the counter is zero or below; an interrupted sleep is
            // ignored and polling continues.
            while (counter.get() > 0) {
                try {
                    Thread.sleep(500);
                } catch (Exception ignore) {
                }
            }

            // A maximum of 0 means no entity in the delta carried a positive version, so stored
            // versions are left as they are.
            if (version[0] != 0) {
                // All three updates only raise versions; with a stored 40 and a delta maximum of
                // 42 the row becomes 42, while a stored 45 stays 45.
                updateProjectVersion(projectId, version[0]);
                updateProjectSelectionVersion(projectId, version[0]);
                updateSubProjectVersion(projectId, version[0]);
                Logger.saveErrorLog("ProjectId: " + projectId + "\nApplied delta version: " + version[0]);
            }
        }).start();
        // The result is emitted immediately after the thread starts, so a subscriber can see true
        // before the version updates have run.
        return Observable.just(true);
    }

    /**
     * Deletes a subproject and every row stored under its project and category. Images and
     * penetration products are found through the category's penetrations, so they must go before
     * removePenetrationBySubProject. Conditional values are found through conditional attributes
     * joined to standard attributes, so values go first, then conditional attributes, then the
     * standard attributes.
     */
    private void removeSubProjectEntity(Long projectId, Long categoryId) {
        removeSubProject(projectId, categoryId);
        removeApprovalsBySubProject(projectId, categoryId);
        removePenetrationAttributeBySubProject(projectId, categoryId);
        removePenetrationImagesBySubProject(projectId, categoryId);
        removePenetrationProductsBySubProject(projectId, categoryId);
        removePenetrationBySubProject(projectId, categoryId);
        removeConditionalAttributeValuesBySubProject(projectId, categoryId);
        removeConditionalAttributesBySubProject(projectId, categoryId);
        removePenetrationStandardAttributesBySubProject(projectId, categoryId);
        removeProductsBySubProject(projectId, categoryId);
    }

    /**
     * Only raises: the WHERE clause skips the row when its VERSION is already equal or higher.
     */
    @Query("UPDATE Z_PROJECT set VERSION = :version where  Z_ID = :projectId and VERSION < :version")
    public abstract void updateProjectVersion(Long projectId, Long version);

    /**
     * Recomputes the project version as the maximum VERSION over the project's rows in eleven
     * tables; images and penetration products are tied to the project through their penetration.
     * Unlike the two-argument overload, this can lower the stored value, and when none of those
     * tables has a matching row the inner MAX is NULL, so VERSION becomes NULL. Attribute values
     * and conditional tables are not included.
     */
    @Query("" +
            "update Z_PROJECT set VERSION = (\n" +
            "select MAX(VERSION) from ( \n" +
            "SELECT max(VERSION) as VERSION from Z_APPROVALS where Z_PROJECTID = :projectId \n" +
            "UNION ALL \n" +
            "SELECT max(VERSION) as VERSION from Z_FLOORPLAN where Z_PROJECTID = :projectId \n" +
            "UNION ALL \n" +
            "SELECT max(VERSION) as VERSION from Z_HIERARCHY where Z_PROJECTID = :projectId \n" +
            "UNION ALL \n" +
            "SELECT max(VERSION) as VERSION from Z_HIERARCHYCHILD where Z_PROJECT_ID = :projectId \n" +
            "UNION ALL \n" +
            "SELECT max(VERSION) as VERSION from Z_PENETRATION where Z_PROJECTID = :projectId \n" +
            "UNION ALL \n" +
            "SELECT max(VERSION) as VERSION from Z_PENETRATIONATTRIB where Z_PROJECTID = :projectId \n" +
            "UNION ALL \n" +
            "SELECT max(VERSION) as VERSION from Z_PENETRATIONIMAGES where Z_PENETRATIONID IN ( SELECT Z_ID from Z_PENETRATION WHERE Z_PROJECTID = :projectId ) \n" +
            "UNION ALL \n" +
            "SELECT max(VERSION) as VERSION from Z_PENETRATIONPRODUCTS where Z_PENETRATIONID IN ( SELECT Z_ID from Z_PENETRATION WHERE Z_PROJECTID = :projectId ) \n" +
            "UNION ALL \n" +
            "SELECT max(VERSION) as VERSION from Z_PENETRATIONSTDATTRIB where Z_PROJECTID = :projectId \n" +
            "UNION ALL \n" +
            "SELECT max(VERSION) as VERSION from Z_PRODUCTS where Z_PROJECTID = :projectId \n" +
            "UNION ALL \n" +
            "SELECT max(VERSION) as VERSION from Z_SUBPROJECT where Z_PROJECT_ID = :projectId \n" +
            ") as ver) where  Z_ID = :projectId \n" +
            "")
    public abstract void updateProjectVersion(Long projectId);

    /**
     * Same raise-only rule as updateProjectVersion, applied to the Z_PROJECTSELECTION row whose
     * Z_ID is the project ID.
     */
    @Query("update Z_PROJECTSELECTION set VERSION = :version where  Z_ID = :projectId  and VERSION < :version")
    public abstract void updateProjectSelectionVersion(Long projectId, Long version);

    /**
     * Same eleven-table maximum as the one-argument updateProjectVersion, written to
     * Z_PROJECTSELECTION, with the same NULL result when no rows match.
     */
    @Query("" +
            "update Z_PROJECTSELECTION set VERSION = (\n" +
            "select MAX(VERSION) from ( \n" +
            "SELECT max(VERSION) as VERSION from Z_APPROVALS where Z_PROJECTID = :projectId \n" +
            "UNION ALL \n" +
            "SELECT max(VERSION) as VERSION from Z_FLOORPLAN where Z_PROJECTID = :projectId \n" +
            "UNION ALL \n" +
            "SELECT max(VERSION) as VERSION from Z_HIERARCHY where Z_PROJECTID = :projectId \n" +
            "UNION ALL \n" +
            "SELECT max(VERSION) as VERSION from Z_HIERARCHYCHILD where Z_PROJECT_ID = :projectId \n" +
            "UNION ALL \n" +
            "SELECT max(VERSION) as VERSION from Z_PENETRATION where Z_PROJECTID = :projectId \n" +
            "UNION ALL \n" +
            "SELECT max(VERSION) as VERSION from Z_PENETRATIONATTRIB where Z_PROJECTID = :projectId \n" +
            "UNION ALL \n" +
            "SELECT max(VERSION) as VERSION from Z_PENETRATIONIMAGES where Z_PENETRATIONID IN ( SELECT Z_ID from Z_PENETRATION WHERE Z_PROJECTID = :projectId ) \n" +
            "UNION ALL \n" +
            "SELECT max(VERSION) as VERSION from Z_PENETRATIONPRODUCTS where Z_PENETRATIONID IN ( SELECT Z_ID from Z_PENETRATION WHERE Z_PROJECTID = :projectId ) \n" +
            "UNION ALL \n" +
            "SELECT max(VERSION) as VERSION from Z_PENETRATIONSTDATTRIB where Z_PROJECTID = :projectId \n" +
            "UNION ALL \n" +
            "SELECT max(VERSION) as VERSION from Z_PRODUCTS where Z_PROJECTID = :projectId \n" +
            "UNION ALL \n" +
            "SELECT max(VERSION) as VERSION from Z_SUBPROJECT where Z_PROJECT_ID = :projectId \n" +
            ") as ver) where  Z_ID = :projectId \n" +
            "")
    public abstract void updateProjectSelectionVersion(Long projectId);

    /**
     * Raises the versions of the project's Z_SUBPROJECT rows that are lower.
     */
    @Query("update Z_SUBPROJECT set VERSION = :version where  Z_PROJECT_ID = :projectId  and VERSION < :version")
    public abstract void updateSubProjectVersion(Long projectId, Long version);

    /**
     * Returns null when the project has no subproject for that category; the assignment section
     * relies on this to decide whether to create one.
     */
    @Query("Select * from Z_SUBPROJECT WHERE Z_PROJECT_ID = :projectId AND Z_CAT_ID = :categoryId")
    public abstract SubProjectEntity getSubProject(Long projectId, Long categoryId);

    /**
     * Returns the ID itself when the row exists and null otherwise.
     */
    @Query("select Z_ID FROM Z_SUBPROJECT WHERE Z_ID = :subprojectId")
    public abstract Long subProjectExists(Long subprojectId);

    /**
     * Only local rows (negative ID) match; since SQL equality with NULL is never true, a null
     * value argument deletes nothing.
     */
    @Query("DELETE FROM ATTRIBUTE_VALUE WHERE ID < 0 AND PROJECTID = :projectId AND CATEGORY_ID = :categoryId AND PROJECT_ATTRIBUTE_ID = :stdAttributeId AND VALUE = :value")
    public abstract void deleteLocalAttributeValue(Long projectId, Long categoryId, Long stdAttributeId, String value);

    /**
     * Keeps local products still referenced by a local penetration of the project; e.g. product -5
     * used by a penetration whose Z_PRODUCTID is -5 stays, while an unreferenced product -6 is
     * deleted.
     */
    @Query("DELETE FROM Z_PRODUCTS WHERE Z_ID < 0 AND Z_PROJECTID = :projectId AND Z_ID NOT IN (SELECT Z_PRODUCTID FROM Z_PENETRATION WHERE Z_PROJECTID = :projectId AND Z_PRODUCTID < 0)")
    public abstract void deleteLocalProducts(Long projectId);

    /**
     * Local approvals are removed whatever their sync status.
     */
    @Query("Delete from Z_APPROVALS WHERE Z_ID < 0 and Z_PROJECTID = :projectId")
    public abstract void removeAllCreatedApprovals(Long projectId);

    @Query("DELETE FROM Z_PENETRATIONATTRIB WHERE Z_ID < 0 AND Z_PROJECTID = :projectId AND Z_SYNCSTATUS = 1")
    public abstract void removeAllCreatedPenetrationAttributeEntities(Long projectId);

    /**
     * A product row matches when its penetration is linked either by server ID or by local unique
     * ID; rows whose penetration is not in the project fail the Z_PROJECTID test and are kept.
     */
    @Query("DELETE FROM Z_PENETRATIONPRODUCTS  WHERE Z_ID IN (SELECT pe.Z_ID FROM Z_PENETRATIONPRODUCTS pe LEFT JOIN Z_PENETRATION penetration ON pe.Z_PENETRATIONID = penetration.Z_ID OR pe.PENETRATION_LOCAL_UNIQUE_ID = penetration.Z_LOCALUNIQUEID WHERE pe.Z_ID < 0 AND pe.SYNC_STATUS = 1 AND penetration.Z_PROJECTID  = :projectId AND IS_DELETED = 0 ) ")
    public abstract void removeAllCreatedPenetrationProducts(Long projectId);

    /**
     * Same linking as above through IN subqueries, without the IS_DELETED condition.
     */
    @Query("DELETE FROM Z_PENETRATIONPRODUCTS WHERE Z_ID < 0 AND SYNC_STATUS = 1 AND (" +
            "   Z_PENETRATIONID IN ( SELECT Z_ID FROM Z_PENETRATION WHERE Z_PROJECTID = :projectId ) " +
            "    OR PENETRATION_LOCAL_UNIQUE_ID IN (SELECT Z_LOCALUNIQUEID FROM Z_PENETRATION WHERE Z_PROJECTID = :projectId))")
    public abstract void removeAllCreatedPenetrationProductsEntity(Long projectId);

    @Query("DELETE FROM Z_PRODUCTS WHERE Z_ID < 0 AND Z_SYNCSTATUS = 1 AND Z_PROJECTID = :projectId")
    public abstract void removeAllCreatedProductsEntity(Long projectId);

    /**
     * Removes rows already flagged deleted with sync status 1, whether their IDs are local or from
     * the server.
     */
    @Query("DELETE FROM Z_PENETRATIONPRODUCTS " +
            " WHERE IS_DELETED = 1 AND SYNC_STATUS = 1 AND (" +
            "   Z_PENETRATIONID IN ( SELECT Z_ID FROM Z_PENETRATION WHERE Z_PROJECTID = :projectId ) " +
            "    OR PENETRATION_LOCAL_UNIQUE_ID IN (SELECT Z_LOCALUNIQUEID FROM Z_PENETRATION WHERE Z_PROJECTID = :projectId))" +
            "")
    public abstract void removeAllDeletedPenetrationProductsEntity(Long projectId);

    @Query("DELETE FROM Z_PENETRATION WHERE Z_ID < 0 AND Z_PROJECTID = :projectId AND Z_SYNCSTATUS = 1")
    public abstract void removeAllCreatedPenetrationEntities(Long projectId);

    /**
     * Local hierarchy rows are removed without a sync-status condition, unlike hierarchy children
     * below.
     */
    @Query("DELETE FROM Z_HIERARCHY WHERE Z_ID < 0 AND Z_PROJECTID = :projectId")
    public abstract void removeAllCreatedHierarchyEntities(Long projectId);

    @Query("DELETE FROM Z_HIERARCHYCHILD WHERE Z_ID < 0 AND Z_PROJECT_ID = :projectId AND Z_SYNCSTATUS = 1")
    public abstract void removeAllCreatedHierarchyChildEntities(Long projectId);

    @Query("Delete from Z_PENETRATIONATTRIB WHERE Z_PROJECTID = :projectId and IS_DELETED = 1 and Z_SYNCSTATUS = 1")
    public abstract void removeDeletedAndSyncedPenetrationAttribute(Long projectId);

    /**
     * Matches only products linked by server penetration ID, and any sync status.
     */
    @Query("Delete from Z_PENETRATIONPRODUCTS WHERE Z_PENETRATIONID IN ( SELECT Z_ID from Z_PENETRATION WHERE Z_PROJECTID = :projectId ) and IS_DELETED = 1 ")
    public abstract void removeDeletedAndSyncedPenetrationProducts(Long projectId);

    @Query("Delete from Z_ITEMAUDITLOG WHERE Z_PROJECTID = :projectId and Z_SYNCSTATUS = 1 ")
    public abstract void removeSyncedItemAuditLogEntity(Long projectId);

    @Query("Delete from Z_HIERARCHYAUDITLOG WHERE Z_PROJECTID = :projectId and Z_SYNCSTATUS = 1 ")
    public abstract void removeSyncedHierarchyAuditLogEntity(Long projectId);

    /**
     * The subproject-scoped deletes below all identify a subproject by the pair of project ID and
     * category ID.
     */
    @Query("Delete from Z_APPROVALS WHERE Z_PROJECTID = :projectId AND CATEGORY_ID = :categoryId")
    public abstract void removeApprovalsBySubProject(Long projectId, Long categoryId);

    @Query("Delete from Z_FLOORPLAN WHERE Z_ID = :floorPlanId")
    public abstract void removeFloorPlanEntity(Long floorPlanId);

    @Query("Delete from Z_HIERARCHY WHERE Z_ID = :hierarchyId")
    public abstract void removeHierarchyEntity(Long hierarchyId);

    @Query("Delete from Z_PENETRATIONSTDATTRIB WHERE Z_PROJECTID = :projectId AND CATEGORY_ID = :categoryId")
    public abstract void removePenetrationStandardAttributesBySubProject(Long projectId, Long categoryId);

    @Query("Delete from Z_HIERARCHYCHILD WHERE Z_ID = :hierarchyId")
    public abstract void removeHierarchyChildEntity(Long hierarchyId);

    @Query("Delete from Z_PENETRATIONATTRIB WHERE Z_PROJECTID = :projectId AND Z_CATID = :categoryId")
    public abstract void removePenetrationAttributeBySubProject(Long projectId, Long categoryId);

    /**
     * Images carry no category column of their own here, so they are matched through the
     * category's penetrations.
     */
    @Query("Delete from Z_PENETRATIONIMAGES WHERE Z_PENETRATIONID IN ( SELECT Z_ID from Z_PENETRATION WHERE Z_PROJECTID = :projectId AND Z_CATID = :categoryId )")
    public abstract void removePenetrationImagesBySubProject(Long projectId, Long categoryId);

    @Query("Delete from Z_PENETRATIONPRODUCTS WHERE Z_PENETRATIONID IN ( SELECT Z_ID from Z_PENETRATION WHERE Z_PROJECTID = :projectId AND Z_CATID = :categoryId )")
    public abstract void removePenetrationProductsBySubProject(Long projectId, Long categoryId);

    @Query("Delete from Z_PENETRATION WHERE Z_PROJECTID = :projectId AND Z_CATID = :categoryId")
    public abstract void removePenetrationBySubProject(Long projectId, Long categoryId);

    /**
     * The correlated EXISTS ties each CONDITIONAL_VALUE row to a conditional attribute whose
     * PROJECT_ATTRIBUTE_ID names a standard attribute of this project and category.
     */
    @Query("Delete from CONDITIONAL_VALUE WHERE exists(" +
            "          SELECT CA.Z_ID FROM CONDITIONAL_ATTRIBUTE AS CA, Z_PENETRATIONSTDATTRIB AS STDA, CONDITIONAL_VALUE as CV   " +
            "                 WHERE CA.PROJECT_ATTRIBUTE_ID = STDA.Z_ID AND CV.CONDITIONAL_ATTRIBUTE_ID = CA.Z_ID AND STDA.Z_PROJECTID = :projectId   " +
            "                 AND STDA.CATEGORY_ID = :categoryId AND CONDITIONAL_VALUE.Z_ID=CV.Z_ID)")
    public abstract void removeConditionalAttributeValuesBySubProject(Long projectId, Long categoryId);

    /**
     * Same join as the value delete above, without the CONDITIONAL_VALUE table; it must run after
     * that delete, because the value delete needs these attribute rows.
     */
    @Query("Delete from CONDITIONAL_ATTRIBUTE WHERE exists(" +
            "          SELECT CA.Z_ID FROM CONDITIONAL_ATTRIBUTE AS CA, Z_PENETRATIONSTDATTRIB AS STDA       " +
            "                 WHERE CA.PROJECT_ATTRIBUTE_ID = STDA.Z_ID AND STDA.Z_PROJECTID = :projectId       " +
            "                 AND STDA.CATEGORY_ID = :categoryId AND CONDITIONAL_ATTRIBUTE.Z_ID=CA.Z_ID)")
    public abstract void removeConditionalAttributesBySubProject(Long projectId, Long categoryId);

    @Query("Delete from Z_PRODUCTS WHERE Z_PROJECTID = :projectId AND CATEGORY_ID = :categoryId")
    public abstract void removeProductsBySubProject(Long projectId, Long categoryId);

    /**
     * The single-row deletes and lookups from here on match Z_ID against the server ID sent in the
     * delta; lookups return null when no row matches.
     */
    @Query("Delete from Z_APPROVALS WHERE Z_ID = :approvalServerId")
    public abstract void removeApprovalEntity(Long approvalServerId);

    @Query("SELECT * FROM Z_APPROVALS WHERE Z_ID = :approvalServerId LIMIT 1")
    public abstract ApprovalEntity getApprovalEntityByServerId(Long approvalServerId);

    @Query("DELETE FROM Z_PENETRATIONATTRIB WHERE Z_ID = :penetrationAttributeId")
    public abstract void removePenetrationAttributeEntity(Long penetrationAttributeId);

    @Query("SELECT * FROM Z_PENETRATIONATTRIB WHERE Z_ID = :penetrationAttributeId LIMIT 1")
    public abstract PenetrationAttributeEntity getPenetrationAttributeEntityByServerId(Long penetrationAttributeId);

    @Query("Delete from Z_PROJECT WHERE Z_ID = :projectId")
    public abstract void removeProject(Long projectId);

    /**
     * Overload taking a list; applyProject calls the single-ID version.
     */
    @Query("Delete from Z_PROJECT WHERE Z_ID = :projectId")
    public abstract void removeProject(List<Long> projectId);

    @Query("Delete from Z_SUBPROJECT WHERE Z_PROJECT_ID = :projectId AND Z_CAT_ID = :categoryId")
    public abstract void removeSubProject(Long projectId, Long categoryId);

    @Query("SELECT * FROM Z_PROJECT WHERE Z_ID = :projectId LIMIT 1")
    public abstract ProjectEntity getProjectEntityByServerId(Long projectId);

    @Query("DELETE FROM Z_PENETRATION WHERE Z_ID = :penetrationId")
    public abstract void removePenetration(Long penetrationId);

    /**
     * Deletes every penetration with sync status 0 in all projects, since it has no project
     * filter.
     */
    @Query("Delete from Z_PENETRATION WHERE Z_SYNCSTATUS = 0")
    public abstract void removeSentPenetrations();

    @Query("Delete from Z_PRODUCTS WHERE Z_ID = :productsId")
    public abstract void removeProductsEntity(Long productsId);

    @Query("SELECT * FROM Z_PRODUCTS WHERE Z_ID = :productId LIMIT 1")
    public abstract ProductsEntity getProductsEntityByServerId(Long productId);

    @Query("DELETE FROM ATTRIBUTE_VALUE WHERE ID = :id")
    public abstract void removeAttributeValueEntity(Long id);

    @Query("DELETE FROM Z_PENETRATIONSTDATTRIB WHERE Z_ID = :penetrationProductsId")
    public abstract void removePenetrationStandardAttributesEntity(Long penetrationProductsId);

    @Query("DELETE FROM Z_PENETRATIONPRODUCTS WHERE Z_ID = :penetrationProductsId")
    public abstract void removePenetrationProductsEntity(Long penetrationProductsId);

    @Query("SELECT * FROM Z_HIERARCHYCHILD WHERE Z_ID = :hierarchyChildId LIMIT 1")
    public abstract HierarchyChildEntity getHierarchyChildEntityByServerId(Long hierarchyChildId);

    @Query("SELECT * FROM Z_HIERARCHY WHERE Z_ID = :hierarchyChildId LIMIT 1")
    public abstract HierarchyEntity getHierarchyEntityByServerId(Long hierarchyChildId);

    @Query("SELECT * FROM Z_PENETRATION WHERE Z_ID = :penetrationId LIMIT 1")
    public abstract PenetrationEntity getPenetrationByPenetrationId(Long penetrationId);

    @Query("SELECT * FROM Z_PENETRATIONPRODUCTS WHERE Z_ID = :penetrationProductsId LIMIT 1")
    public abstract PenetrationProductsEntity getPenetrationProductsEntityByServerId(Long penetrationProductsId);

    @Query("SELECT * FROM Z_PENETRATIONSTDATTRIB WHERE Z_ID = :penetrationProductsId LIMIT 1")
    public abstract PenetrationStandardAttributesEntity getPenetrationStandardAttributesEntityByServerId(Long penetrationProductsId);

    /**
     * Takes a primitive long, so the boxed IDs mapped from the delta are unboxed when passed in.
     */
    @Query("DELETE FROM CONDITIONAL_ATTRIBUTE WHERE Z_ID = :id")
    public abstract void removeConditionalAttributeEntity(long id);

    @Query("DELETE FROM CONDITIONAL_VALUE WHERE Z_ID = :id")
    public abstract void removeConditionalValueEntity(long id);

    /**
     * Retry entries are written and removed using File.getAbsolutePath(), so a stored path must
     * match that form exactly.
     */
    @Query("Delete from NOT_DELETED_RESOURCES WHERE PATH = :path")
    public abstract void removeNotDeletedResource(String path);

    @Delete
    public abstract void deleteImage(PenetrationImageEntity imageToBeRemoved);

    @Query("SELECT * FROM Z_FLOORPLAN WHERE Z_ID = :floorPlanId LIMIT 1")
    public abstract FloorPlanEntity getFloorPlanEntityByServerId(Long floorPlanId);

    @Query("SELECT * FROM Z_PENETRATIONIMAGES WHERE Z_ID = :imageId LIMIT 1")
    public abstract PenetrationImageEntity getPenetrationImageByServerId(Long imageId);

    /**
     * Returns every recorded path across all projects, not only the current one.
     */
    @Query("SELECT * FROM NOT_DELETED_RESOURCES")
    public abstract List<NotDeletedResource> getAllNotDeletedResource();

    /**
     * REPLACE makes each insert an upsert: on a primary-key or unique conflict SQLite removes the
     * old row and inserts the new one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract List<Long> insertSubProjects(List<SubProjectEntity> subProjects);

    /**
     * Returns the row ID of the inserted or replacing row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract Long insertSubProject(SubProjectEntity subProject);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract Long insertProject(ProjectEntity project);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertHierarchyEntities(List<HierarchyEntity> entities);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertHierarchyChildValues(List<HierarchyChildEntity> entities);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertPenetrationEntities(List<PenetrationEntity> entities);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertProductsEntities(List<ProductsEntity> entities);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertPenetrationImageEntities(List<PenetrationImageEntity> entities);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertPenetrationAttributeEntities(List<PenetrationAttributeEntity> entities);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertFloorPlanEntities(List<FloorPlanEntity> entities);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertAttributeValueEntities(List<AttributeValueEntity> entities);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertPenetrationProductsEntities(List<PenetrationProductsEntity> entities);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertPenetrationStandardAttributesEntities(List<PenetrationStandardAttributesEntity> entities);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertApprovalEntities(List<ApprovalEntity> entities);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertConditionalAttributeEntities(List<ConditionalAttributeEntity> entities);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertConditionalValueEntity(List<ConditionalValueEntity> entities);

    /**
     * Accepts any number of entries in one call; applyProject passes one per failed path.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertNotDeletedResource(NotDeletedResource... notDeletedResources);
}
