/*
 * Room entity for table Z_APPROVALS whose fields are also mapped to JSON through Gson's @Expose
 * and @SerializedName, so one object serves as both a stored row and a transferred record. A new
 * instance gets a negative, time-based primary key and an apply order from LandaliaApplication.
 * categoryName is stored but has no JSON mapping. Equality and hashing look at content only and
 * skip the primary key, version and apply order.
 */
package com.landalia.mobile.fdm.db.v2.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.landalia.mobile.fdm.LandaliaApplication;

@Entity(tableName = "Z_APPROVALS")
public class ApprovalEntity {

    /**
     * Column names kept as constants so each is spelled once and can be reused; these six carry
     * the Z_ prefix, the three below do not.
     */
    public static final String PROJECT_ID = "Z_PROJECTID";
    public static final String NAME = "Z_NAME";
    public static final String PRODUCT_ID = "Z_PRODUCTID";
    public static final String APPROVAL_ID = "Z_APPROVALID";
    public static final String CATEGORY_NAME = "Z_CATNAME";
    public static final String APPROVAL_SERVER_ID = "Z_ID";

    public static final String APPLY_ORDER = "APPLY_ORDER";
    public static final String CATEGORY_ID = "CATEGORY_ID";
    public static final String VERSION = "VERSION";

    /**
     * Primary key, also read from and written to the JSON Id field; until a loaded value replaces
     * it, it holds the negative placeholder set in the constructor.
     */
    @Expose
    @SerializedName("Id")
    @ColumnInfo(name = APPROVAL_SERVER_ID)
    @PrimaryKey
    public Long approvalServerId;

    @Expose
    @SerializedName("Name")
    @ColumnInfo(name = NAME)
    public String name;
    @Expose
    @SerializedName("ApprovalId")
    @ColumnInfo(name = APPROVAL_ID)
    public long approvalId;
    @Expose
    @SerializedName("CategoryId")
    @ColumnInfo(name = CATEGORY_ID)
    public Integer categoryId;
    @Expose
    @SerializedName("ProjectId")
    @ColumnInfo(name = PROJECT_ID)
    public Long projectId;
    @Expose
    @SerializedName("ProductId")
    @ColumnInfo(name = PRODUCT_ID)
    public long productId;
    @Expose
    @SerializedName("Version")
    @ColumnInfo(name = VERSION)
    public long version;
    @Expose
    @SerializedName("ApplyOrder")
    @ColumnInfo(name = APPLY_ORDER)
    public long applyOrder;

    @ColumnInfo(name = CATEGORY_NAME)
    public String categoryName;

    /**
     * Room and Gson also build rows through this constructor, so every object starts with a
     * placeholder key. A clock reading of 1700 ms gives key -1700, which loaded JSON or column
     * values then replace.
     */
    public ApprovalEntity() {
        // Negative temporary id until the server assigns one
        this.approvalServerId = System.currentTimeMillis() * -1;
        // Apply order comes from LandaliaApplication at creation time, not from the caller.
        this.applyOrder = LandaliaApplication.getApplyOrder();
    }

    /**
     * Compares approvalId, productId, name, projectId, categoryName and categoryId, and treats two
     * nulls as equal. approvalServerId, version and applyOrder are ignored, so a placeholder row
     * and a stored row with the same content are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ApprovalEntity approvalEntity = (ApprovalEntity) o;

        if (approvalId != approvalEntity.approvalId) return false;
        if (productId != approvalEntity.productId) return false;
        if (name != null ? !name.equals(approvalEntity.name) : approvalEntity.name != null)
            return false;
        if (projectId != null ? !projectId.equals(approvalEntity.projectId) : approvalEntity.projectId != null)
            return false;
        if (categoryName != null ? !categoryName.equals(approvalEntity.categoryName) : approvalEntity.categoryName != null)
            return false;
        return categoryId != null ? categoryId.equals(approvalEntity.categoryId) : approvalEntity.categoryId == null;

    }

    @Override
    public int hashCode() {
        // Folds the same six fields as equals, so equal objects keep equal hashes. A long is
        // folded by XOR of its two halves: approvalId 5 gives 5 ^ 0 = 5. Each later step
        // multiplies by 31 and adds the next field's hash, with null counting as 0.
        int result = (int) (approvalId ^ (approvalId >>> 32));
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (int) (productId ^ (productId >>> 32));
        result = 31 * result + (projectId != null ? projectId.hashCode() : 0);
        result = 31 * result + (categoryName != null ? categoryName.hashCode() : 0);
        result = 31 * result + (categoryId != null ? categoryId.hashCode() : 0);
        return result;
    }
}
