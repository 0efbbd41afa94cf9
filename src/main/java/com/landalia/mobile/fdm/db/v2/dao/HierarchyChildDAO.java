/*
 * Queries and writes Z_HIERARCHYCHILD rows: inserts, deletes, lookups by id, child listings under
 * a parent within a project, and sync bookkeeping on Z_SYNCSTATUS. A parent is matched by its
 * numeric id or by its local unique id, so children linked by either key are found. The count
 * queries join Z_PENETRATION and union in the children that match nothing, so each child appears
 * once with its count or with zero. Rows at status 0 are read for upload, markItemsAsSent sets
 * them to 1, and rollbackTransaction sets a project's rows back to 0.
 */
package com.landalia.mobile.fdm.db.v2.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import com.landalia.mobile.fdm.db.v2.entity.HierarchyChildEntity;
import com.landalia.mobile.fdm.db.v2.entity.HierarchyChildEntityWithPenCount;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

import static android.arch.persistence.room.OnConflictStrategy.REPLACE;

@Dao
public interface HierarchyChildDAO {

    public static final String TABLE_NAME = "Z_HIERARCHYCHILD";

    @Insert(onConflict = REPLACE)
    void insert(HierarchyChildEntity... hierarchies);

    @Delete
    void delete(HierarchyChildEntity hierarchy);

    @Query("DELETE FROM " + TABLE_NAME)
    void deleteAll();

    /**
     * With no matching row the result is null; a null id also finds nothing, since Z_ID = NULL is
     * never true in SQL.
     */
    @Query("SELECT Z_NAME FROM " + TABLE_NAME + "  WHERE Z_ID = :hierarchyChildId LIMIT 1")
    String getNameById(Long hierarchyChildId);

    @Query("SELECT * FROM " + TABLE_NAME + "  WHERE Z_ID = :hierarchyChildId LIMIT 1")
    HierarchyChildEntity getById(Long hierarchyChildId);

    /**
     * A null key makes its half of the OR false, so the other key alone decides. The '=' compares
     * names case-sensitively under SQLite's default collation.
     */
    @Query("SELECT * FROM " + TABLE_NAME +
                    " WHERE Z_PROJECT_ID = :projectId AND " +
                    " (Z_PARENT_ID = :parentId OR PARENT_LOCAL_ID = :parentLocalUniqueId ) " +
                    " AND Z_NAME = :name ;"
    )
    Single<List<HierarchyChildEntity>>  getHierarchyWithNameInParent(long projectId,  Long parentId,String parentLocalUniqueId, String name);

    /**
     * GROUP BY Z_ID leaves one row per id, and UPPER makes the sort case-insensitive, e.g. Alpha,
     * beta, Zed instead of Alpha, Zed, beta.
     */
    @Query("SELECT distinct * FROM " + TABLE_NAME +
                    " WHERE Z_PROJECT_ID = :projectId " +
                    "AND ( Z_PARENT_ID = :hierarchyId OR PARENT_LOCAL_ID = :localUniqueId ) " +
                    "GROUP BY Z_ID " +
                    "ORDER BY UPPER(Z_NAME)")
    Flowable<List<HierarchyChildEntity>> observeHierarchyChildren(long projectId, Long hierarchyId, String localUniqueId);


    /**
     * The first half joins the children of hierarchyId to category penetrations whose level-N id
     * matches the child's own Z_LEVEL, and counts them per child. The second half adds every child
     * missing from that set, with 0. Example: child A with 3 matching penetrations and child B
     * with none give A/3 and B/0. Only Z_PARENT_ID is matched here, and Z_NAME sorts
     * case-sensitively, unlike observeHierarchyChildren.
     */
    @Query("SELECT distinct hier_child.*, count(p.Z_ID) as itemCount2" +
            " FROM " + TABLE_NAME + " hier_child, Z_PENETRATION p " +
            "                    WHERE hier_child.Z_PROJECT_ID = :projectId" +
            " AND ( Z_PARENT_ID = :hierarchyId ) " +
            "                    and p.Z_CATID = :categoryId" +
            "                   and " +
            "                   ((hier_child.Z_LEVEL = 1 and p.Z_LEVEL1ID = hier_child.Z_ID)" +
            " OR " +
            "                    (hier_child.Z_LEVEL = 2 and p.Z_LEVEL2ID = hier_child.Z_ID)" +
            "OR" +
            "                (hier_child.Z_LEVEL = 3 and p.Z_LEVEL3ID = hier_child.Z_ID))" +
            "                   GROUP BY hier_child.Z_ID Union All"+

                    " SELECT distinct hier_child.* , 0 as itemCount2 " +
                    "FROM " + TABLE_NAME + " hier_child " +
                    "WHERE Z_PROJECT_ID = :projectId " +
                    "AND ( Z_PARENT_ID = :hierarchyId ) " +
                    "and Z_ID not in(" +


            "SELECT distinct hier_child.Z_ID FROM " + TABLE_NAME + " hier_child, Z_PENETRATION p " +
            "                    WHERE hier_child.Z_PROJECT_ID = :projectId" +
            " AND ( Z_PARENT_ID = :hierarchyId ) " +
            "                    and p.Z_CATID = :categoryId" +
            "                   and " +
            "                   ((hier_child.Z_LEVEL = 1 and p.Z_LEVEL1ID = hier_child.Z_ID)" +
            " OR " +
            "                   (hier_child.Z_LEVEL = 2 and p.Z_LEVEL2ID = hier_child.Z_ID)" +
            "OR" +
            "               (hier_child.Z_LEVEL = 3 and p.Z_LEVEL3ID = hier_child.Z_ID))" +
            "                    GROUP BY hier_child.Z_ID  " +
            " )  "+
            "  GROUP BY Z_ID" +
            " ORDER BY hier_child.Z_NAME "
    )
    Flowable<List<HierarchyChildEntityWithPenCount>> observeHierarchyChildrenWithCount(long projectId, Long hierarchyId, Long categoryId);

    /**
     * Same union as the query above, for children whose Z_PARENT_ID is 0 or whose PARENT_LOCAL_ID
     * equals localUniqueId. A penetration counts for a child when any of its three level ids
     * equals the child's Z_ID, or any of its three local unique ids equals the child's LOCAL_ID,
     * whatever the child's Z_LEVEL.
     */
    @Query("SELECT distinct hier_child.*, count(p.Z_ID) as itemCount2" +
            " FROM " + TABLE_NAME + " hier_child, Z_PENETRATION p " +
            "        WHERE hier_child.Z_PROJECT_ID = :projectId " +
            "AND ( Z_PARENT_ID =0 OR PARENT_LOCAL_ID = :localUniqueId ) " +
            "        and p.Z_CATID = :categoryId" +
            "       and "+
            "       (p.HIERARCHY_1_LOCAL_UNIQUE_ID = hier_child.LOCAL_ID "+
                "          OR "+
                "           p.HIERARCHY_2_LOCAL_UNIQUE_ID = hier_child.LOCAL_ID "+
                "           OR " +
                     "p.HIERARCHY_3_LOCAL_UNIQUE_ID = hier_child.LOCAL_ID "+                     
            "           OR "+
            "           p.Z_LEVEL1ID = hier_child.Z_ID "+
            "           OR "+
            "           p.Z_LEVEL2ID = hier_child.Z_ID "+
            "           OR "+
            "           p.Z_LEVEL3ID = hier_child.Z_ID )"+
            
            "       GROUP BY hier_child.Z_ID   Union All"+            

                    " SELECT distinct hier_child.* , 0 as itemCount2 " +
                    "FROM " + TABLE_NAME + " hier_child " +
                    "WHERE Z_PROJECT_ID = :projectId " +
                    "AND (  Z_PARENT_ID = 0  OR PARENT_LOCAL_ID = :localUniqueId ) " +
                    "and Z_ID not in(" +


            
            "SELECT distinct hier_child.Z_ID FROM " + TABLE_NAME + " hier_child, Z_PENETRATION p " +
            "        WHERE hier_child.Z_PROJECT_ID = :projectId " +
            "AND ( Z_PARENT_ID = 0  OR PARENT_LOCAL_ID = :localUniqueId ) " +
            "        and p.Z_CATID = :categoryId" +
            "       and "+
            "      (p.HIERARCHY_1_LOCAL_UNIQUE_ID = hier_child.LOCAL_ID "+
                "          OR "+
                "           p.HIERARCHY_2_LOCAL_UNIQUE_ID = hier_child.LOCAL_ID "+
                "           OR " +
                     "p.HIERARCHY_3_LOCAL_UNIQUE_ID = hier_child.LOCAL_ID "+                     
            "           OR "+
            "           p.Z_LEVEL1ID = hier_child.Z_ID "+
            "           OR "+
            "           p.Z_LEVEL2ID = hier_child.Z_ID "+
            "           OR "+
            "           p.Z_LEVEL3ID = hier_child.Z_ID )"+
            "       GROUP BY hier_child.Z_ID  " +
            " )  " +
            "   GROUP BY Z_ID" +
            " ORDER BY hier_child.Z_NAME "
    )
    Flowable<List<HierarchyChildEntityWithPenCount>> observeHierarchyChildrenWithCountForNullParentHierarchyId(long projectId,String localUniqueId, Long categoryId);

    @Query("SELECT * FROM " + TABLE_NAME + " WHERE Z_PROJECT_ID = :projectId")
    List<HierarchyChildEntity> getChildren(long projectId);

    /**
     * Not limited to a project, and ids without a row are skipped. Marked rows drop out of the two
     * status-0 queries below.
     */
    @Query("UPDATE " + TABLE_NAME + " SET Z_SYNCSTATUS = 1" + " WHERE Z_ID IN (:uploadedIds)") 
    void markItemsAsSent(List<Long> uploadedIds);
    
    /**
     * Returns pending rows with positive ids; a row with Z_ID 0 is returned by neither this query
     * nor the next.
     */
    @Query("SELECT * FROM "+TABLE_NAME+" WHERE Z_SYNCSTATUS = 0 AND Z_ID > 0  and Z_PROJECT_ID = :projectId")
    List<HierarchyChildEntity> getAllUpdatedHierarchyChildEntities(Long projectId);

    @Query("SELECT * FROM "+TABLE_NAME+" WHERE Z_SYNCSTATUS = 0 AND Z_ID < 0 and Z_PROJECT_ID = :projectId")
    List<HierarchyChildEntity> getAllCreatedHierarchyChildEntitiesForProject(Long projectId);

    /**
     * Resets every row of the project at status 1, not only the last batch marked, so all of them
     * are read as pending again.
     */
    @Query("Update " + TABLE_NAME + "  SET Z_SYNCSTATUS = 0 WHERE Z_SYNCSTATUS = 1 and Z_PROJECT_ID = :projectId")
    void rollbackTransaction(Long projectId);
}
