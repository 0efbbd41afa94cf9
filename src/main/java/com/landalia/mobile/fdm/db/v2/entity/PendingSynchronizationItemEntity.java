/*
 * A deprecated Room row for Z_PENDINGSYNCITEMS with a type code, a data payload, additional data,
 * a last-item flag, a priority and a version, and no behaviour of its own.
 */
package com.landalia.mobile.fdm.db.v2.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

@Entity(tableName = "Z_PENDINGSYNCITEMS")
@Deprecated
public class PendingSynchronizationItemEntity {


    public static final String ID = "_id";
    public static final String PENDING_SYNCHRONIZATION_ITEM_ID = "Z_ID";
    public static final String TYPE = "Z_TYPE";
    public static final String DATA = "Z_DATA";
    public static final String LASTITEMFLG = "Z_LASTITEMFLG";
    public static final String ADDITIONAL_DATA = "Z_ADDITIONAL_DATA";
    public static final String PRIORITY = "Z_PRIORITY";
    public static final String VERSION = "VERSION";

    /**
     * Left null on creation, so Room generates the key on insert. This key is separate from
     * pendingSynchronizationItemId, which is stored in Z_ID.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = ID)
    public Long id;

    @ColumnInfo(name = PENDING_SYNCHRONIZATION_ITEM_ID)
    public Long pendingSynchronizationItemId;

    @ColumnInfo(name = TYPE)
    public int type;

    @ColumnInfo(name = DATA)
    public String data;

    @ColumnInfo(name = LASTITEMFLG)
    public Integer islastItem;

    @ColumnInfo(name = ADDITIONAL_DATA)
    public String additionalData;

    @ColumnInfo(name = PRIORITY)
    public Boolean priority;

    @ColumnInfo(name = VERSION)
    public long version;

}
