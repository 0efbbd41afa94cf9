/*
 * Holds one product line attached to a penetration in table Z_PENETRATIONPRODUCTS, stored by Room
 * and exchanged as JSON through Gson's exposed fields. A new instance takes its key and apply
 * order from LandaliaApplication, and the copy constructor then replaces all ten fields from a
 * source. equals and hashCode both cover all ten fields, so they stay consistent with each other.
 */
package com.landalia.mobile.fdm.db.v2.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import com.google.common.base.Objects;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.landalia.mobile.fdm.LandaliaApplication;

import java.io.Serializable;

@Entity(tableName = "Z_PENETRATIONPRODUCTS")
public class PenetrationProductsEntity implements Serializable, IdentEntity {

    public static final String QUANTITY = "Z_QUANTITY";
    public static final String NAME = "Z_NAME";
    public static final String PENETRATION_ID = "Z_PENETRATIONID";
    public static final String PENETRATION_PRODUCTS_ID = "Z_ID";
    public static final String TYPE = "Z_TYPE";
    /**
     * Unlike the first five column names, these five carry no Z_ prefix, so queries should use the
     * constants rather than guess the spelling.
     */
    public static final String PENETRATION_LOCAL_UNIQUE_ID = "PENETRATION_LOCAL_UNIQUE_ID";
    public static final String SYNC_STATUS = "SYNC_STATUS";
    public static final String APPLY_ORDER = "APPLY_ORDER";
    public static final String VERSION = "VERSION";
    public static final String IS_DELETED = "IS_DELETED";

    /**
     * Primary key, filled by LandaliaApplication.getNewId() at every construction, including in
     * the copy constructor before its body runs.
     */
    @Expose
    @SerializedName("Id")
    @ColumnInfo(name = PENETRATION_PRODUCTS_ID)
    @PrimaryKey
    public Long penetrationProductsId = LandaliaApplication.getNewId();

    @Expose
    @SerializedName("Quantity")
    @ColumnInfo(name = QUANTITY)
    public Long quantity;

    @Expose
    @SerializedName("ProductName")
    @ColumnInfo(name = NAME)
    public String name;

    @Expose
    @SerializedName("PenetrationId")
    @ColumnInfo(name = PENETRATION_ID)
    public Long penetrationId;

    @Expose
    @SerializedName("PenetrationLocalUniqueId")
    @ColumnInfo(name = PENETRATION_LOCAL_UNIQUE_ID)
    public String penetrationLocalUniqueId;

    @ColumnInfo(name = TYPE)
    public String type;

    @Expose
    @SerializedName("Version")
    @ColumnInfo(name = VERSION)
    public long version;

    @Expose
    @SerializedName("ApplyOrder")
    @ColumnInfo(name = APPLY_ORDER)
    public long applyOrder = LandaliaApplication.getApplyOrder();

    @ColumnInfo(name = IS_DELETED)
    public boolean isDeleted;

    /**
     * Starts at 2 on a new instance, while the copy constructor carries over the source's value
     * instead.
     */
    @ColumnInfo(name = SYNC_STATUS)
    public int syncStatus = 2;

    @Override
    public Long getId() {
        return penetrationProductsId;
    }

    public PenetrationProductsEntity() {
    }

    /**
     * Field-by-field copy. Every field here is a primitive, a boxed number or a String, so the
     * copy shares no mutable state with the source.
     */
    public PenetrationProductsEntity(PenetrationProductsEntity e) {
        penetrationProductsId = e.penetrationProductsId;
        quantity = e.quantity;
        name = e.name;
        penetrationId = e.penetrationId;
        penetrationLocalUniqueId = e.penetrationLocalUniqueId;
        type = e.type;
        version = e.version;
        applyOrder = e.applyOrder;
        isDeleted = e.isDeleted;
        syncStatus = e.syncStatus;
    }

    /**
     * instanceof lets subclass instances compare equal. Primitives use ==, and the boxed and
     * String fields use Guava Objects.equal, where two nulls match. For example, two quantities of
     * null are equal, but null and 0L are not.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PenetrationProductsEntity)) return false;
        PenetrationProductsEntity that = (PenetrationProductsEntity) o;
        return version == that.version &&
                applyOrder == that.applyOrder &&
                isDeleted == that.isDeleted &&
                syncStatus == that.syncStatus &&
                Objects.equal(penetrationProductsId, that.penetrationProductsId )&&
        Objects.equal(quantity, that.quantity) &&
                Objects.equal(name, that.name) &&
                Objects.equal(penetrationId, that.penetrationId) &&
                Objects.equal(penetrationLocalUniqueId, that.penetrationLocalUniqueId) &&
                Objects.equal(type, that.type);
    }

    /**
     * java.util.Objects.hash boxes the primitives and combines all ten fields in a fixed order,
     * matching the set that equals compares.
     */
    @Override
    public int hashCode() {
        return java.util.Objects.hash(penetrationProductsId, quantity, name, penetrationId,
                penetrationLocalUniqueId, type, version, applyOrder, isDeleted,
                syncStatus);
    }

    @Override
    public String toString() {
        return "PenetrationProductsEntity{" +
                "penetrationProductsId=" + penetrationProductsId +
                ", quantity=" + quantity +
                ", name='" + name + '\'' +
                ", penetrationId=" + penetrationId +
                ", penetrationLocalUniqueId='" + penetrationLocalUniqueId + '\'' +
                ", type='" + type + '\'' +
                ", version=" + version +
                ", applyOrder=" + applyOrder +
                ", isDeleted=" + isDeleted +
                '}';
    }
}
