/*
 * Holds one product of a project in table Z_PRODUCTS for Room, with the @Expose fields read and
 * written as JSON by Gson. New instances get their key and apply order from LandaliaApplication.
 * equals and hashCode use six fields and leave out version and applyOrder, so two rows differing
 * only there count as equal.
 */
package com.landalia.mobile.fdm.db.v2.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.landalia.mobile.fdm.LandaliaApplication;

@Entity(tableName = "Z_PRODUCTS")
public class ProductsEntity implements IdentEntity {

    public static final String ID = "_id";
    public static final String CATEGORY_ID = "CATEGORY_ID";
    public static final String CATEGORY_NAME = "Z_CATNAME";
    public static final String NAME = "Z_NAME";
    public static final String PROJECT_ID = "Z_PROJECTID";
    public static final String PRODUCT_ID = "Z_ID";
    public static final String SYNC_STATUS = "Z_SYNCSTATUS";
    public static final String APPLY_ORDER = "APPLY_ORDER";
    public static final String VERSION = "VERSION";

    @Expose
    @SerializedName("Id")
    @ColumnInfo(name = PRODUCT_ID)
    @PrimaryKey
    public Long productsId = LandaliaApplication.getNewId();

    @Expose
    @SerializedName("Name")
    @ColumnInfo(name = NAME)
    public String name;

    /**
     * Stored as a String here, unlike the boolean and int sync columns of the penetration
     * entities, and not exposed to JSON.
     */
    @ColumnInfo(name = SYNC_STATUS)
    public String syncStatus;

    @Expose
    @SerializedName("ProjectId")
    @ColumnInfo(name = PROJECT_ID)
    public Long projectId;

    @ColumnInfo(name = CATEGORY_NAME)
    public String categoryName;

    /**
     * An Integer, while the standard attribute entity keeps its category id as a Long.
     * Integer.equals never matches a Long, so comparisons across the two must convert first.
     */
    @Expose
    @SerializedName("CategoryId")
    @ColumnInfo(name = CATEGORY_ID)
    public Integer categoryId;

    @Expose
    @SerializedName("Version")
    @ColumnInfo(name = VERSION)
    public long version;


    @Expose
    @SerializedName("ApplyOrder")
    @ColumnInfo(name = APPLY_ORDER)
    public long applyOrder = LandaliaApplication.getApplyOrder();


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ProductsEntity that = (ProductsEntity) o;

        // Each nullable field matches when both sides are null or equals holds, and the getClass
        // check excludes subclasses.
        if (!java.util.Objects.equals(productsId, that.productsId)) return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (syncStatus != null ? !syncStatus.equals(that.syncStatus) : that.syncStatus != null)
            return false;
        if (projectId != null ? !projectId.equals(that.projectId) : that.projectId != null)
            return false;
        if (categoryName != null ? !categoryName.equals(that.categoryName) : that.categoryName != null)
            return false;
        return categoryId != null ? categoryId.equals(that.categoryId) : that.categoryId == null;

    }

    @Override
    public int hashCode() {
        // Folds the 64-bit key by XORing its high 32 bits onto the low 32. A key of 7 gives 7, so
        // the result starts at 7 and becomes 31 * 7 = 217 plus the name's hash.
        int result = (int) (productsId ^ (productsId >>> 32));
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (syncStatus != null ? syncStatus.hashCode() : 0);
        result = 31 * result + (projectId != null ? projectId.hashCode() : 0);
        result = 31 * result + (categoryName != null ? categoryName.hashCode() : 0);
        result = 31 * result + (categoryId != null ? categoryId.hashCode() : 0);
        return result;
    }

    /**
     * Satisfies IdentEntity with the primary key.
     */
    @Override
    public Long getId() {
        return productsId;
    }
}
