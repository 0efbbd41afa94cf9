/*
 * Room DAO for the Z_APPROVALS table, with bulk reads, replacing inserts, and single-row and
 * full-table deletes. Its main read runs a join query that returns one row per approval and
 * product pair and then folds those rows into one ApprovalEntityWithProducts per approvalId. The
 * join result is a Flowable, so the fold runs again on every emission.
 */
package com.landalia.mobile.fdm.db.v2.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.util.LongSparseArray;

import com.landalia.mobile.fdm.db.v2.entity.ApprovalEntity;
import com.landalia.mobile.fdm.db.v2.entity.ApprovalEntityWithProducts;
import com.landalia.mobile.fdm.db.v2.entity.ApprovalProductInfo;
import com.landalia.mobile.fdm.db.v2.entity.ProductInfo;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

import static android.arch.persistence.room.OnConflictStrategy.REPLACE;

@Dao
public abstract class ApprovalDAO {

    public static final String TABLE_NAME = "Z_APPROVALS";

    @Query("SELECT * FROM " + ApprovalDAO.TABLE_NAME)
    public abstract List<ApprovalEntity> getAll();


    /**
     * The join sits in the WHERE clause, so an approval whose Z_PRODUCTID has no matching
     * Z_PRODUCTS row is left out. A null projectId or categoryId matches nothing, because SQL "=
     * NULL" is never true. P.Z_NAME is aliased so it does not clash with the approval's own Z_NAME
     * column.
     */
    @Query("SELECT A.*, P.Z_NAME AS PRODUCT_NAME FROM " + ApprovalDAO.TABLE_NAME
            + " AS A, Z_PRODUCTS AS P WHERE A.Z_PROJECTID"
            + " = :projectId AND A.CATEGORY_ID = :categoryId AND A.Z_PRODUCTID = P.Z_ID")
    abstract Flowable<List<ApprovalProductInfo>> getAllByProjectIdAndCategoryId(Long projectId, Long categoryId);

    @Insert(onConflict = REPLACE)
    public abstract void insert(ApprovalEntity... approval);

    @Delete
    public abstract void delete(ApprovalEntity approvalEntity);

    @Query("DELETE FROM " + ApprovalDAO.TABLE_NAME)
    public abstract void deleteAll();

    /**
     * Example: rows (approvalId 7, product 1), (7, product 2) and (9, product 1) give two results:
     * approval 7 with products [1, 2] and approval 9 with [1]. An empty query result gives an
     * empty list.
     */
    public Flowable<List<ApprovalEntityWithProducts>> getAll(Long projectId, Long categoryId) {
        return getAllByProjectIdAndCategoryId(projectId, categoryId)
                .map(fi -> {
                    // A new array is built for each emission, so groups never carry over between
                    // re-queries. LongSparseArray keeps its keys sorted, so the output is ordered
                    // by ascending approvalId rather than by row order.
                    LongSparseArray<ApprovalEntityWithProducts> approvalWithProducts = new LongSparseArray<>();

                    for (ApprovalProductInfo approvalProductInfo : fi) {
                        ApprovalEntityWithProducts existingApprovalEntityWithProducts = approvalWithProducts.get(approvalProductInfo.approvalId);

                        if (existingApprovalEntityWithProducts != null) {
                            existingApprovalEntityWithProducts.productsList.add(new ProductInfo(approvalProductInfo.productId, approvalProductInfo.productName));
                        } else {
                            ApprovalEntityWithProducts approvalEntityWithProducts = new ApprovalEntityWithProducts();
                            // The first row seen for an approvalId supplies the approval fields.
                            // Later rows with the same id add only their product id and name.
                            approvalEntityWithProducts.approvalEntity = approvalProductInfo;
                            approvalEntityWithProducts.productsList.add(new ProductInfo(approvalProductInfo.productId, approvalProductInfo.productName));

                            approvalWithProducts.put(approvalProductInfo.approvalId, approvalEntityWithProducts);
                        }
                    }

                    ArrayList<ApprovalEntityWithProducts> apwpList = new ArrayList<>();
                    for (int i = 0; i < approvalWithProducts.size(); i++) {
                        apwpList.add(approvalWithProducts.valueAt(i));
                    }

                    return apwpList;
                });
    }

}
