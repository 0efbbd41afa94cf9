/*
 * Room data access for the Z_PENETRATION table, offering inserts and deletes along with reactive
 * and blocking reads for lists, counts, labels, plan markers and rows sharing a QR code. Filtered
 * list reads go through observePenetrationListHierarchy, which picks one of four queries depending
 * on which hierarchy levels are set. Sync state lives in Z_SYNCSTATUS. getCreatedPenetrations and
 * getUpdatedPenetratons read rows at status 0, split by the sign of Z_ID.
 * markPenetrationsAsSentBundled raises the given ids to 1, rollbackTransaction drops a project's
 * 1s back to 0, and updateLabelAndCoordinatesForMixedPenetration writes 0 again after editing
 * every row that shares a QR code.
 */
package com.landalia.mobile.fdm.db.v2.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Transaction;

import com.landalia.mobile.fdm.db.v2.entity.PenetrationCoordinatesEntity;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationEntity;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationEntityExt;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationEntityForSync;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationForListEntity;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationLabelResult;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.List;

import static android.arch.persistence.room.OnConflictStrategy.REPLACE;

/**
 * An abstract class rather than an interface, so Room generates the annotated queries while
 * concrete methods such as the hierarchy dispatcher and the chunked update can call them.
 */
@Dao
public abstract class PenetrationDAO {

    public static final String TABLE_NAME = "Z_PENETRATION";
    /**
     * Maximum number of ids bound into one IN list by markPenetrationsAsSentBundled, keeping each
     * statement well under SQLite's limit on bound parameters.
     */
    public static final int CHUNK_SIZE = 500;

    /**
     * With REPLACE, a row whose key already exists is deleted and written again, so this also
     * serves as an upsert.
     */
    @Insert(onConflict = REPLACE)
    public abstract void insert(PenetrationEntity... penetrations);

    @Query("SELECT * FROM " + TABLE_NAME)
    public abstract Flowable<List<PenetrationEntity>> getAll();

    /**
     * Resolves the category name by matching both the category id and the project id, and yields a
     * null name when no subproject row matches.
     */
    @Query("SELECT sp.Z_CAT_NAME FROM " + TABLE_NAME + " as p LEFT JOIN Z_SUBPROJECT as sp on  sp.Z_CAT_ID = Z_CATID  and sp.Z_PROJECT_ID = p.Z_PROJECTID WHERE p.Z_ID = :penetrationId")
    public abstract Single<String> getCategoryByPenetrationId(final Long penetrationId);

    /**
     * Despite the name, this filters only by category id; no QR code is involved.
     */
    @Query("SELECT * FROM " + TABLE_NAME + " WHERE Z_CATID = :categoryId")
    public abstract LiveData<List<PenetrationEntity>> getPenetrationsByQRCode(Long categoryId);

    /**
     * Counts rows in one project and category that carry exactly the given QR code, ignoring rows
     * with a null QR code.
     */
    @Query("SELECT count(Z_ID) FROM " + TABLE_NAME + " WHERE Z_PROJECTID = :projectId AND Z_CATID = :categoryId AND Z_QRCODE IS NOT NULL AND Z_QRCODE != \"\" AND Z_QRCODE = :qrCode ;")
    public abstract Long getPenetrationsCountByQrCode(final Long projectId, final Long categoryId, final String qrCode);


    /**
     * Search is a substring LIKE match, case-insensitive for ASCII in SQLite, against product
     * name, approval name or label. A row whose three fields are all null cannot match. The
     * subproject join uses only the category id, so several subproject rows may fan out one
     * penetration, and GROUP BY p.Z_ID folds those back to one row.
     */
    @Query("SELECT p.Z_ID , p.Z_PENETRATIONUMBER , p.Z_PENETRATIONLABEL, sp.Z_CAT_NAME, prod.Z_NAME as PRODUCT_NAME, ap.Z_NAME as APPROVAL_NAME, p.Z_SYNCSTATUS FROM " + TABLE_NAME + " as p " +
            "LEFT JOIN Z_SUBPROJECT as sp on sp.Z_CAT_ID = p.Z_CATID " +
            "LEFT JOIN Z_APPROVALS as ap on ap.Z_APPROVALID = p.Z_APPROVALID " +
            "LEFT JOIN Z_PRODUCTS as prod on prod.Z_ID = p.Z_PRODUCTID " +
            "WHERE Z_CATID = :categoryId and p.Z_PROJECTID= :projectId " +
            " and ( prod.Z_NAME like ('%' || :searchString || '%')  OR ap.Z_NAME like ('%' || :searchString || '%')  OR p.Z_PENETRATIONLABEL like ('%' || :searchString || '%') ) " +
            " GROUP BY p.Z_ID ORDER BY Z_PENETRATIONUMBER, Z_PENETRATIONLABEL")
    public abstract Flowable<List<PenetrationForListEntity>> observePenetrationList(final Long categoryId, final Long projectId, String searchString);

    /**
     * Same as observePenetrationList with an extra filter on the first hierarchy level.
     */
    @Query("SELECT p.Z_ID , p.Z_PENETRATIONUMBER , p.Z_PENETRATIONLABEL, sp.Z_CAT_NAME, prod.Z_NAME as PRODUCT_NAME, ap.Z_NAME as APPROVAL_NAME, p.Z_SYNCSTATUS FROM " + TABLE_NAME + " as p " +
            "LEFT JOIN Z_SUBPROJECT as sp on sp.Z_CAT_ID = p.Z_CATID " +
            "LEFT JOIN Z_APPROVALS as ap on ap.Z_APPROVALID = p.Z_APPROVALID " +
            "LEFT JOIN Z_PRODUCTS as prod on prod.Z_ID = p.Z_PRODUCTID " +
            "WHERE Z_CATID = :categoryId and p.Z_PROJECTID= :projectId " +
            " and p.Z_LEVEL1ID= :levelOneId " +
            " and ( prod.Z_NAME like ('%' || :searchString || '%')  OR ap.Z_NAME like ('%' || :searchString || '%')  OR p.Z_PENETRATIONLABEL like ('%' || :searchString || '%') ) " +
            " GROUP BY p.Z_ID ORDER BY Z_PENETRATIONUMBER, Z_PENETRATIONLABEL")
    public abstract Flowable<List<PenetrationForListEntity>> observePenetrationListHierarchyL1(final Long categoryId, final Long projectId, final Long levelOneId, String searchString);

    /**
     * Adds filters on the first two hierarchy levels.
     */
    @Query("SELECT p.Z_ID , p.Z_PENETRATIONUMBER , p.Z_PENETRATIONLABEL, sp.Z_CAT_NAME, prod.Z_NAME as PRODUCT_NAME, ap.Z_NAME as APPROVAL_NAME, p.Z_SYNCSTATUS FROM " + TABLE_NAME + " as p " +
            "LEFT JOIN Z_SUBPROJECT as sp on sp.Z_CAT_ID = p.Z_CATID " +
            "LEFT JOIN Z_APPROVALS as ap on ap.Z_APPROVALID = p.Z_APPROVALID " +
            "LEFT JOIN Z_PRODUCTS as prod on prod.Z_ID = p.Z_PRODUCTID " +
            "WHERE Z_CATID = :categoryId and p.Z_PROJECTID= :projectId " +
            " and p.Z_LEVEL1ID = :levelOneId and p.Z_LEVEL2ID = :levelTwoId " +
            " and ( prod.Z_NAME like ('%' || :searchString || '%')  OR ap.Z_NAME like ('%' || :searchString || '%')  OR p.Z_PENETRATIONLABEL like ('%' || :searchString || '%') ) " +
            " GROUP BY p.Z_ID ORDER BY Z_PENETRATIONUMBER, Z_PENETRATIONLABEL")
    public abstract Flowable<List<PenetrationForListEntity>> observePenetrationListHierarchyL2(final Long categoryId, final Long projectId, final Long levelOneId, final Long levelTwoId , String searchString);

    /**
     * Adds filters on all three hierarchy levels.
     */
    @Query("SELECT p.Z_ID , p.Z_PENETRATIONUMBER , p.Z_PENETRATIONLABEL, sp.Z_CAT_NAME, prod.Z_NAME as PRODUCT_NAME, ap.Z_NAME as APPROVAL_NAME, p.Z_SYNCSTATUS FROM " + TABLE_NAME + " as p " +
            "LEFT JOIN Z_SUBPROJECT as sp on sp.Z_CAT_ID = p.Z_CATID " +
            "LEFT JOIN Z_APPROVALS as ap on ap.Z_APPROVALID = p.Z_APPROVALID " +
            "LEFT JOIN Z_PRODUCTS as prod on prod.Z_ID = p.Z_PRODUCTID " +
            "WHERE Z_CATID = :categoryId and p.Z_PROJECTID= :projectId " +
            " and p.Z_LEVEL1ID = :levelOneId and p.Z_LEVEL2ID = :levelTwoId and p.Z_LEVEL3ID = :levelThreeId" +
            " and ( prod.Z_NAME like ('%' || :searchString || '%')  OR ap.Z_NAME like ('%' || :searchString || '%')  OR p.Z_PENETRATIONLABEL like ('%' || :searchString || '%') ) " +
            " GROUP BY p.Z_ID ORDER BY Z_PENETRATIONUMBER, Z_PENETRATIONLABEL")
    public abstract Flowable<List<PenetrationForListEntity>> observePenetrationListHierarchyL3(final Long categoryId, final Long projectId, final Long levelOneId, final Long levelTwoId, final Long levelThreeId , String searchString);

    /**
     * Null or -1 marks a level as unset, and the first unset level decides the query. For example,
     * levelOneId=5, levelTwoId=-1 and levelThreeId=9 run the L1 query filtered by Z_LEVEL1ID=5, so
     * the third level is ignored. Only when all three levels are set does the L3 query run.
     */
    public Flowable<List<PenetrationForListEntity>> observePenetrationListHierarchy(final Long categoryId, final Long projectId, Long levelOneId, Long levelTwoId, Long levelThreeId, String searchString) {
        if (levelOneId == null || levelOneId == -1)
            return observePenetrationList(categoryId, projectId, searchString);
        else if (levelTwoId == null || levelTwoId == -1)
            return observePenetrationListHierarchyL1(categoryId, projectId, levelOneId, searchString);
        else if (levelThreeId == null || levelThreeId == -1)
            return observePenetrationListHierarchyL2(categoryId, projectId, levelOneId, levelTwoId, searchString);
        else {
            return observePenetrationListHierarchyL3(categoryId, projectId, levelOneId, levelTwoId, levelThreeId, searchString);
        }
    }

    @Query("SELECT count(*) FROM " + TABLE_NAME + " WHERE Z_PROJECTID= :projectId AND Z_CATID= :categoryId")
    public abstract Flowable<Long> observePenetrationsCount(final Long projectId, final Long categoryId);

    /**
     * The alias "count" maps the result onto PenetrationsCount.count.
     */
    @Query("SELECT count(*) as count FROM " + TABLE_NAME + " WHERE Z_CATID = :categoryId and Z_PROJECTID = :projectId")
    public abstract Single<PenetrationsCount> getPenetrationsCount(final long categoryId, final long projectId);

    /**
     * MAX over no matching rows gives SQL NULL, so this returns null when the project and category
     * have no penetrations yet.
     */
    @Query("SELECT MAX(Z_PENETRATIONUMBER) FROM " + TABLE_NAME + " as pen WHERE pen.Z_PROJECTID = :projectId AND pen.Z_CATID = :categoryId")
    public abstract Long getMaxPenetrationNumber(Long projectId, Long categoryId);

    @Query("SELECT MAX(Z_PENETRATIONUMBER) FROM " + TABLE_NAME + " as pen WHERE pen.Z_PROJECTID = :projectId AND pen.Z_CATID = :categoryId")
    public abstract Single<Long> observeMaxPenetrationNumber(Long projectId, Long categoryId);

    @Query("SELECT Z_ID, Z_PENETRATIONUMBER, Z_PENETRATIONLABEL, Z_QRCODE FROM " + TABLE_NAME + " WHERE Z_PROJECTID = :projectId AND Z_CATID = :categoryId")
    public abstract Flowable<List<PenetrationLabelResult>> observePenetrationLabels(final Long projectId, final Long categoryId);

    @Query("SELECT Z_ID, Z_PENETRATIONUMBER, Z_PENETRATIONLABEL, Z_QRCODE FROM " + TABLE_NAME + " WHERE Z_PROJECTID = :projectId AND Z_CATID = :categoryId")
    public abstract List<PenetrationLabelResult> getPenetrationLabels(final Long projectId, final Long categoryId);

    /**
     * Rows at status 0 with a negative id. getUpdatedPenetratons takes the positive ids, so
     * together the two split unsynced rows by id sign, and an id of 0 falls in neither.
     */
    @Query("SELECT * FROM " + TABLE_NAME + " WHERE Z_ID < 0 and Z_PROJECTID = :projectId AND Z_SYNCSTATUS = 0 ")
    public abstract List<PenetrationEntity> getCreatedPenetrations(final Long projectId);

    /**
     * The first branch inner-joins products to fill productNameUsingID. The second branch covers
     * rows with no product id and sets the name to NULL. UNION ALL keeps both sets without
     * de-duplication.
     */
    @Query("SELECT pe.*, pp.Z_NAME as productNameUsingID FROM " + TABLE_NAME + " pe, Z_PRODUCTS pp WHERE pe.Z_ID > 0 and pe.Z_PROJECTID = :projectId and pe.Z_SYNCSTATUS = 0 and pe.Z_PRODUCTID = pp.Z_ID " +
            " UNION ALL " +
            "SELECT pe.*, NULL as productNameUsingID FROM " + TABLE_NAME + " pe WHERE pe.Z_ID > 0 and pe.Z_PROJECTID = :projectId and pe.Z_SYNCSTATUS = 0 and pe.Z_PRODUCTID IS NULL")
    public abstract List<PenetrationEntityForSync> getUpdatedPenetratons(final Long projectId);

    /**
     * Undoes markPenetrationsAsSent for a whole project, so those rows show up again in the two
     * unsynced-row queries.
     */
    @Query("UPDATE Z_PENETRATION SET Z_SYNCSTATUS = 0 WHERE Z_PROJECTID = :projectId and Z_SYNCSTATUS = 1")
    public abstract void rollbackTransaction(final Long projectId);

    /**
     * Not restricted by project; it touches every listed id. Callers with large lists use
     * markPenetrationsAsSentBundled instead.
     */
    @Query("UPDATE Z_PENETRATION SET Z_SYNCSTATUS = 1 WHERE Z_ID IN (:uploadedIds)")
    public abstract void markPenetrationsAsSent(List<Long> uploadedIds);

    @Transaction
    public void markPenetrationsAsSentBundled(List<Long> uploadedIds) {
        List<Long> difference = uploadedIds;
        double bundles = ((double) difference.size()) / ((double) CHUNK_SIZE);
        // Rounds up so a partial last chunk is included. For example, 1234 ids give 1234/500 =
        // 2.468, which rounds to 3 chunks.
        int bundleCount = (int) Math.ceil(bundles);
        for (int index = 0; index < bundleCount; ++index) {
            int start = index * CHUNK_SIZE;
            // The last chunk takes only the remainder. Continuing the example, the starts are 0,
            // 500 and 1000, and the lengths are 500, 500 and 234.
            int length = Math.min(difference.size() - start, CHUNK_SIZE);
            // subList is a view of the caller's list, so that list must not be structurally
            // changed while this loop runs.
            List<Long> bundle = difference.subList(start, start + length);
            markPenetrationsAsSent(bundle);
        }
    }

    /**
     * Despite the name, this returns Z_PENETRATIONUMBER values, not Z_ID.
     */
    @Query("select Z_PENETRATIONUMBER FROM " + TABLE_NAME + " WHERE Z_PROJECTID = :projectId and Z_CATID = :categoryId and Z_QRCODE = :qrCode")
    public abstract List<Long> getIdsOfUpdatedCoordinatesForMixedPenetration(Long projectId, Long categoryId, String qrCode);

    /**
     * Rewrites every row in the project and category that shares the QR code, and resets status to
     * 0 so all of them are picked up by the next sync read.
     */
    @Query("UPDATE Z_PENETRATION SET Z_PENETRATIONLABEL = :penLabel , Z_MARKERCOORDINATES = :coordinates , Z_SYNCSTATUS = 0 , Z_PLANID= :planId WHERE Z_PROJECTID = :projectId and Z_CATID = :categoryId and Z_QRCODE != \"\" and Z_QRCODE = :qrCode")
    public abstract void updateLabelAndCoordinatesForMixedPenetration(Long projectId, Long categoryId, String penLabel, String coordinates, String qrCode, Long planId);

    /**
     * Only rows that already have marker coordinates are returned.
     */
    @Query("SELECT * FROM " + TABLE_NAME + " WHERE Z_PROJECTID = :projectId AND Z_CATID = :categoryId AND Z_MARKERCOORDINATES is not null")
    public abstract Maybe<List<PenetrationEntityExt>> getPenetrationsByProjectIdAndCategoryId(Long projectId, Long categoryId);

    /**
     * Returns rows placed on one plan, grouped by label and id.
     */
    @Query("SELECT distinct * FROM " + TABLE_NAME + " WHERE Z_PROJECTID = :projectId AND Z_CATID = :categoryId AND Z_PLANID = :planId GROUP BY Z_PENETRATIONLABEL, Z_ID")
    public abstract Single<List<PenetrationEntity>> getMarkersByProjectIdAndCategoryIdAndPlanId(Long projectId, Long categoryId, Long planId);

    /**
     * Column mapping for a number and label projection of this table.
     */
    public class NumberLabelPair {
        @ColumnInfo(name = "Z_PENETRATIONUMBER")
        public long number;
        @ColumnInfo(name = "Z_PENETRATIONLABEL")
        public String label;
    }

    /**
     * Overload returning only id, coordinates, number and label for a plan's markers, leaving out
     * the row whose id is passed.
     */
    @Query("SELECT distinct Z_ID, Z_MARKERCOORDINATES, Z_PENETRATIONUMBER, Z_PENETRATIONLABEL FROM " + TABLE_NAME + "  WHERE Z_PROJECTID = :projectId AND Z_CATID = :categoryId AND Z_PLANID = :planId and Z_ID != :penetrationId GROUP BY Z_PENETRATIONLABEL, Z_ID ")
    public abstract Maybe<List<PenetrationCoordinatesEntity>> getMarkersByProjectIdAndCategoryIdAndPlanId(Long projectId, Long categoryId, Long planId, Long penetrationId);

    @Query("DELETE FROM " + TABLE_NAME)
    public abstract void deleteAll();

    @Delete
    public abstract void delete(PenetrationEntity penetration);

    /**
     * Finds another row in the project and category with the same QR code. Without ORDER BY, which
     * row LIMIT 1 picks among several is not defined.
     */
    @Query("select * from Z_PENETRATION where Z_PROJECTID = :projectId and Z_CATID = :categoryId and Z_QRCODE = :qrCode and Z_ID <> :penetrationId limit 1")
    public abstract Maybe<PenetrationEntityExt> getMasterForMixedPenetrationExculdeSearchElement(final Long projectId, final Long categoryId, final String qrCode, final Long penetrationId);

    //mixed penetration
    @Query("select Z_ID from Z_PENETRATION  where Z_QRCODE = :qrCode ")
    public abstract Maybe<List<Long>> getPenetrationsByQRCode(String qrCode);

    /**
     * Filters by QR code alone, across all projects and categories.
     */
    @Query("select Z_ID , Z_PENETRATIONUMBER , Z_PENETRATIONLABEL, Z_SYNCSTATUS from Z_PENETRATION  where Z_QRCODE = :qrCode ")
    public abstract Maybe<List<PenetrationForListEntity>> getPenetrationsForListByQRCode(final String qrCode);

    /**
     * Returns the same columns as the list queries, so PenetrationForListEntity maps the result.
     * Rows come grouped per requested id and sorted by number, then label.
     */
    @Query("with cte( my_column_alias ) as " +
            "( " +
            " select * from " +
            " ( " +
            " values (:penetrationIds) " +
            ") " +
            ") " +
            "select p.Z_ID , p.Z_PENETRATIONUMBER , p.Z_PENETRATIONLABEL, sp.Z_CAT_NAME, prod.Z_NAME as PRODUCT_NAME, ap.Z_NAME as APPROVAL_NAME, p.Z_SYNCSTATUS from cte " +
            "left join Z_PENETRATION as p on cte.my_column_alias = p.Z_ID " +
            "LEFT JOIN Z_SUBPROJECT as sp on sp.Z_CAT_ID = p.Z_CATID " +
            "LEFT JOIN Z_APPROVALS as ap on ap.Z_APPROVALID = p.Z_APPROVALID " +
            "LEFT JOIN Z_PRODUCTS as prod on prod.Z_ID = p.Z_PRODUCTID " +
            "GROUP BY cte.my_column_alias " +
            "ORDER BY Z_PENETRATIONUMBER, Z_PENETRATIONLABEL")
    public abstract Single<List<PenetrationForListEntity>> getPenetrationForListEntityList(final List<Long> penetrationIds);

    @Query("select * from " + TABLE_NAME + " where Z_ID = :penetrationId limit 1")
    public abstract Maybe<PenetrationEntityExt> getPenetration(final Long penetrationId);

    @Query("select * from " + TABLE_NAME + " where Z_ID = :penetrationId limit 1")
    public abstract PenetrationEntity getPenetrationById(final Long penetrationId);

    /**
     * Matches either the numeric id or a non-null local unique id. If the two conditions hit
     * different rows, LIMIT 1 returns one of them in no defined order.
     */
    @Query("select * from " + TABLE_NAME + "\n" +
            " where Z_ID = :penetrationId \n" +
            " OR ( Z_LOCALUNIQUEID IS NOT NULL AND Z_LOCALUNIQUEID != \"\" AND Z_LOCALUNIQUEID == :localUniqueId ) " +
            " limit 1")
    public abstract Maybe<PenetrationEntityExt> getPenetration(final Long penetrationId, final String localUniqueId);

    /**
     * All other rows in the project and category sharing the QR code, excluding the given id.
     */
    @Query("select * from " + TABLE_NAME + " where Z_PROJECTID = :projectId and Z_CATID = :categoryId and Z_QRCODE = :qrCode AND Z_ID != :penetrationId")
    public abstract Single<List<PenetrationEntityExt>> getPenListWithSameQr(final Long projectId, final Long categoryId, final String qrCode, final Long penetrationId);

    /**
     * Target type for getPenetrationsCount, filled through the column alias "count".
     */
    class PenetrationsCount {
        public long count;
    }

}
